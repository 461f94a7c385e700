/*
 * Reads and writes an InfiniteScrollFooterModel as a JSON object with the keys mNextPageUrl and
 * mUniqueIdSuffix, using the same field-by-field parse loop as the other model mappers.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class InfiniteScrollFooterModel$$JsonObjectMapper extends JsonMapper<InfiniteScrollFooterModel> {
  @Override
  public InfiniteScrollFooterModel parse(JsonParser jsonParser) {
    // The instance is built before the token checks, so its constructor reads the scroll setting
    // and stamps a time-based suffix even when the input is not an object and null is returned. A
    // parsed mUniqueIdSuffix replaces that suffix.
    InfiniteScrollFooterModel instance = new InfiniteScrollFooterModel();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(InfiniteScrollFooterModel instance, String fieldName, JsonParser jsonParser) {
    if ("mNextPageUrl".equals(fieldName)) {
      // Going through the setter keeps nextPageUri in step with the parsed URL instead of leaving
      // it unset.
      instance.setNextPageUrl(jsonParser.getValueAsString());
    } else if ("mUniqueIdSuffix".equals(fieldName)) {
      instance.uniqueIdSuffix = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(InfiniteScrollFooterModel object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lmNextPageUrl = object.nextPageUrl;
    if (lmNextPageUrl != null) {
      jsonGenerator.writeStringField("mNextPageUrl", lmNextPageUrl);
    }

    jsonGenerator.writeLongField(object.uniqueIdSuffix, "mUniqueIdSuffix");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
