package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class InfiniteScrollFooterModel$$JsonObjectMapper extends JsonMapper<InfiniteScrollFooterModel> {
  @Override
  public InfiniteScrollFooterModel parse(pn1 jsonParser) {
    InfiniteScrollFooterModel instance = new InfiniteScrollFooterModel();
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
  public void parseField(InfiniteScrollFooterModel instance, String fieldName, pn1 jsonParser) {
    if ("mNextPageUrl".equals(fieldName)) {
      instance.setNextPageUrl(jsonParser.l());
    } else if ("mUniqueIdSuffix".equals(fieldName)) {
      instance.uniqueIdSuffix = jsonParser.k();
    }
  }

  @Override
  public void serialize(InfiniteScrollFooterModel object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    String lmNextPageUrl = object.nextPageUrl;
    if (lmNextPageUrl != null) {
      jsonGenerator.q("mNextPageUrl", lmNextPageUrl);
    }

    jsonGenerator.m(object.uniqueIdSuffix, "mUniqueIdSuffix");
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
