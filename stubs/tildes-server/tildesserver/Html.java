/*
 * Stand-in for tildes.net: renders the pages and fragments of the tildesserver stand-in in the HTML
 * structure written down at the top of TildesServer.java (section numbers below refer to it).
 */
package tildesserver;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.commonmark.Extension;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension;
import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.commonmark.renderer.text.TextContentRenderer;

final class Html {
    private static final List<Extension> EXTENSIONS = List.of(TablesExtension.create(), StrikethroughExtension.create());
    private static final Parser PARSER = Parser.builder().extensions(EXTENSIONS).build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().extensions(EXTENSIONS).escapeHtml(true).sanitizeUrls(true).build();
    private static final TextContentRenderer TEXT = TextContentRenderer.builder().extensions(EXTENSIONS).build();
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'").withZone(ZoneOffset.UTC);

    final Store store;
    final Store.Session session;
    final String viewer;
    final Instant now = Instant.now();

    Html(Store store, Store.Session session) {
        this.store = store;
        this.session = session;
        this.viewer = session == null ? null : session.user;
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    static String markdown(String md) {
        return md == null ? "" : RENDERER.render(PARSER.parse(md));
    }

    static String plain(String md) {
        return md == null ? "" : TEXT.render(PARSER.parse(md)).trim();
    }

    /** The plain text of the first paragraph, for excerpts. */
    static String firstParagraph(String md) {
        for (Node n = PARSER.parse(md).getFirstChild(); n != null; n = n.getNext()) {
            if (n instanceof Paragraph) {
                return TEXT.render(n).trim();
            }
        }
        return plain(md);
    }

    boolean is(String user) {
        return viewer != null && viewer.equalsIgnoreCase(user);
    }

    // ---- section 1: page skeleton ----

    String page(String title, String group, String main) {
        StringBuilder sb = new StringBuilder(main.length() + 1024);
        sb.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n<meta name=\"csrftoken\" content=\"")
                .append(esc(session == null ? "" : session.csrf)).append("\">\n<title>").append(esc(title)).append(" - Tildes</title>\n</head>\n<body>\n")
                .append("<header id=\"site-header\">\n<a class=\"site-header-logo\" href=\"/\">Tildes</a>\n");
        if (group != null) {
            sb.append("<span class=\"site-header-context\"><a class=\"link-group\" href=\"/~").append(esc(group)).append("\">~").append(esc(group)).append("</a></span>\n");
        }
        if (viewer != null) {
            sb.append("<div class=\"logged-in-user-info\">\n<a class=\"logged-in-user-username\" href=\"/user/").append(esc(viewer)).append("\">").append(esc(viewer)).append("</a>\n");
            int replies = store.unreadNotifications(viewer), messages = store.unreadMessages(viewer);
            if (replies > 0) {
                sb.append("<a class=\"logged-in-user-alert logged-in-user-alert-notifications\" href=\"/notifications/unread\">").append(replies)
                        .append(replies == 1 ? " new comment reply" : " new comment replies").append("</a>\n");
            }
            if (messages > 0) {
                sb.append("<a class=\"logged-in-user-alert logged-in-user-alert-messages\" href=\"/messages/unread\">").append(messages)
                        .append(messages == 1 ? " new message" : " new messages").append("</a>\n");
            }
            sb.append("</div>\n");
        } else {
            sb.append("<div class=\"logged-out-user-info\"><a class=\"site-header-login\" href=\"/login\">Log in</a></div>\n");
        }
        return sb.append("</header>\n<main id=\"main\">\n").append(main).append("</main>\n</body>\n</html>\n").toString();
    }

    String time(Instant t, String cls) {
        return "<time class=\"" + (cls == null ? "" : cls + " ") + "time-responsive\" datetime=\"" + DateTimeFormatter.ISO_INSTANT.format(t.truncatedTo(ChronoUnit.SECONDS))
                + "\" title=\"" + TITLE.format(t) + "\" data-abbreviated=\"" + ago(t, true) + "\">" + ago(t, false) + "</time>";
    }

    String ago(Instant t, boolean abbreviated) {
        long s = Math.max(0, Duration.between(t, now).getSeconds());
        long[] sizes = {31536000, 2592000, 86400, 3600, 60};
        String[] shortUnits = {"y", "mo", "d", "h", "m"}, longUnits = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < sizes.length; i++) {
            long n = s / sizes[i];
            if (n > 0) {
                return abbreviated ? n + shortUnits[i] + " ago" : n + " " + longUnits[i] + (n == 1 ? "" : "s") + " ago";
            }
        }
        return abbreviated ? "now" : "a moment ago";
    }

    String pagination(String prevUrl, String nextUrl) {
        StringBuilder sb = new StringBuilder("<ul class=\"pagination\">\n");
        if (prevUrl != null) {
            sb.append("<li class=\"page-item page-prev\"><a class=\"page-link\" id=\"prev-page\" rel=\"prev\" href=\"").append(esc(prevUrl)).append("\">Prev</a></li>\n");
        }
        if (nextUrl != null) {
            sb.append("<li class=\"page-item page-next\"><a class=\"page-link\" id=\"next-page\" rel=\"next\" href=\"").append(esc(nextUrl)).append("\">Next</a></li>\n");
        }
        return sb.append("</ul>\n").toString();
    }

    String labelTemplate() {
        if (viewer == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<template id=\"comment-label-options\">\n<menu class=\"comment-label-options\">\n");
        for (String l : Store.LABELS) {
            sb.append("<li><a class=\"btn-comment-label btn-comment-label-").append(l).append("\" data-label-name=\"").append(l).append("\">")
                    .append(Character.toUpperCase(l.charAt(0))).append(l.substring(1)).append("</a></li>\n");
        }
        return sb.append("</menu>\n</template>\n").toString();
    }

    // ---- section 3 / 4: topics ----

    private String topicClasses(Store.Topic t) {
        StringBuilder sb = new StringBuilder(t.link != null ? " topic-link" : " topic-text");
        if (t.official) sb.append(" is-topic-official");
        if (viewer != null && t.voters.contains(viewer)) sb.append(" is-topic-voted");
        if (viewer != null && t.bookmarkedBy.contains(viewer)) sb.append(" is-topic-bookmarked");
        if (viewer != null && t.ignoredBy.contains(viewer)) sb.append(" is-topic-ignored");
        if (viewer != null && t.visits.containsKey(viewer)) sb.append(" is-topic-visited-comments");
        return sb.toString();
    }

    private String topicAttrs(Store.Topic t) {
        return " data-topic-id36=\"" + esc(t.id) + "\" data-group=\"" + esc(t.group) + "\" data-topic-posted-by=\"" + esc(t.author) + "\"";
    }

    String tagItems(Store.Topic t) {
        StringBuilder sb = new StringBuilder();
        for (String tag : t.tags) {
            sb.append("<li class=\"label label-topic-tag label-topic-tag-").append(esc(tag.replaceAll("[^a-z0-9]+", "_"))).append("\"><a href=\"/~")
                    .append(esc(t.group)).append("?tag=").append(esc(tag.replace(' ', '_'))).append("\">").append(esc(tag)).append("</a></li>\n");
        }
        return sb.toString();
    }

    String topicArticle(Store.Topic t) {
        StringBuilder sb = new StringBuilder();
        sb.append("<article id=\"topic-").append(esc(t.id)).append("\" class=\"topic").append(topicClasses(t)).append("\"").append(topicAttrs(t)).append(">\n<header>\n")
                .append("<h1 class=\"topic-title\"><a href=\"").append(esc(t.link != null ? t.link : t.permalink())).append("\">").append(esc(t.title)).append("</a></h1>\n")
                .append("<div class=\"topic-metadata\">\n<span class=\"topic-group\"><a class=\"link-group\" href=\"/~").append(esc(t.group)).append("\">~").append(esc(t.group)).append("</a></span>\n")
                .append("<span class=\"topic-content-type\">").append(t.link != null ? "Article" : t.tags.contains("ask") ? "Ask" : "Text").append("</span>\n");
        String metadata = metadata(t);
        if (!metadata.isEmpty()) {
            sb.append("<span class=\"topic-content-metadata\">").append(esc(metadata)).append("</span>\n");
        }
        sb.append("<ul class=\"topic-tags\">\n").append(tagItems(t)).append("</ul>\n</div>\n</header>\n");
        if (t.link == null && t.markdown != null && !t.markdown.isBlank()) {
            String text = firstParagraph(t.markdown).replaceAll("\\s+", " ");
            sb.append("<details class=\"topic-text-excerpt\">\n<summary><span>").append(esc(text.length() > 200 ? text.substring(0, 200) + "..." : text))
                    .append("</span></summary>\n<div class=\"topic-text-excerpt-body\">").append(markdown(t.markdown)).append("</div>\n</details>\n");
        }
        int count = store.commentsOf(t).size(), fresh = newComments(t).size();
        sb.append("<footer class=\"topic-info\">\n<div class=\"topic-info-comments\">\n<a href=\"").append(esc(t.permalink())).append("\"><span>").append(count)
                .append(count == 1 ? " comment" : " comments").append("</span></a>\n");
        if (fresh > 0) {
            sb.append("<a class=\"topic-info-comments-new\" href=\"").append(esc(t.permalink())).append("#comments-new\">(").append(fresh).append(" new)</a>\n");
        }
        String source = t.link != null ? java.net.URI.create(t.link).getHost() : t.scheduled ? "Scheduled topic" : t.author;
        sb.append("</div>\n<div class=\"topic-info-source\" title=\"").append(esc(source)).append("\">\n");
        if (t.icon != null) {
            sb.append("<div class=\"topic-icon topic-icon-").append(esc(t.icon)).append("\" data-site-icon=\"").append(esc(t.icon)).append("\"></div>\n");
        }
        sb.append(esc(source)).append("\n</div>\n<span class=\"topic-info-user\"><a class=\"link-user\" href=\"/user/").append(esc(t.author)).append("\">").append(esc(t.author))
                .append("</a></span>\n").append(time(t.created, null)).append("\n</footer>\n").append(topicVoting(t)).append(topicButtons(t, false)).append("</article>\n");
        return sb.toString();
    }

    String metadata(Store.Topic t) {
        if (t.metadata != null) {
            return t.metadata;
        }
        if (t.markdown != null && !t.markdown.isBlank()) {
            int words = Store.words(plain(t.markdown)).size();
            return words + (words == 1 ? " word" : " words");
        }
        return "";
    }

    /** Comments by others posted since the viewer's last visit of the topic (none before a first visit). */
    List<Store.Comment> newComments(Store.Topic t) {
        List<Store.Comment> out = new ArrayList<>();
        Instant visit = viewer == null ? null : t.visits.get(viewer);
        if (visit != null) {
            for (Store.Comment c : store.commentsOf(t)) {
                if (c.created.isAfter(visit) && !is(c.author)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    String topicVoting(Store.Topic t) {
        String votes = "<span class=\"topic-voting-votes\">" + t.votes() + "</span><span class=\"topic-voting-label\">" + (t.votes() == 1 ? "vote" : "votes") + "</span>";
        if (viewer == null || is(t.author) || t.deleted) {
            return "<div class=\"topic-voting\">" + votes + "</div>\n";
        }
        boolean voted = t.voters.contains(viewer);
        return "<div class=\"topic-voting\"><button class=\"btn-topic-vote" + (voted ? " btn-used" : "") + "\" name=\"vote\" type=\"button\" "
                + (voted ? "data-ic-delete-from" : "data-ic-put-to") + "=\"/api/web/topics/" + esc(t.id) + "/vote\">" + votes + "</button></div>\n";
    }

    String actionButton(String name, boolean used, String label, String usedLabel, String url) {
        return "<button class=\"btn-post-action" + (used ? " btn-post-action-used" : "") + "\" name=\"" + name + "\" type=\"button\""
                + (url == null ? "" : (used ? " data-ic-delete-from=\"" : " data-ic-put-to=\"") + esc(url) + "\"") + ">" + (used ? usedLabel : label) + "</button>";
    }

    String topicButtons(Store.Topic t, boolean full) {
        StringBuilder sb = new StringBuilder("<menu class=\"post-buttons\">\n");
        if (viewer != null && !t.deleted) {
            String base = "/api/web/topics/" + t.id;
            sb.append("<li>").append(actionButton("bookmark", t.bookmarkedBy.contains(viewer), "Bookmark", "Unbookmark", base + "/bookmark")).append("</li>\n");
            sb.append("<li>").append(actionButton("ignore", t.ignoredBy.contains(viewer), "Ignore", "Unignore", base + "/ignore")).append("</li>\n");
            if (full && is(t.author)) {
                sb.append("<li>").append(actionButton("edit", false, "Edit", null, null)).append("</li>\n");
                sb.append("<li>").append(actionButton("delete", false, "Delete", null, null)).append("</li>\n");
            }
        }
        return sb.append("</menu>\n").toString();
    }

    String topicPage(Store.Topic t) {
        StringBuilder sb = new StringBuilder();
        String classes = topicClasses(t) + (t.scheduled ? " is-topic-scheduled" : "") + (t.locked ? " is-topic-locked" : "") + (t.deleted ? " is-topic-deleted" : "");
        sb.append("<article id=\"topic-").append(esc(t.id)).append("\" class=\"topic-full").append(classes).append("\"").append(topicAttrs(t)).append(">\n<header>\n")
                .append("<h1 class=\"topic-full-title\">").append(esc(t.title)).append("</h1>\n<div class=\"topic-full-byline\">\n").append(time(t.created, null))
                .append("\nby <a class=\"link-user\" href=\"/user/").append(esc(t.author)).append("\">").append(esc(t.author)).append("</a>\nin <a class=\"link-group\" href=\"/~")
                .append(esc(t.group)).append("\">~").append(esc(t.group)).append("</a>\n</div>\n<ul class=\"topic-full-tags\">\n").append(tagItems(t)).append("</ul>\n</header>\n");
        if (t.link != null) {
            sb.append("<div class=\"topic-full-link\">\n");
            if (t.icon != null) {
                sb.append("<div class=\"topic-icon topic-icon-").append(esc(t.icon)).append("\" data-site-icon=\"").append(esc(t.icon)).append("\"></div>\n");
            }
            sb.append("<a href=\"").append(esc(t.link)).append("\">").append(esc(t.link)).append("</a>\n</div>\n");
        }
        if (t.markdown != null && !t.markdown.isBlank()) {
            sb.append(topicText(t));
        }
        sb.append(topicVoting(t)).append(topicButtons(t, true)).append("</article>\n");

        List<Store.Comment> all = store.commentsOf(t);
        List<Store.Comment> fresh = newComments(t);
        sb.append("<section class=\"topic-comments\">\n<header><h2 class=\"topic-comments-header\"><span class=\"topic-comments-count\">").append(all.size())
                .append("</span> comments</h2></header>\n");
        if (viewer == null) {
            sb.append("<p class=\"topic-comments-cannot-reply\">You must log in to post a comment.</p>\n");
        } else if (t.locked) {
            sb.append("<p class=\"topic-comments-cannot-reply\">This topic is locked. New comments cannot be posted.</p>\n");
        } else {
            sb.append("<form class=\"comment-reply-form\" id=\"new-comment\" method=\"post\" action=\"/api/web/topics/").append(esc(t.id))
                    .append("/comments\">\n<textarea name=\"markdown\"></textarea>\n</form>\n");
        }
        sb.append("<ol class=\"comment-tree\" id=\"comments\">\n");
        for (Store.Comment c : store.comments.values()) {
            if (c.topicId.equals(t.id) && c.parentId == null) {
                tree(sb, c, 0, t, fresh);
            }
        }
        return sb.append("</ol>\n</section>\n").append(labelTemplate()).toString();
    }

    String topicText(Store.Topic t) {
        return "<div class=\"topic-full-text\">" + markdown(t.markdown) + "</div>\n";
    }

    /** A comment and its replies; deleted comments stay in the tree only while they have live replies. */
    private void tree(StringBuilder sb, Store.Comment c, int depth, Store.Topic t, List<Store.Comment> fresh) {
        List<Store.Comment> children = new ArrayList<>();
        for (Store.Comment x : store.comments.values()) {
            if (c.id.equals(x.parentId)) {
                children.add(x);
            }
        }
        if ((c.deleted || c.removed) && children.isEmpty()) {
            return;
        }
        StringBuilder replies = new StringBuilder();
        for (Store.Comment x : children) {
            tree(replies, x, depth + 1, t, fresh);
        }
        sb.append("<li class=\"comment-tree-item\">\n").append(comment(c, depth, fresh.contains(c), false, replies.length() == 0 ? null : replies.toString())).append("</li>\n");
    }

    // ---- section 5: comments and messages ----

    String comment(Store.Comment c, int depth, boolean isNew, boolean markRead, String replies) {
        Store.Topic t = store.topics.get(c.topicId);
        Store.Comment parent = c.parentId == null ? null : store.comments.get(c.parentId);
        boolean gone = c.deleted || c.removed;
        boolean voted = viewer != null && c.voters.contains(viewer);
        StringBuilder cls = new StringBuilder("comment");
        if (c.author.equalsIgnoreCase(t.author)) cls.append(" is-comment-by-op");
        if (isNew) cls.append(" is-comment-new");
        if (c.exemplary()) cls.append(" is-comment-exemplary");
        if (c.deleted) cls.append(" is-comment-deleted");
        if (c.removed) cls.append(" is-comment-removed");
        if (voted) cls.append(" is-comment-voted");
        List<String> mine = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : c.labels.entrySet()) {
            if (viewer != null && e.getValue().containsKey(viewer)) {
                mine.add(e.getKey());
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<article id=\"comment-").append(esc(c.id)).append("\" class=\"").append(cls).append("\" data-comment-id36=\"").append(esc(c.id))
                .append("\" data-comment-depth=\"").append(depth).append("\" data-topic-id36=\"").append(esc(t.id)).append("\" data-group=\"").append(esc(t.group))
                .append("\" data-comment-author=\"").append(gone ? "" : esc(c.author)).append("\" data-comment-parent-author=\"")
                .append(parent == null || parent.deleted || parent.removed ? "" : esc(parent.author)).append("\" data-comment-user-labels=\"").append(esc(String.join(" ", mine)))
                .append("\">\n<header class=\"comment-header\">\n");
        sb.append(gone ? "<span class=\"link-user\">unknown user</span>\n" : "<a class=\"link-user\" href=\"/user/" + esc(c.author) + "\">" + esc(c.author) + "</a>\n");
        sb.append(time(c.created, "comment-posted-time")).append("\n");
        if (c.edited != null) {
            sb.append("<span class=\"comment-edited-time\">edited ").append(time(c.edited, null)).append("</span>\n");
        }
        sb.append("<div class=\"comment-votes\">").append(c.votes()).append(c.votes() == 1 ? " vote" : " votes").append("</div>\n</header>\n");
        if (c.exemplary() && is(c.author)) {
            sb.append("<ul class=\"comment-exemplary-reasons\">\n");
            for (String reason : c.labels.get("exemplary").values()) {
                sb.append("<li>").append(esc(reason)).append("</li>\n");
            }
            sb.append("</ul>\n");
        }
        sb.append("<div class=\"comment-itself\">\n<div class=\"comment-text\">")
                .append(c.deleted ? "<p>Comment deleted by author</p>\n" : c.removed ? "<p>Comment removed by site admin</p>\n" : markdown(c.markdown)).append("</div>\n");
        sb.append("<menu class=\"post-buttons\">\n");
        if (viewer != null && !gone) {
            String base = "/api/web/comments/" + c.id;
            if (!is(c.author)) {
                sb.append("<li>").append(actionButton("vote", voted, "Vote", "Voted", base + "/vote")).append("</li>\n");
                sb.append("<li>").append(actionButton("label", false, "Label", null, null)).append("</li>\n");
            }
            if (!t.locked) {
                sb.append("<li>").append(actionButton("reply", false, "Reply", null, null)).append("</li>\n");
            }
            if (is(c.author)) {
                sb.append("<li>").append(actionButton("edit", false, "Edit", null, null)).append("</li>\n");
                sb.append("<li>").append(actionButton("delete", false, "Delete", null, null)).append("</li>\n");
            }
            if (markRead) {
                sb.append("<li>").append(actionButton("mark_read", false, "Mark as read", null, base + "/mark_read")).append("</li>\n");
            }
        }
        sb.append("</menu>\n</div>\n");
        if (replies != null) {
            sb.append("<ol class=\"comment-tree comment-tree-replies\">\n").append(replies).append("</ol>\n");
        }
        return sb.append("</article>\n").toString();
    }

    /** The depth of a comment in its tree (0 = top level). */
    int depth(Store.Comment c) {
        int d = 0;
        for (Store.Comment p = c; p.parentId != null; p = store.comments.get(p.parentId)) {
            d++;
        }
        return d;
    }

    String commentVotes(Store.Comment c) {
        return "<div class=\"comment-votes\">" + c.votes() + (c.votes() == 1 ? " vote" : " votes") + "</div>"
                + actionButton("vote", c.voters.contains(viewer), "Vote", "Voted", "/api/web/comments/" + c.id + "/vote") + "\n";
    }

    String message(Store.Message m) {
        return "<article id=\"message-" + esc(m.id) + "\" class=\"comment message\" data-comment-id36=\"" + esc(m.id) + "\" data-comment-depth=\"0\" data-comment-author=\""
                + esc(m.author) + "\">\n<header class=\"comment-header\">\n<a class=\"link-user\" href=\"/user/" + esc(m.author) + "\">" + esc(m.author) + "</a>\n"
                + time(m.created, "comment-posted-time") + "\n</header>\n<div class=\"comment-itself\">\n<div class=\"comment-text\">" + markdown(m.markdown)
                + "</div>\n</div>\n</article>\n";
    }

    String markdownForm(String url, String markdown) {
        return "<form class=\"form-edit\" method=\"post\" data-ic-patch-to=\"" + esc(url) + "\">\n<textarea name=\"markdown\">" + esc(markdown) + "</textarea>\n</form>\n";
    }

    String subscription(Store.Group g) {
        int n = 0;
        for (Store.User u : store.users.values()) {
            if (u.subscribed.contains(g.name)) {
                n++;
            }
        }
        StringBuilder sb = new StringBuilder("<div class=\"group-subscription\"><span class=\"group-subscription-count\">").append(n).append(n == 1 ? " subscriber" : " subscribers").append("</span>");
        if (viewer != null) {
            boolean on = store.user(viewer).subscribed.contains(g.name);
            sb.append("<button class=\"btn group-subscription-button").append(on ? " btn-used" : "").append("\" name=\"subscribe\" type=\"button\" ")
                    .append(on ? "data-ic-delete-from" : "data-ic-put-to").append("=\"/api/web/group/").append(esc(g.name)).append("/subscribe\">")
                    .append(on ? "Unsubscribe" : "Subscribe").append("</button>");
        }
        return sb.append("</div>").toString();
    }
}
