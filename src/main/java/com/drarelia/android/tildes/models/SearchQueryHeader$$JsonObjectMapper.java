/*
 * Reads and writes a SearchQueryHeader as a JSON object with the string keys mGroupName and
 * mQuery. It parses field by field through parseField and writes each key only when its value is
 * not null.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SearchQueryHeader$$JsonObjectMapper extends JsonMapper<SearchQueryHeader> {
  @Override
  public SearchQueryHeader parse(JsonParser jsonParser) {
    SearchQueryHeader instance = new SearchQueryHeader();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null, is skipped and gives null instead of a header
    // with no query.
    if (((JsonParserImpl)jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under a key that parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchQueryHeader instance, String fieldName, JsonParser jsonParser) {
    if ("mGroupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString();
    } else if ("mQuery".equals(fieldName)) {
      instance.query = jsonParser.getValueAsString();
    }
  }

  /**
   * Output order is fixed, group name before query, whatever order the keys were read in.
   */
  @Override
  public void serialize(SearchQueryHeader object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lmGroupName = object.groupName;
    if (lmGroupName != null) {
      jsonGenerator.writeStringField("mGroupName", lmGroupName);
    }

    String lmQuery = object.query;
    if (lmQuery != null) {
      jsonGenerator.writeStringField("mQuery", lmQuery);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
