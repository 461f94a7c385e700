package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.JsonArrayWriter;
import unnamed.pn1;
import unnamed.xn1;

public final class TopicsResponse$$JsonObjectMapper extends JsonMapper<TopicsResponse> {
  private static final JsonMapper<NotificationCounts> COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<TopicsSort> COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicsSort.class);
  private static final JsonMapper<Topic> COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(Topic.class);

  @Override
  public TopicsResponse parse(pn1 jsonParser) {
    TopicsResponse object = new TopicsResponse();
    if (((jh2) jsonParser).h == null) {
      jsonParser.n();
    }
    if (((jh2) jsonParser).h != xn1.START_OBJECT) {
      jsonParser.o();
      return null;
    }
    while (jsonParser.n() != xn1.END_OBJECT) {
      String fieldName = jsonParser.c();
      jsonParser.n();
      parseField(object, fieldName, jsonParser);
      jsonParser.o();
    }
    return object;
  }

  @Override
  public void parseField(TopicsResponse object, String fieldName, pn1 jsonParser) {
    if ("csrf_token".equals(fieldName)) {
      object.csrfToken = jsonParser.l();
    } else if ("logged_out".equals(fieldName)) {
      // An explicit JSON null gives null instead of false, matching the boxed field.
      object.loggedOut = ((jh2) jsonParser).h != xn1.VALUE_NULL ? Boolean.valueOf(jsonParser.h()) : null;
    } else if ("next_url".equals(fieldName)) {
      object.nextUrl = jsonParser.l();
    } else if ("notification_counts".equals(fieldName)) {
      object.notificationCounts = COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("prev_url".equals(fieldName)) {
      object.prevUrl = jsonParser.l();
    } else if ("sort".equals(fieldName)) {
      object.sort = COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("topics".equals(fieldName)) {
      // Entries that are not objects are added to the list as null items from the nested parser.
      if (((jh2) jsonParser).h == xn1.START_ARRAY) {
        ArrayList<Topic> collection = new ArrayList<Topic>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          Topic item = COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.topics = collection;
      } else {
        object.topics = null;
      }
    }
  }

  @Override
  public void serialize(TopicsResponse object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    if (object.csrfToken != null) {
      jsonGenerator.q("csrf_token", object.csrfToken);
    }
    // A null loggedOut is omitted, so it reads back as null rather than false.
    if (object.loggedOut != null) {
      jsonGenerator.c("logged_out", object.loggedOut.booleanValue());
    }
    if (object.nextUrl != null) {
      jsonGenerator.q("next_url", object.nextUrl);
    }
    if (object.notificationCounts != null) {
      jsonGenerator.f("notification_counts");
      COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }
    if (object.prevUrl != null) {
      jsonGenerator.q("prev_url", object.prevUrl);
    }
    if (object.sort != null) {
      jsonGenerator.f("sort");
      COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER.serialize(object.sort, jsonGenerator, true);
    }
    ArrayList<Topic> lstopics = object.topics;
    if (lstopics != null) {
      int lstopicsSize = JsonArrayWriter.begin(jsonGenerator, "topics", lstopics);
      for (int index = 0; index < lstopicsSize; index++) {
        Topic lstopicsElement = lstopics.get(index);
        // Null topics are skipped, so the written array can be shorter than the list.
        if (lstopicsElement != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER.serialize(lstopicsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.d();
    }
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
