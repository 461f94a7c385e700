package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class MarkAllReadHeader$$JsonObjectMapper extends JsonMapper<MarkAllReadHeader> {
  @Override
  public MarkAllReadHeader parse(pn1 jsonParser) {
    MarkAllReadHeader instance = new MarkAllReadHeader();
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
  public void parseField(MarkAllReadHeader instance, String fieldName, pn1 jsonParser) {
    if ("mLatestCommentId".equals(fieldName)) {
      instance.latestCommentId = jsonParser.l();
    }
  }

  @Override
  public void serialize(MarkAllReadHeader object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    String lmLatestCommentId = object.latestCommentId;
    if (lmLatestCommentId != null) {
      jsonGenerator.q("mLatestCommentId", lmLatestCommentId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
