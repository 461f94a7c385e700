/*
 * Runs each native converter in TildesHtml2Json on HTML fetched over real HTTP from a local
 * TildesServer, parses the resulting JSON bytes into model classes and checks selected fields.
 * Before each test a fresh server starts and a session logs in, and after each test it stops, so
 * tests share no state. The http helper carries the session cookie and CSRF token from one call to
 * the next within a test. One test walks full pages, one the fragments that API calls return, and
 * one checks the defaults the converters produce for empty input and a search with no results.
 */
package com.drarelia.android.tildes;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;
import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.CommentsResponse;
import com.drarelia.android.tildes.models.Conversation;
import com.drarelia.android.tildes.models.GroupsResponse;
import com.drarelia.android.tildes.models.InboxResponse;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.models.ProfileResponse;
import com.drarelia.android.tildes.models.SingleConversationResponse;
import com.drarelia.android.tildes.models.SpanSpec;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.SubmitStartResponse;
import com.drarelia.android.tildes.models.Table;
import com.drarelia.android.tildes.models.Tag;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicVoteResponse;
import com.drarelia.android.tildes.models.TopicsResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tildesserver.TildesServer;
import unnamed.JsonBytesParser;

/**
 * The native converters on pages and answers of the stand-in server (logged in as alice), their JSON
 * read through the models' mappers as the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class TildesHtml2JsonTest {
    /**
     * Recreated for every test by logIn on port 0, which lets the system choose a free port, so
     * the base URL can differ between tests.
     */
    private TildesServer server;
    /**
     * Holds only the name=value part of the last Set-Cookie header seen; it is null until the
     * server sets one, and every later request sends it.
     */
    private String session;
    /**
     * Scraped from a page rather than built, and sent on every request once set.
     */
    private String csrf;

    /**
     * Order matters here: the first GET sets the cookie and gives the token the login form needs,
     * the POST logs that session in, and the last GET reads the token from a logged-in page for
     * the tests to use.
     */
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

    /**
     * Redirects are not followed, so any status other than 200, a redirect included, fails the
     * assertion, and the failure message names the path.
     */
    private byte[] http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method.equals("GET") ? "GET" : "POST");
        // Verbs other than GET and POST, such as PUT and PATCH, go out as a POST whose
        // X-HTTP-Method-Override header names the real verb.
        if (!method.equals("GET") && !method.equals("POST")) c.setRequestProperty("X-HTTP-Method-Override", method);
        if (session != null) c.setRequestProperty("Cookie", session);
        if (csrf != null) c.setRequestProperty("X-CSRF-Token", csrf);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(UTF_8)); }
        }
        // Reading a header sends the request and its body; splitting at the first semicolon drops
        // cookie attributes and keeps name=value for the Cookie header.
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null) session = cookie.split(";")[0];
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    /**
     * The unchecked cast assumes that parseBytes built an instance of the model class it was
     * given.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(byte[] json, Class<T> model) throws Exception {
        return (T) JsonBytesParser.parseBytes(json, model);
    }

    private static String markdown(String text) throws Exception {
        return "markdown=" + URLEncoder.encode(text, "UTF-8");
    }

    /** the text the first span of a type covers */
    private static String spanned(StyledTextData styled, String type) {
        for (Object o : styled.spans) {
            SpanSpec s = (SpanSpec) o;
            // Span offsets count UTF-16 code units, the same as Java char indices, so substring
            // uses them directly; for example, start 2 and length 4 on "A bold reply" give "bold".
            if (s.spanType.equals(type)) return styled.plaintext.substring(s.startIndexUtf16, s.startIndexUtf16 + s.lengthUtf16);
        }
        // A type with no span gives null, so an assertEquals on it fails and shows null.
        return null;
    }

    @Test
    public void pages() throws Exception {
        TopicsResponse topics = read(TildesHtml2Json.topicsHtml2Json(http("GET", "/", null), ""), TopicsResponse.class);
        assertEquals(csrf, topics.csrfToken);
        assertFalse(topics.loggedOut);
        assertEquals("activity", topics.sort.order);
        assertTrue(topics.sort.isDefault);
        assertTrue(topics.nextUrl.startsWith("https://tildes.net/?after="));
        // The indices into topics and tags rely on the fixed order in which the server lists them.
        Topic editors = topics.topics.get(0);
        assertEquals("2a2", editors.id);
        assertEquals("comp", editors.group);
        assertEquals(5, editors.commentCount);
        assertEquals("editors", ((Tag) editors.tags.get(1)).value);

        byte[] topicPage = http("GET", "/~comp/2a2", null);
        // Long.MAX_VALUE as the limit keeps every comment, while a later call on the same page
        // with limit 2 returns only two.
        CommentsResponse page = read(TildesHtml2Json.commentsHtml2JsonWithLimit(topicPage, Long.MAX_VALUE), CommentsResponse.class);
        assertEquals("What editor do you use and why?", page.op.title);
        assertEquals("you", spanned(page.op.textStyled, "bold"));
        Table table = page.op.tables.get(0);
        // Only the product is checked, so the assertion holds for any split of six cells into rows
        // and columns; cellsStyled is a flat list, and index 4 is its fifth cell.
        assertEquals(3 * 2, table.rows * table.columns);
        assertEquals("emacs", ((StyledTextData) table.cellsStyled.get(4)).plaintext);
        List<String> ids = new ArrayList<>();
        for (Comment comment : page.comments) ids.add(comment.commentId);
        assertEquals(List.of("b1", "b2", "b3", "b4", "b5"), ids);
        // The comment at index 2, b3, sits at depth 2, so the converter keeps nesting as well as
        // page order.
        assertEquals(2, page.comments.get(2).depth);
        assertEquals("fuzzy finder", spanned(page.comments.get(2).bodyStyled, "bold"));
        assertTrue(page.allowedCommentLabels.contains("joke"));
        assertEquals(2, read(TildesHtml2Json.commentsHtml2JsonWithLimit(topicPage, 2), CommentsResponse.class).comments.size());

        CommentNotificationsResponse notifications = read(TildesHtml2Json.commentNotificationsHtml2Json(
                http("GET", "/notifications/unread", null)), CommentNotificationsResponse.class);
        CommentNotification reply = notifications.replies.get(0);
        assertEquals("2a2", reply.topicId);
        assertTrue(reply.canMarkRead);
        // The unread count equals the number of replies parsed, so each unread notification on
        // this page is counted as a reply.
        assertEquals(notifications.replies.size(), notifications.notificationCounts.unreadComments);

        List<String> types = new ArrayList<>();
        // Each model becomes its type plus markers for whichever payload is non-null, so a topic
        // entry must carry a topic and a comment entry a comment.
        for (ProfileModel model : read(TildesHtml2Json.profileHtml2Json(http("GET", "/user/alice", null)), ProfileResponse.class).models)
            types.add(model.type + (model.topic != null ? "+topic" : "") + (model.comment != null ? "+comment" : ""));
        assertTrue(types.containsAll(List.of("topic+topic", "comment+comment")));

        InboxResponse inbox = read(TildesHtml2Json.inboxHtml2Json(http("GET", "/messages", null)), InboxResponse.class);
        Conversation conversation = inbox.conversations.get(0);
        assertEquals("carol", conversation.user);
        assertTrue(conversation.isUnread);
        // A time above zero shows that the date was parsed and not left at the epoch.
        assertTrue(conversation.lastMessageDate.getTime() > 0);
        SingleConversationResponse messages = read(TildesHtml2Json.conversationHtml2Json(
                http("GET", "/messages/conversations/" + conversation.id, null)), SingleConversationResponse.class);
        assertEquals(conversation.subject, messages.subject);
        // The subject and message count in the inbox listing must match the conversation when it
        // is opened.
        assertEquals(conversation.messageCount, messages.comments.size());

        GroupsResponse groups = read(TildesHtml2Json.groupsHtml2Json(http("GET", "/groups", null)), GroupsResponse.class);
        // Index 3, the fourth group, is the one the logged-in user has not subscribed to.
        assertEquals(4, groups.groups.size());
        assertEquals("music", groups.groups.get(3).name);
        assertFalse(groups.groups.get(3).isSubscribed);
        assertTrue(read(TildesHtml2Json.submitStartHtml2Json(http("GET", "/~comp/new_topic", null)), SubmitStartResponse.class)
                .tags.contains("editors"));
    }

    @Test
    public void answersToCalls() throws Exception {
        // Each PUT casts a vote, and the converter reads the new total from the fragment the call
        // returns.
        assertEquals(8, read(TildesHtml2Json.topicVoteResponseHtml2Json(http("PUT", "/api/web/topics/2a1/vote", null)), TopicVoteResponse.class).votes);
        assertEquals(4, read(TildesHtml2Json.commentVoteResponseHtml2Json(http("PUT", "/api/web/comments/b4/vote", null)), CommentVoteResponse.class).votes);

        // The body ends with a surrogate pair, so the plaintext must keep both UTF-16 units while
        // the bold markers disappear.
        Comment reply = read(TildesHtml2Json.singleCommentHtml2Json(http("POST", "/api/web/comments/b1/replies",
                markdown("A **bold** reply \uD83D\uDE00"))), Comment.class);
        assertEquals("alice", reply.author);
        assertEquals("bob", reply.parentAuthor);
        // Depth 1 marks a direct reply to b1.
        assertEquals(1, reply.depth);
        assertEquals("A bold reply \uD83D\uDE00", reply.bodyStyled.plaintext);

        Comment edit = read(TildesHtml2Json.commentEditHtml2Json(http("PATCH", "/api/web/comments/b2", markdown("Edited *text*"))), Comment.class);
        assertEquals("text", spanned(edit.bodyStyled, "italic"));
        // A link inside a quote gives two spans over the same text, and spanned looks up each type
        // on its own.
        Comment preview = read(TildesHtml2Json.commentPreviewHtml2Json(http("POST", "/api/web/markdown_preview",
                markdown("> [a link](https://example.org/x)"))), Comment.class);
        assertEquals("a link", spanned(preview.bodyStyled, "link"));
        assertEquals("a link", spanned(preview.bodyStyled, "blockquote"));
        // The tildes mark strikethrough, and the markers are dropped from the plaintext.
        StyledTextData topicText = read(TildesHtml2Json.html2StyledTextJson(http("PATCH", "/api/web/topics/2a2", markdown("New ~~old~~ text"))),
                StyledTextData.class);
        assertEquals("New old text", topicText.plaintext);
        assertEquals("old", spanned(topicText, "strikethrough"));

        // The edit trigger returns the stored markdown exactly as typed, so this reads back the
        // source that the PATCH earlier in the test saved.
        assertEquals("Edited *text*", TildesHtml2Json.commentMarkdownSourceToString(http("GET", "/api/web/comments/b2?ic-trigger-name=edit", null)));
        assertEquals("Speedrunning", TildesHtml2Json.parsePageTitle(http("GET", "/external/speedrunning", null)));
    }

    @Test
    public void pagesWithNothingInThem() throws Exception {
        // Here the second argument is null; with no results nextUrl stays null and the sort scope
        // reports search.
        TopicsResponse search = read(TildesHtml2Json.topicsHtml2Json(http("GET", "/search?q=nothing-matches-this", null), null), TopicsResponse.class);
        assertEquals(0, search.topics.size());
        assertNull(search.nextUrl);
        assertEquals("search", search.sort.scope);

        // Zero-length input still yields valid JSON: lists come back empty and plaintext is an
        // empty string, while loggedOut stays null rather than false and no CSRF token is found.
        byte[] none = new byte[0];
        CommentsResponse comments = read(TildesHtml2Json.commentsHtml2JsonWithLimit(none, 25), CommentsResponse.class);
        assertEquals(0, comments.comments.size());
        assertNull(comments.loggedOut);
        assertEquals(0, read(TildesHtml2Json.profileHtml2Json(none), ProfileResponse.class).allowedCommentLabels.size());
        assertEquals("", read(TildesHtml2Json.commentPreviewHtml2Json(none), Comment.class).bodyStyled.plaintext);
        assertEquals(0, read(TildesHtml2Json.groupsHtml2Json(none), GroupsResponse.class).groups.size());
        assertNull(TildesHtml2Json.parseCsrfToken(none));
    }
}
