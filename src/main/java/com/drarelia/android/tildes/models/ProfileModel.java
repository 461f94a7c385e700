package com.drarelia.android.tildes.models;

import android.content.Context;
import android.text.Spanned;

import java.util.ArrayList;

import unnamed.AppLog;
import unnamed.Identifiable;
import unnamed.ProvidesDelegate;
import unnamed.RichTextContent;
import unnamed.ThreadedItem;
import unnamed.ph0;

public class ProfileModel implements Identifiable, RichTextContent, ProvidesDelegate, ThreadedItem {
    // A ProfileModel can wrap either a Topic or a Comment

    public String type;

    public Topic topic;

    public Comment comment;

    public String parentTopicId;

    public String parentTopicTitle;

    public String parentTopicUrl;

    @Override
    public final Identifiable self() {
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
            return this.topic.id;
        } else {
            return this.comment.commentId;
        }
    }

    @Override
    public final int getMarkCode() {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            return ((ThreadedItem) self).getMarkCode();
        }
        return 0;
    }

    @Override
    public final boolean isUnread() {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            return ((ThreadedItem) self).isUnread();
        }
        return false;
    }

    @Override
    public final boolean isLastVisibleUnread() {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            return ((ThreadedItem) self).isLastVisibleUnread();
        }
        return false;
    }

    @Override
    public final void setUnread(boolean isUnread) {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            ((ThreadedItem) self).setUnread(isUnread);
        }
    }

    @Override
    public final boolean isHighlighted() {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            return ((ThreadedItem) self).isHighlighted();
        }
        return false;
    }

    @Override
    public final long getDepth() {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            return ((ThreadedItem) self).getDepth();
        }
        return 0;
    }

    @Override
    public final void setLastVisibleUnread(boolean isLastVisibleUnread) {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            ((ThreadedItem) self).setLastVisibleUnread(isLastVisibleUnread);
        }
    }

    @Override
    public final void setMarkCode(int markCode) {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            ((ThreadedItem) self).setMarkCode(markCode);
        }
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        Identifiable self = self();
        if (self instanceof ThreadedItem) {
            ((ThreadedItem) self).setHighlighted(highlighted);
        }
    }

    @Override
    public final ArrayList getLinks() {
        return ((RichTextContent) self()).getLinks();
    }

    @Override
    public final ArrayList getImages() {
        return ((RichTextContent) self()).getImages();
    }

    @Override
    public final Spanned getFormattedText(Context context) {
        return ((RichTextContent) self()).getFormattedText(context);
    }

    @Override
    public final ph0 getDelegate() {
        return this.comment.spanCache;
    }
}
