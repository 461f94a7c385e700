/*
 * Converts TopicOp objects to and from JSON under LoganSquare's JsonMapper contract. parse walks
 * one JSON object token by token and hands each key to parseField, which matches the key against a
 * fixed chain of names and stores the value; serialize writes the same keys back. Tag, Table and
 * StyledTextData values go through the mappers held in the static fields, on the same parser or
 * writer. parseField ignores keys it does not know, and serialize omits null references, so fields
 * absent from the JSON keep whatever new TopicOp() gives them.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.ResultCode;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicOp$$JsonObjectMapper extends JsonMapper<TopicOp> {
  /**
   * Looked up once when the class loads and shared by every call; the three mappers handle the
   * elements of tags and tables and the single text_styled object.
   */
  private static final JsonMapper<Tag> COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);
  private static final JsonMapper<Table> COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Table.class);
  private static final JsonMapper<StyledTextData> COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(StyledTextData.class);

  @Override
  public TopicOp parse(JsonParser jsonParser) {
    TopicOp object = new TopicOp();
    // A null current token means the parser has not been advanced yet, as when parse is the first
    // reader of the stream; for a nested value the parser already sits on that value's first
    // token.
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped and reported as null, so a
    // caller reading list elements may receive null items.
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the END_OBJECT closing this object; an empty object {} ends on the first
    // step and returns a TopicOp with only its initial values.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves to the value token; the skipChildren() call after parseField skips whatever that
      // field left unread, including unknown keys.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TopicOp object, String fieldName, JsonParser jsonParser) {
    // Keys are matched exactly and case-sensitively through this if-else chain, and a key with no
    // branch assigns nothing. Boolean and long values go into primitive fields, so those fields
    // never hold null.
    if ("bookmarked".equals(fieldName)) {
      object.bookmarked = jsonParser.getValueAsBoolean();
    } else if ("can_bookmark".equals(fieldName)) {
      object.canBookmark = jsonParser.getValueAsBoolean();
    } else if ("can_ignore".equals(fieldName)) {
      object.canIgnore = jsonParser.getValueAsBoolean();
    } else if ("can_reply".equals(fieldName)) {
      object.canReply = jsonParser.getValueAsBoolean();
    } else if ("can_vote".equals(fieldName)) {
      object.canVote = jsonParser.getValueAsBoolean();
    } else if ("cannot_reply_reason".equals(fieldName)) {
      object.cannotReplyReason = jsonParser.getValueAsString();
    } else if ("comment_count".equals(fieldName)) {
      object.commentCount = jsonParser.getValueAsLong();
    } else if ("deleted".equals(fieldName)) {
      object.deleted = jsonParser.getValueAsBoolean();
    } else if ("group".equals(fieldName)) {
      object.group = jsonParser.getValueAsString();
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsString();
    } else if ("ignored".equals(fieldName)) {
      object.ignored = jsonParser.getValueAsBoolean();
    } else if ("locked".equals(fieldName)) {
      object.locked = jsonParser.getValueAsBoolean();
    } else if ("mTextAnchorTexts".equals(fieldName)) {
      // The list is rebuilt only when the value is an array; any other value, such as JSON null,
      // sets the field to null and replaces the empty list the TopicOp field starts with.
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString();
          collection.add(item);
        }
        object.textAnchorTexts = collection;
      } else {
        object.textAnchorTexts = null;
      }
    } else if ("mTextLinks".equals(fieldName)) {
      // Same array rule as mTextAnchorTexts: a non-array value leaves textLinks null.
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString();
          collection.add(item);
        }
        object.textLinks = collection;
      } else {
        object.textLinks = null;
      }
    } else if ("posted_by_user".equals(fieldName)) {
      object.postedByUser = jsonParser.getValueAsString();
    } else if ("posted_datetime".equals(fieldName)) {
      object.postedDatetime = jsonParser.getValueAsString();
    } else if ("posted_datetime_abbreviated".equals(fieldName)) {
      object.postedDatetimeAbbreviated = jsonParser.getValueAsString();
    } else if ("removed".equals(fieldName)) {
      object.removed = jsonParser.getValueAsBoolean();
    } else if ("scheduled".equals(fieldName)) {
      object.scheduled = jsonParser.getValueAsBoolean();
    } else if ("series_newest_topic_id".equals(fieldName)) {
      object.seriesNewestTopicId = jsonParser.getValueAsString();
    } else if ("source_site_icon".equals(fieldName)) {
      object.sourceSiteIcon = jsonParser.getValueAsString();
    } else if ("tables".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Table> collection = new ArrayList<Table>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the Table mapper returns is added as it is, null included; serialize later
          // skips null elements.
          Table item = COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.tables = collection;
      } else {
        object.tables = null;
      }
    } else if ("tags".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Tag> collection = new ArrayList<Tag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag item = COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.tags = collection;
      } else {
        object.tags = null;
      }
    } else if ("text_html".equals(fieldName)) {
      object.textHtml = jsonParser.getValueAsString();
    } else if ("text_styled".equals(fieldName)) {
      // Parsed by the StyledTextData mapper from the current value token; the result is what
      // TopicOp.renderText renders.
      object.textStyled = COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString();
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.getValueAsString();
    } else if ("visited_comments".equals(fieldName)) {
      object.visitedComments = jsonParser.getValueAsBoolean();
    } else if ("visited_link".equals(fieldName)) {
      object.visitedLink = jsonParser.getValueAsBoolean();
    } else if ("voted".equals(fieldName)) {
      object.voted = jsonParser.getValueAsBoolean();
    } else if ("votes".equals(fieldName)) {
      object.votes = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(TopicOp object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields are written bare, for a caller that has already
    // opened the enclosing object and will close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans and longs are always written, even when false or zero, while strings, lists and the
    // nested object are written only when non-null.
    jsonGenerator.writeBooleanField("bookmarked", object.bookmarked);
    jsonGenerator.writeBooleanField("can_bookmark", object.canBookmark);
    jsonGenerator.writeBooleanField("can_ignore", object.canIgnore);
    jsonGenerator.writeBooleanField("can_reply", object.canReply);
    jsonGenerator.writeBooleanField("can_vote", object.canVote);
    if (object.cannotReplyReason != null) {
      jsonGenerator.writeStringField("cannot_reply_reason", object.cannotReplyReason);
    }
    // writeLongField takes the value before the key name, the reverse of the string and boolean
    // writers.
    jsonGenerator.writeLongField(object.commentCount,"comment_count");
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    if (object.group != null) {
      jsonGenerator.writeStringField("group", object.group);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("ignored", object.ignored);
    jsonGenerator.writeBooleanField("locked", object.locked);
    // A null list writes no key, and on parsing the field then keeps TopicOp's initial empty list,
    // so null becomes empty after a round trip. An empty list writes an empty array.
    ArrayList<String> lslist = object.textAnchorTexts;
    if (lslist != null) {
      // The size returned by ResultCode.startArrayField bounds the loop, and writeEndArray below
      // closes the array.
      int lslistSize = ResultCode.startArrayField(jsonGenerator, "mTextAnchorTexts", lslist);
      for (int index = 0; index < lslistSize; index++) {
        String lslistElement = lslist.get(index);
        // Null elements are skipped, so the written array can be shorter than the list.
        if (lslistElement != null) {
          jsonGenerator.writeString(lslistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    ArrayList<String> tllist = object.textLinks;
    if (tllist != null) {
      int tllistSize = ResultCode.startArrayField(jsonGenerator, "mTextLinks", tllist);
      for (int index = 0; index < tllistSize; index++) {
        String tllistElement = tllist.get(index);
        if (tllistElement != null) {
          jsonGenerator.writeString(tllistElement);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.postedByUser != null) {
      jsonGenerator.writeStringField("posted_by_user", object.postedByUser);
    }
    if (object.postedDatetime != null) {
      jsonGenerator.writeStringField("posted_datetime", object.postedDatetime);
    }
    if (object.postedDatetimeAbbreviated != null) {
      jsonGenerator.writeStringField("posted_datetime_abbreviated", object.postedDatetimeAbbreviated);
    }
    jsonGenerator.writeBooleanField("removed", object.removed);
    jsonGenerator.writeBooleanField("scheduled", object.scheduled);
    if (object.seriesNewestTopicId != null) {
      jsonGenerator.writeStringField("series_newest_topic_id", object.seriesNewestTopicId);
    }
    if (object.sourceSiteIcon != null) {
      jsonGenerator.writeStringField("source_site_icon", object.sourceSiteIcon);
    }
    ArrayList<Table> lstables = object.tables;
    if (lstables != null) {
      int lstablesSize = ResultCode.startArrayField(jsonGenerator, "tables", lstables);
      for (int index = 0; index < lstablesSize; index++) {
        Table lstablesElement = lstables.get(index);
        if (lstablesElement != null) {
          // Each element is written with writeStartAndEnd true so that it forms its own object
          // inside the array.
          COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER.serialize(lstablesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    ArrayList<Tag> lstags = object.tags;
    if (lstags != null) {
      int lstagsSize = ResultCode.startArrayField(jsonGenerator, "tags", lstags);
      for (int index = 0; index < lstagsSize; index++) {
        Tag lstagsElement = lstags.get(index);
        if (lstagsElement != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.serialize(lstagsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.textHtml != null) {
      jsonGenerator.writeStringField("text_html", object.textHtml);
    }
    if (object.textStyled != null) {
      // The key is written here because the nested serialize call writes only the object's braces
      // and fields.
      jsonGenerator.writeFieldName("text_styled");
      COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.serialize(object.textStyled, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    jsonGenerator.writeBooleanField("visited_comments", object.visitedComments);
    jsonGenerator.writeBooleanField("visited_link", object.visitedLink);
    jsonGenerator.writeBooleanField("voted", object.voted);
    jsonGenerator.writeLongField(object.votes,"votes");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
