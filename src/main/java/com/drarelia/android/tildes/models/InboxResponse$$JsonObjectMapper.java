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

public final class InboxResponse$$JsonObjectMapper extends JsonMapper<InboxResponse> {
  private static final JsonMapper<Conversation> CONVERSATION_MAPPER = LoganSquare.mapperFor(Conversation.class);
  private static final JsonMapper<NotificationCounts> NOTIFICATION_COUNTS_MAPPER = LoganSquare.mapperFor(NotificationCounts.class);

  @Override
  public InboxResponse parse(pn1 jsonParser) {
    InboxResponse instance = new InboxResponse();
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
  public void parseField(InboxResponse instance, String fieldName, pn1 jsonParser) {
    if ("conversations".equals(fieldName)) {
      if (((jh2)jsonParser).h == xn1.START_ARRAY) {
        ArrayList<Conversation> collection1 = new ArrayList<Conversation>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          Conversation conversations1 = CONVERSATION_MAPPER.parse(jsonParser);
          collection1.add(conversations1);
        }
        instance.conversations = collection1;
      } else {
        instance.conversations = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jsonParser.l();
    } else if ("logged_out".equals(fieldName)) {
      instance.loggedOut = ((jh2)jsonParser).h != xn1.VALUE_NULL ? Boolean.valueOf(jsonParser.h()) : null;
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = NOTIFICATION_COUNTS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(InboxResponse object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    ArrayList<Conversation> lconversations = object.conversations;
    if (lconversations != null) {
      int conversationsSize = ResultCode.writeArrayFieldStart(jsonGenerator, "conversations", lconversations);
      int i = 0;
      while (i < conversationsSize) {
        Conversation item = lconversations.get(i);
        i++;
        if(item != null) {
          CONVERSATION_MAPPER.serialize(item, jsonGenerator, true);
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

    if (object.notificationCounts != null) {
      jsonGenerator.f("notification_counts");
      NOTIFICATION_COUNTS_MAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
