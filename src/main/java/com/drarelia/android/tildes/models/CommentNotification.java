/*
 * Wraps one Comment with its topic's id, title and URL, so a notification can be handled through
 * the same Identifiable, CollapsibleItem and RichTextContent interfaces as a comment. Identity,
 * display text, links and the span cache all delegate to the wrapped comment, so comment must be
 * set before any of them is called. The collapse hooks are repurposed: the hidden-head flag stores
 * read, the hidden-child flag stores seen, and the collapsed-child count stores position. Depth is
 * always 0, and individual collapse is ignored.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ListFactory;
import unnamed.Identifiable;
import unnamed.SpanCache;
import unnamed.RichTextContent;
import unnamed.CollapsibleItem;
import unnamed.ProvidesDelegate;

public class CommentNotification implements Identifiable, CollapsibleItem, ProvidesDelegate, RichTextContent {

    public Comment comment;

    public boolean isReplyToComment;

    public String topicUrl;

    public String topicId;

    public String topicTitle;

    public boolean canMarkRead;

    public boolean read;
    public boolean seen;

    public int position;

    @Override
    public final String getId() {
        return comment.getId();
    }

    @Override
    public final long getDepth() {
        return 0;
    }

    /**
     * Does nothing, so isCollapsedIndividual keeps reporting false.
     */
    @Override
    public final void setCollapsedIndividual(boolean collapsed) {

    }

    @Override
    public final boolean isCollapsedIndividual() {
        return false;
    }

    @Override
    public final void setCollapsedChildCount(int count) {
        // position lives in the collapsed-child-count slot; for example, setCollapsedChildCount(3)
        // makes getCollapsedChildCount return 3, and the value takes part in equals.
        position = count;
    }

    @Override
    public final int getCollapsedChildCount() {
        return position;
    }

    @Override
    public final boolean isHiddenChild() {
        return seen;
    }

    @Override
    public final void setHiddenChild(boolean hidden) {
        seen = hidden;
    }

    @Override
    public final boolean isHiddenHead() {
        return read;
    }

    @Override
    public final void setHiddenHead(boolean hidden) {
        read = hidden;
    }

    @Override
    public final Spanned getDisplayText(Context activityContext) {
        return comment.getRenderedText(activityContext);
    }

    @Override
    public final SpanCache getDelegate() {
        return comment.spanCache;
    }
    @Override
    public final ArrayList<String> getTextLinks() { return comment.bodyLinks; }
    @Override
    public final ArrayList<String> getTextAnchorTexts() {
        return comment.bodyAnchorTexts;
    }

    @Override
    public final Identifiable self() {
        return comment;
    }

    @Override
    public final Uri getUri() {
        return ListFactory.buildUri(this);
    }

    @Override
    public final int hashCode() {
        // topicUrl is left out of both hashCode and equals. Two notifications for the same comment
        // at different positions, or with different read or seen flags, compare unequal.
        return Objects.hash(comment, topicId, topicTitle, isReplyToComment, canMarkRead, read, seen, position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        else {
            CommentNotification other = (CommentNotification) obj;
            // comment.equals is called directly, so this comparison requires a non-null comment on
            // this side.
            return isReplyToComment == other.isReplyToComment && canMarkRead == other.canMarkRead
                && read == other.read && seen == other.seen && position == other.position
                && comment.equals(other.comment)
                && Objects.equals(topicId, other.topicId)
                && Objects.equals(topicTitle, other.topicTitle)
            ;
        }
    }
}
