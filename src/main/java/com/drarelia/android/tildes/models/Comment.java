/*
 * Holds one comment as parsed from JSON, plus transient view state that the mapper neither reads
 * nor writes. Display text is built lazily: getRenderedText builds it once from bodyStyled and
 * caches it in renderedText. The custom-render path also hands bodyLinks and bodyAnchorTexts to
 * LinkExtractor together with the result. The CollapsibleItem methods read and write the collapse
 * and hidden flags directly, and equals and hashCode compare one fixed subset of fields.
 */
package com.drarelia.android.tildes.models;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.drarelia.android.tildes.TildesApplication;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.Identifiable;
import unnamed.UsernameMatcher;
import unnamed.SharedState;
import unnamed.SpanCache;
import unnamed.RichTextContent;
import unnamed.CollapsibleItem;
import unnamed.StyledTextRenderer;
import unnamed.LinkExtractor;
import unnamed.ProvidesDelegate;

public class Comment implements Identifiable, CollapsibleItem, ProvidesDelegate, RichTextContent {

    public final transient SharedState sharedState = new SharedState();

    /**
     * Parsed from the JSON key "id" and returned by getId.
     */
    public String commentId;

    public String topicId;

    public String parentAuthor;

    public String author;

    public String bodyHtml;

    public StyledTextData bodyStyled;

    public String group;

    public String postedDatetime;

    public String postedDatetimeAbbreviated;

    public String editedAt;

    public ArrayList<Table> tables;

    /**
     * Starts as an empty list, but the mapper sets it to null when the JSON holds a non-array
     * value under mBodyLinks. The custom rendering path in buildRenderedText passes it to
     * LinkExtractor.
     */
    public ArrayList<String> bodyLinks = new ArrayList<>();

    public ArrayList<String> bodyAnchorTexts = new ArrayList<>();

    public ArrayList<String> userLabels;

    public ArrayList<String> exemplaryReasons;

    /**
     * Starts empty and becomes null only when parsed from a non-array mAllowedLabels value.
     */
    public ArrayList<String> allowedLabels = new ArrayList<>();

    /**
     * votes and depth are longs, read with getValueAsLong and written with writeLongField.
     */
    public long votes;

    public long depth;

    public boolean canVote;

    public boolean voted;

    public boolean canEdit;

    public boolean canReply;

    public boolean deleted;

    public boolean removed;

    public boolean exemplary;

    public boolean isByOp;

    public boolean isNew;

    public boolean canLabel;

    public boolean collapsed;
    /**
     * Parsed from the camelCase key "collapsedChildCount"; this field and the flags below are also
     * changed at runtime through the CollapsibleItem setters.
     */
    public int collapsedChildCount;
    public boolean collapsedIndividual;
    public boolean hiddenHead;
    public boolean hiddenChild;

    /**
     * highlighted is transient yet counted in equals and hashCode, so toggling it makes the
     * comment unequal to a copy taken before the toggle.
     */
    public transient boolean highlighted;
    public transient boolean dirty;
    /** Set once the list has seeded collapsedIndividual from the collapsed state of the page. */
    public transient boolean collapseStateInitialized;
    /** Comments from ignored users; the page gives none, so false. */
    public transient boolean ignored;
    /**
     * Reads the stored username on each call; a null username compares through UsernameMatcher
     * rather than Objects.equals.
     */
    public final boolean isByCurrentUser() {
        String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
        return UsernameMatcher.INSTANCE.matches(author, username);
    }
    public final boolean isDeletedOrRemoved() {
        return deleted || removed;
    }

    /**
     * Cache filled by buildRenderedText; null means it has not been built yet.
     */
    public transient Spanned renderedText;

    @Override
    public final String getId() {
        return commentId;
    }

    @Override
    public final long getDepth() {
        return depth;
    }

    @Override
    public final void setCollapsedIndividual(boolean collapsed) { collapsedIndividual = collapsed; }

    @Override
    public final boolean isHiddenChild() {
        return hiddenChild;
    }

    @Override
    public final void setHiddenChild(boolean hidden) {
        hiddenChild = hidden;
    }

    @Override
    public final boolean isHiddenHead() {
        return hiddenHead;
    }

    @Override
    public final void setHiddenHead(boolean hidden) {
        hiddenHead = hidden;
    }

    @Override
    public final boolean isCollapsedIndividual() {
        return collapsedIndividual;
    }

    @Override
    public final void setCollapsedChildCount(int count) {
        collapsedChildCount = count;
    }

    @Override
    public final int getCollapsedChildCount() {
        return collapsedChildCount;
    }

    @Override
    public final Spanned getDisplayText(Context activityContext) {
        return getRenderedText(activityContext);
    }

    /**
     * Builds only on the first call, and later calls return the same Spanned even if bodyStyled
     * changes. A rebuild happens only if renderedText is set back to null or buildRenderedText is
     * called directly.
     */
    public final Spanned getRenderedText(Context activityContext) {
        if (renderedText == null) {
            buildRenderedText(activityContext);
        }

        return renderedText;
    }

    public final void buildRenderedText(Context activityContext) {
        // On the custom path, the cast below requires render to return a SpannableStringBuilder.
        // LinkExtractor receives bodyLinks and bodyAnchorTexts together with that text.
        if (StyledTextRenderer.needsCustomRendering(bodyStyled)) {
            renderedText = StyledTextRenderer.render(bodyStyled, spanCache, activityContext);
            LinkExtractor.extractLinks(bodyLinks, bodyAnchorTexts, (SpannableStringBuilder) renderedText);
        }
        else {
            // The plain path does not touch bodyLinks or bodyAnchorTexts, so they keep their
            // parsed values.
            renderedText = bodyStyled.getSpanned(activityContext);
        }
    }

    /**
     * The same instance backs both renderers, and CommentNotification's getDelegate returns it
     * too.
     */
    public final transient SpanCache spanCache = new SpanCache(2);

    @Override
    public final SpanCache getDelegate() { return spanCache; }

    @Override
    public final ArrayList<String> getTextLinks() {
        return bodyLinks;
    }

    @Override
    public final ArrayList<String> getTextAnchorTexts() {
        return bodyAnchorTexts;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(
                commentId, author, bodyHtml, bodyStyled, postedDatetime, postedDatetimeAbbreviated, editedAt,
                votes, depth, voted, canVote, canEdit, canReply, deleted, removed, collapsed, collapsedIndividual,
                exemplary, isNew, isByOp, hiddenHead, hiddenChild, highlighted
        );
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
            Comment other = (Comment) obj;
            return votes == other.votes && depth == other.depth && voted == other.voted
                    && canVote == other.canVote && canEdit == other.canEdit
                    && canReply == other.canReply && deleted == other.deleted && removed == other.removed
                    && collapsed == other.collapsed && collapsedIndividual == other.collapsedIndividual
                    && exemplary == other.exemplary && isNew == other.isNew && isByOp == other.isByOp
                    && hiddenHead == other.hiddenHead && hiddenChild == other.hiddenChild
                    && highlighted == other.highlighted
                    && Objects.equals(commentId, other.commentId)
                    && Objects.equals(author, other.author)
                    && Objects.equals(bodyHtml, other.bodyHtml)
                    && Objects.equals(bodyStyled, other.bodyStyled)
                    && Objects.equals(postedDatetime, other.postedDatetime)
                    && Objects.equals(postedDatetimeAbbreviated, other.postedDatetimeAbbreviated)
                    && Objects.equals(editedAt, other.editedAt);
        }
    }
}
