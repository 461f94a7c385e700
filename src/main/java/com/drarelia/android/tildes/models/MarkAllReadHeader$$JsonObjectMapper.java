/*
 * Reads and writes a MarkAllReadHeader as a JSON object whose only key is mLatestCommentId. parse
 * skips any other key, and serialize leaves the key out when the id is null.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MarkAllReadHeader$$JsonObjectMapper extends JsonMapper<MarkAllReadHeader> {
  @Override
  public MarkAllReadHeader parse(JsonParser jsonParser) {
    MarkAllReadHeader instance = new MarkAllReadHeader();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including JSON null, is skipped and gives null instead of a
    // header with no id.
    if (((JsonParserImpl)jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array under an unrecognised key, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarkAllReadHeader instance, String fieldName, JsonParser jsonParser) {
    if ("mLatestCommentId".equals(fieldName)) {
      instance.latestCommentId = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(MarkAllReadHeader object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lmLatestCommentId = object.latestCommentId;
    if (lmLatestCommentId != null) {
      jsonGenerator.writeStringField("mLatestCommentId", lmLatestCommentId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
