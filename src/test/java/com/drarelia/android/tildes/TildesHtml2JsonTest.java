package com.drarelia.android.tildes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tildesserver.TildesServer;

/** The native converters on pages and answers of the stand-in server, logged in as alice. */
@RunWith(RobolectricTestRunner.class)
public class TildesHtml2JsonTest {
    private TildesServer server;
    private String session;
    private String csrf;

    @Before
    public void logIn() throws Exception {
        server = TildesServer.create(0);
        csrf = TildesHtml2Json.parseCsrfToken(http("GET", "/login", null));
        http("POST", "/login", "username=alice&password=correct-horse&keep=on&from_url=&csrf_token=" + csrf);
        csrf = TildesHtml2Json.parseCsrfToken(http("GET", "/groups", null));
    }

    @After
    public void stop() {
        server.stop();
    }

    private byte[] http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method.equals("GET") ? "GET" : "POST");
        if (!method.equals("GET") && !method.equals("POST")) c.setRequestProperty("X-HTTP-Method-Override", method);
        if (session != null) c.setRequestProperty("Cookie", session);
        if (csrf != null) c.setRequestProperty("X-CSRF-Token", csrf);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(UTF_8)); }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null) session = cookie.split(";")[0];
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    private static JSONObject json(byte[] bytes) throws Exception {
        return new JSONObject(new String(bytes, UTF_8));
    }

    private static List<String> strings(JSONArray a, String key) throws Exception {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) r.add(key == null ? a.getString(i) : a.getJSONObject(i).getString(key));
        return r;
    }

    /** the text a span covers */
    private static String spanned(JSONObject styled, String type) throws Exception {
        JSONArray spans = styled.getJSONArray("spans");
        for (int i = 0; i < spans.length(); i++) {
            JSONObject s = spans.getJSONObject(i);
            if (s.getString("span_type").equals(type)) {
                int start = s.getInt("start_index_utf16");
                return styled.getString("plaintext").substring(start, start + s.getInt("length_utf16"));
            }
        }
        return null;
    }

    @Test
    public void pages() throws Exception {
        JSONObject topics = json(TildesHtml2Json.topicsHtml2Json(http("GET", "/", null), ""));
        assertEquals(csrf, topics.getString("csrf_token"));
        assertFalse(topics.getBoolean("logged_out"));
        assertEquals("activity", topics.getJSONObject("sort").getString("order"));
        assertTrue(topics.getString("next_url").startsWith("https://tildes.net/?after="));
        JSONObject editors = topics.getJSONArray("topics").getJSONObject(0);
        assertEquals("2a2", editors.getString("id"));
        assertEquals("comp", editors.getString("group"));
        assertEquals(5, editors.getLong("comment_count"));
        assertEquals(List.of("ask", "editors"), strings(editors.getJSONArray("tags"), "value"));

        byte[] topicPage = http("GET", "/~comp/2a2", null);
        JSONObject page = json(TildesHtml2Json.commentsHtml2JsonWithLimit(topicPage, Long.MAX_VALUE));
        JSONObject op = page.getJSONObject("op");
        assertEquals("What editor do you use and why?", op.getString("title"));
        assertEquals("you", spanned(op.getJSONObject("text_styled"), "bold"));
        JSONObject table = op.getJSONArray("tables").getJSONObject(0);
        assertEquals(3 * 2, table.getInt("rows") * table.getInt("columns"));
        assertEquals("emacs", table.getJSONArray("cells_styled").getJSONObject(4).getString("plaintext"));
        JSONArray comments = page.getJSONArray("comments");
        assertEquals(List.of("b1", "b2", "b3", "b4", "b5"), strings(comments, "id"));
        assertEquals(2, comments.getJSONObject(2).getLong("depth"));
        assertEquals("fuzzy finder", spanned(comments.getJSONObject(2).getJSONObject("body_styled"), "bold"));
        assertTrue(strings(page.getJSONArray("allowed_comment_labels"), null).contains("joke"));
        assertEquals(2, json(TildesHtml2Json.commentsHtml2JsonWithLimit(topicPage, 2)).getJSONArray("comments").length());

        JSONObject notifications = json(TildesHtml2Json.commentNotificationsHtml2Json(http("GET", "/notifications/unread", null)));
        JSONObject reply = notifications.getJSONArray("replies").getJSONObject(0);
        assertEquals("2a2", reply.getString("topic_id"));
        assertTrue(reply.getBoolean("can_mark_read"));
        assertEquals(notifications.getJSONArray("replies").length(),
                notifications.getJSONObject("notification_counts").getLong("unread_comments"));

        JSONArray models = json(TildesHtml2Json.profileHtml2Json(http("GET", "/user/alice", null))).getJSONArray("models");
        assertTrue(strings(models, "type").containsAll(List.of("topic", "comment")));

        JSONObject conversation = json(TildesHtml2Json.inboxHtml2Json(http("GET", "/messages", null)))
                .getJSONArray("conversations").getJSONObject(0);
        assertEquals("carol", conversation.getString("user"));
        assertTrue(conversation.getBoolean("is_unread"));
        JSONObject messages = json(TildesHtml2Json.conversationHtml2Json(
                http("GET", "/messages/conversations/" + conversation.getString("id"), null)));
        assertEquals(conversation.getString("subject"), messages.getString("subject"));
        assertEquals(conversation.getLong("message_count"), messages.getJSONArray("comments").length());

        JSONArray groups = json(TildesHtml2Json.groupsHtml2Json(http("GET", "/groups", null))).getJSONArray("groups");
        assertEquals(List.of("comp", "games", "news", "music"), strings(groups, "name"));
        assertFalse(groups.getJSONObject(3).getBoolean("is_subscribed"));
        assertTrue(strings(json(TildesHtml2Json.submitStartHtml2Json(http("GET", "/~comp/new_topic", null)))
                .getJSONArray("tags"), null).contains("editors"));
    }

    @Test
    public void answersToCalls() throws Exception {
        assertEquals(8, json(TildesHtml2Json.topicVoteResponseHtml2Json(http("PUT", "/api/web/topics/2a1/vote", null))).getLong("votes"));
        assertEquals(4, json(TildesHtml2Json.commentVoteResponseHtml2Json(http("PUT", "/api/web/comments/b4/vote", null))).getLong("votes"));

        JSONObject reply = json(TildesHtml2Json.singleCommentHtml2Json(http("POST", "/api/web/comments/b1/replies",
                "markdown=" + URLEncoder.encode("A **bold** reply \uD83D\uDE00", "UTF-8"))));
        assertEquals("alice", reply.getString("author"));
        assertEquals("bob", reply.getString("parent_author"));
        assertEquals(1, reply.getLong("depth"));
        assertEquals("A bold reply \uD83D\uDE00", reply.getJSONObject("body_styled").getString("plaintext"));

        JSONObject edit = json(TildesHtml2Json.commentEditHtml2Json(http("PATCH", "/api/web/comments/b2", "markdown=Edited+*text*")));
        assertEquals("text", spanned(edit.getJSONObject("body_styled"), "italic"));
        JSONObject preview = json(TildesHtml2Json.commentPreviewHtml2Json(http("POST", "/api/web/markdown_preview",
                "markdown=" + URLEncoder.encode("> [a link](https://example.org/x)", "UTF-8"))));
        assertEquals("a link", spanned(preview.getJSONObject("body_styled"), "link"));
        assertEquals("a link", spanned(preview.getJSONObject("body_styled"), "blockquote"));
        JSONObject topicText = json(TildesHtml2Json.html2StyledTextJson(http("PATCH", "/api/web/topics/2a2", "markdown=New+~~old~~+text")));
        assertEquals("New old text", topicText.getString("plaintext"));
        assertEquals("old", spanned(topicText, "strikethrough"));

        assertEquals("Edited *text*", TildesHtml2Json.commentMarkdownSourceToString(http("GET", "/api/web/comments/b2?ic-trigger-name=edit", null)));
        assertEquals("Speedrunning", TildesHtml2Json.parsePageTitle(http("GET", "/external/speedrunning", null)));
    }

    @Test
    public void pagesWithNothingInThem() throws Exception {
        JSONObject search = json(TildesHtml2Json.topicsHtml2Json(http("GET", "/search?q=nothing-matches-this", null), null));
        assertEquals(0, search.getJSONArray("topics").length());
        assertTrue(search.isNull("next_url"));
        assertEquals("search", search.getJSONObject("sort").getString("scope"));

        byte[] none = new byte[0];
        assertEquals(0, json(TildesHtml2Json.commentsHtml2JsonWithLimit(none, 25)).getJSONArray("comments").length());
        assertEquals(0, json(TildesHtml2Json.profileHtml2Json(none)).getJSONArray("allowed_comment_labels").length());
        assertEquals("", json(TildesHtml2Json.commentPreviewHtml2Json(none)).getJSONObject("body_styled").getString("plaintext"));
        assertEquals(0, json(TildesHtml2Json.groupsHtml2Json(none)).getJSONArray("groups").length());
        assertNull(TildesHtml2Json.parseCsrfToken(none));
    }
}
