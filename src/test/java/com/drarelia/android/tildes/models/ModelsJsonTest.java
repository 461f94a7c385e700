/*
 * Checks that the model classes read page-shaped JSON through JsonBytesParser and that a read
 * Comment survives being written by LoganSquare. Each JSON literal is written with single quotes
 * and passed through read, which turns them into double quotes before parsing. The three read
 * tests check fields, nested lists, nulls and absent keys on the parsed objects. The write test
 * serializes, reparses and serializes again, then compares the two outputs byte for byte. The
 * tests share only the COMMENT literal, which two of them embed and the write test reads alone.
 */
package com.drarelia.android.tildes.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import unnamed.JsonBytesParser;

/**
 * Pages' JSON read through the models' mappers as ContentLoader does (JsonBytesParser), and a model
 * written as StateSaveTask does (LoganSquare.serialize).
 */
public class ModelsJsonTest {
    /**
     * Every single quote becomes a double quote, so no string value in these literals can hold an
     * apostrophe. The text is encoded as UTF-8 because parseBytes takes raw bytes.
     */
    private static Object read(String json, Class<?> cls) throws Exception {
        return JsonBytesParser.parseBytes(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8), cls);
    }

    /**
     * Holds a key the model has no field for ('unknown', with arrays and objects nested inside),
     * so reading must skip it without failing. exemplary_reasons and extra_data.open are explicit
     * nulls. The span covers UTF-16 index 4 for length 4, which in "see here" is the word "here".
     */
    private static final String COMMENT = "{'id':'c1','author':'alice','depth':1,'votes':3,'voted':true,"
            + "'unknown':{'a':[1,{'b':[2]}]},'user_labels':['joke'],'exemplary_reasons':null,"
            + "'body_styled':{'plaintext':'see here','spans':[{'span_type':'link','start_index_utf16':4,"
            + "'length_utf16':4,'extra_data':{'url':'https://tildes.net/~x','open':null}}]}}";

    @Test
    public void readsTopicList() throws Exception {
        // 'extra' holds an empty array and an empty object that must be skipped. The second topic
        // has only an id and comment_count, so every other field on it keeps its default.
        TopicsResponse page = (TopicsResponse) read("{'extra':[[],{}],'topics':[{'id':'1a','title':'T',"
                + "'votes':5,'tags':[{'value':'ask'}],'voted':true},{'id':'1b','comment_count':2}],"
                + "'next_url':'https://tildes.net/?after=1b',"
                + "'sort':{'order':'activity','period':'3d','is_default':true},'csrf_token':'tok',"
                + "'notification_counts':{'unread_comments':2,'unread_messages':1}}", TopicsResponse.class);
        assertEquals(2, page.topics.size());
        assertEquals("ask", ((Tag) page.topics.get(0).tags.get(0)).value);
        assertEquals(5, page.topics.get(0).votes);
        assertTrue(page.topics.get(0).voted);
        assertEquals(2, page.topics.get(1).commentCount);
        assertEquals("3d", page.sort.period);
        assertTrue(page.sort.isDefault);
        assertEquals(1, page.notificationCounts.unreadMessages);
        // The page has no logged_out key, so the getter returns null rather than false. prevUrl is
        // likewise absent and stays null.
        assertNull(page.getLoggedOut());
        assertNull(page.prevUrl);
    }

    @Test
    public void readsCommentPage() throws Exception {
        // The second comment carries only id and depth. logged_out is present here as false,
        // unlike the topic page.
        CommentsResponse page = (CommentsResponse) read("{'op':{'id':'1a','comment_count':3,'tags':[]},"
                + "'comments':[" + COMMENT + ",{'id':'c2','depth':0}],'logged_out':false,"
                + "'allowed_comment_labels':['joke','noise']}", CommentsResponse.class);
        Comment comment = page.comments.get(0);
        assertEquals("alice", comment.author);
        assertEquals(1, comment.depth);
        assertNull(comment.exemplaryReasons);
        assertEquals("joke", comment.userLabels.get(0));
        SpanSpec span = (SpanSpec) comment.bodyStyled.spans.get(0);
        assertEquals("https://tildes.net/~x", span.extraData.url);
        assertNull(span.extraData.open);
        assertEquals(4, span.lengthUtf16);
        // The JSON "id" key lands in the commentId field.
        assertEquals("c2", page.comments.get(1).commentId);
        assertFalse(page.getLoggedOut());
        assertTrue(page.hasMoreComments());
    }

    @Test
    public void readsNotificationsPage() throws Exception {
        CommentNotificationsResponse page = (CommentNotificationsResponse) read("{'replies':[{'comment':"
                + COMMENT
                + ",'is_reply_to_comment':true,'topic_id':'1a','topic_url':'https://tildes.net/~x/1a'}],"
                + "'allowed_comment_labels':[],'next_url':null}", CommentNotificationsResponse.class);
        CommentNotification reply = page.replies.get(0);
        // getId gives the id of the nested comment ("c1"); the reply object has no id key of its
        // own.
        assertEquals("c1", reply.getId());
        assertTrue(reply.isReplyToComment);
        // canMarkRead has no key in the input, so it keeps its default of false.
        assertFalse(reply.canMarkRead);
        assertNull(page.nextUrl);
        // An empty JSON array reads as an empty list, not null. The explicit null next_url reads
        // as null.
        assertTrue(page.allowedCommentLabels.isEmpty());
    }

    @Test
    public void writesCommentThatReadsBack() throws Exception {
        // Reading COMMENT alone checks that a Comment parses outside any page wrapper.
        Comment comment = (Comment) read(COMMENT, Comment.class);
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        LoganSquare.serialize(comment, first);
        Comment again = (Comment) JsonBytesParser.parseBytes(first.toByteArray(), Comment.class);
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        LoganSquare.serialize(again, second);
        // Compares the first write with the second instead of with COMMENT, so only the model's
        // own round trip is tested. The input's extra key and its formatting play no part in the
        // comparison.
        assertArrayEquals(first.toByteArray(), second.toByteArray());
        assertEquals("see here", again.bodyStyled.plaintext);
        assertEquals(comment.userLabels, again.userLabels);
    }
}
