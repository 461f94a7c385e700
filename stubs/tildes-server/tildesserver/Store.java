/*
 * Stand-in for tildes.net: the in-memory state of the tildesserver stand-in (groups, users, topics,
 * comments, notifications, conversations, sessions), seeded from seed.txt beside this file.
 */
package tildesserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every group, user, topic, comment, notification, conversation and session in the maps of
 * one object. That state is filled once from seed.txt and is gone when the process ends, unlike
 * tildes.net, which keeps it in a PostgreSQL database.
 */
final class Store {
    static final List<String> LABELS = Arrays.asList("exemplary", "offtopic", "joke", "noise", "malice");
    static final List<String> ORDERS = Arrays.asList("activity", "votes", "comments", "new", "all_activity");

    static final class Group {
        String name, description, activity;
    }

    static final class User {
        String name, password, twoFactor, order = "activity", period = "all";
        final Set<String> subscribed = new LinkedHashSet<>();
    }

    static final class Topic {
        String id, group, author, title, link, markdown, metadata, icon;
        Instant created;
        int baseVotes;
        boolean official, scheduled, locked, deleted;
        final List<String> tags = new ArrayList<>();
        final Set<String> voters = new LinkedHashSet<>(), bookmarkedBy = new LinkedHashSet<>(), ignoredBy = new LinkedHashSet<>();
        final Map<String, Instant> visits = new HashMap<>();

        int votes() { return baseVotes + voters.size(); }
        String slug() {
            String s = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
            return s.length() > 60 ? s.substring(0, 60) : s;
        }
        String permalink() { return "/~" + group + "/" + id + "/" + slug(); }
    }

    static final class Comment {
        String id, topicId, parentId, author, markdown;
        Instant created, edited;
        int baseVotes;
        boolean deleted, removed;
        final Set<String> voters = new LinkedHashSet<>(), bookmarkedBy = new LinkedHashSet<>();
        /** label -> (user -> reason) */
        final Map<String, Map<String, String>> labels = new LinkedHashMap<>();

        int votes() { return baseVotes + voters.size(); }
        boolean exemplary() { return labels.containsKey("exemplary") && !labels.get("exemplary").isEmpty(); }
    }

    static final class Notification {
        String user, commentId;
        boolean unread, toComment;
    }

    static final class Message {
        String id, author, markdown;
        Instant created;
    }

    static final class Conversation {
        String id, subject, starter, recipient;
        final List<Message> messages = new ArrayList<>();
        final Set<String> unreadFor = new LinkedHashSet<>();

        String other(String user) { return user.equalsIgnoreCase(starter) ? recipient : starter; }
        boolean has(String user) { return user.equalsIgnoreCase(starter) || user.equalsIgnoreCase(recipient); }
        Instant last() { return messages.get(messages.size() - 1).created; }
    }

    static final class Session {
        String token, csrf, user, pendingTwoFactor;
    }

    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextTopic = 36 * 36 * 3, nextComment = 36 * 36, nextMessage = 36 * 36;

    static Store seeded() {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("seed.txt")) {
            if (in == null) {
                throw new IllegalStateException("seed.txt not on the class path");
            }
            store.load(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), Instant.now());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    private void load(BufferedReader reader, Instant now) throws IOException {
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(" \\| (?=[a-z]+: )");
            Map<String, String> f = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int c = parts[i].indexOf(": ");
                f.put(parts[i].substring(0, c).trim(), parts[i].substring(c + 2).trim().replace("\\n", "\n"));
            }
            Instant at = f.containsKey("ago") ? now.minus(parseAgo(f.get("ago"))) : now;
            switch (parts[0].trim()) {
                case "group": {
                    Group g = new Group();
                    g.name = f.get("name");
                    g.description = f.get("description");
                    g.activity = f.getOrDefault("activity", "");
                    groups.put(g.name, g);
                    break;
                }
                case "user": {
                    User u = new User();
                    u.name = f.get("name");
                    u.password = f.get("password");
                    u.twoFactor = f.get("twofactor");
                    u.order = f.getOrDefault("order", "activity");
                    u.period = f.getOrDefault("period", "all");
                    u.subscribed.addAll(list(f.get("subscribed")));
                    users.put(u.name.toLowerCase(Locale.ROOT), u);
                    break;
                }
                case "topic": {
                    Topic t = new Topic();
                    t.id = f.get("id");
                    t.group = f.get("group");
                    t.author = f.get("by");
                    t.created = at;
                    t.title = f.get("title");
                    t.link = f.get("link");
                    t.markdown = f.get("text");
                    t.metadata = f.get("metadata");
                    t.icon = iconFor(t.link);
                    t.tags.addAll(list(f.get("tags")));
                    t.baseVotes = Integer.parseInt(f.getOrDefault("votes", "0"));
                    t.voters.addAll(list(f.get("voters")));
                    t.official = "yes".equals(f.get("official"));
                    t.scheduled = "yes".equals(f.get("scheduled"));
                    t.locked = "yes".equals(f.get("locked"));
                    topics.put(t.id, t);
                    break;
                }
                case "comment": {
                    Comment c = new Comment();
                    c.id = f.get("id");
                    c.topicId = f.get("topic");
                    c.parentId = f.get("parent");
                    c.author = f.get("by");
                    c.created = at;
                    c.markdown = f.get("text");
                    c.baseVotes = Integer.parseInt(f.getOrDefault("votes", "0"));
                    c.voters.addAll(list(f.get("voters")));
                    for (String label : list(f.get("labels"))) {
                        String[] ul = label.split("[=:]", 3);
                        c.labels.computeIfAbsent(ul[1], k -> new LinkedHashMap<>()).put(ul[0], ul.length > 2 ? ul[2] : "");
                    }
                    comments.put(c.id, c);
                    notify(c, !"yes".equals(f.get("read")));
                    break;
                }
                case "conversation": {
                    Conversation v = new Conversation();
                    v.id = f.get("id");
                    v.subject = f.get("subject");
                    v.starter = f.get("from");
                    v.recipient = f.get("to");
                    v.unreadFor.addAll(list(f.get("unread")));
                    conversations.put(v.id, v);
                    break;
                }
                case "message": {
                    Message m = new Message();
                    m.id = id36(nextMessage++);
                    m.author = f.get("by");
                    m.created = at;
                    m.markdown = f.get("text");
                    conversations.get(f.get("conversation")).messages.add(m);
                    break;
                }
                default:
                    throw new IOException("unknown seed record: " + line);
            }
        }
        for (String id : topics.keySet()) {
            nextTopic = Math.max(nextTopic, Long.parseLong(id, 36) + 1);
        }
        for (String id : comments.keySet()) {
            nextComment = Math.max(nextComment, Long.parseLong(id, 36) + 1);
        }
    }

    private static List<String> list(String value) {
        if (value == null || value.isBlank()) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        for (String s : value.split(",")) {
            if (!s.isBlank()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static Duration parseAgo(String ago) {
        long n = Long.parseLong(ago.replaceAll("[a-z]", ""));
        switch (ago.replaceAll("[0-9]", "")) {
            case "m": return Duration.ofMinutes(n);
            case "h": return Duration.ofHours(n);
            case "d": return Duration.ofDays(n);
            default: return Duration.ofSeconds(n);
        }
    }

    /** The site-icon name of a link's domain ("news.example.net" -> "news_example_net"), or null. */
    static String iconFor(String link) {
        if (link == null) {
            return null;
        }
        String host = java.net.URI.create(link).getHost();
        return host == null ? null : host.replaceFirst("^www\\.", "").replace('.', '_');
    }

    static String id36(long n) {
        return Long.toString(n, 36);
    }

    /** A reply notifies the parent comment's author, a top-level comment the topic's author. */
    void notify(Comment c, boolean unread) {
        Comment parent = c.parentId == null ? null : comments.get(c.parentId);
        String to = parent != null ? parent.author : topics.get(c.topicId).author;
        if (!to.equalsIgnoreCase(c.author)) {
            Notification n = new Notification();
            n.user = to;
            n.commentId = c.id;
            n.unread = unread;
            n.toComment = parent != null;
            notifications.add(n);
        }
    }

    User user(String name) {
        return name == null ? null : users.get(name.toLowerCase(Locale.ROOT));
    }

    Session newSession(String user) {
        Session s = new Session();
        s.token = token();
        s.csrf = token();
        s.user = user;
        sessions.put(s.token, s);
        return s;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    Topic newTopic(String group, String author, String title, String link, String markdown, List<String> tags) {
        Topic t = new Topic();
        t.id = id36(nextTopic++);
        t.group = group;
        t.author = author;
        t.created = Instant.now();
        t.title = title;
        t.link = link;
        t.markdown = markdown;
        t.icon = iconFor(link);
        t.tags.addAll(tags);
        topics.put(t.id, t);
        return t;
    }

    Comment newComment(Topic topic, Comment parent, String author, String markdown) {
        Comment c = new Comment();
        c.id = id36(nextComment++);
        c.topicId = topic.id;
        c.parentId = parent == null ? null : parent.id;
        c.author = author;
        c.created = Instant.now();
        c.markdown = markdown;
        comments.put(c.id, c);
        notify(c, true);
        return c;
    }

    Message newMessage(Conversation v, String author, String markdown) {
        Message m = new Message();
        m.id = id36(nextMessage++);
        m.author = author;
        m.created = Instant.now();
        m.markdown = markdown;
        v.messages.add(m);
        v.unreadFor.clear();
        v.unreadFor.add(v.other(author));
        return m;
    }

    Conversation newConversation(String from, String to, String subject) {
        Conversation v = new Conversation();
        v.id = "m" + id36(conversations.size() + 1);
        while (conversations.containsKey(v.id)) {
            v.id = v.id + "0";
        }
        v.subject = subject;
        v.starter = from;
        v.recipient = to;
        conversations.put(v.id, v);
        return v;
    }

    /** Live (not deleted) comments of a topic, in posting order. */
    List<Comment> commentsOf(Topic t) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.topicId.equals(t.id) && !c.deleted && !c.removed) {
                out.add(c);
            }
        }
        return out;
    }

    Instant lastActivity(Topic t) {
        Instant last = t.created;
        for (Comment c : commentsOf(t)) {
            if (c.created.isAfter(last)) {
                last = c.created;
            }
        }
        return last;
    }

    int unreadNotifications(String user) {
        int n = 0;
        for (Notification x : notifications) {
            if (x.unread && x.user.equalsIgnoreCase(user) && !comments.get(x.commentId).deleted) {
                n++;
            }
        }
        return n;
    }

    int unreadMessages(String user) {
        int n = 0;
        for (Conversation v : conversations.values()) {
            if (v.has(user) && v.unreadFor.contains(user)) {
                n++;
            }
        }
        return n;
    }

    /** Tags used most in a group, most used first. */
    List<String> commonTags(String group) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Topic t : topics.values()) {
            if (t.group.equals(group)) {
                for (String tag : t.tags) {
                    counts.merge(tag, 1, Integer::sum);
                }
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort((a, b) -> counts.get(b) - counts.get(a));
        return tags;
    }

    static List<String> splitTags(String value) {
        List<String> out = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(",")) {
                String tag = s.trim().toLowerCase(Locale.ROOT);
                if (!tag.isEmpty() && !out.contains(tag)) {
                    out.add(tag);
                }
            }
        }
        return out;
    }

    static boolean validPeriod(String p) {
        return "all".equals(p) || (p != null && p.matches("[1-9][0-9]*[hd]"));
    }

    static Duration period(String p) {
        return Duration.ofHours(Long.parseLong(p.substring(0, p.length() - 1)) * (p.endsWith("d") ? 24 : 1));
    }

    static List<String> words(String s) {
        return Arrays.asList(s.trim().split("\\s+"));
    }
}
