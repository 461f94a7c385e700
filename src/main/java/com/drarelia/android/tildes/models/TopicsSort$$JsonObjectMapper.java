/*
 * Reads and writes a TopicsSort as a JSON object with the keys is_default, order, period and
 * scope. parse walks the object's tokens and hands each key and its value to parseField, which
 * copies the four known keys into the instance and passes over any other key. serialize goes the
 * other way: is_default is always written, and the three strings only when they are set.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;

public final class TopicsSort$$JsonObjectMapper extends JsonMapper<TopicsSort> {
  @Override
  public TopicsSort parse(JsonParser jsonParser) {
    TopicsSort instance = new TopicsSort();
    // A parser that has not read anything yet is moved onto its first token, so a fresh parser and
    // one already placed on the object's start both work.
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, for example a JSON null or an array, gives null instead of an empty
    // TopicsSort.
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each value, skipChildren moves past a nested object or array (say, an unknown key
      // holding a list), so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TopicsSort instance, String fieldName, JsonParser jsonParser) {
    if ("is_default".equals(fieldName)) {
      instance.isDefault = jsonParser.getValueAsBoolean();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsString();
    } else if ("period".equals(fieldName)) {
      instance.period = jsonParser.getValueAsString();
    } else if ("scope".equals(fieldName)) {
      instance.scope = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(TopicsSort object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A false writeStartAndEnd writes only the fields, into an object the caller has already
    // opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("is_default", object.isDefault);
    if (object.order != null) {
      jsonGenerator.writeStringField("order", object.order);
    }
    if (object.period != null) {
      jsonGenerator.writeStringField("period", object.period);
    }
    if (object.scope != null) {
      jsonGenerator.writeStringField("scope", object.scope);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
