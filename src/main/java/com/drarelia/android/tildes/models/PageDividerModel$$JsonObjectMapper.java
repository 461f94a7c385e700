/*
 * Reads and writes a PageDividerModel as a JSON object with the single int key mPageNum, which
 * also forms the divider's id.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PageDividerModel$$JsonObjectMapper extends JsonMapper<PageDividerModel> {
  @Override
  public PageDividerModel parse(JsonParser jsonParser) {
    PageDividerModel instance = new PageDividerModel();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Anything but an object gives null, so a missing divider is not turned into page 0.
    if (((JsonParserImpl)jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PageDividerModel instance, String fieldName, JsonParser jsonParser) {
    if ("mPageNum".equals(fieldName)) {
      // An absent key leaves pageNum at 0, which makes getId return page_divider_0.
      instance.pageNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PageDividerModel object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The page number is a primitive, so it is written every time, even when it is 0.
    jsonGenerator.writeIntField(object.pageNum, "mPageNum");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
