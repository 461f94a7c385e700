package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.in1;
import unnamed.jh2;
import unnamed.kn1;
import unnamed.JsonArrayWriter;
import unnamed.pn1;
import unnamed.xn1;

/**
 * Maps a topic to JSON fields named in snake case. The link lists use the keys mTextLinks and
 * mTextAnchorTexts so that extracted links survive a round trip.
 */
public final class TopicOp$$JsonObjectMapper extends JsonMapper<TopicOp> {
  private static final JsonMapper<Tag> COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);
  private static final JsonMapper<Table> COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Table.class);
  private static final JsonMapper<StyledTextData> COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(StyledTextData.class);

  @Override
  public TopicOp parse(pn1 jsonParser) {
    TopicOp object = new TopicOp();
    // If the parser has not yet read a token, it is advanced to the first one.
    if (((jh2) jsonParser).h == null) {
      jsonParser.n();
    }
    // A value that is not an object, such as null, is skipped, and null is returned rather than an
    // empty topic.
    if (((jh2) jsonParser).h != xn1.START_OBJECT) {
      jsonParser.o();
      return null;
    }
    while (jsonParser.n() != xn1.END_OBJECT) {
      String fieldName = jsonParser.c();
      // Moves to the value token; the o() call after parseField skips whatever that field left
      // unread, including unknown keys.
      jsonParser.n();
      parseField(object, fieldName, jsonParser);
      jsonParser.o();
    }
    return object;
  }

  @Override
  public void parseField(TopicOp object, String fieldName, pn1 jsonParser) {
    if ("bookmarked".equals(fieldName)) {
      object.bookmarked = jsonParser.h();
    } else if ("can_bookmark".equals(fieldName)) {
      object.canBookmark = jsonParser.h();
    } else if ("can_ignore".equals(fieldName)) {
      object.canIgnore = jsonParser.h();
    } else if ("can_reply".equals(fieldName)) {
      object.canReply = jsonParser.h();
    } else if ("can_vote".equals(fieldName)) {
      object.canVote = jsonParser.h();
    } else if ("cannot_reply_reason".equals(fieldName)) {
      object.cannotReplyReason = jsonParser.l();
    } else if ("comment_count".equals(fieldName)) {
      object.commentCount = jsonParser.k();
    } else if ("deleted".equals(fieldName)) {
      object.deleted = jsonParser.h();
    } else if ("group".equals(fieldName)) {
      object.group = jsonParser.l();
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.l();
    } else if ("ignored".equals(fieldName)) {
      object.ignored = jsonParser.h();
    } else if ("locked".equals(fieldName)) {
      object.locked = jsonParser.h();
    } else if ("mTextAnchorTexts".equals(fieldName)) {
      // A JSON null, or any value that is not an array, replaces the default empty list with null.
      if (((jh2) jsonParser).h == xn1.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          String item = jsonParser.l();
          collection.add(item);
        }
        object.textAnchorTexts = collection;
      } else {
        object.textAnchorTexts = null;
      }
    } else if ("mTextLinks".equals(fieldName)) {
      if (((jh2) jsonParser).h == xn1.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          String item = jsonParser.l();
          collection.add(item);
        }
        object.textLinks = collection;
      } else {
        object.textLinks = null;
      }
    } else if ("posted_by_user".equals(fieldName)) {
      object.postedByUser = jsonParser.l();
    } else if ("posted_datetime".equals(fieldName)) {
      object.postedDatetime = jsonParser.l();
    } else if ("posted_datetime_abbreviated".equals(fieldName)) {
      object.postedDatetimeAbbreviated = jsonParser.l();
    } else if ("removed".equals(fieldName)) {
      object.removed = jsonParser.h();
    } else if ("scheduled".equals(fieldName)) {
      object.scheduled = jsonParser.h();
    } else if ("series_newest_topic_id".equals(fieldName)) {
      object.seriesNewestTopicId = jsonParser.l();
    } else if ("source_site_icon".equals(fieldName)) {
      object.sourceSiteIcon = jsonParser.l();
    } else if ("tables".equals(fieldName)) {
      if (((jh2) jsonParser).h == xn1.START_ARRAY) {
        ArrayList<Table> collection = new ArrayList<Table>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          // Each nested parse consumes the whole element, so the loop then sits on the element's
          // last token.
          Table item = COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.tables = collection;
      } else {
        object.tables = null;
      }
    } else if ("tags".equals(fieldName)) {
      if (((jh2) jsonParser).h == xn1.START_ARRAY) {
        ArrayList<Tag> collection = new ArrayList<Tag>();
        while (jsonParser.n() != xn1.END_ARRAY) {
          Tag item = COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.tags = collection;
      } else {
        object.tags = null;
      }
    } else if ("text_html".equals(fieldName)) {
      object.textHtml = jsonParser.l();
    } else if ("text_styled".equals(fieldName)) {
      // A non-object value here yields null through the nested parser's own check.
      object.textStyled = COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.l();
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.l();
    } else if ("visited_comments".equals(fieldName)) {
      object.visitedComments = jsonParser.h();
    } else if ("visited_link".equals(fieldName)) {
      object.visitedLink = jsonParser.h();
    } else if ("voted".equals(fieldName)) {
      object.voted = jsonParser.h();
    } else if ("votes".equals(fieldName)) {
      object.votes = jsonParser.k();
    }
  }

  @Override
  public void serialize(TopicOp object, kn1 jsonGenerator, boolean writeStartAndEnd) throws in1 {
    if (writeStartAndEnd) {
      jsonGenerator.o();
    }
    jsonGenerator.c("bookmarked", object.bookmarked);
    jsonGenerator.c("can_bookmark", object.canBookmark);
    jsonGenerator.c("can_ignore", object.canIgnore);
    jsonGenerator.c("can_reply", object.canReply);
    jsonGenerator.c("can_vote", object.canVote);
    if (object.cannotReplyReason != null) {
      jsonGenerator.q("cannot_reply_reason", object.cannotReplyReason);
    }
    jsonGenerator.m(object.commentCount,"comment_count");
    jsonGenerator.c("deleted", object.deleted);
    if (object.group != null) {
      jsonGenerator.q("group", object.group);
    }
    if (object.id != null) {
      jsonGenerator.q("id", object.id);
    }
    jsonGenerator.c("ignored", object.ignored);
    jsonGenerator.c("locked", object.locked);
    // Null list elements are dropped, so a list such as [a, null, b] is written as two entries and
    // shrinks on a round trip.
    ArrayList<String> lslist = object.textAnchorTexts;
    if (lslist != null) {
      // The returned size bounds the loop, so elements added after begin are not written.
      int lslistSize = JsonArrayWriter.begin(jsonGenerator, "mTextAnchorTexts", lslist);
      for (int index = 0; index < lslistSize; index++) {
        String lslistElement = lslist.get(index);
        if (lslistElement != null) {
          jsonGenerator.p(lslistElement);
        }
      }
      jsonGenerator.d();
    }
    ArrayList<String> tllist = object.textLinks;
    if (tllist != null) {
      int tllistSize = JsonArrayWriter.begin(jsonGenerator, "mTextLinks", tllist);
      for (int index = 0; index < tllistSize; index++) {
        String tllistElement = tllist.get(index);
        if (tllistElement != null) {
          jsonGenerator.p(tllistElement);
        }
      }
      jsonGenerator.d();
    }
    if (object.postedByUser != null) {
      jsonGenerator.q("posted_by_user", object.postedByUser);
    }
    if (object.postedDatetime != null) {
      jsonGenerator.q("posted_datetime", object.postedDatetime);
    }
    if (object.postedDatetimeAbbreviated != null) {
      jsonGenerator.q("posted_datetime_abbreviated", object.postedDatetimeAbbreviated);
    }
    jsonGenerator.c("removed", object.removed);
    jsonGenerator.c("scheduled", object.scheduled);
    if (object.seriesNewestTopicId != null) {
      jsonGenerator.q("series_newest_topic_id", object.seriesNewestTopicId);
    }
    if (object.sourceSiteIcon != null) {
      jsonGenerator.q("source_site_icon", object.sourceSiteIcon);
    }
    ArrayList<Table> lstables = object.tables;
    if (lstables != null) {
      int lstablesSize = JsonArrayWriter.begin(jsonGenerator, "tables", lstables);
      for (int index = 0; index < lstablesSize; index++) {
        Table lstablesElement = lstables.get(index);
        if (lstablesElement != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_TABLE__JSONOBJECTMAPPER.serialize(lstablesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.d();
    }
    ArrayList<Tag> lstags = object.tags;
    if (lstags != null) {
      int lstagsSize = JsonArrayWriter.begin(jsonGenerator, "tags", lstags);
      for (int index = 0; index < lstagsSize; index++) {
        Tag lstagsElement = lstags.get(index);
        if (lstagsElement != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.serialize(lstagsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.d();
    }
    if (object.textHtml != null) {
      jsonGenerator.q("text_html", object.textHtml);
    }
    // Null strings and objects are omitted entirely, while primitives are always written.
    if (object.textStyled != null) {
      jsonGenerator.f("text_styled");
      COM_DRARELIA_ANDROID_TILDES_MODELS_STYLEDTEXTDATA__JSONOBJECTMAPPER.serialize(object.textStyled, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.q("title", object.title);
    }
    if (object.url != null) {
      jsonGenerator.q("url", object.url);
    }
    jsonGenerator.c("visited_comments", object.visitedComments);
    jsonGenerator.c("visited_link", object.visitedLink);
    jsonGenerator.c("voted", object.voted);
    jsonGenerator.m(object.votes,"votes");
    if (writeStartAndEnd) {
      jsonGenerator.e();
    }
  }
}
