/*
 * Replaces the toolbar's title handling. The constructor puts a vertical LinearLayout first among
 * the children, and it holds two HorizontalScrollViews that each wrap one single-line text view.
 * setTitle and setSubtitle keep the text in this class's own fields instead of calling the Toolbar
 * versions, and getTitle and getSubtitle read those fields back. A setter ignores text equal to
 * the current text. Otherwise it updates the text view, then hides the scroll view for null or
 * empty text, or shows and rewinds it for anything else.
 */
package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.drarelia.android.tildes.R;

import unnamed.TitleLongClickListener;

/**
 * A Toolbar that shows its title and subtitle as single-line text views, each inside a
 * HorizontalScrollView, so long text can be scrolled horizontally instead of being cut off.
 * Long presses on the title are handled by a TitleLongClickListener.
 */
public class ScrollableTitleToolbar extends Toolbar {
    /**
     * The last text passed to setTitle, returned by getTitle; null until a title is set.
     */
    public CharSequence title;
    public CharSequence subtitle;
    public final HorizontalScrollView titleScrollView;
    public final HorizontalScrollView subtitleScrollView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public ScrollableTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout titleSubtitleLayout = new LinearLayout(context);

        titleSubtitleLayout.setOrientation(LinearLayout.VERTICAL);
        titleSubtitleLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Added at index 0 as a custom view (Toolbar.LayoutParams' default view type), which puts
        // the custom title block ahead of the other toolbar children.
        Toolbar.LayoutParams titleSubtitleLayoutParams = new Toolbar.LayoutParams(-1);

        titleSubtitleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Keeps a gap between the title block and the items placed after it.
        titleSubtitleLayoutParams.setMarginEnd(
                context.getResources().getDimensionPixelOffset(R.dimen.appbar_title_margin_end)
        );
        addView(
                titleSubtitleLayout,
                0,
                titleSubtitleLayoutParams
        );

        titleScrollView = new HorizontalScrollView(context);
        titleScrollView.setHorizontalScrollBarEnabled(false);
        titleScrollView.setHorizontalFadingEdgeEnabled(true);
        // Both scroll views start hidden, so an untitled toolbar gives the block no height until
        // text is set.
        titleScrollView.setVisibility(GONE);

        titleSubtitleLayout.addView(titleScrollView);

        subtitleScrollView = new HorizontalScrollView(context);
        subtitleScrollView.setHorizontalScrollBarEnabled(false);
        subtitleScrollView.setHorizontalFadingEdgeEnabled(true);
        subtitleScrollView.setVisibility(GONE);

        titleSubtitleLayout.addView(subtitleScrollView);

        titleView = new AppCompatTextView(context, null);
        titleView.setSingleLine();
        titleView.setTextAppearance(
                context,
                R.style.Tildes_AppBar_TextAppearance_Widget_TextView_Title
        );
        // With horizontal scrolling the text view keeps its full text width instead of wrapping,
        // which gives the scroll view something to scroll.
        titleView.setHorizontallyScrolling(true);
        // Only the title gets a long click listener; the subtitle has none.
        titleView.setOnLongClickListener(new TitleLongClickListener(this));

        titleScrollView.addView(titleView);

        subtitleView = new AppCompatTextView(context, null);
        subtitleView.setSingleLine();
        subtitleView.setTextAppearance(
                context,
                R.style.Tildes_AppBar_TextAppearance_Widget_TextView_Subtitle
        );
        subtitleView.setHorizontallyScrolling(true);

        subtitleScrollView.addView(subtitleView);
    }

    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // TextUtils.equals treats two nulls as equal, so setting the same text again leaves the
        // scroll position alone.
        if(!TextUtils.equals(subtitle, this.subtitle)) {
            subtitleView.setText(subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                // The child is removed before it is added back, because a HorizontalScrollView
                // takes only one child.
                subtitleScrollView.removeView(subtitleView);
                subtitleScrollView.addView(subtitleView);
                subtitleScrollView.setVisibility(VISIBLE);
                // New text is shown from its start rather than at the offset scrolled for the old
                // text.
                subtitleScrollView.scrollTo(0, 0);
            } else {
                subtitleScrollView.setVisibility(GONE);
            }

            this.subtitle = subtitle;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.equals(title, this.title)) {
            titleView.setText(title);

            if (TextUtils.isEmpty(title)) {
                titleScrollView.setVisibility(GONE);
            } else {
                titleScrollView.removeView(titleView);
                titleScrollView.addView(titleView);
                titleScrollView.setVisibility(VISIBLE);
                titleScrollView.scrollTo(0, 0);
            }

            this.title = title;
        }
    }
}
