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
 *    after, before, per_page). <main> holds, in this order:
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
 *         SOURCE                                                               (link topics: the domain; text topics: the user)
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
 *       ARTICLE.COMMENT (section 5, without the li wrapper and without replies; depth 0; its buttons include
 *       name="mark_read" when unread)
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
 *     400 "Invalid CSRF token", 404 "Not found", 422 "Incorrect username or password" / "Invalid code".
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
