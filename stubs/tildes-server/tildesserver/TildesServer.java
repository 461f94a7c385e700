/*
 * Stand-in for tildes.net (and its short-link host tild.es): a small in-memory HTTP server for the
 * tests and the start command. It is not the real site. State is seeded from seed.txt beside this file.
 *
 * Start alone:  mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=tildesserver.TildesServer
 *               (optional argument: -Dexec.args=PORT); in-process: TildesServer.start(0) returns the base URL.
 *
 * ================================================================================================
 * HTML STRUCTURE SPEC (covers every page and fragment this server renders, listed in section index)
 * ================================================================================================
 * Index: 0 conventions, 1 page skeleton, 2 listing pages (front page, ~group, search), 3 topic article
 * in lists, 4 topic page, 5 comment article, 6 notifications, 7 user profile, 8 /messages, 9 conversation,
 * 10 /groups, 11 new_topic, 12 login + two-factor, 13 fragments answered to posts (vote, single comment,
 * edit, preview, markdown source, topic edit, bookmark/ignore/subscribe, new topic), 14 other answers
 * (page titles, site icons, tild.es, errors), 15 URLs and calls answered.
 * Class names follow tildes.net's public markup where known; the data-* attributes are this stand-in's
 * uniform carriers for values the real markup shows only as styling (a converter may default them).
 *
 * 0. CONVENTIONS
 *  - UTF-8, "<!DOCTYPE html>", lower-case tags, attribute values in double quotes, text HTML-escaped
 *    (&amp; &lt; &gt; &quot; &#39;).
 *  - ids are base-36 strings ("id36"): topics like "2ab", comments like "a1", conversations like "m1".
 *  - Group names are written without "~" in attributes (data-group="comp"); link text shows "~comp".
 *  - Times: <time class="time-responsive" datetime="2026-12-13T10:04:00Z" title="2026-12-13 10:04:00 UTC"
 *    data-abbreviated="4h ago">4 hours ago</time>. datetime = ISO-8601 UTC, second precision, "Z";
 *    data-abbreviated = short form ("now", "5m ago", "4h ago", "3d ago", "2mo ago", "1y ago").
 *  - Numbers with units ("5 votes", "12 comments", "(3 new)") : read the FIRST run of digits in the
 *    element's text. Where a plain number is meant the element holds only digits.
 *  - Links inside pages are site-relative ("/~comp/2ab/slug") except pagination links, which are absolute
 *    ("https://tildes.net/~comp?after=2ab"). A converter should resolve any relative href against
 *    https://tildes.net.
 *  - Rendered markdown (CommonMark + GFM tables/strikethrough, raw HTML escaped) is inserted as-is inside
 *    the body containers: div.topic-full-text, details.topic-text-excerpt > div.topic-text-excerpt-body,
 *    div.comment-text. Their children are ordinary <p>, <a href>, <em>, <strong>, <del>, <code>, <pre><code>,
 *    <blockquote>, <ul>/<ol>/<li>, <h1>-<h6>, <hr>, <table><thead><tr><th>... <tbody><tr><td>, <br>, <img>.
 *  - Booleans are classes on the element named in each section (present = true).
 *
 * 1. PAGE SKELETON (every full page: sections 2,4,6-12)
 *   <!DOCTYPE html>
 *   <html lang="en">
 *   <head>
 *     <meta charset="utf-8">
 *     <meta name="csrftoken" content="CSRF">        CSRF = token for this session; send it back as the
 *                                                    X-CSRF-Token header or the csrf_token form field
 *     <title>PAGE TITLE - Tildes</title>
 *   </head>
 *   <body>
 *     <header id="site-header">
 *       <a class="site-header-logo" href="/">Tildes</a>
 *       <span class="site-header-context"><a class="link-group" href="/~comp">~comp</a></span>  (group pages only)
 *       LOGGED IN:
 *       <div class="logged-in-user-info">
 *         <a class="logged-in-user-username" href="/user/NAME">NAME</a>
 *         <a class="logged-in-user-alert logged-in-user-alert-notifications" href="/notifications/unread">N new comment replies</a>   (only if N > 0)
 *         <a class="logged-in-user-alert logged-in-user-alert-messages" href="/messages/unread">M new messages</a>                 (only if M > 0)
 *       </div>
 *       LOGGED OUT:
 *       <div class="logged-out-user-info"><a class="site-header-login" href="/login">Log in</a></div>
 *     </header>
 *     <main id="main"> ...page content... </main>
 *   </body></html>
 *   -> logged_out = no element with class "logged-in-user-info".
 *   -> notification_counts.unread_comments = first integer in a.logged-in-user-alert whose href is
 *      "/notifications/unread" (absent = 0); unread_messages likewise with href "/messages/unread".
 *   -> csrf_token = meta[name=csrftoken]/@content (also parseCsrfToken).
 *
 * 2. TOPIC LISTING PAGES: "/" , "/~GROUP", "/search?q=", "/~GROUP/search?q=" (params order, period, tag,
 *    after, before, per_page; 5 a page unless per_page says otherwise, here and in sections 6 and 7; an empty
 *    parameter counts as absent). The front page shows the viewer's subscribed groups (all when logged out);
 *    ignored topics are left out of listings. <main> holds, in this order:
 *   <div class="listing-options" data-order="activity" data-period="all" data-scope="subscribed|all|group|search"
 *        data-is-default="true|false">
 *     <menu class="tab tab-listing-order">
 *       <li class="tab-item [active]"><a href="?order=activity">Activity</a></li>  (one per order: activity,
 *       votes, comments, new, all_activity; the current one has class active)
 *     </menu>
 *     <form class="form-listing-options" method="get"><input type="hidden" name="order" value="activity">
 *       <select name="period"><option value="all" [selected]>all time</option> ... 1h 12h 24h 3d 7d all</select></form>
 *   </div>
 *   -> sort = {order: @data-order, period: @data-period, scope: @data-scope, is_default: @data-is-default=="true"}
 *      data-period is "all" when no period limits the listing. is_default is true when the page used the
 *      user's (or site's) default order/period, i.e. no order/period parameter was given.
 *   <h1 class="listing-heading">Search results for "q"</h1>        (search pages only; the text is informative)
 *   <ol class="topic-listing">
 *     <li> ARTICLE.TOPIC (section 3) </li>   ...one per topic; an empty page has an empty <ol>
 *   </ol>
 *   <div class="empty">No topics found</div>     (only when the list is empty)
 *   PAGINATION (also used by sections 6 and 7):
 *   <ul class="pagination">
 *     <li class="page-item page-prev"><a class="page-link" id="prev-page" rel="prev" href="https://tildes.net/...?before=ID">Prev</a></li>  (only if there is a previous page)
 *     <li class="page-item page-next"><a class="page-link" id="next-page" rel="next" href="https://tildes.net/...?after=ID">Next</a></li>  (only if there is a next page)
 *   </ul>
 *   -> next_url = a#next-page/@href, prev_url = a#prev-page/@href (absolute, keep as-is; absent = null).
 *   The <ul class="pagination"> itself is always present (possibly empty).
 *
 * 3. ARTICLE.TOPIC (in listings and on profiles)
 *   <article id="topic-ID" class="topic [topic-link|topic-text] [is-topic-official] [is-topic-voted]
 *            [is-topic-bookmarked] [is-topic-ignored] [is-topic-visited-link] [is-topic-visited-comments]"
 *            data-topic-id36="ID" data-group="GROUP" data-topic-posted-by="USER">
 *     <header>
 *       <h1 class="topic-title"><a href="URL">TITLE</a></h1>
 *            URL = the external link for link topics (absolute), the permalink "/~GROUP/ID/SLUG" for text topics
 *       <div class="topic-metadata">
 *         <span class="topic-group"><a class="link-group" href="/~GROUP">~GROUP</a></span>
 *         <span class="topic-content-type">Article|Text|Video|Ask</span>
 *         <span class="topic-content-metadata">1500 words</span>           (only if any; -> content_metadata, text as-is)
 *         <ul class="topic-tags">
 *           <li class="label label-topic-tag label-topic-tag-TAGCLASS"><a href="/~GROUP?tag=TAG">TAG</a></li>  ... (always present, maybe empty)
 *         </ul>
 *       </div>
 *     </header>
 *     <details class="topic-text-excerpt">                                 (text topics with a body only)
 *       <summary><span>PLAIN TEXT EXCERPT (first 200 chars)</span></summary>        -> text_plain
 *       <div class="topic-text-excerpt-body">RENDERED MARKDOWN</div>                 -> text_html (inner HTML)
 *     </details>
 *     <footer class="topic-info">
 *       <div class="topic-info-comments">
 *         <a href="/~GROUP/ID/SLUG"><span>12 comments</span></a>                     -> comments_url = @href, comment_count
 *         <a class="topic-info-comments-new" href="/~GROUP/ID/SLUG#comments-new">(3 new)</a>   (only if > 0) -> new_comment_count
 *       </div>
 *       <div class="topic-info-source" title="SOURCE">                         -> source_site_name = @title
 *         <div class="topic-icon topic-icon-ICON" data-site-icon="ICON"></div>      (only if an icon) -> source_site_icon = @data-site-icon
 *         SOURCE                                                               (link topics: the domain; text topics: the user;
 *                                                                               "Scheduled topic" for scheduled ones)
 *       </div>
 *       <span class="topic-info-user"><a class="link-user" href="/user/USER">USER</a></span>   -> posted_by_user
 *       <time class="time-responsive" datetime=".." title=".." data-abbreviated="4h ago">4 hours ago</time>
 *                                                                              -> posted_time_ago_abbreviated = @data-abbreviated
 *     </footer>
 *     <div class="topic-voting">
 *       CAN VOTE:  <button class="btn-topic-vote [btn-used]" name="vote" type="button"
 *                    data-ic-put-to|data-ic-delete-from="/api/web/topics/ID/vote">
 *                    <span class="topic-voting-votes">5</span><span class="topic-voting-label">votes</span></button>
 *       CANNOT:    <span class="topic-voting-votes">5</span><span class="topic-voting-label">votes</span>
 *     </div>                               -> votes = digits of span.topic-voting-votes, can_vote = button present,
 *                                            voted = button has class btn-used (also article class is-topic-voted)
 *     <menu class="post-buttons">           (logged in only; else empty <menu class="post-buttons"></menu>)
 *       <li><button class="btn-post-action [btn-post-action-used]" name="bookmark">Bookmark|Unbookmark</button></li>
 *       <li><button class="btn-post-action [btn-post-action-used]" name="ignore">Ignore|Unignore</button></li>
 *     </menu>                               -> can_bookmark/can_ignore = button present; bookmarked/ignored = used
 *   </article>
 *   -> id = @data-topic-id36, group = @data-group, official = class is-topic-official,
 *      visited_link/visited_comments = the is-topic-visited-* classes, tags[i] = {value: text of li a, index: i, row: 0}.
 *
 * 4. TOPIC PAGE "/~GROUP/ID" or "/~GROUP/ID/SLUG" (the "after" param is accepted and ignored). <main> holds:
 *   <article id="topic-ID" class="topic-full [topic-link|topic-text] [is-topic-voted] [is-topic-bookmarked]
 *            [is-topic-ignored] [is-topic-locked] [is-topic-scheduled] [is-topic-deleted] [is-topic-removed]
 *            [is-topic-official]" data-topic-id36="ID" data-group="GROUP" data-topic-posted-by="USER">
 *     <header>
 *       <h1 class="topic-full-title">TITLE</h1>
 *       <div class="topic-full-byline">
 *         <time class="time-responsive" datetime=".." title=".." data-abbreviated="..">..</time>
 *                                           -> posted_datetime = @datetime, posted_datetime_abbreviated = @data-abbreviated
 *         by <a class="link-user" href="/user/USER">USER</a>                 -> posted_by_user
 *         in <a class="link-group" href="/~GROUP">~GROUP</a>
 *       </div>
 *       <ul class="topic-full-tags"><li class="label label-topic-tag"><a href="/~GROUP?tag=TAG">TAG</a></li>...</ul>
 *     </header>
 *     <div class="topic-full-link">                                         (link topics only)
 *       <div class="topic-icon topic-icon-ICON" data-site-icon="ICON"></div>   -> source_site_icon
 *       <a href="URL">URL</a>                                               -> url
 *     </div>
 *     <div class="topic-full-text">RENDERED MARKDOWN</div>                   (text topics with a body) -> text_html / text_styled
 *     <div class="topic-voting"> ...as in section 3... </div>
 *     <menu class="post-buttons"> ...as in section 3, plus for the author:
 *       <li><button class="btn-post-action" name="edit">Edit</button></li>
 *       <li><button class="btn-post-action" name="delete">Delete</button></li>
 *     </menu>
 *   </article>
 *   -> url for text topics = "/~GROUP/ID/SLUG" (the permalink, relative).
 *   <section class="topic-comments">
 *     <header><h2 class="topic-comments-header"><span class="topic-comments-count">12</span> comments</h2></header>
 *                                           -> comment_count (all live comments of the topic)
 *     CAN REPLY:
 *       <form class="comment-reply-form" id="new-comment" method="post" action="/api/web/topics/ID/comments">
 *         <textarea name="markdown"></textarea></form>                       -> can_reply = form present
 *     CANNOT:
 *       <p class="topic-comments-cannot-reply">REASON</p>                   -> cannot_reply_reason (text)
 *     <ol class="comment-tree" id="comments"> COMMENT TREE ITEMS (section 5) </ol>
 *   </section>
 *   <template id="comment-label-options">            (only when the user may label comments)
 *     <menu class="comment-label-options">
 *       <li><a class="btn-comment-label btn-comment-label-NAME" data-label-name="NAME">Name</a></li>  ... NAME in
 *        exemplary, offtopic, joke, noise, malice
 *     </menu></template>
 *   -> allowed_comment_labels = the data-label-name values in template#comment-label-options (absent = []).
 *      Sections 6 and 7 carry the same template.
 *   -> the comments list = every article.comment inside ol#comments, in document order (pre-order).
 *      A deleted or removed comment stays in the tree (class is-comment-deleted / is-comment-removed) only while
 *      it has replies. is-comment-new marks comments by others posted since the viewer's previous visit.
 *
 * 5. COMMENTS
 *   <li class="comment-tree-item">
 *     <article id="comment-CID" class="comment [is-comment-by-op] [is-comment-new] [is-comment-exemplary]
 *              [is-comment-deleted] [is-comment-removed] [is-comment-collapsed] [is-comment-collapsed-individual]
 *              [is-comment-voted]" data-comment-id36="CID" data-comment-depth="0" data-topic-id36="ID"
 *              data-group="GROUP" data-comment-author="USER" data-comment-parent-author="PARENTUSER"
 *              data-comment-user-labels="joke noise">
 *       <header class="comment-header">
 *         <a class="link-user" href="/user/USER">USER</a>               -> author (deleted/removed: <span class="link-user">unknown user</span>)
 *         <time class="comment-posted-time time-responsive" datetime=".." title=".." data-abbreviated="..">..</time>
 *                                        -> posted_datetime, posted_datetime_abbreviated
 *         <span class="comment-edited-time">edited <time class="time-responsive" datetime="..">..</time></span>  (only if edited) -> edited_at = @datetime
 *         <div class="comment-votes">5 votes</div>                      -> votes
 *       </header>
 *       <ul class="comment-exemplary-reasons"><li>REASON</li>...</ul>   (only to the author of an exemplary comment)
 *       <div class="comment-itself">
 *         <div class="comment-text">RENDERED MARKDOWN</div>             -> body_html (inner HTML) / body_styled
 *                                        (deleted: <p>Comment deleted by author</p>, removed: <p>Comment removed by site admin</p>)
 *         <menu class="post-buttons">                                    (logged-in viewers only; each present = allowed)
 *           <li><button class="btn-post-action [btn-post-action-used]" name="vote">Vote|Voted</button></li>  -> can_vote; voted = used
 *           <li><button class="btn-post-action" name="label">Label</button></li>      -> can_label
 *           <li><button class="btn-post-action" name="reply">Reply</button></li>      -> can_reply
 *           <li><button class="btn-post-action" name="edit">Edit</button></li>        -> can_edit
 *           <li><button class="btn-post-action" name="delete">Delete</button></li>
 *           <li><button class="btn-post-action" name="mark_read">Mark as read</button></li>  (notifications only, unread ones)
 *         </menu>
 *       </div>
 *       <ol class="comment-tree comment-tree-replies"> child li.comment-tree-item ... </ol>   (only if it has replies)
 *     </article>
 *   </li>
 *   -> id = @data-comment-id36, depth = @data-comment-depth (0 = top level), topic_id = @data-topic-id36,
 *      group = @data-group, author = @data-comment-author (also the a.link-user text), parent_author =
 *      @data-comment-parent-author (absent or "" for top level), user_labels = @data-comment-user-labels split
 *      on spaces (labels the viewer applied; "" = []), is_by_op/is_new/exemplary/deleted/removed/collapsed/
 *      collapsed_individual/voted = the classes, exemplary_reasons = the li texts (absent = []).
 *   Messages (sections 9 and 13) use the SAME structure with the extra class "message":
 *   <article id="message-MID" class="comment message" data-comment-id36="MID" data-comment-depth="0"
 *            data-comment-author="USER"> header/comment-itself as above (no votes div, no buttons) </article>
 *
 * 6. NOTIFICATIONS "/notifications/unread" (unread only) and "/notifications" (all, paged with after/before).
 *   <main>: <ol class="post-listing post-listing-notifications">
 *     <li class="post-listing-item notification [is-notification-unread]" data-notification-type="comment_reply|topic_reply">
 *       <h2 class="heading-notification"><a class="link-user" href="/user/U">U</a> replied to your comment|topic on
 *         <a class="notification-topic-link" href="/~GROUP/ID/SLUG" data-topic-id36="ID">TOPIC TITLE</a></h2>
 *       ARTICLE.COMMENT (section 5, without the li wrapper and without replies; depth 0; when unread it has the
 *       class is-comment-new and its buttons include name="mark_read")
 *     </li> ...
 *   </ol>  PAGINATION (section 2)  TEMPLATE#comment-label-options (section 4)
 *   -> replies[i] = {comment, is_reply_to_comment: type=="comment_reply", topic_url: the link's @href,
 *      topic_id: its @data-topic-id36, topic_title: its text, can_mark_read: li has is-notification-unread}.
 *
 * 7. USER PROFILE "/user/NAME" (params type=topic|comment, after, before, per_page). <main>:
 *   <section class="user-profile" data-username="NAME"><h1 class="user-profile-name">NAME</h1></section>
 *   <ol class="post-listing">
 *     <li class="post-listing-item" data-type="topic"> ARTICLE.TOPIC (section 3) </li>
 *     <li class="post-listing-item" data-type="comment">
 *       <h2 class="heading-post-listing">Comment on <a class="post-listing-topic-link" href="/~GROUP/ID/SLUG"
 *           data-topic-id36="ID">TOPIC TITLE</a></h2>
 *       ARTICLE.COMMENT (section 5, no li wrapper, no replies, depth 0)
 *     </li> ...   (newest first)
 *   </ol>  PAGINATION  TEMPLATE#comment-label-options
 *   (no posts: <div class="empty"><h2 class="empty-title">This user hasn't made any posts</h2></div> in place of the list and
 *   the pagination)
 *   -> models[i] = {type: @data-type, topic|comment, parent_topic_id/title/url from a.post-listing-topic-link}.
 *
 * 8. CONVERSATIONS "/messages" (all), "/messages/unread", "/messages/sent" (started by the viewer). <main>:
 *   <ol class="conversation-list">
 *     <li class="conversation-list-item [is-conversation-unread] [is-conversation-sent-only]" data-conversation-id36="MID">
 *       <a class="conversation-subject" href="/messages/conversations/MID">SUBJECT</a>
 *       <span class="conversation-participant"><a class="link-user" href="/user/OTHER">OTHER</a></span>
 *       <span class="conversation-message-count">3</span>
 *       <time class="time-responsive" datetime=".." title=".." data-abbreviated="..">..</time>   (the last message)
 *     </li> ...
 *   </ol>
 *   -> id = @data-conversation-id36, subject, user = OTHER, message_count, last_message_date = @datetime,
 *      last_message_date_abbreviated = @data-abbreviated, is_unread / sentOnly = the classes.
 *      sentOnly = every message in it was sent by the viewer.
 *
 * 9. CONVERSATION "/messages/conversations/MID" (viewing marks it read). <main>:
 *   <h1 class="conversation-subject">SUBJECT</h1>
 *   <ol class="conversation-messages">
 *     <li> ARTICLE.COMMENT.MESSAGE (section 5) </li> ... (oldest first)
 *   </ol>
 *   <form class="message-reply-form" method="post" action="/api/web/messages/conversations/MID/replies">
 *     <textarea name="markdown"></textarea></form>
 *   -> subject = h1 text, comments = the article.message elements.
 *
 * 10. GROUPS "/groups". <main>:
 *   <table class="table-groups"><tbody>
 *     <tr class="group-list-item" data-group="NAME">
 *       <td><a class="link-group" href="/~NAME">~NAME</a><p class="group-list-description">DESCRIPTION</p></td>
 *       <td class="group-list-activity">ACTIVITY TEXT</td>
 *       <td><div class="group-subscription"><span class="group-subscription-count">N subscribers</span>
 *         <button class="btn group-subscription-button [btn-used]" name="subscribe">Subscribe|Unsubscribe</button></div></td>
 *     </tr> ...
 *   </tbody></table>
 *   -> groups[i] = {name: @data-group, description, activity_text (text as-is), is_subscribed: button has btn-used
 *      (no button when logged out = false)}.
 *
 * 11. NEW TOPIC FORM "/~GROUP/new_topic" (login required). <main>:
 *   <form class="form-new-topic" method="post" action="/~GROUP/topics">
 *     <input type="text" name="title"> <input type="url" name="link"> <textarea name="markdown"></textarea>
 *     <input type="text" name="tags" id="tags" data-js-autocomplete-input
 *            data-js-autocomplete-suggestions="tag1,tag2,tag3">
 *   </form>
 *   -> tags = @data-js-autocomplete-suggestions split on "," (empty = []); the group's most used tags.
 *   "/user/NAME/new_message" is a similar form (action="/user/NAME/messages", fields subject, markdown).
 *
 * 12. LOGIN "/login" and TWO-FACTOR (the 200 answer to a POST /login for a user with two-factor).
 *   <form class="form-login" method="post" action="/login">
 *     <input type="hidden" name="csrf_token" value="CSRF">
 *     <input type="text" name="username"> <input type="password" name="password">
 *     <input type="checkbox" name="keep"> <input type="hidden" name="from_url" value="">
 *   </form>
 *   <form class="form-login-two-factor" method="post" action="/login_two_factor">
 *     <input type="hidden" name="csrf_token" value="CSRF">
 *     <p>Two-factor authentication is enabled on this account...</p>
 *     <input type="text" name="code" id="code">
 *     <input type="checkbox" name="keep"> <input type="hidden" name="from_url" value="">
 *   </form>
 *   Both are full pages (section 1) whose meta csrftoken equals the form's csrf_token.
 *
 * 13. FRAGMENTS answered to calls (no skeleton, no <html>, UTF-8 text/html):
 *   - topic vote/unvote (PUT|DELETE /api/web/topics/ID/vote): the div.topic-voting of section 3 with the new
 *     count -> {votes}.
 *   - comment vote/unvote (PUT|DELETE /api/web/comments/CID/vote):
 *     <div class="comment-votes">6 votes</div><button class="btn-post-action [btn-post-action-used]" name="vote">Vote|Voted</button>
 *     -> {votes} = first integer of div.comment-votes.
 *   - new comment / reply (POST /api/web/topics/ID/comments, /api/web/comments/CID/replies) and comment edit
 *     (PATCH /api/web/comments/CID): one <li class="comment-tree-item"><article class="comment" ...>...</article></li>
 *     exactly as in section 5 (with its real depth and parent author; no replies list).
 *   - conversation reply (POST /api/web/messages/conversations/MID/replies): one
 *     <li><article class="comment message" ...></li> as in section 5.
 *   - markdown preview (POST /api/web/markdown_preview):
 *     <div class="comment-text form-markdown-preview">RENDERED MARKDOWN</div>  -> Comment with body only.
 *     Rule for single-comment converters: metadata from the first article.comment if any; body = first
 *     div.comment-text.
 *   - markdown source (GET /api/web/comments/CID and GET /api/web/topics/ID, any query such as
 *     ?ic-trigger-name=edit): <form class="form-edit" method="post" data-ic-patch-to="..."><textarea name="markdown">
 *     ESCAPED MARKDOWN</textarea></form> -> commentMarkdownSourceToString = textarea text, entities decoded.
 *   - topic edit (PATCH /api/web/topics/ID): <div class="topic-full-text">RENDERED MARKDOWN</div>.
 *   - bookmark/ignore (PUT|DELETE /api/web/topics/ID/bookmark|ignore, /api/web/comments/CID/bookmark):
 *     the new <button class="btn-post-action [btn-post-action-used]" name="bookmark|ignore">..</button>.
 *   - subscribe (PUT|DELETE /api/web/group/NAME/subscribe): the new div.group-subscription of section 10.
 *   - labels (PUT|DELETE /api/web/comments/CID/labels/NAME, optional form field reason), mark_read,
 *     default_listing_options, comment/topic delete, new message: 200 with an empty body (delete of a
 *     topic: X-IC-Redirect: /~GROUP; new message: X-IC-Redirect: /messages/conversations/MID).
 *   - new topic (POST /~GROUP/topics): 200, empty body, header X-IC-Redirect: /~GROUP/ID/SLUG; when the
 *     link was already posted and confirm_repost is not "true": 200, no X-IC-Redirect, body
 *     <div class="form-repost"><p>This link has already been posted: <a href="/~G/ID/SLUG">TITLE</a></p>
 *     <input type="checkbox" name="confirm_repost" value="true"> Post it anyway</div>.
 *
 * 14. OTHER ANSWERS
 *   - "/external/ANYTHING": a page standing for an outside site: <html><head><title>TITLE</title></head>...
 *     (parsePageTitle = <title> text, trimmed). Seeded link topics point at https://tildes.net/external/...
 *     only where a test needs a title; others point at outside sites.
 *   - "/images/site-icons/NAME.png": a generated 32x32 PNG (image/png).
 *   - tild.es (request header X-Forwarded-Host: tild.es): "/ID" -> 301 Location https://tildes.net/~G/ID/SLUG;
 *     "/c/CID" -> 301 Location https://tildes.net/~G/ID/SLUG#comment-CID; unknown -> 404. GET and HEAD.
 *   - Errors: text/plain bodies with a readable sentence. 403 "You must be logged in" / not allowed,
 *     400 "Invalid CSRF token", 404 "Not found" (a reply to a deleted comment: "That comment has been
 *     deleted."), 405 for a method a URL does not take, 422 "Incorrect username or password" / "Invalid code" /
 *     an empty comment or message.
 *
 * 15. CALLS (all /api/web/* and form posts need the session cookie and the CSRF token, as header
 *   X-CSRF-Token or form field csrf_token; X-IC-Request is not required; POST with X-HTTP-Method-Override:
 *   PUT|DELETE|PATCH counts as that method). Session cookie: "session=TOKEN" (Set-Cookie: session=TOKEN;
 *   Path=/; HttpOnly). Login: GET /login sets an anonymous session cookie and shows its CSRF token; POST /login
 *   (username, password, keep, csrf_token, from_url) -> 200 + Set-Cookie of the logged-in session (and
 *   X-IC-Redirect: /), or 422, or the two-factor page (same anonymous session); POST /login_two_factor (code,
 *   keep, csrf_token, from_url) -> 200 + Set-Cookie, or 422. POST /logout ends the session.
 */
package tildesserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class TildesServer {
    private static final String SITE = "https://tildes.net";
    private static final int PER_PAGE = 5;

    /**
     * Each server built here seeds its own store, so two instances never share users, sessions or
     * posts.
     */
    private final Store store = Store.seeded();
    private final HttpServer http;

    private TildesServer(int port) throws IOException {
        // This listens with plain HTTP on the loopback address only, whereas tildes.net is served
        // over HTTPS.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tildes-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a stand-in server on the given port (0 = a free one) and returns its base URL, e.g. "http://127.0.0.1:43210". */
    public static String start(int port) throws IOException {
        return new TildesServer(port).baseUrl();
    }

    /** Starts a server and returns it, for callers that want to stop it again. */
    public static TildesServer create(int port) throws IOException {
        return new TildesServer(port);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Tildes stand-in server listening at " + url);
        System.out.println("Point the app at it with -Dtildes.server=" + url + " (or TILDES_SERVER=" + url + ")");
    }

    // ---- plumbing ----

    static final class Req {
        String method, path;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        Headers headers;
        Store.Session session;

        /** A form or query parameter; an empty value counts as absent. */
        String param(String name) {
            String v = form.get(name);
            v = v != null ? v : query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String user() {
            return session == null ? null : session.user;
        }
    }

    static final class Res {
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        Res header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Res html(String body) {
        Res r = new Res();
        r.body = body.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Res text(int status, String message) {
        Res r = new Res();
        r.status = status;
        r.type = "text/plain; charset=utf-8";
        r.body = message.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Res empty() {
        return new Res();
    }

    static Res redirect(int status, String location) {
        Res r = new Res();
        r.status = status;
        return r.header("Location", location);
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req q = new Req();
            q.headers = ex.getRequestHeaders();
            q.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String override = q.headers.getFirst("X-HTTP-Method-Override");
            if ("POST".equals(q.method) && override != null) {
                q.method = override.toUpperCase(Locale.ROOT);
            }
            q.path = ex.getRequestURI().getRawPath();
            parse(ex.getRequestURI().getRawQuery(), q.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = q.headers.getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type, q.form);
            } else {
                parse(new String(body, StandardCharsets.UTF_8), q.form);
            }
            synchronized (store) {
                q.session = store.sessions.get(cookie(q.headers));
                res = route(q);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = text(500, "Internal error: " + e);
        }
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        boolean noBody = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.UTF_8);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split > 0 && m.find() && m.start() < split) {
                String value = part.substring(split + 4);
                into.put(m.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
    }

    /** The session token: the "session" cookie, or the whole Cookie header when it is a bare token. */
    private static String cookie(Headers headers) {
        List<String> values = headers.get("Cookie");
        if (values == null) {
            return null;
        }
        for (String header : values) {
            if (!header.contains("=")) {
                return header.trim();
            }
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static String setCookie(Store.Session s, boolean keep) {
        return "session=" + s.token + "; Path=/; HttpOnly" + (keep ? "; Max-Age=31536000" : "");
    }

    /** The viewer's session for a page, creating an anonymous one (with its cookie) when there is none. */
    private Store.Session pageSession(Req q, Res[] cookieOut) {
        if (q.session == null) {
            q.session = store.newSession(null);
            cookieOut[0] = new Res().header("Set-Cookie", setCookie(q.session, false));
        }
        return q.session;
    }

    private Res page(Req q, String title, String group, Function<Html, String> main) {
        Res[] cookie = {null};
        Html h = new Html(store, pageSession(q, cookie));
        Res r = html(h.page(title, group, main.apply(h)));
        if (cookie[0] != null) {
            r.headers.putAll(cookie[0].headers);
        }
        return r;
    }

    /** null when the call may go on; else the refusal (no login: 403, wrong CSRF token: 400). */
    private static Res refuse(Req q) {
        if (q.user() == null) {
            return text(403, "You must be logged in to do that.");
        }
        String token = q.headers.getFirst("X-CSRF-Token");
        if (token == null) {
            token = q.form.get("csrf_token");
        }
        if (!q.session.csrf.equals(token)) {
            return text(400, "Invalid CSRF token.");
        }
        return null;
    }

    // ---- routing ----

    private static final Pattern TOPIC_PAGE = Pattern.compile("/~([^/]+)/([0-9a-z]+)(/[^/]*)?");

    private Res route(Req q) {
        String host = q.headers.getFirst("X-Forwarded-Host");
        String p = q.path.length() > 1 && q.path.endsWith("/") ? q.path.substring(0, q.path.length() - 1) : q.path;
        if (host != null && host.toLowerCase(Locale.ROOT).startsWith("tild.es")) {
            return shortLink(p);
        }
        if (p.startsWith("/api/web/")) {
            return api(q, p.substring("/api/web".length()).split("/"));
        }
        Matcher m;
        if ("POST".equals(q.method)) {
            if (p.equals("/login")) return login(q);
            if (p.equals("/login_two_factor")) return twoFactor(q);
            if (p.equals("/logout")) return logout(q);
            if ((m = Pattern.compile("/~([^/]+)/topics").matcher(p)).matches()) return newTopic(q, m.group(1));
            if ((m = Pattern.compile("/user/([^/]+)/messages").matcher(p)).matches()) return newMessage(q, m.group(1));
            return text(405, "Method not allowed.");
        }
        if (!"GET".equals(q.method) && !"HEAD".equals(q.method)) {
            return text(405, "Method not allowed.");
        }
        if (p.equals("/")) return listing(q, null, null);
        if (p.equals("/search")) return listing(q, null, q.param("q") == null ? "" : q.param("q"));
        if (p.equals("/groups")) return groups(q);
        if (p.equals("/login")) return loginPage(q);
        if (p.equals("/notifications")) return notifications(q, false);
        if (p.equals("/notifications/unread")) return notifications(q, true);
        if (p.equals("/messages")) return inbox(q, "all");
        if (p.equals("/messages/unread")) return inbox(q, "unread");
        if (p.equals("/messages/sent")) return inbox(q, "sent");
        if ((m = Pattern.compile("/messages/conversations/([0-9a-z]+)").matcher(p)).matches()) return conversation(q, m.group(1));
        if ((m = Pattern.compile("/u(?:ser)?/([^/]+)").matcher(p)).matches()) return profile(q, m.group(1));
        if ((m = Pattern.compile("/user/([^/]+)/new_message").matcher(p)).matches()) return newMessagePage(q, m.group(1));
        if ((m = Pattern.compile("/images/site-icons/([^/]+)\\.png").matcher(p)).matches()) return icon(m.group(1));
        if ((m = Pattern.compile("/external/([^/]+)").matcher(p)).matches()) return external(m.group(1));
        if ((m = Pattern.compile("/~([^/]+)").matcher(p)).matches()) return store.groups.containsKey(m.group(1)) ? listing(q, m.group(1), null) : notFound();
        if ((m = Pattern.compile("/~([^/]+)/search").matcher(p)).matches()) {
            return store.groups.containsKey(m.group(1)) ? listing(q, m.group(1), q.param("q") == null ? "" : q.param("q")) : notFound();
        }
        if ((m = Pattern.compile("/~([^/]+)/new_topic").matcher(p)).matches()) return newTopicPage(q, m.group(1));
        if ((m = TOPIC_PAGE.matcher(p)).matches()) return topicPage(q, m.group(1), m.group(2));
        return notFound();
    }

    private static Res notFound() {
        return text(404, "Not found.");
    }

    private Res shortLink(String p) {
        Matcher m = Pattern.compile("/(c/)?([0-9a-z]+)").matcher(p);
        if (m.matches()) {
            if (m.group(1) == null) {
                Store.Topic t = store.topics.get(m.group(2));
                if (t != null && !t.deleted) {
                    return redirect(301, SITE + t.permalink());
                }
            } else {
                Store.Comment c = store.comments.get(m.group(2));
                if (c != null) {
                    return redirect(301, SITE + store.topics.get(c.topicId).permalink() + "#comment-" + c.id);
                }
            }
        }
        return notFound();
    }

    // ---- paging ----

    static final class Page<T> {
        List<T> items;
        String prev, next;
    }

    /** One page of items cut at ?after=ID or ?before=ID, with absolute prev/next links that keep the other parameters. */
    private static <T> Page<T> paginate(Req q, List<T> all, Function<T, String> id) {
        int per = PER_PAGE;
        try {
            per = Math.max(1, Math.min(100, Integer.parseInt(q.query.getOrDefault("per_page", "" + PER_PAGE))));
        } catch (NumberFormatException ignored) {
        }
        int from = 0, to;
        String after = q.param("after"), before = q.param("before");
        if (after != null) {
            for (int i = 0; i < all.size(); i++) {
                if (id.apply(all.get(i)).equals(after)) {
                    from = i + 1;
                }
            }
            to = Math.min(all.size(), from + per);
        } else if (before != null) {
            to = 0;
            for (int i = 0; i < all.size(); i++) {
                if (id.apply(all.get(i)).equals(before)) {
                    to = i;
                }
            }
            from = Math.max(0, to - per);
        } else {
            to = Math.min(all.size(), per);
        }
        Page<T> page = new Page<>();
        page.items = all.subList(from, to);
        StringBuilder base = new StringBuilder(SITE).append(q.path).append('?');
        for (Map.Entry<String, String> e : q.query.entrySet()) {
            if (!e.getKey().equals("after") && !e.getKey().equals("before")) {
                base.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
        }
        if (from > 0 && !page.items.isEmpty()) {
            page.prev = base + "before=" + id.apply(page.items.get(0));
        }
        if (to < all.size() && !page.items.isEmpty()) {
            page.next = base + "after=" + id.apply(page.items.get(page.items.size() - 1));
        }
        return page;
    }

    // ---- pages ----

    private Res listing(Req q, String group, String search) {
        Store.User u = store.user(q.user());
        boolean isDefault = q.param("order") == null && q.param("period") == null;
        String order = Store.ORDERS.contains(q.param("order")) ? q.param("order") : u != null ? u.order : "activity";
        String period = Store.validPeriod(q.param("period")) ? q.param("period") : u != null && q.param("order") == null ? u.period : "all";
        String tag = q.param("tag") == null ? null : q.param("tag").replace('_', ' ').toLowerCase(Locale.ROOT);
        Instant now = Instant.now();
        List<Store.Topic> topics = new ArrayList<>();
        for (Store.Topic t : store.topics.values()) {
            boolean inScope = group != null ? t.group.equals(group) : search != null || u == null || u.subscribed.contains(t.group);
            boolean inPeriod = "all".equals(period) || t.created.isAfter(now.minus(Store.period(period)));
            boolean ignored = u != null && t.ignoredBy.contains(u.name) && search == null;
            // Search here is a case-insensitive substring match over the title, the printed tag
            // list and the body; tildes.net uses database full-text search, so word forms and
            // ranking can differ.
            boolean matches = search == null || (t.title + " " + t.tags + " " + (t.markdown == null ? "" : t.markdown)).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
            if (!t.deleted && inScope && inPeriod && !ignored && matches && (tag == null || t.tags.contains(tag))) {
                topics.add(t);
            }
        }
        Comparator<Store.Topic> newest = Comparator.comparing((Store.Topic t) -> t.created).reversed();
        switch (order) {
            case "votes": topics.sort(Comparator.comparingInt(Store.Topic::votes).reversed().thenComparing(newest)); break;
            case "comments": topics.sort(Comparator.comparingInt((Store.Topic t) -> store.commentsOf(t).size()).reversed().thenComparing(newest)); break;
            case "new": topics.sort(newest); break;
            default: topics.sort(Comparator.comparing(store::lastActivity).reversed()); break;
        }
        Page<Store.Topic> page = paginate(q, topics, t -> t.id);
        String scope = search != null ? "search" : group != null ? "group" : u != null ? "subscribed" : "all";
        String title = search != null ? "Search results for \"" + search + "\"" : group != null ? "~" + group : "Topics";
        return page(q, title, group, h -> {
            StringBuilder sb = new StringBuilder("<div class=\"listing-options\" data-order=\"").append(order).append("\" data-period=\"").append(Html.esc(period))
                    .append("\" data-scope=\"").append(scope).append("\" data-is-default=\"").append(isDefault).append("\">\n<menu class=\"tab tab-listing-order\">\n");
            for (String o : Store.ORDERS) {
                sb.append("<li class=\"tab-item").append(o.equals(order) ? " active" : "").append("\"><a href=\"?order=").append(o).append("\">")
                        .append(Character.toUpperCase(o.charAt(0))).append(o.substring(1).replace('_', ' ')).append("</a></li>\n");
            }
            sb.append("</menu>\n<form class=\"form-listing-options\" method=\"get\"><input type=\"hidden\" name=\"order\" value=\"").append(order).append("\">\n<select name=\"period\">\n");
            List<String> periods = new ArrayList<>(List.of("1h", "12h", "24h", "3d", "7d", "all"));
            if (!periods.contains(period)) {
                periods.add(0, period);
            }
            for (String pd : periods) {
                sb.append("<option value=\"").append(Html.esc(pd)).append("\"").append(pd.equals(period) ? " selected" : "").append(">")
                        .append(pd.equals("all") ? "all time" : "last " + Html.esc(pd)).append("</option>\n");
            }
            sb.append("</select></form>\n</div>\n");
            if (search != null) {
                sb.append("<h1 class=\"listing-heading\">Search results for &quot;").append(Html.esc(search)).append("&quot;</h1>\n");
            }
            sb.append("<ol class=\"topic-listing\">\n");
            for (Store.Topic t : page.items) {
                sb.append("<li>\n").append(h.topicArticle(t)).append("</li>\n");
            }
            sb.append("</ol>\n");
            if (page.items.isEmpty()) {
                sb.append("<div class=\"empty\">No topics found</div>\n");
            }
            return sb.append(h.pagination(page.prev, page.next)).toString();
        });
    }

    private Res topicPage(Req q, String group, String id) {
        Store.Topic t = store.topics.get(id);
        if (t == null || !t.group.equals(group)) {
            return notFound();
        }
        Res r = page(q, t.title, t.group, h -> h.topicPage(t));
        if (q.user() != null) {
            t.visits.put(q.user(), Instant.now());
        }
        return r;
    }

    private Res notifications(Req q, boolean unreadOnly) {
        if (q.user() == null) {
            return text(403, "You must be logged in to see your notifications.");
        }
        List<Store.Notification> list = new ArrayList<>();
        for (Store.Notification n : store.notifications) {
            if (n.user.equalsIgnoreCase(q.user()) && (n.unread || !unreadOnly) && !store.comments.get(n.commentId).deleted) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((Store.Notification n) -> store.comments.get(n.commentId).created).reversed());
        Page<Store.Notification> page = paginate(q, list, n -> n.commentId);
        return page(q, unreadOnly ? "Unread notifications" : "Notifications", null, h -> {
            StringBuilder sb = new StringBuilder("<ol class=\"post-listing post-listing-notifications\">\n");
            for (Store.Notification n : page.items) {
                Store.Comment c = store.comments.get(n.commentId);
                Store.Topic t = store.topics.get(c.topicId);
                sb.append("<li class=\"post-listing-item notification").append(n.unread ? " is-notification-unread" : "").append("\" data-notification-type=\"")
                        .append(n.toComment ? "comment_reply" : "topic_reply").append("\">\n<h2 class=\"heading-notification\"><a class=\"link-user\" href=\"/user/")
                        .append(Html.esc(c.author)).append("\">").append(Html.esc(c.author)).append("</a> replied to your ").append(n.toComment ? "comment" : "topic")
                        .append(" on <a class=\"notification-topic-link\" href=\"").append(Html.esc(t.permalink())).append("\" data-topic-id36=\"").append(t.id).append("\">")
                        .append(Html.esc(t.title)).append("</a></h2>\n").append(h.comment(c, 0, n.unread, n.unread, null)).append("</li>\n");
            }
            return sb.append("</ol>\n").append(h.pagination(page.prev, page.next)).append(h.labelTemplate()).toString();
        });
    }

    private Res profile(Req q, String name) {
        Store.User u = store.user(name);
        if (u == null) {
            return notFound();
        }
        String type = q.param("type");
        List<Object[]> items = new ArrayList<>();
        if (!"comment".equals(type)) {
            for (Store.Topic t : store.topics.values()) {
                if (t.author.equalsIgnoreCase(u.name) && !t.deleted) {
                    items.add(new Object[] {"t-" + t.id, t.created, t});
                }
            }
        }
        if (!"topic".equals(type)) {
            for (Store.Comment c : store.comments.values()) {
                if (c.author.equalsIgnoreCase(u.name) && !c.deleted && !c.removed) {
                    items.add(new Object[] {"c-" + c.id, c.created, c});
                }
            }
        }
        items.sort(Comparator.comparing((Object[] o) -> (Instant) o[1]).reversed());
        Page<Object[]> page = paginate(q, items, o -> (String) o[0]);
        return page(q, u.name, null, h -> {
            StringBuilder sb = new StringBuilder("<section class=\"user-profile\" data-username=\"").append(Html.esc(u.name)).append("\"><h1 class=\"user-profile-name\">")
                    .append(Html.esc(u.name)).append("</h1></section>\n");
            if (page.items.isEmpty()) {
                // as the site: no list and no paging, only the empty notice
                return sb.append("<div class=\"empty\">\n<h2 class=\"empty-title\">This user hasn't made any posts</h2>\n</div>\n").append(h.labelTemplate()).toString();
            }
            sb.append("<ol class=\"post-listing\">\n");
            for (Object[] o : page.items) {
                if (o[2] instanceof Store.Topic) {
                    sb.append("<li class=\"post-listing-item\" data-type=\"topic\">\n").append(h.topicArticle((Store.Topic) o[2])).append("</li>\n");
                } else {
                    Store.Comment c = (Store.Comment) o[2];
                    Store.Topic t = store.topics.get(c.topicId);
                    sb.append("<li class=\"post-listing-item\" data-type=\"comment\">\n<h2 class=\"heading-post-listing\">Comment on <a class=\"post-listing-topic-link\" href=\"")
                            .append(Html.esc(t.permalink())).append("\" data-topic-id36=\"").append(t.id).append("\">").append(Html.esc(t.title)).append("</a></h2>\n")
                            .append(h.comment(c, 0, false, false, null)).append("</li>\n");
                }
            }
            return sb.append("</ol>\n").append(h.pagination(page.prev, page.next)).append(h.labelTemplate()).toString();
        });
    }

    private Res inbox(Req q, String which) {
        String me = q.user();
        if (me == null) {
            return text(403, "You must be logged in to see your messages.");
        }
        List<Store.Conversation> list = new ArrayList<>();
        for (Store.Conversation v : store.conversations.values()) {
            boolean unread = v.unreadFor.contains(me);
            if (v.has(me) && ("all".equals(which) || ("unread".equals(which) && unread) || ("sent".equals(which) && v.starter.equalsIgnoreCase(me)))) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing(Store.Conversation::last).reversed());
        return page(q, "Messages", null, h -> {
            StringBuilder sb = new StringBuilder("<ol class=\"conversation-list\">\n");
            for (Store.Conversation v : list) {
                boolean sentOnly = v.messages.stream().allMatch(m -> m.author.equalsIgnoreCase(me));
                String other = v.other(me);
                sb.append("<li class=\"conversation-list-item").append(v.unreadFor.contains(me) ? " is-conversation-unread" : "").append(sentOnly ? " is-conversation-sent-only" : "")
                        .append("\" data-conversation-id36=\"").append(v.id).append("\">\n<a class=\"conversation-subject\" href=\"/messages/conversations/").append(v.id).append("\">")
                        .append(Html.esc(v.subject)).append("</a>\n<span class=\"conversation-participant\"><a class=\"link-user\" href=\"/user/").append(Html.esc(other)).append("\">")
                        .append(Html.esc(other)).append("</a></span>\n<span class=\"conversation-message-count\">").append(v.messages.size()).append("</span>\n")
                        .append(h.time(v.last(), null)).append("\n</li>\n");
            }
            return sb.append("</ol>\n").toString();
        });
    }

    private Res conversation(Req q, String id) {
        Store.Conversation v = store.conversations.get(id);
        if (q.user() == null) {
            return text(403, "You must be logged in to see your messages.");
        }
        if (v == null || !v.has(q.user())) {
            return notFound();
        }
        v.unreadFor.remove(q.user());
        return page(q, v.subject, null, h -> {
            StringBuilder sb = new StringBuilder("<h1 class=\"conversation-subject\">").append(Html.esc(v.subject)).append("</h1>\n<ol class=\"conversation-messages\">\n");
            for (Store.Message m : v.messages) {
                sb.append("<li>\n").append(h.message(m)).append("</li>\n");
            }
            return sb.append("</ol>\n<form class=\"message-reply-form\" method=\"post\" action=\"/api/web/messages/conversations/").append(v.id)
                    .append("/replies\">\n<textarea name=\"markdown\"></textarea>\n</form>\n").toString();
        });
    }

    private Res groups(Req q) {
        return page(q, "Groups", null, h -> {
            StringBuilder sb = new StringBuilder("<table class=\"table-groups\"><tbody>\n");
            for (Store.Group g : store.groups.values()) {
                sb.append("<tr class=\"group-list-item\" data-group=\"").append(Html.esc(g.name)).append("\">\n<td><a class=\"link-group\" href=\"/~").append(Html.esc(g.name))
                        .append("\">~").append(Html.esc(g.name)).append("</a><p class=\"group-list-description\">").append(Html.esc(g.description)).append("</p></td>\n")
                        .append("<td class=\"group-list-activity\">").append(Html.esc(g.activity)).append("</td>\n<td>").append(h.subscription(g)).append("</td>\n</tr>\n");
            }
            return sb.append("</tbody></table>\n").toString();
        });
    }

    private Res newTopicPage(Req q, String group) {
        if (!store.groups.containsKey(group)) {
            return notFound();
        }
        if (q.user() == null) {
            return text(403, "You must be logged in to post a topic.");
        }
        return page(q, "New topic", group, h -> "<form class=\"form-new-topic\" method=\"post\" action=\"/~" + Html.esc(group) + "/topics\">\n"
                + "<input type=\"text\" name=\"title\">\n<input type=\"url\" name=\"link\">\n<textarea name=\"markdown\"></textarea>\n"
                + "<input type=\"text\" name=\"tags\" id=\"tags\" data-js-autocomplete-input data-js-autocomplete-suggestions=\""
                + Html.esc(String.join(",", store.commonTags(group))) + "\">\n</form>\n");
    }

    private Res newMessagePage(Req q, String name) {
        Store.User u = store.user(name);
        if (u == null) {
            return notFound();
        }
        if (q.user() == null) {
            return text(403, "You must be logged in to send a message.");
        }
        return page(q, "New message", null, h -> "<form class=\"form-new-message\" method=\"post\" action=\"/user/" + Html.esc(u.name) + "/messages\">\n"
                + "<input type=\"text\" name=\"subject\">\n<textarea name=\"markdown\"></textarea>\n</form>\n");
    }

    private Res loginPage(Req q) {
        return page(q, "Log in", null, h -> loginForm(h.session));
    }

    private static String loginForm(Store.Session s) {
        return "<form class=\"form-login\" method=\"post\" action=\"/login\">\n<input type=\"hidden\" name=\"csrf_token\" value=\"" + Html.esc(s.csrf) + "\">\n"
                + "<input type=\"text\" name=\"username\">\n<input type=\"password\" name=\"password\">\n<input type=\"checkbox\" name=\"keep\">\n"
                + "<input type=\"hidden\" name=\"from_url\" value=\"\">\n</form>\n";
    }

    private static String twoFactorForm(Store.Session s) {
        return "<form class=\"form-login-two-factor\" method=\"post\" action=\"/login_two_factor\">\n<input type=\"hidden\" name=\"csrf_token\" value=\"" + Html.esc(s.csrf) + "\">\n"
                + "<p>Two-factor authentication is enabled on this account. Please enter the code from your authenticator app.</p>\n"
                + "<input type=\"text\" name=\"code\" id=\"code\">\n<input type=\"checkbox\" name=\"keep\">\n<input type=\"hidden\" name=\"from_url\" value=\"\">\n</form>\n";
    }

    private Res external(String slug) {
        String title = slug.replace('-', ' ').replace('_', ' ');
        title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        return html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + Html.esc(title) + "</title></head>\n<body><h1>" + Html.esc(title)
                + "</h1><p>A page standing for an outside site.</p></body></html>\n");
    }

    /** A 32x32 PNG in one colour taken from the icon's name. */
    private static Res icon(String name) {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 32; y++) {
            raw.write(0);
            for (int x = 0; x < 32; x++) {
                raw.write(rgb >> 16);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[] {0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            Res r = new Res();
            r.type = "image/png";
            r.body = png.toByteArray();
            return r;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- login ----

    private static Res badCsrf(Req q) {
        return q.session == null || !q.session.csrf.equals(q.form.get("csrf_token")) ? text(400, "Invalid CSRF token.") : null;
    }

    private Res login(Req q) {
        Res bad = badCsrf(q);
        if (bad != null) {
            return bad;
        }
        Store.User u = store.user(q.form.get("username") == null ? null : q.form.get("username").trim());
        // The password is compared as stored plain text; tildes.net compares against a password
        // hash.
        if (u == null || !u.password.equals(q.form.get("password"))) {
            return text(422, "Incorrect username or password.");
        }
        if (u.twoFactor != null) {
            q.session.pendingTwoFactor = u.name;
            return html(new Html(store, q.session).page("Two-factor authentication", null, twoFactorForm(q.session)));
        }
        return loggedIn(u, q.form.containsKey("keep"));
    }

    private Res twoFactor(Req q) {
        Res bad = badCsrf(q);
        if (bad != null) {
            return bad;
        }
        Store.User u = store.user(q.session.pendingTwoFactor);
        if (u == null) {
            return text(422, "Please log in first.");
        }
        // Any code equal to the seeded string, with spaces removed, passes every time; on
        // tildes.net the code comes from an authenticator app and changes over time.
        if (!u.twoFactor.equals(q.form.get("code") == null ? null : q.form.get("code").replace(" ", ""))) {
            return text(422, "Invalid code, please try again.");
        }
        q.session.pendingTwoFactor = null;
        return loggedIn(u, q.form.containsKey("keep"));
    }

    private Res loggedIn(Store.User u, boolean keep) {
        Store.Session s = store.newSession(u.name);
        return html(new Html(store, s).page("Logged in", null, "<p class=\"login-success\">You are logged in as " + Html.esc(u.name) + ".</p>\n"))
                .header("Set-Cookie", setCookie(s, keep)).header("X-IC-Redirect", "/");
    }

    private Res logout(Req q) {
        Res bad = refuse(q);
        if (bad != null) {
            return bad;
        }
        store.sessions.remove(q.session.token);
        return empty().header("Set-Cookie", "session=; Path=/; Max-Age=0").header("X-IC-Redirect", "/");
    }

    // ---- posts outside /api/web ----

    private Res newTopic(Req q, String group) {
        Res bad = refuse(q);
        if (bad != null) {
            return bad;
        }
        if (!store.groups.containsKey(group)) {
            return notFound();
        }
        String title = q.form.getOrDefault("title", "").trim(), link = q.form.getOrDefault("link", "").trim(), md = q.form.getOrDefault("markdown", "");
        if (title.isEmpty()) {
            return text(422, "A topic needs a title.");
        }
        if (link.isEmpty() && md.isBlank()) {
            return text(422, "A topic needs a link or text.");
        }
        if (!link.isEmpty() && !"true".equals(q.form.get("confirm_repost"))) {
            for (Store.Topic old : store.topics.values()) {
                if (link.equals(old.link) && !old.deleted) {
                    return html("<div class=\"form-repost\"><p>This link has already been posted: <a href=\"" + Html.esc(old.permalink()) + "\">" + Html.esc(old.title)
                            + "</a></p>\n<input type=\"checkbox\" name=\"confirm_repost\" value=\"true\"> Post it anyway</div>\n");
                }
            }
        }
        Store.Topic t = store.newTopic(group, q.user(), title, link.isEmpty() ? null : link, md.isBlank() ? null : md, Store.splitTags(q.form.get("tags")));
        return empty().header("X-IC-Redirect", t.permalink());
    }

    private Res newMessage(Req q, String name) {
        Res bad = refuse(q);
        if (bad != null) {
            return bad;
        }
        Store.User to = store.user(name);
        if (to == null) {
            return notFound();
        }
        String subject = q.form.getOrDefault("subject", "").trim(), md = q.form.getOrDefault("markdown", "");
        if (subject.isEmpty() || md.isBlank() || to.name.equalsIgnoreCase(q.user())) {
            return text(422, subject.isEmpty() || md.isBlank() ? "A message needs a subject and text." : "You can't send a message to yourself.");
        }
        Store.Conversation v = store.newConversation(q.user(), to.name, subject);
        store.newMessage(v, q.user(), md);
        return empty().header("X-IC-Redirect", "/messages/conversations/" + v.id);
    }

    // ---- /api/web ----

    private Res api(Req q, String[] s) {
        // s[0] is "", s[1] the kind, s[2] the id, s[3] the action, s[4] a label name
        String kind = s.length > 1 ? s[1] : "", id = s.length > 2 ? s[2] : "", action = s.length > 3 ? s[3] : "";
        Html h = new Html(store, q.session);
        boolean read = "GET".equals(q.method) || "HEAD".equals(q.method);
        if (read && (kind.equals("comments") || kind.equals("topics")) && action.isEmpty()) {
            if (kind.equals("comments")) {
                Store.Comment c = store.comments.get(id);
                return c == null || c.deleted ? notFound() : html(h.markdownForm("/api/web/comments/" + c.id, c.markdown));
            }
            Store.Topic t = store.topics.get(id);
            return t == null || t.deleted ? notFound() : html(h.markdownForm("/api/web/topics/" + t.id, t.markdown == null ? "" : t.markdown));
        }
        if (read) {
            return text(405, "Method not allowed.");
        }
        Res bad = refuse(q);
        if (bad != null) {
            return bad;
        }
        String me = q.user();
        boolean put = "PUT".equals(q.method), delete = "DELETE".equals(q.method), post = "POST".equals(q.method), patch = "PATCH".equals(q.method);
        switch (kind) {
            case "markdown_preview":
                return post ? html("<div class=\"comment-text form-markdown-preview\">" + Html.markdown(q.form.getOrDefault("markdown", "")) + "</div>\n") : text(405, "Method not allowed.");
            case "group": {
                Store.Group g = store.groups.get(id);
                if (g == null || !action.equals("subscribe") || !(put || delete)) {
                    return notFound();
                }
                if (put) {
                    store.user(me).subscribed.add(g.name);
                } else {
                    store.user(me).subscribed.remove(g.name);
                }
                return html(h.subscription(g));
            }
            case "user": {
                Store.User u = store.user(id);
                if (u == null || !action.equals("default_listing_options") || !put) {
                    return notFound();
                }
                if (!u.name.equalsIgnoreCase(me)) {
                    return text(403, "You can only change your own settings.");
                }
                String order = q.form.get("order"), period = q.form.get("period");
                if (!Store.ORDERS.contains(order) || !Store.validPeriod(period)) {
                    return text(422, "Invalid listing options.");
                }
                u.order = order;
                u.period = period;
                return empty();
            }
            case "messages": {
                Store.Conversation v = s.length == 5 && s[2].equals("conversations") && s[4].equals("replies") ? store.conversations.get(s[3]) : null;
                if (v == null || !post || !v.has(me)) {
                    return notFound();
                }
                String md = q.form.getOrDefault("markdown", "");
                if (md.isBlank()) {
                    return text(422, "A message can't be empty.");
                }
                return html("<li>\n" + h.message(store.newMessage(v, me, md)) + "</li>\n");
            }
            case "topics":
                return topicCall(q, h, store.topics.get(id), action, put, delete, post, patch);
            case "comments":
                return commentCall(q, h, store.comments.get(id), action, s.length > 4 ? s[4] : null, put, delete, post, patch);
            default:
                return notFound();
        }
    }

    private Res topicCall(Req q, Html h, Store.Topic t, String action, boolean put, boolean delete, boolean post, boolean patch) {
        String me = q.user();
        if (t == null || t.deleted) {
            return notFound();
        }
        switch (action) {
            case "vote":
                if (me.equalsIgnoreCase(t.author)) {
                    return text(403, "You can't vote on your own topic.");
                }
                if (put) t.voters.add(me); else if (delete) t.voters.remove(me); else return text(405, "Method not allowed.");
                return html(h.topicVoting(t));
            case "bookmark":
            case "ignore": {
                java.util.Set<String> set = action.equals("bookmark") ? t.bookmarkedBy : t.ignoredBy;
                if (put) set.add(me); else if (delete) set.remove(me); else return text(405, "Method not allowed.");
                boolean b = action.equals("bookmark");
                return html(h.actionButton(action, set.contains(me), b ? "Bookmark" : "Ignore", b ? "Unbookmark" : "Unignore", "/api/web/topics/" + t.id + "/" + action) + "\n");
            }
            case "comments": {
                if (!post) {
                    return text(405, "Method not allowed.");
                }
                if (t.locked) {
                    return text(403, "This topic is locked.");
                }
                String md = q.form.getOrDefault("markdown", "");
                if (md.isBlank()) {
                    return text(422, "A comment can't be empty.");
                }
                Store.Comment c = store.newComment(t, null, me, md);
                return html("<li class=\"comment-tree-item\">\n" + h.comment(c, 0, false, false, null) + "</li>\n");
            }
            case "":
                if (!me.equalsIgnoreCase(t.author)) {
                    return text(403, "You can only change your own topic.");
                }
                if (patch) {
                    t.markdown = q.form.getOrDefault("markdown", "");
                    return html(h.topicText(t));
                }
                if (delete) {
                    t.deleted = true;
                    return empty().header("X-IC-Redirect", "/~" + t.group);
                }
                return text(405, "Method not allowed.");
            default:
                return notFound();
        }
    }

    private Res commentCall(Req q, Html h, Store.Comment c, String action, String label, boolean put, boolean delete, boolean post, boolean patch) {
        String me = q.user();
        if (c == null || c.deleted || c.removed) {
            return text(404, "That comment has been deleted.");
        }
        switch (action) {
            case "vote":
                if (me.equalsIgnoreCase(c.author)) {
                    return text(403, "You can't vote on your own comment.");
                }
                if (put) c.voters.add(me); else if (delete) c.voters.remove(me); else return text(405, "Method not allowed.");
                return html(h.commentVotes(c));
            case "bookmark":
                if (put) c.bookmarkedBy.add(me); else if (delete) c.bookmarkedBy.remove(me); else return text(405, "Method not allowed.");
                return html(h.actionButton("bookmark", c.bookmarkedBy.contains(me), "Bookmark", "Unbookmark", "/api/web/comments/" + c.id + "/bookmark") + "\n");
            case "labels":
                if (!Store.LABELS.contains(label)) {
                    return notFound();
                }
                if (me.equalsIgnoreCase(c.author)) {
                    return text(403, "You can't label your own comment.");
                }
                if (put) {
                    c.labels.computeIfAbsent(label, k -> new LinkedHashMap<>()).put(me, q.form.getOrDefault("reason", ""));
                } else if (delete) {
                    if (c.labels.containsKey(label)) {
                        c.labels.get(label).remove(me);
                    }
                } else {
                    return text(405, "Method not allowed.");
                }
                return empty();
            case "mark_read": {
                if (!put) {
                    return text(405, "Method not allowed.");
                }
                boolean all = "true".equals(q.query.get("mark_all_previous"));
                for (Store.Notification n : store.notifications) {
                    Store.Comment nc = store.comments.get(n.commentId);
                    if (n.user.equalsIgnoreCase(me) && (n.commentId.equals(c.id) || (all && !nc.created.isAfter(c.created)))) {
                        n.unread = false;
                    }
                }
                return empty();
            }
            case "replies": {
                if (!post) {
                    return text(405, "Method not allowed.");
                }
                Store.Topic t = store.topics.get(c.topicId);
                if (t.locked || t.deleted) {
                    return text(403, "This topic is locked.");
                }
                String md = q.form.getOrDefault("markdown", "");
                if (md.isBlank()) {
                    return text(422, "A comment can't be empty.");
                }
                Store.Comment reply = store.newComment(t, c, me, md);
                return html("<li class=\"comment-tree-item\">\n" + h.comment(reply, h.depth(reply), false, false, null) + "</li>\n");
            }
            case "":
                if (!me.equalsIgnoreCase(c.author)) {
                    return text(403, "You can only change your own comment.");
                }
                if (patch) {
                    String md = q.form.getOrDefault("markdown", "");
                    if (md.isBlank()) {
                        return text(422, "A comment can't be empty.");
                    }
                    c.markdown = md;
                    c.edited = Instant.now();
                    return html("<li class=\"comment-tree-item\">\n" + h.comment(c, h.depth(c), false, false, null) + "</li>\n");
                }
                if (delete) {
                    c.deleted = true;
                    return empty();
                }
                return text(405, "Method not allowed.");
            default:
                return notFound();
        }
    }
}
