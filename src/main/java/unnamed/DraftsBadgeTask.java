/*
 * Background task for a CommentReplyDialog that runs one of two draft queries against the drafts
 * content provider, chosen by mode. Mode 0 checks whether the dialog's current draft row still
 * exists; if not, onPostExecute clears the draft and refreshes the discard state. Any other mode
 * counts drafts matching the dialog's selection and updates the drafts button: a numbered badge at
 * full opacity when the count is positive, dimmed with any badge hidden otherwise. doInBackground
 * returns a Boolean or an Integer depending on mode, and onPostExecute switches on the same mode
 * to cast it back.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.widget.ImageButton;

import com.google.android.material.badge.BadgeDrawable;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

public final class DraftsBadgeTask
        extends AsyncRequestTask
{
    /**
     * 0 selects the draft-existence check; any other value selects the draft count. Both methods
     * switch on it, so their result types stay matched.
     */
    public final int mode;
    public final CommentReplyDialog fragment;

    public DraftsBadgeTask(CommentReplyDialog fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object[] param)
    {
        int mode = this.mode;
        CommentReplyDialog fragment = this.fragment;

        switch (mode)
        {
            // Returns true only when a draft is set and its row is gone; with no draft set it
            // returns false.
            case 0:
            {
                DraftEntry draft = fragment.draft;
                boolean draftDeleted = false;
                if (draft != null)
                {
                    long draftId = draft.id;
                    // Queries the single row by appending the draft ID to the content URI,
                    // projecting only _id because only existence matters.
                    Cursor cursor = TildesApplication.instance.getContentResolver()
                            .query(ContentUris.withAppendedId(DraftsContract.getContentUri(), draftId), new String[] {"_id"}, null, null, null);
                    boolean draftExists = false;
                    // A null cursor leaves draftExists false, so the draft is then treated as
                    // deleted.
                    if (cursor != null)
                    {
                        try
                        {
                            // moveToFirst is false for an empty cursor, meaning no row has this
                            // ID.
                            draftExists = cursor.moveToFirst();
                        }
                        catch (Throwable e)
                        {
                            // Closes the cursor before rethrowing and attaches any close failure
                            // as suppressed, the same order try-with-resources uses.
                            try
                            {
                                cursor.close();
                            }
                            catch (Throwable closeError)
                            {
                                e.addSuppressed(closeError);
                            }
                            throw e;
                        }
                        // Success path: the cursor is closed only after the result has been read.
                        cursor.close();
                    }
                    if (!draftExists) {
                        draftDeleted = true;
                    }
                }
                return Boolean.valueOf(draftDeleted);
            }
            default:
            {
                // Stays 0 when the query returns a null cursor, so the button is then shown as
                // having no drafts.
                int count = 0;
                Cursor cursor = TildesApplication.instance.getContentResolver()
                        .query(DraftsContract.getContentUri(), new String[] {"_id"}, fragment.buildDraftQuerySelection(), fragment.buildDraftQueryArgs(), null);
                if (cursor != null)
                {
                    try
                    {
                        // Only the row count is used, so the projection is just _id.
                        count = cursor.getCount();
                    }
                    catch (Throwable e)
                    {
                        try
                        {
                            cursor.close();
                        }
                        catch (Throwable closeError)
                        {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    cursor.close();
                }
                return Integer.valueOf(count);
            }
        }
    }

    @Override
    public final void onPostExecute(Object num)
    {
        int mode = this.mode;
        CommentReplyDialog fragment = this.fragment;
        switch (mode)
        {
            case 0:
            {
                Boolean isDefaultDeletedDraft = (Boolean)num;

                // finishTask runs before any dialog update in both branches.
                finishTask();

                // Boolean.TRUE.equals also treats a null result as not deleted.
                if (Boolean.TRUE.equals(isDefaultDeletedDraft))
                {
                    fragment.draft = null;
                    fragment.updateDiscardState();
                }
                break;
            }
            default:
                Integer draftsCount = (Integer)num;

                finishTask();

                // Skips all button work when the count is null or the dialog's binding is null.
                if (draftsCount != null && fragment.binding != null)
                {
                    BadgeDrawable badgeDrawable;
                    // Example: a count of 3 shows a badge reading 3 at alpha 1.0; a count of 0
                    // dims the button to 0.6 and hides any existing badge.
                    if (draftsCount > 0) {
                        ((ImageButton) fragment.binding.draftsButton).setAlpha(1.0f);
                        // The badge is cached as a view tag, so repeated runs reuse one
                        // BadgeDrawable instead of creating a new one each time.
                        BadgeDrawable existingBadgeDrawable = (BadgeDrawable) ((ImageButton) fragment.binding.draftsButton).getTag(R.id.TAG_BADGE_DRAWABLE);
                        if (existingBadgeDrawable == null) {
                            existingBadgeDrawable = BadgeDrawable.create(((ImageButton) fragment.binding.draftsButton).getContext());
                            ((ImageButton) fragment.binding.draftsButton).setTag(R.id.TAG_BADGE_DRAWABLE, existingBadgeDrawable);
                        }
                        badgeDrawable = existingBadgeDrawable;
                        badgeDrawable.setNumber(draftsCount);
                        badgeDrawable.setBackgroundColor(fragment.requireContext().getColor(R.color.drafts_badge_background));

                        int textColor = fragment.requireContext().getColor(R.color.drafts_badge_text);
                        // The text color is written only when it differs from the current one.
                        if (badgeDrawable.getBadgeTextColor() != textColor) {
                            badgeDrawable.setBadgeTextColor(textColor);
                        }

                        // After showing the badge, adds a global layout listener that holds it,
                        // sets click listener variant 0 and requests a layout pass.
                        badgeDrawable.setVisible(true);
                        ((ImageButton) fragment.binding.draftsButton).getViewTreeObserver().addOnGlobalLayoutListener(new BadgeLayoutListener(this, badgeDrawable));
                        ((ImageButton) fragment.binding.draftsButton).setOnClickListener(new DraftClickListener(this, 0));
                        ((ImageButton) fragment.binding.draftsButton).requestLayout();
                    } else {
                        ((ImageButton) fragment.binding.draftsButton).setAlpha(0.6f);
                        ((ImageButton) fragment.binding.draftsButton).setOnClickListener(new DraftClickListener(this, 1));
                        // Hides the badge cached by an earlier positive count; if none was ever
                        // created there is nothing to hide.
                        badgeDrawable = (BadgeDrawable) ((ImageButton) fragment.binding.draftsButton).getTag(R.id.TAG_BADGE_DRAWABLE);
                        if (badgeDrawable != null) {
                            badgeDrawable.setVisible(false);
                        }
                    }
                }
                  break;
        }
    }
}
