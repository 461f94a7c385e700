package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.pn1;
import unnamed.xn1;

public final class TopicVoteResponse$$JsonObjectMapper extends JsonMapper<TopicVoteResponse> {
  @Override
  public TopicVoteResponse parse(pn1 jsonParser) {
    // Same token handling as the other mappers: a value that is not an object returns null. An
    // object with no votes key leaves votes at 0.
    TopicVoteResponse object = new TopicVoteResponse();
    if (((jh2) jsonParser).h == null) {
      jsonParser.n();
    }
    if (((jh2) jsonParser).h != xn1.START_OBJECT) {
      jsonParser.o();
      return null;
    }
    while (jsonParser.n() != xn1.END_OBJECT) {
      String fieldName = jsonParser.c();
      jsonParser.n();
      parseField(object, fieldName, jsonParser);
      jsonParser.o();
    }
    return object;
  }

  @Override
  public void parseField(TopicVoteResponse object, String fieldName, pn1 jsonParser) {
    if ("votes".equals(fieldName)) {
      object.votes = jsonParser.k();
    }
  }

  @Override
  public void serialize(TopicVoteResponse object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    // The count is always written, even when it is 0.
    jsonGenerator.m(object.votes,"votes");
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
