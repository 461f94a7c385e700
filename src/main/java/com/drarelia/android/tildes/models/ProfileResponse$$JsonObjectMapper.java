package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.ResultCode;
import unnamed.pn1;
import unnamed.xn1;

public final class ProfileResponse$$JsonObjectMapper extends JsonMapper<ProfileResponse> {
  private static final JsonMapper<NotificationCounts> NOTIFICATION_COUNTS_MAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<ProfileModel> PROFILE_MODEL_MAPPER = LoganSquare.mapperFor(ProfileModel.class);

  @Override
  public ProfileResponse parse(pn1 jsonParser) {
    ProfileResponse instance = new ProfileResponse();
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
  public void parseField(ProfileResponse instance, String fieldName, pn1 jsonParser) {
    if ("allowed_comment_labels".equals(fieldName)) {
      if (((jh2)jsonParser).h == xn1.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          String string3 = jsonParser.l();
          collection3.add(string3);
        }
        instance.allowedCommentLabels = collection3;
      } else {
        instance.allowedCommentLabels = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jsonParser.l();
    } else if ("logged_out".equals(fieldName)) {
      instance.loggedOut = ((jh2)jsonParser).h != xn1.VALUE_NULL ? Boolean.valueOf(jsonParser.h()) : null;
    } else if ("models".equals(fieldName)) {
      if (((jh2)jsonParser).h == xn1.START_ARRAY) {
        ArrayList<ProfileModel> collection7 = new ArrayList<ProfileModel>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          ProfileModel models = PROFILE_MODEL_MAPPER.parse(jsonParser);
          collection7.add(models);
        }
        instance.models = collection7;
      } else {
        instance.models = null;
      }
    } else if ("next_url".equals(fieldName)) {
      instance.nextUrl = jsonParser.l();
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = NOTIFICATION_COUNTS_MAPPER.parse(jsonParser);
    } else if ("prev_url".equals(fieldName)) {
      instance.prevUrl = jsonParser.l();
    }
  }

  @Override
  public void serialize(ProfileResponse object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    ArrayList<String> lallowedCommentLabels = object.allowedCommentLabels;
    if (lallowedCommentLabels != null) {
      int labelsSize = ResultCode.writeArrayFieldStart(jsonGenerator, "allowed_comment_labels", lallowedCommentLabels);
      int i = 0;
      while (i < labelsSize) {
        String item = lallowedCommentLabels.get(i);
        i++;
        if(item != null) {
          jsonGenerator.p(item);
        }
      }
      jsonGenerator.d();
    }

    String lcsrfToken = object.csrfToken;
    if (lcsrfToken != null) {
      jsonGenerator.q("csrf_token", lcsrfToken);
    }

    Boolean lloggedOut = object.loggedOut;
    if (lloggedOut != null) {
      jsonGenerator.c("logged_out", lloggedOut);
    }

    ArrayList<ProfileModel> lmodels = object.models;
    if (lmodels != null) {
      int modelsSize = ResultCode.writeArrayFieldStart(jsonGenerator, "models", lmodels);
      int i = 0;
      while (i < modelsSize) {
        ProfileModel item = lmodels.get(i);
        i++;
        if(item != null) {
          PROFILE_MODEL_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.d();
    }

    String lnextUrl = object.nextUrl;
    if (lnextUrl != null) {
      jsonGenerator.q("next_url", lnextUrl);
    }

    if (object.notificationCounts != null) {
      jsonGenerator.f("notification_counts");
      NOTIFICATION_COUNTS_MAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }

    String lprevUrl = object.prevUrl;
    if (lprevUrl != null) {
      jsonGenerator.q("prev_url", lprevUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
