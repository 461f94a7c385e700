/*
 * Converts Topic objects to and from JSON using LoganSquare. parse walks one JSON object token by
 * token and passes each key, with the parser on its value, to parseField, which assigns it to the
 * matching Topic field. serialize writes those fields back under the same keys. Lists of tags are
 * read and written through one shared Tag mapper. Keys that parseField does not list are ignored.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.ResultCode;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import unnamed.JsonParserImpl;

public final class Topic$$JsonObjectMapper extends JsonMapper<Topic> {
    /**
     * Looked up once when the class loads and reused for every element of the "tags" array, both
     * when reading and when writing.
     */
    private static final JsonMapper<Tag> COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.class);

    @Override
    public Topic parse(JsonParser jsonParser) {
        // The two text lists start empty, so JSON without those keys gives empty lists rather than
        // null. tags is not set here and stays null when its key is absent.
        Topic instance = new Topic();
        instance.textLinks = new ArrayList();
        instance.textAnchorTexts = new ArrayList();
        // A parser that has not been advanced yet has no current token, so it is stepped once to
        // reach the opening token before the check below.
        if (((JsonParserImpl) jsonParser).currentToken == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as a JSON null or an array, is skipped as a whole
        // and yields null instead of a Topic.
        if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // On each pass the current token is a field name. The name is kept, the parser steps onto
        // the value, and parseField reads it. skipChildren then passes over any nested object or
        // array that parseField left unread, so the next nextToken reaches the following key or
        // the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Topic instance, String fieldName, JsonParser jsonParser) {
        if ("bookmarked".equals(fieldName)) {
            instance.bookmarked = jsonParser.getValueAsBoolean();
        } else if ("can_bookmark".equals(fieldName)) {
            instance.canBookmark = jsonParser.getValueAsBoolean();
        } else if ("can_ignore".equals(fieldName)) {
            instance.canIgnore = jsonParser.getValueAsBoolean();
        } else if ("can_vote".equals(fieldName)) {
            instance.canVote = jsonParser.getValueAsBoolean();
        } else if ("comment_count".equals(fieldName)) {
            instance.commentCount = jsonParser.getValueAsLong();
        } else if ("comments_url".equals(fieldName)) {
            instance.commentsUrl = jsonParser.getValueAsString();
        } else if ("content_metadata".equals(fieldName)) {
            instance.contentMetadata = jsonParser.getValueAsString();
        } else if ("group".equals(fieldName)) {
            instance.group = jsonParser.getValueAsString();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString();
        } else if ("ignored".equals(fieldName)) {
            instance.ignored = jsonParser.getValueAsBoolean();
        } else if ("mTextAnchorTexts".equals(fieldName)) {
            // Any value other than an array, including JSON null, sets the list to null and
            // replaces the empty list set in parse.
            if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
                ArrayList arrayList = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements are read as strings; a JSON null element gives whatever
                    // getValueAsString() returns for null.
                    arrayList.add(jsonParser.getValueAsString());
                }
                instance.textAnchorTexts = arrayList;
            } else {
                instance.textAnchorTexts = null;
            }
        } else if ("mTextLinks".equals(fieldName)) {
            // This follows the same rules as mTextAnchorTexts. The loop stops on END_ARRAY, which
            // leaves the parser on the closing bracket for the caller's skipChildren.
            if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
                ArrayList arrayList2 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList2.add(jsonParser.getValueAsString());
                }
                instance.textLinks = arrayList2;
            } else {
                instance.textLinks = null;
            }
        } else if ("new_comment_count".equals(fieldName)) {
            instance.newCommentCount = jsonParser.getValueAsLong();
        } else if ("official".equals(fieldName)) {
            instance.official = jsonParser.getValueAsBoolean();
        } else if ("posted_by_user".equals(fieldName)) {
            instance.postedByUser = jsonParser.getValueAsString();
        } else if ("posted_time_ago_abbreviated".equals(fieldName)) {
            instance.postedTimeAgoAbbreviated = jsonParser.getValueAsString();
        } else if ("source_site_icon".equals(fieldName)) {
            instance.sourceSiteIcon = jsonParser.getValueAsString();
        } else if ("source_site_name".equals(fieldName)) {
            instance.sourceSiteName = jsonParser.getValueAsString();
        } else if ("tags".equals(fieldName)) {
            // Each element token is passed to the Tag mapper, which reads from that token through
            // the end of the element. A non-array value sets tags to null.
            if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
                ArrayList arrayList3 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList3.add(COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.tags = arrayList3;
            } else {
                instance.tags = null;
            }
        } else if ("text_html".equals(fieldName)) {
            instance.textHtml = jsonParser.getValueAsString();
        } else if ("text_plain".equals(fieldName)) {
            instance.textPlain = jsonParser.getValueAsString();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString();
        } else if ("url".equals(fieldName)) {
            instance.url = jsonParser.getValueAsString();
        } else if ("visited_comments".equals(fieldName)) {
            instance.visitedComments = jsonParser.getValueAsBoolean();
        } else if ("visited_link".equals(fieldName)) {
            instance.visitedLink = jsonParser.getValueAsBoolean();
        } else if ("voted".equals(fieldName)) {
            instance.voted = jsonParser.getValueAsBoolean();
        } else if ("votes".equals(fieldName)) {
            instance.votes = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(Topic object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeBooleanField("bookmarked", object.bookmarked);
        jsonGenerator.writeBooleanField("can_bookmark", object.canBookmark);
        jsonGenerator.writeBooleanField("can_ignore", object.canIgnore);
        jsonGenerator.writeBooleanField("can_vote", object.canVote);
        jsonGenerator.writeLongField(object.commentCount, "comment_count");
        if (object.commentsUrl != null) {
            jsonGenerator.writeStringField("comments_url", object.commentsUrl);
        }
        if (object.contentMetadata != null) {
            jsonGenerator.writeStringField("content_metadata", object.contentMetadata);
        }
        if (object.group != null) {
            jsonGenerator.writeStringField("group", object.group);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        jsonGenerator.writeBooleanField("ignored", object.ignored);
        // Round trip: a null text list is left out here, and parse then gives an empty list, not
        // null.
        ArrayList<String> lslist = object.textAnchorTexts;
        if (lslist != null) {
            // writes the field name and array start, returns the element count
            int size = ResultCode.startArrayField(jsonGenerator, "mTextAnchorTexts", lslist);
            for (int index = 0; index < size; index++) {
                String element = lslist.get(index);
                // Null elements are dropped, so the list ["a", null, "b"] is written as ["a","b"]
                // and reads back with two entries instead of three.
                if (element != null) {
                    jsonGenerator.writeString(element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        ArrayList<String> lslist2 = object.textLinks;
        if (lslist2 != null) {
            int size2 = ResultCode.startArrayField(jsonGenerator, "mTextLinks", lslist2);
            for (int index2 = 0; index2 < size2; index2++) {
                String element2 = lslist2.get(index2);
                if (element2 != null) {
                    jsonGenerator.writeString(element2);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeLongField(object.newCommentCount, "new_comment_count");
        jsonGenerator.writeBooleanField("official", object.official);
        if (object.postedByUser != null) {
            jsonGenerator.writeStringField("posted_by_user", object.postedByUser);
        }
        if (object.postedTimeAgoAbbreviated != null) {
            jsonGenerator.writeStringField("posted_time_ago_abbreviated", object.postedTimeAgoAbbreviated);
        }
        if (object.sourceSiteIcon != null) {
            jsonGenerator.writeStringField("source_site_icon", object.sourceSiteIcon);
        }
        if (object.sourceSiteName != null) {
            jsonGenerator.writeStringField("source_site_name", object.sourceSiteName);
        }
        ArrayList<Tag> lslist3 = object.tags;
        if (lslist3 != null) {
            int size3 = ResultCode.startArrayField(jsonGenerator, "tags", lslist3);
            for (int index3 = 0; index3 < size3; index3++) {
                Tag element3 = lslist3.get(index3);
                if (element3 != null) {
                    // Passing true makes each tag its own complete object inside the array. Null
                    // tags are dropped, as with the strings above.
                    COM_DRARELIA_ANDROID_TILDES_MODELS_TAG__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.textHtml != null) {
            jsonGenerator.writeStringField("text_html", object.textHtml);
        }
        if (object.textPlain != null) {
            jsonGenerator.writeStringField("text_plain", object.textPlain);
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
        // Fields are written in the same order as the keys parseField checks, but parseField does
        // not depend on that order.
        jsonGenerator.writeLongField(object.votes, "votes");
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
