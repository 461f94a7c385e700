/*
 * Network task that fetches one of four page types, chosen by the constructor overload: no extra
 * argument, byte, char and int select kinds 0 to 3. The kinds are comment notifications, a
 * profile, a single conversation and a topics listing. parseResponse converts the HTML body to
 * JSON, parses it into the matching model, refreshes notification counts and extracts comment
 * links; for topics it may also save the server's sort settings. deliverResult then marks the task
 * complete and passes the model to the host. Only the topics kind reshapes its data, appending an
 * infinite-scroll footer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.models.ProfileResponse;
import com.drarelia.android.tildes.models.SingleConversationResponse;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicsResponse;
import com.drarelia.android.tildes.models.TopicsSort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class ContentLoader extends UrlRequestTask {
    /**
     * Fixed by which constructor ran; only the selector parameter's type matters, never its value.
     */
    public final int kind;

    /**
     * Supplies the uri, context and listener at construction and receives every result through
     * setValue.
     */
    public final ContentLoaderHost callback;

    public ContentLoader(ContentLoaderHost builder) {
        super(builder.uri, builder.contextRef.get(), 2);
        this.kind = 0;
        this.callback = builder;
        addListener(builder.listener);
    }

    public ContentLoader(ContentLoaderHost builder, byte selector) {
        super(builder.uri, builder.contextRef.get(), 2);
        this.kind = 1;
        this.callback = builder;
        addListener(builder.listener);
    }

    public ContentLoader(ContentLoaderHost builder, char selector) {
        super(builder.uri, builder.contextRef.get(), 2);
        this.kind = 2;
        this.callback = builder;
        addListener(builder.listener);
    }

    public ContentLoader(ContentLoaderHost builder, int selector) {
        super(builder.uri, builder.contextRef.get(), 2);
        this.kind = 3;
        this.callback = builder;
        addListener(builder.listener);
    }

    @Override // unnamed.UrlRequestTask
    public final void deliverResult(Object input) {
        int index = this.kind;
        ContentLoaderHost callback = this.callback;
        switch (index) {
            case 0: {
                CommentNotificationsResponse response = (CommentNotificationsResponse) input;
                markComplete();
                ((ContentLoaderHost) callback).setValue(response);
                return;
            }
            case 1: {
                ProfileResponse response = (ProfileResponse) input;
                markComplete();
                ((ContentLoaderHost) callback).setValue(response);
                return;
            }
            case 2: {
                SingleConversationResponse response = (SingleConversationResponse) input;
                markComplete();
                ((ContentLoaderHost) callback).setValue(response);
                return;
            }
            default: {
                TopicsResponse response = (TopicsResponse) input;
                ContentLoaderHost host = callback;
                markComplete();
                // A null response gives null topics, which takes the first branch below.
                List<Topic> topics = response != null ? response.topics : null;

                if (topics == null || topics.isEmpty()) {
                    if (topics == null) {
                        // Re-sends the host's current value without changing it, for example after
                        // a failed fetch that returned null.
                        host.setValue(host.getValue());
                    } else {
                        ArrayList newList = new ArrayList();
                        // An empty page still publishes the response, paired with an empty list
                        // and no footer.
                        host.setValue(new Pair(response, newList));
                    }
                } else {
                    int topicCount = topics.size();
                    // Capacity is the topic count plus one slot for the footer.
                    ArrayList adaptedItems = new ArrayList(topicCount + 1);
                    adaptedItems.addAll(topics);
                    InfiniteScrollFooterModel infiniteFooter = new InfiniteScrollFooterModel();
                    // With no next URL the footer gets display mode 5 instead of a next-page link.
                    if (response == null || TextUtils.isEmpty(response.nextUrl)) {
                        infiniteFooter.displayMode = 5;
                    } else {
                        infiniteFooter.setNextPageUrl(response.nextUrl);
                    }
                    // The footer always comes last, after all topics.
                    adaptedItems.add(infiniteFooter);
                    host.setValue(new Pair(response, adaptedItems));
                }
                return;
            }
        }
    }

    // Parse Json
    @Override // unnamed.UrlRequestTask
    public final Object parseResponse(ModelLoaderRegistry result) throws IOException {
        int index = this.kind;
        Uri requestUri = this.uri;
        switch (index) {
            case 0: {
                // The body is HTML and is converted to JSON before parsing.
                byte[] jsonByte = result.body;
                Context context = this.getContext();
                CommentNotificationsResponse parsedCommentsBox = (CommentNotificationsResponse) JsonBytesParser.parseBytes(
                    TildesHtml2Json.commentNotificationsHtml2Json(jsonByte),
                    CommentNotificationsResponse.class
                );
                // Every kind except conversations refreshes the shared notification counts here.
                HideMenuItems.update(parsedCommentsBox.notificationCounts);
                // Comments are marked new only when the request URI is the new-comments URI.
                boolean isNewMessage = UriUtils.isNewCommentsUri(requestUri);
                ArrayList replies = parsedCommentsBox.replies;
                if (replies != null) {
                    int repliesCount = replies.size();
                    for (int repliesIndex = 0; repliesIndex < repliesCount; ++repliesIndex) {
                        Comment comment = ((CommentNotification) replies.get(repliesIndex)).comment;
                        Spanned body = comment.bodyStyled.getSpanned(context);
                        // Link extraction needs the styled body, so the spanned text is built
                        // first with the task's context.
                        vj0Call(comment, body);
                        // Each comment gets its own copy of the allowed labels, so changing one
                        // comment's list does not change another's.
                        comment.allowedLabels = new ArrayList(parsedCommentsBox.allowedCommentLabels);
                        comment.isNew = isNewMessage;
                    }
                }
                return parsedCommentsBox;
            }
            case 1: {
                byte[] jsonByte = result.body;
                Context context = this.getContext();
                ProfileResponse parsedProfile = (ProfileResponse) JsonBytesParser.parseBytes(
                    TildesHtml2Json.profileHtml2Json(jsonByte),
                    ProfileResponse.class
                );
                HideMenuItems.update(parsedProfile.notificationCounts);
                List profileItems;
                // Missing models give an empty list; otherwise each model is unwrapped with self()
                // in order.
                if (parsedProfile.models == null) {
                    profileItems = Collections.EMPTY_LIST;
                } else {
                    ArrayList modelItems = new ArrayList(parsedProfile.models.size());
                    profileItems = modelItems;
                    ArrayList models = parsedProfile.models;
                    int modelCount = models.size();
                    for (int modelIndex = 0; modelIndex < modelCount; ++modelIndex) {
                        modelItems.add(((ProfileModel) models.get(modelIndex)).self());
                    }
                }
                ArrayList<Topic> profileTopics = new ArrayList<Topic>();
                // Comments get link extraction and label copies; topics are collected so they can
                // be marked as visited.
                for (Identifiable profileItem : (List<Identifiable>) profileItems) {
                    if (profileItem instanceof Comment) {
                        Comment comment = (Comment) profileItem;
                        Spanned body = comment.bodyStyled.getSpanned(context);
                        vj0Call(comment, body);
                        comment.allowedLabels = new ArrayList(parsedProfile.allowedCommentLabels);
                    } else if (profileItem instanceof Topic) {
                        profileTopics.add((Topic) profileItem);
                    }
                }
                Topic[] topics = profileTopics.toArray(new Topic[0]);
                VisitedLinks.markVisitedTopics(topics);
                return parsedProfile;
            }
            case 2: {
                byte[] jsonByte = result.body;
                Context context = this.getContext();
                SingleConversationResponse conversation = (SingleConversationResponse) JsonBytesParser.parseBytes(
                    TildesHtml2Json.conversationHtml2Json(jsonByte), SingleConversationResponse.class
                );
                ArrayList comments = conversation.comments;
                if (comments != null) {
                    int commentsCount = comments.size();
                    for (int commentsIndex = 0; commentsIndex < commentsCount; ++commentsIndex) {
                        Comment comment = (Comment) comments.get(commentsIndex);
                        Spanned body = comment.bodyStyled.getSpanned(context);
                        vj0Call(comment, body);
                    }
                }
                return conversation;
            }
            default: {
                TopicsResponse topicsResponse = null;
                // A failed result skips parsing and returns null, which deliverResult turns into
                // re-sending the host's current value.
                if (result.isSuccessful()) {
                    byte[] jsonByte = result.body;
                    // The path goes to the converter and is also used below: only an empty path
                    // can update the stored sort.
                    String path = UriUtils.extractPath(requestUri);
                    topicsResponse = (TopicsResponse) JsonBytesParser.parseBytes(
                        TildesHtml2Json.topicsHtml2Json(jsonByte, path), TopicsResponse.class);
                    String targetPath = result.accountName;
                    boolean isLoginRedirected = StringChecks.matches(targetPath, CronetFetchTask.checkLoginRedirect(result, topicsResponse));
                    // True when the result's account name equals the signed-in account name, with
                    // a null current name compared as an empty string.
                    boolean sameSort = Objects.toString(Session.currentAccountName(), "").equals(targetPath);
                    // A stored sort counts as valid only when both the order and the period
                    // preferences are non-empty.
                    boolean validStoredSort = !(
                        TextUtils.isEmpty(
                            Session.getPreferences().getString("topics_sort_order", null))
                            || TextUtils.isEmpty(
                                Session.getPreferences().getString("topics_sort_period", null)
                            )
                    );
                    // The server's sort is saved only when all of these hold: no login redirect,
                    // same account, the server reports its default sort, and an empty path. In
                    // addition, either no valid sort is stored or the session follows the server's
                    // sort.
                    if (!isLoginRedirected && sameSort && topicsResponse.sort.isDefault && TextUtils.isEmpty(path)
                        && (!validStoredSort || Session.shouldFollowServerSort()))
                    {
                        TopicsSort responseSort = topicsResponse.sort;
                        String order = responseSort.order;
                        String period = responseSort.period;
                        SharedPreferences.Editor editor = Session.getPreferences().edit();
                        editor.putString("topics_sort_order", order);
                        editor.putString("topics_sort_period", period);
                        // apply writes in the background, so parsing is not blocked on disk.
                        editor.apply();
                    }
                    HideMenuItems.update(topicsResponse.notificationCounts);
                    Topic[] topics = (Topic[]) topicsResponse.topics.toArray(new Topic[0]);
                    VisitedLinks.markVisitedTopics(topics);
                }
                return topicsResponse;
            }
        }
    }

    /**
     * Extracts the body's links into the comment's bodyLinks and bodyAnchorTexts, working on a
     * SpannableStringBuilder copy of the spanned text.
     */
    private static void vj0Call(Comment comment, Spanned body) {
        LinkExtractor.extractLinks(comment.bodyLinks, comment.bodyAnchorTexts, new SpannableStringBuilder(body));
    }
}
