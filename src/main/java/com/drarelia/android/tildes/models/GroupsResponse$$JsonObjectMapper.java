/*
 * Maps GroupsResponse to and from JSON, with groups as its only handled key. Each array element is
 * parsed and written through a Group mapper obtained once from LoganSquare.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import unnamed.ResultCode;
import java.io.IOException;

public final class GroupsResponse$$JsonObjectMapper extends JsonMapper<GroupsResponse> {
  private static final JsonMapper<Group> COM_DRARELIA_ANDROID_TILDES_MODELS_GROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Group.class);

  @Override
  public GroupsResponse parse(JsonParser jp) {
    GroupsResponse instance = new GroupsResponse();
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Keys other than groups are ignored by parseField, and skipChildren passes over their values.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupsResponse instance, String fieldName, JsonParser jp) {
    if ("groups".equals(fieldName)) {
      // Any non-array value, including null, sets groups to null, while [] gives an empty list.
      if (((JsonParserImpl) jp).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Group> collection1 = new ArrayList<Group>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add((Group) COM_DRARELIA_ANDROID_TILDES_MODELS_GROUP__JSONOBJECTMAPPER.parse(jp));
        }
        instance.groups = collection1;
      } else {
        instance.groups = null;
      }
    }
  }

  @Override
  public void serialize(GroupsResponse object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    ArrayList<Group> lslist1 = object.groups;
    if (lslist1 != null) {
      // The count returned here bounds the loop over the list.
      int size1 = ResultCode.startArrayField(jgen, "groups", lslist1);
      for (int i = 0; i < size1; i++) {
        Group _item = lslist1.get(i);
        // Null entries are not written, so a list of [g1, null] serializes as a one-element array.
        if (_item != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_GROUP__JSONOBJECTMAPPER.serialize(_item, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
