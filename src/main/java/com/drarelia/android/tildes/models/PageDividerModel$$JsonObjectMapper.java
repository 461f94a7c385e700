package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class PageDividerModel$$JsonObjectMapper extends JsonMapper<PageDividerModel> {
  @Override
  public PageDividerModel parse(pn1 jsonParser) {
    PageDividerModel instance = new PageDividerModel();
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
  public void parseField(PageDividerModel instance, String fieldName, pn1 jsonParser) {
    if ("mPageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.j();
    }
  }

  @Override
  public void serialize(PageDividerModel object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    jsonGenerator.l(object.pageNum, "mPageNum");
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
