/*
 * Maps CommentVoteResponse to and from a JSON object holding a single numeric votes field. parse
 * walks the object field by field through parseField and ignores any other key.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import java.io.IOException;

public final class CommentVoteResponse$$JsonObjectMapper extends JsonMapper<CommentVoteResponse> {

  @Override
  public CommentVoteResponse parse(JsonParser jp) {
    CommentVoteResponse instance = new CommentVoteResponse();
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentVoteResponse instance, String fieldName, JsonParser jp) {
    if ("votes".equals(fieldName)) {
      // The value is read as a long, and if the key is absent votes stays 0.
      instance.votes = jp.getValueAsLong();
    }
  }

  @Override
  public void serialize(CommentVoteResponse object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // The count is always written, even when it is 0, and this writer takes the value before the
    // key.
    jgen.writeLongField(object.votes, "votes");
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
