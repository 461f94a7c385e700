package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class SearchQueryHeader$$JsonObjectMapper extends JsonMapper<SearchQueryHeader> {
  @Override
  public SearchQueryHeader parse(pn1 jsonParser) {
    SearchQueryHeader instance = new SearchQueryHeader();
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
  public void parseField(SearchQueryHeader instance, String fieldName, pn1 jsonParser) {
    if ("mGroupName".equals(fieldName)) {
      instance.groupName = jsonParser.l();
    } else if ("mQuery".equals(fieldName)) {
      instance.query = jsonParser.l();
    }
  }

  @Override
  public void serialize(SearchQueryHeader object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    String lmGroupName = object.groupName;
    if (lmGroupName != null) {
      jsonGenerator.q("mGroupName", lmGroupName);
    }

    String lmQuery = object.query;
    if (lmQuery != null) {
      jsonGenerator.q("mQuery", lmQuery);
    }

    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
