/*
 * Wraps a profile entry that is either a topic or a comment, chosen by the type string, and
 * forwards the list-item interfaces to that object. self() makes the choice. The collapse getters
 * and setters pass through only when self() is a CollapsibleItem; otherwise they fall back to 0 or
 * false, or do nothing. The rich-text calls cast self() directly.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.text.Spanned;

import java.util.ArrayList;

import unnamed.AppLog;
import unnamed.Identifiable;
import unnamed.ProvidesDelegate;
import unnamed.SpanCache;
import unnamed.CollapsibleItem;
import unnamed.RichTextContent;

public class ProfileModel implements Identifiable, RichTextContent, ProvidesDelegate, CollapsibleItem {
    // A ProfileModel can wrap either a Topic or a Comment

    public String type;

    public Topic topic;

    public Comment comment;

    public String parentTopicId;

    public String parentTopicTitle;

    public String parentTopicUrl;

    @Override
    public final Identifiable self() {
        // Only the exact strings topic and comment are recognised. Any other type, null included,
        // is logged and gives null.
        if ("topic".equals(this.type)) {
            return this.topic;
        } else if ("comment".equals(this.type)) {
            return this.comment;
        } else {
            AppLog.logWithPrefix(this.type, "Unhandled type: ");
            return null;
        }
    }

    @Override
    public final String getId() {
        if ("topic".equals(this.type)) {
            // Unlike self(), this picks the comment for every type other than topic. It reads
            // comment.commentId, which throws NullPointerException when comment is null.
            return this.topic.id;
        } else {
            return this.comment.commentId;
        }
    }

    @Override
    public final int getCollapsedChildCount() {
        Identifiable self = self();
        // A null self() fails instanceof, so an unrecognised type reports zero collapsed children
        // instead of throwing.
        if (self instanceof CollapsibleItem) {
            return ((CollapsibleItem) self).getCollapsedChildCount();
        }
        return 0;
    }

    @Override
    public final boolean isCollapsedIndividual() {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            return ((CollapsibleItem) self).isCollapsedIndividual();
        }
        return false;
    }

    @Override
    public final boolean isHiddenChild() {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            return ((CollapsibleItem) self).isHiddenChild();
        }
        return false;
    }

    @Override
    public final void setCollapsedIndividual(boolean isCollapsedIndividual) {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            ((CollapsibleItem) self).setCollapsedIndividual(isCollapsedIndividual);
        }
    }

    @Override
    public final boolean isHiddenHead() {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            return ((CollapsibleItem) self).isHiddenHead();
        }
        return false;
    }

    @Override
    public final long getDepth() {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            return ((CollapsibleItem) self).getDepth();
        }
        return 0;
    }

    @Override
    public final void setHiddenChild(boolean isHiddenChild) {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            ((CollapsibleItem) self).setHiddenChild(isHiddenChild);
        }
    }

    @Override
    public final void setCollapsedChildCount(int markCode) {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            ((CollapsibleItem) self).setCollapsedChildCount(markCode);
        }
    }

    @Override
    public final void setHiddenHead(boolean highlighted) {
        Identifiable self = self();
        if (self instanceof CollapsibleItem) {
            ((CollapsibleItem) self).setHiddenHead(highlighted);
        }
    }

    @Override
    public final ArrayList getTextLinks() {
        // There is no instanceof guard here, so a null self() makes this call throw
        // NullPointerException, unlike the collapse methods.
        return ((RichTextContent) self()).getTextLinks();
    }

    @Override
    public final ArrayList getTextAnchorTexts() {
        return ((RichTextContent) self()).getTextAnchorTexts();
    }

    @Override
    public final Spanned getDisplayText(Context context) {
        return ((RichTextContent) self()).getDisplayText(context);
    }

    @Override
    public final SpanCache getDelegate() {
        // Reads the comment's spanCache for every type, not the object self() picks.
        return this.comment.spanCache;
    }
}
