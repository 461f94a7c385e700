package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class ProfileModel$$JsonObjectMapper extends JsonMapper<ProfileModel> {
  private static final JsonMapper<Topic> TOPIC_MAPPER = LoganSquare.mapperFor(Topic.class);
  private static final JsonMapper<Comment> COMMENT_MAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public ProfileModel parse(pn1 jsonParser) {
    ProfileModel instance = new ProfileModel();
    if (((jh2)jsonParser).h == null) {
      jsonParser.n();
    }
    if (((jh2)jsonParser).h != xn1.START_OBJECT) {
      jsonParser.o();
      return null;
    }
    while (jsonParser.n() != xn1.END_OBJECT) {
      String fieldName = jsonParser.c();
      jsonParser.n();
      parseField(instance, fieldName, jsonParser);
      jsonParser.o();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileModel instance, String fieldName, pn1 jsonParser) {
    if ("comment".equals(fieldName)) {
      instance.comment = COMMENT_MAPPER.parse(jsonParser);
    } else if ("parent_topic_id".equals(fieldName)) {
      instance.parentTopicId = jsonParser.l();
    } else if ("parent_topic_title".equals(fieldName)) {
      instance.parentTopicTitle = jsonParser.l();
    } else if ("parent_topic_url".equals(fieldName)) {
      instance.parentTopicUrl = jsonParser.l();
    } else if ("topic".equals(fieldName)) {
      instance.topic = TOPIC_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.l();
    }
  }

  @Override
  public void serialize(ProfileModel object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    if (object.comment != null) {
      jsonGenerator.f("comment");
      COMMENT_MAPPER.serialize(object.comment, jsonGenerator, true);
    }

    String lparentTopicId = object.parentTopicId;
    if (lparentTopicId != null) {
      jsonGenerator.q("parent_topic_id", lparentTopicId);
    }

    String lparentTopicTitle = object.parentTopicTitle;
    if (lparentTopicTitle != null) {
      jsonGenerator.q("parent_topic_title", lparentTopicTitle);
    }

    String lparentTopicUrl = object.parentTopicUrl;
    if (lparentTopicUrl != null) {
      jsonGenerator.q("parent_topic_url", lparentTopicUrl);
    }

    if (object.topic != null) {
      jsonGenerator.f("topic");
      TOPIC_MAPPER.serialize(object.topic, jsonGenerator, true);
    }

    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.q("type", ltype);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
