/*
 * Reads and writes TopicVoteResponse as a JSON object whose only recognised key is votes. parse
 * walks the object and passes each key to parseField, which ignores every other key, and serialize
 * writes votes back.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicVoteResponse$$JsonObjectMapper extends JsonMapper<TopicVoteResponse> {
  @Override
  public TopicVoteResponse parse(JsonParser jsonParser) {
    TopicVoteResponse object = new TopicVoteResponse();
    // Advances only when the parser has not started yet, so the mapper works both on a fresh
    // stream and on a nested value.
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads the key, advances to its value, lets parseField store it, then skips any
    // unread remainder before the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TopicVoteResponse object, String fieldName, JsonParser jsonParser) {
    if ("votes".equals(fieldName)) {
      object.votes = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(TopicVoteResponse object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // votes is always written, zero included, because it is a primitive long.
    jsonGenerator.writeLongField(object.votes,"votes");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
