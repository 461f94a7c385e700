/*
 * Holds one topic's data in public fields that the JSON mapper fills, and exposes them through the
 * Identifiable, PlaybackControls and RichTextContent interfaces. Those interface methods read and
 * write the fields directly, so setters and mark methods change only this object. Two transient
 * Uri fields cache parsed forms of url and commentsUrl on first use and are not part of the JSON.
 * isPostedByCurrentUser compares the author with the username saved in the app's "credentials"
 * preferences.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spanned;

import com.drarelia.android.tildes.TildesApplication;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.Identifiable;
import unnamed.RichTextContent;
import unnamed.PlaybackControls;
import unnamed.UriUtils;
import unnamed.UsernameMatcher;

public class Topic implements Identifiable, PlaybackControls, RichTextContent {
    public String id;
    public String title;
    public String textHtml;
    public String textPlain;
    /**
     * The mapper fills this list and textLinks with Strings, and tags with Tag objects. It leaves
     * them null when the JSON value is not an array.
     */
    public ArrayList textAnchorTexts;
    public ArrayList textLinks;
    public String url;
    public String commentsUrl;
    public String group;
    public String contentMetadata;
    public String sourceSiteName;
    public String sourceSiteIcon;
    public String postedTimeAgoAbbreviated;
    public String postedByUser;
    public long votes;
    public long commentCount;
    /**
     * newCommentCount is set to 0 by clearNewCommentCount. It is otherwise changed only by the
     * mapper or direct field writes.
     */
    public long newCommentCount;
    public boolean voted; // true if user's vote counted
    public boolean bookmarked; // true if user bookmarked
    public boolean ignored; // true if user ignored topic
    public boolean canVote;
    public boolean canBookmark;
    public boolean canIgnore;
    public boolean visitedLink;
    public boolean visitedComments;
    public boolean official;
    public ArrayList tags;
    // these will not be serialized

    public transient Uri parsedUrl;
    /**
     * Filled by getCommentsUri on first call and never reset, so it does not follow later changes
     * to commentsUrl.
     */
    public transient Uri commentsUri;

    @Override
    public final Spanned getDisplayText(Context context) {
        return null;
    }

    @Override
    public final boolean isBookmarked() {
        return bookmarked;
    }

    @Override
    public final boolean isIgnored() {
        return ignored;
    }

    @Override
    public final long getVotes() {
        return votes;
    }

    @Override
    public final boolean isVoted() {
        return voted;
    }

    @Override
    public final long getNewCommentCount() {
        return newCommentCount;
    }

    @Override
    public final boolean isLinkVisited() {
        return visitedLink;
    }

    @Override
    public final boolean isCommentsVisited() {
        return visitedComments;
    }

    @Override
    public final ArrayList getTextAnchorTexts() {
        return textAnchorTexts;
    }

    @Override
    public final ArrayList getTextLinks() {
        return textLinks;
    }

    @Override
    public final boolean isVotable() {
        return canVote;
    }

    /**
     * Check if this topic was submitted by the currently logged-in user
     *
     * @return true if the logged-in user is the topic's author
     */
    @Override
    public final boolean isPostedByCurrentUser() {
        String postedByUser = this.postedByUser;
        // Depends on TildesApplication.instance having been set. When no username is saved, the
        // null default is passed on to the matcher.
        SharedPreferences prefs = TildesApplication.instance.getSharedPreferences("credentials", Context.MODE_PRIVATE);
        String savedUsername = prefs.getString("username", null);
        return UsernameMatcher.INSTANCE.matches(postedByUser, savedUsername);
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final void setVotes(final long votes) {
        this.votes = votes;
    }

    @Override
    public final void setBookmarked(final boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public final void setIgnored(final boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public final void setVoted(final boolean voted) {
        this.voted = voted;
    }

    @Override
    public final void clearNewCommentCount() {
        this.newCommentCount = 0;
    }

    @Override
    public final void markLinkVisited() {
        this.visitedLink = true;
    }

    @Override
    public final void markCommentsVisited() {
        this.visitedComments = true;
    }

    public final Uri getCommentsUri() {
        if (commentsUri == null) {
            Pattern urlPattern = UriUtils.urlPattern;
            Uri u = Uri.parse(commentsUrl);
            // relative comment URLs are resolved against the site
            commentsUri = !u.isAbsolute() ? u.buildUpon().scheme("https").authority("tildes.net").build() : u;
        }
        return commentsUri;
    }

    @Override
    public final boolean isRelativeUrl() {
        if (parsedUrl == null) {
            parsedUrl = Uri.parse(url);
        }
        // NULL SCHEME means it's a Tildes relative URL
        return parsedUrl.getScheme() == null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Comparing exact classes means an instance of a subclass never equals a plain Topic.
        if (object == null || getClass() != object.getClass()) return false;
        Topic topic = (Topic) object;
        // Compares every serialized scalar, string and tags, plus the cached parsedUrl.
        // textAnchorTexts, textLinks and commentsUri are not compared, so topics that differ only
        // in those are equal.
        return votes == topic.votes && commentCount == topic.commentCount && newCommentCount == topic.newCommentCount && voted == topic.voted && bookmarked == topic.bookmarked && ignored == topic.ignored && canVote == topic.canVote && canBookmark == topic.canBookmark && canIgnore == topic.canIgnore && visitedLink == topic.visitedLink && visitedComments == topic.visitedComments && official == topic.official && Objects.equals(id, topic.id) && Objects.equals(title, topic.title) && Objects.equals(textHtml, topic.textHtml) && Objects.equals(textPlain, topic.textPlain) && Objects.equals(url, topic.url) && Objects.equals(commentsUrl, topic.commentsUrl) && Objects.equals(group, topic.group) && Objects.equals(contentMetadata, topic.contentMetadata) && Objects.equals(sourceSiteName, topic.sourceSiteName) && Objects.equals(sourceSiteIcon, topic.sourceSiteIcon) && Objects.equals(postedTimeAgoAbbreviated, topic.postedTimeAgoAbbreviated) && Objects.equals(postedByUser, topic.postedByUser) && Objects.equals(tags, topic.tags) && Objects.equals(parsedUrl, topic.parsedUrl);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, so equal topics get equal hash codes.
        // Primitives are boxed by Objects.hash.
        return Objects.hash(id, title, textHtml, textPlain, url, commentsUrl, group, contentMetadata, sourceSiteName, sourceSiteIcon, postedTimeAgoAbbreviated, postedByUser, votes, commentCount, newCommentCount, voted, bookmarked, ignored, canVote, canBookmark, canIgnore, visitedLink, visitedComments, official, tags, parsedUrl);
    }
}
