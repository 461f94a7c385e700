package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class NotificationCounts$$JsonObjectMapper extends JsonMapper<NotificationCounts> {
  @Override
  public NotificationCounts parse(pn1 jsonParser) {
    NotificationCounts instance = new NotificationCounts();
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
  public void parseField(NotificationCounts instance, String fieldName, pn1 jsonParser) {
    if ("unread_comments".equals(fieldName)) {
      instance.unreadComments = jsonParser.k();
    } else if ("unread_messages".equals(fieldName)) {
      instance.unreadMessages = jsonParser.k();
    }
  }

  @Override
  public void serialize(NotificationCounts object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    jsonGenerator.m(object.unreadComments, "unread_comments");
    jsonGenerator.m(object.unreadMessages, "unread_messages");
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
