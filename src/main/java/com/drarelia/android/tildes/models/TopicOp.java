/*
 * Holds one topic's data as parsed from JSON and exposes it through the Identifiable,
 * PlaybackControls, RichTextContent and ProvidesDelegate interfaces, along with client-side state
 * such as votes, bookmarks and visited flags that callers change through setters. Rendered text
 * and the parsed URL are computed on first request and cached in transient fields, so
 * getDisplayText and isRelativeUrl do their work once per object. The custom rendering path uses
 * spanBuffer and refills the link lists from the rendered spans.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.drarelia.android.tildes.TildesApplication;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.Identifiable;
import unnamed.UsernameMatcher;
import unnamed.SharedState;
import unnamed.SpanCache;
import unnamed.PlaybackControls;
import unnamed.RichTextContent;
import unnamed.StyledTextRenderer;
import unnamed.LinkExtractor;
import unnamed.ProvidesDelegate;

public class TopicOp implements Identifiable, PlaybackControls, RichTextContent, ProvidesDelegate {
    public String id;
    public String title;
    public String textHtml;
    public StyledTextData textStyled;
    public String url;
    public String group;
    public String postedByUser;
    public String postedDatetime;
    public String postedDatetimeAbbreviated;
    public long votes;
    public boolean voted;
    public boolean bookmarked;
    public boolean ignored;
    public boolean canVote;
    public boolean canReply;
    public boolean canBookmark;
    public boolean canIgnore;
    public String cannotReplyReason;
    public boolean scheduled;
    public boolean locked;
    public boolean deleted;
    public boolean removed;
    public String sourceSiteIcon;
    public long commentCount;
    public ArrayList<Tag> tags;
    public ArrayList<Table> tables;
    public boolean visitedLink;
    public boolean visitedComments;
    public String seriesNewestTopicId;
    public transient Spanned renderedText;
    public transient Uri parsedUri;
    /**
     * Both link lists start empty. The JSON mapper replaces them with parsed arrays, or with null
     * when their key holds a non-array value, and renderText's custom path writes into them.
     */
    public ArrayList<String> textLinks = new ArrayList<>(); @Override public final ArrayList<String> getTextLinks() { return textLinks; }
    public ArrayList<String> textAnchorTexts = new ArrayList<>(); @Override public final ArrayList<String> getTextAnchorTexts() { return textAnchorTexts; }
    /**
     * Passed to StyledTextRenderer.render and exposed through getDelegate. Being transient and
     * final, it is created per object and left out of both the JSON mapper and Java serialization.
     */
    public transient final SpanCache spanBuffer = new SpanCache(2); @Override public final SpanCache getDelegate() { return spanBuffer; }
    public transient final SharedState linkState = new SharedState();
    
    @Override public final String getId() { return id; }

    @Override public final boolean isCommentsVisited() { return visitedComments; }
    @Override public final void markCommentsVisited() { this.visitedComments = true; }

    @Override public final boolean isLinkVisited() { return visitedLink; }
    /**
     * Never reports new comments: the count is always zero and clearing it does nothing.
     */
    @Override public final void clearNewCommentCount() {}
    @Override public final long getNewCommentCount() { return 0L; }
    @Override public final void setVotes(final long votes) { this.votes = votes; }

    @Override public final boolean isVoted() { return voted; }
    @Override public final void markLinkVisited() { this.visitedLink = true; }

    @Override public final boolean isBookmarked() { return bookmarked; }

    @Override public final boolean isVotable() { return canVote; }
    @Override public final void setVoted(final boolean voted) { this.voted = voted; }

    @Override public final long getVotes() { return votes; }

    // true when the topic was posted by the signed-in user
    @Override public final boolean isPostedByCurrentUser() {

        // The username is read from the private credentials preferences on every call and is null
        // when none is saved; the comparison itself is left to UsernameMatcher.
        final String username =
                TildesApplication.instance.getSharedPreferences("credentials", Context.MODE_PRIVATE)
                        .getString("username", null);

        return UsernameMatcher.INSTANCE.matches(postedByUser, username);

    }

    /**
     * True if either flag is set; isDeletedOrRemoved gives the same result.
     */
    public final boolean isHidden() { return deleted || removed; }
    @Override public final void setBookmarked(final boolean bookmarked) { this.bookmarked = bookmarked; }

    @Override public final boolean isIgnored() { return ignored; }
    @Override public final void setIgnored(final boolean ignored) { this.ignored = ignored; }

    public final boolean isDeletedOrRemoved() {
        return deleted || removed;
    }

    // true when the URL has no scheme
    @Override public final boolean isRelativeUrl() {
        // The Uri is parsed once and cached, so a later change to url is not seen here or by
        // equals and hashCode.
        if (parsedUri == null) parsedUri = Uri.parse(url);
        return parsedUri.getScheme() == null;
    }

    @Override public final Spanned getDisplayText(final Context context) {
        // Renders only once, using the Context of the first call; later calls return the cached
        // Spanned even if textStyled has changed since.
        if (renderedText == null) renderText(context);
        return renderedText;
    }

    public final void renderText(final Context context) {
        // Styled data that needs custom rendering goes through StyledTextRenderer with spanBuffer;
        // anything else is converted by StyledTextData.getSpanned.
        if (StyledTextRenderer.needsCustomRendering(textStyled)) {
            // The builder path also fills textLinks and textAnchorTexts anew.
            final Spanned processed = renderedText = StyledTextRenderer.render(textStyled, spanBuffer, context);
            // The cast requires render to have returned a SpannableStringBuilder; any other
            // Spanned type throws ClassCastException here.
            LinkExtractor.extractLinks(textLinks, textAnchorTexts, (SpannableStringBuilder) processed);
        } else renderedText = textStyled.getSpanned(context);
    }

    @Override public final boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing exact classes instead of using instanceof keeps equality symmetric if TopicOp
        // is subclassed.
        if ((o == null) || (getClass() != o.getClass())) return false;
        final TopicOp topicOp = (TopicOp) o;
        // Tags, tables, sourceSiteIcon, deleted, removed, the link lists and renderedText are not
        // compared. parsedUri is compared, so the result can depend on whether isRelativeUrl has
        // already run on each object.
        return (votes == topicOp.votes)
                && (voted == topicOp.voted)
                && (bookmarked == topicOp.bookmarked)
                && (ignored == topicOp.ignored)
                && (canVote == topicOp.canVote)
                && (canReply == topicOp.canReply)
                && (canBookmark == topicOp.canBookmark)
                && (canIgnore == topicOp.canIgnore)
                && Objects.equals(cannotReplyReason, topicOp.cannotReplyReason)
                && (scheduled == topicOp.scheduled)
                && (locked == topicOp.locked)
                && (commentCount == topicOp.commentCount)
                && (visitedLink == topicOp.visitedLink)
                && (visitedComments == topicOp.visitedComments)
                && Objects.equals(seriesNewestTopicId, topicOp.seriesNewestTopicId)
                && Objects.equals(id, topicOp.id)
                && Objects.equals(title, topicOp.title)
                && Objects.equals(textHtml, topicOp.textHtml)
                && Objects.equals(textStyled, topicOp.textStyled)
                && Objects.equals(url, topicOp.url)
                && Objects.equals(group, topicOp.group)
                && Objects.equals(postedByUser, topicOp.postedByUser)
                && Objects.equals(postedDatetime, topicOp.postedDatetime)
                && Objects.equals(postedDatetimeAbbreviated, topicOp.postedDatetimeAbbreviated)
                && Objects.equals(parsedUri, topicOp.parsedUri);
    }

    @Override public final int hashCode() {
        // Hashes the same fields that equals compares, so equal objects hash alike. The setters
        // change hashed fields such as votes, voted and bookmarked, so the hash changes when they
        // are called.
        return Objects.hash(
                id,
                title,
                textHtml,
                textStyled,
                url,
                group,
                postedByUser,
                postedDatetime,
                postedDatetimeAbbreviated,
                votes,
                voted,
                bookmarked,
                ignored,
                canVote,
                canReply,
                canBookmark,
                canIgnore,
                cannotReplyReason,
                scheduled,
                locked,
                commentCount,
                visitedLink,
                visitedComments,
                seriesNewestTopicId,
                parsedUri
        );
    }
}
