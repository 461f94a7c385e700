/*
 * Turns a mixed list of topics, a loading footer, a search-query header and page dividers into
 * RecyclerView rows, choosing each row's view type from the item's class. onCreateViewHolder
 * inflates a layout per type and wires click listeners once per holder, and onBindViewHolder fills
 * rows from items fetched through getItemAt. onItemsChanged rebuilds one comment-count label from
 * the whole list, and every topic row receives it. Topic rows are bound by the static
 * bindTopicItem, which ends with bindVoteCounts; a payload containing LOCK rebinds only that vote
 * box.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.RoundedCornersFrameLayout;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.PageDividerModel;
import com.drarelia.android.tildes.models.SearchQueryHeader;
import com.drarelia.android.tildes.models.Tag;
import com.drarelia.android.tildes.models.Topic;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class TopicListAdapter extends BaseRecyclerAdapter {
	/**
	 * View-type codes: getItemViewType derives them from the item's class, and creation, binding
	 * and getItemId each branch on them.
	 */
	private static final int VIEW_TYPE_ITEM = 1;
	private static final int VIEW_TYPE_LOAD_MORE = 2;
	private static final int VIEW_TYPE_PAGE_DIVIDER = 3;
	private static final int VIEW_TYPE_QUERY_HEADER = 4;

	/**
	 * A WeakReference does not keep the fragment alive, so get() can return null; topic binding
	 * and footer loading check for that.
	 */
	public final WeakReference<TopicsFragment> listenerRef;
	public String newCountLabel; // pre-generated label for the New column, e.g. "999"
	public boolean footerVisible;

	public TopicListAdapter(TopicsFragment listener) {
        // RecyclerView refuses this call once the adapter has observers, so it happens in the
        // constructor; it obliges getItemId to give each row a distinct id that stays stable
        // across data changes.
        setHasStableIds(true);
		listenerRef = new WeakReference<>(listener);
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Listeners are attached once per holder; the per-row values on these views are the tags
		// that bindTopicItem and bindVoteCounts set again on every bind. The fragment given to the
		// button listeners is read from listenerRef at this moment and may already be null.
		if (viewType == VIEW_TYPE_ITEM) {
			View view = inflater.inflate(R.layout.topic_list_item, parent, false);
			TopicListItemViewHolder holder = new TopicListItemViewHolder(view);

			TopicListItemBinding binding = holder.views;

			((TextView) binding.title).setOnClickListener(new TopicClickListener(this, 0));

			((RoundedCornersFrameLayout) ((TopicVoteBinding) binding.voteContainer).voteButton).setOnClickListener(new TopicItemClickListener(6, this, holder));
			((Button) binding.comments).setOnClickListener(new TopicButtonClickListener(this, listenerRef.get(), 1));
			((Button) binding.actions).setOnClickListener(new TopicButtonClickListener(this, listenerRef.get(), 0));

			ViewTracker.getInstance().track((LinearLayout) binding.sourceInfoRow);
			ViewTracker.getInstance().track((ConstraintLayout) binding.actionsLayout);

			return holder;
		} else if (viewType == VIEW_TYPE_LOAD_MORE) {
			View view = inflater.inflate(R.layout.infinite_scroll_loading, parent, false);
			FooterViewHolder holder = new FooterViewHolder(view);
			// The footer text never varies, so it is set at creation rather than on each bind.
			holder.loadingText.setText(R.string.loading_more_topics);
			ViewTracker.getInstance().track(view);
			return holder;
		} else if (viewType == VIEW_TYPE_QUERY_HEADER) {
			View view = inflater.inflate(R.layout.search_query_header, parent, false);
			SearchQueryViewHolder holder = new SearchQueryViewHolder(view);
			ViewTracker.getInstance().track(view);
			return holder;
		} else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
			View view = inflater.inflate(R.layout.page_list_item, parent, false);
			PageNavViewHolder holder = new PageNavViewHolder(view);
			holder.nextButton.setOnClickListener(new TopicClickListener(this, 1));
			holder.prevButton.setOnClickListener(new TopicClickListener(this, 2));
			ViewTracker.getInstance().track(view);
			return holder;
		} else {
			ErrorLog.log("Unhandled viewType " + viewType);
			return null;
		}
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final int viewType = getItemViewType(position);
		if (viewType == VIEW_TYPE_ITEM) {
			// Without the fragment there is no Glide scope and no current group name, so the row
			// is left as it was last bound.
			final TopicsFragment fragment = listenerRef.get();
			if (fragment == null) {
				return;
			}
			final TopicListItemViewHolder topicViewHolder = (TopicListItemViewHolder) holder;
			Topic topic = getTopicAt(position);
			boolean checked = TextUtils.equals(mSelectedTopicId, topic.id);

			bindTopicItem(topicViewHolder, topic, checked, newCountLabel, Glide.with(fragment));

            TopicListItemBinding binding = topicViewHolder.views;

			// hide the group display if it's empty or the same as the group currently being browsed
			final boolean isGroupAlreadyClear =
					TextUtils.isEmpty(topic.group) || topic.group.equalsIgnoreCase(fragment.groupName);

			boolean contentGroupVisible;
			LinearLayout contentGroup = (LinearLayout) binding.subtitleRow1;
			TextView contentTopicGroup = (TextView) binding.groupName;
			TextView topicTitle = (TextView) binding.title;

			// Set before the loop below, because that loop reads each child's visibility to decide
			// whether the subtitle row shows at all.
			contentTopicGroup.setVisibility(!isGroupAlreadyClear ? View.VISIBLE : View.GONE);

			Collection<View> doNotCount = Collections.emptyList();

			contentGroupVisible = false;
			// e.g. if the group name was just hidden and no other child of the row is visible, the
			// loop finds nothing and the whole row is set to GONE.
			for (int index = 0, count = contentGroup.getChildCount(); index < count; ++index) {
				View child = contentGroup.getChildAt(index);
				if (child.getVisibility() == View.VISIBLE && !doNotCount.contains(child)) {
					contentGroupVisible = true;
					break;
				}
			}

			contentGroup.setVisibility(contentGroupVisible ? View.VISIBLE : View.GONE);
			// The title's bottom margin follows the subtitle row: one dimension when the row is
			// gone, the default when it shows.
			if (!contentGroupVisible) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topicTitle.getLayoutParams();
				params.bottomMargin =
						fragment.getResources().getDimensionPixelOffset(R.dimen.topic_title_bottom_margin_no_subtitle);
			} else {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topicTitle.getLayoutParams();
				params.bottomMargin =
						fragment.getResources().getDimensionPixelOffset(R.dimen.topic_title_bottom_margin_default);
			}
		} else if (viewType == VIEW_TYPE_LOAD_MORE) {
			bindFooterViewHolder((FooterViewHolder) holder, position);
		} else if (viewType == VIEW_TYPE_QUERY_HEADER) {
			SearchQueryViewHolder searchQueryViewHolder = (SearchQueryViewHolder) holder;
			TextViewHolder textViewHolder = searchQueryViewHolder.textViewHolder;
			// The cast holds because getItemViewType returns the query-header code only for
			// SearchQueryHeader items.
			SearchQueryHeader item = (SearchQueryHeader) getItemAt(position);
			textViewHolder.textView.setVisibility(View.VISIBLE);

			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// An empty group name picks the string without a group; otherwise the group is
			// formatted into it.
			String searchedInGroup = TextUtils.isEmpty(item.groupName) ?
					searchQueryViewHolder.itemView.getContext().getString(R.string.searched_tildes_for) :
					searchQueryViewHolder.itemView.getContext().getString(R.string.searched_group_for, item.groupName);
			ssb.append(searchedInGroup);
			// Both spans run from 0 to the current length, so they cover only the prefix appended
			// so far, in the secondary color and at a reduced relative size.
			ssb.setSpan(new ForegroundColorSpan(
					searchQueryViewHolder.itemView.getContext().getColor(R.color.secondary_label)),
					0,
					ssb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(
					new RelativeSizeSpan(0.73333335f),
					0,
					ssb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// SPAN_EXCLUSIVE_EXCLUSIVE spans do not grow with text appended at their end, so the
			// newline and the query stay outside the prefix styling.
			ssb.append('\n');

			int position2 = ssb.length();
			ssb.append(item.query);
			int color = searchQueryViewHolder.itemView.getContext().getColor(R.color.primary_text);
			ssb.setSpan(new ForegroundColorSpan(color), position2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.ITALIC), position2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewHolder.textView.setText(ssb);

			View view = searchQueryViewHolder.itemView;

			Resources resources = view.getResources();
			// Side padding uses the same smallest-width choice and dimensions that bindTopicItem
			// gives topic rows; top and bottom padding are kept.
			int startEndPadding = DeviceUtils.isSmallestWidth(view)
					? resources.getDimensionPixelOffset(R.dimen.topic_list_item_side_padding_smallest)
					: resources.getDimensionPixelOffset(R.dimen.topic_list_item_side_padding);
			view.setPaddingRelative(startEndPadding, view.getPaddingTop(), startEndPadding, view.getPaddingBottom());
		} else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
			bindPageDivider((PageNavViewHolder) holder, position);
		} else {
			ErrorLog.log("Unexpected viewType " + viewType + " for position " + position);
		}
	}

	@Override
	public final long getItemId(int position) {
		int viewType = getItemViewType(position);
		// Ids per type: footer 0, query header 1, a page divider its page number, a topic its id
		// read as base 36 plus 1002, e.g. "a" gives 10 + 1002 = 1012. A topic id that is not valid
		// base 36 makes parseLong throw NumberFormatException.
		if (viewType == VIEW_TYPE_ITEM) {
			// Topic ids are base 36. The footer and the search query header use 0 and 1.
			return Long.parseLong(getTopicAt(position).id, 36) + 1002;
		} else if (viewType == VIEW_TYPE_LOAD_MORE) {
			return 0;
		} else if (viewType == VIEW_TYPE_QUERY_HEADER) {
			return 1;
		} else if (viewType == VIEW_TYPE_PAGE_DIVIDER) {
			return ((PageDividerModel) getItemAt(position)).pageNum;
		} else {
			ErrorLog.log("Unexpected viewType " + viewType + " for position " + position);
			return 0;
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Every item is cast to Identifiable, so an entry of any other type throws
		// ClassCastException; anything that is not a footer, header or divider counts as a topic.
		Identifiable item = (Identifiable) getItemAt(position);
		if (item instanceof InfiniteScrollFooterModel) {
			return VIEW_TYPE_LOAD_MORE;
		} else if (item instanceof SearchQueryHeader) {
			return VIEW_TYPE_QUERY_HEADER;
		} else if (item instanceof PageDividerModel) {
			return VIEW_TYPE_PAGE_DIVIDER;
		}
		return VIEW_TYPE_ITEM;
	}

	/**
	 * The label depends on the largest count in the whole list, so it is rebuilt from the full
	 * dataset rather than row by row.
	 */
	@Override
	public final void onItemsChanged(List dataset) {
		// pre-generate a label for the "New" column, e.g. "999"
		newCountLabel = buildNewCountLabel(dataset);
	}

	/**
	 * Produces the pluralized new-comment text for an all-nines number with as many digits as the
	 * largest comment count among topics, so the spacer in each topic row holds the widest value
	 * the list needs; non-topic items are skipped.
	 */
	public static String buildNewCountLabel(List<Identifiable> dataset) {
		// find the max comment count value
		long maxCommentCount = 0;
		for (Identifiable item : dataset) {
			if (!(item instanceof Topic)) continue;
			maxCommentCount = Math.max(((Topic) item).commentCount, maxCommentCount);
		}

		// generate a label with the same number of digits. E.g. 2012 -> 9999
		int newCount = 0;
		// Each pass adds a nine and drops a digit, e.g. 57 gives 9 then 99; with no topics or all
		// counts 0 the loop never runs and newCount stays 0.
		while (maxCommentCount > 0) {
			newCount = newCount * 10 + 9;
			maxCommentCount /= 10;
		}

		// The application instance supplies Resources because this static method has no view or
		// context; newCount picks the plural form and is also both format arguments.
		Resources resources = TildesApplication.instance.getResources();
		return resources.getQuantityString(
				R.plurals.comment_count_n_new, newCount, newCount, newCount);
	}

	/**
	 * Only a topic row whose payloads include LOCK is updated in place, and then only its vote
	 * box; empty payloads or any other row fall back to the full bind.
	 */
	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		if (!(holder instanceof TopicListItemViewHolder) || !payloads.contains(LOCK)) {
			onBindViewHolder(holder, position);
			return;
		}

		Topic topic = getTopicOrNull(position);
		if (topic == null) {
			return;
		}
		TopicListItemBinding binding = ((TopicListItemViewHolder) holder).views;
		bindVoteCounts((TopicVoteBinding) binding.voteContainer, topic, holder.itemView.getContext());
	}

	@Override
	public final void onFooterLoading(InfiniteScrollFooterModel item) {
		// A footer already in mode 2 is left alone, so repeated calls do not request the next page
		// again; with a next-page URI the load starts and the mode becomes 2, without one it
		// becomes 5.
		if (item.displayMode != 2) {
			if (item.nextPageUri != null) {
				TopicsFragment fragment = listenerRef.get();
				if (fragment != null) {
					fragment.loadTopicsPage(item.nextPageUri);
				}
				item.displayMode = 2;
			} else {
				item.displayMode = 5;
			}
		}
		onSeenListChanged(item);
	}

	/**
	 * Fills a whole topic row from the topic plus the given label, selection flag and Glide
	 * manager, reading no adapter fields.
	 */
	public static void bindTopicItem(TopicListItemViewHolder topicViewHolder, Topic topic, boolean checked, String newCountLabel, RequestManager glide) {
		TopicListItemBinding binding = topicViewHolder.views;
		View itemView = topicViewHolder.itemView;
		Context context = itemView.getContext();
		Resources resources = context.getResources();
		int startEndPadding, topBottomPadding;
		// Vertical and side padding each have a smallest-width variant, picked by the same
		// DeviceUtils check.
		if (DeviceUtils.isSmallestWidth(itemView)) {
			topBottomPadding = resources.getDimensionPixelOffset(R.dimen.topic_list_item_vertical_padding_smallest);
		} else {
			topBottomPadding = resources.getDimensionPixelOffset(R.dimen.topic_list_item_vertical_padding);
		}
		if (DeviceUtils.isSmallestWidth(itemView)) {
			startEndPadding = resources.getDimensionPixelOffset(R.dimen.topic_list_item_side_padding_smallest);
		} else {
			startEndPadding = resources.getDimensionPixelOffset(R.dimen.topic_list_item_side_padding);
		}
		((LinearLayout) binding.root).setPaddingRelative(startEndPadding, topBottomPadding, startEndPadding, topBottomPadding);

		// A leading U+200E left-to-right mark gives the text a strong left-to-right start, so a
		// title beginning with right-to-left characters still lays out left to right.
		StringBuilder safeTitle = new StringBuilder("\u200E");
		// Matches of REMOVE_PATTERN are stripped; an empty title skips the regex and is appended
		// unchanged.
		safeTitle.append(!TextUtils.isEmpty(topic.title)
				? TextFilters.REMOVE_PATTERN.matcher(topic.title).replaceAll("") : topic.title);
		((TextView) binding.title).setText(safeTitle.toString());

		// Official takes precedence over visited, so an official topic keeps its color after being
		// opened.
		int colorResId = R.color.topic_title_unclicked;
		if (topic.official) {
			colorResId = R.color.topic_title_official;
		} else if (topic.visitedLink) {
			colorResId = R.color.topic_title_clicked;
		}
		int color = context.getColor(colorResId);
		((TextView) binding.title).setTextColor(color);
		((Button) binding.fakeCommentsButtonSpacer).setText(newCountLabel); // use pre-made label with an appropriate number of digits in it

		colorResId = R.color.topic_comments_unclicked;
		if (topic.visitedComments) {
			colorResId = R.color.topic_comments_clicked;
		}
		color = context.getColor(colorResId);
		((Button) binding.comments).setTextColor(color);

		// Without new comments the button shows the plain plural count; otherwise the
		// parenthesized new count follows a space and gets its own color.
		if (topic.newCommentCount == 0) {
			((Button) binding.comments).setText(
					resources.getQuantityString(R.plurals.comment_count, (int) topic.commentCount, topic.commentCount));
		} else {
			String text = resources.getQuantityString(R.plurals.comment_count, (int) topic.commentCount, topic.commentCount);
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			ssb.append(' ');
			// count marks where the new-count text starts, so the color span below covers only
			// that part.
			int count = ssb.length();
			ssb.append(resources.getQuantityString(R.plurals.new_comment_count_parenthesized, (int) topic.newCommentCount, topic.newCommentCount));

			SharedPreferences settings = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
			// With the setting on, its default, the ratio must reach 0.1 for the high color, e.g.
			// 3 new of 50 is 0.06 and gets the low color unless the user voted; with it off the
			// threshold is 0 and any ratio passes.
			float high_ratio_threshold = settings.getBoolean("deemphasize_new_comment_count_low_ratio", true) ? 0.1f : 0f;
			if ((float) topic.newCommentCount / topic.commentCount >= high_ratio_threshold || topic.isVoted()) {
				colorResId = R.color.unread_comment_count_high;
			} else {
				colorResId = R.color.unread_comment_count_low;
			}
			color = context.getColor(colorResId);
			ssb.setSpan(new ForegroundColorSpan(color), count, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((Button) binding.comments).setText(ssb);
		}

		((TextView) binding.groupName).setText(context.getString(R.string.group_name_prefixed, topic.group));

		// Two passes put spoiler and nsfw tags first, taken from any row, then other tags from row
		// 0 only; e.g. games (row 0), nsfw (row 1), art (row 1) become "nsfw, games".
		SpannableStringBuilder tagsText = new SpannableStringBuilder();
		for (Tag tag : (List<Tag>) topic.tags) {
			if (isSpoilerOrNsfw(tag.value)) {
				appendTag(tagsText, tag, context);
			}
		}
		for (Tag tag : (List<Tag>) topic.tags) {
			if (tag.row == 0 && !isSpoilerOrNsfw(tag.value)) {
				appendTag(tagsText, tag, context);
			}
		}

		((TextView) binding.primaryTags).setText(tagsText);
		((TextView) binding.primaryTags).setVisibility(!TextUtils.isEmpty(tagsText) ? View.VISIBLE : View.GONE);

		((TextView) binding.postedTime).setText(topic.postedTimeAgoAbbreviated);
		((TextView) binding.postedTime).requestLayout(); // this forces it to re-measure when text contents change

		// Icons are sized to the text's line height so they match the metadata text.
		int siteIconSize = ((TextView) binding.sourceSiteName).getLineHeight();
		if (!TextUtils.isEmpty(topic.sourceSiteName)) {
			((TextView) binding.sourceSiteName).setVisibility(View.VISIBLE);
			((TextView) binding.sourceSiteName).setText(topic.sourceSiteName);
			((TextView) binding.postedByUser).setVisibility(View.GONE);
			// One GlideViewTarget per view is kept in the view's tag and reused on rebind, so
			// Glide replaces any request previously loading into it.
			GlideViewTarget glideTarget = (GlideViewTarget) ((TextView) binding.sourceSiteName).getTag(R.id.TAG_GLIDE_VIEW_TARGET);
			if (glideTarget == null) {
				glideTarget = new GlideViewTarget((TextView) binding.sourceSiteName, siteIconSize);
				((TextView) binding.sourceSiteName).setTag(R.id.TAG_GLIDE_VIEW_TARGET, glideTarget);
			}
			// The icon name is substituted into a fixed URL template and loaded at the line-height
			// size.
			if (!TextUtils.isEmpty(topic.sourceSiteIcon)) {
				String uri = "https://tildes.net/images/site-icons/{iconName}.png"
						.replace("{iconName}", topic.sourceSiteIcon);
				glide.load(uri).override(siteIconSize).into(glideTarget);
			} else if ("Scheduled topic".equals(topic.sourceSiteName)) {
				// Scheduled topics have no icon name; a request with a null model still goes
				// through the same target.
				glide.load((Object) null).override(siteIconSize).into(glideTarget);
			} else if ("Tildes".equalsIgnoreCase(topic.postedByUser)) {
				// display as "verified user" Tildes logo icon
				Drawable drawable = DeviceUtils.getDrawable(context, R.drawable.topic_metadata_verified_user_18);
				Objects.requireNonNull(drawable);
				// setCompoundDrawablesRelative draws with the drawable's existing bounds, so they
				// are set to a line-height square first.
				drawable.setBounds(0, 0, siteIconSize, siteIconSize);
				((TextView) binding.sourceSiteName).setCompoundDrawablesRelative(drawable, null, null, null);
			} else {
				// Clearing cancels any load into this target, and the drawable is removed
				// explicitly so a recycled row shows no earlier icon.
				glide.clear(glideTarget);
				((TextView) binding.sourceSiteName).setCompoundDrawablesRelative(null, null, null, null);
			}
		} else {
			((TextView) binding.sourceSiteName).setVisibility(View.GONE);
			((TextView) binding.postedByUser).setVisibility(View.VISIBLE);
			// A poster named "unknown user" in any letter case is shown with the string resource
			// instead.
			if ("unknown user".equalsIgnoreCase(topic.postedByUser)) {
				((TextView) binding.postedByUser).setText(R.string.unknown_user);
			} else {
				((TextView) binding.postedByUser).setText(topic.postedByUser);
			}
			Drawable drawable = DeviceUtils.getDrawable(context, R.drawable.topic_metadata_person_18);
			Objects.requireNonNull(drawable);
			drawable.setBounds(0, 0, siteIconSize, siteIconSize);
			((TextView) binding.postedByUser).setCompoundDrawablesRelative(drawable, null, null, null);
		}

		((TextView) binding.contentLength).setText(topic.contentMetadata);
		((TextView) binding.contentLength).setVisibility(
				TextUtils.isEmpty(topic.contentMetadata) ? View.GONE : View.VISIBLE);

		((Button) binding.comments).setTag(R.id.TAG_VIEW_CLICK, topic);
		((Button) binding.actions).setTag(R.id.TAG_TOPIC_ID, topic.id);
		bindVoteCounts((TopicVoteBinding) binding.voteContainer, topic, context);

		((TextView) binding.title).setTag(R.id.TAG_TOPIC_ID, topic.id);

		// set ignored topics to 0.6 opacity.
		float alpha = topic.ignored ? 0.6f : 1;
		((LinearLayout) binding.topicMainInfo).setAlpha(alpha);
		((ConstraintLayout) binding.actionsLayout).setAlpha(alpha);

		// Both branches set a background, so a recycled holder never keeps a previous row's
		// highlight.
		if (checked) {
			itemView.setBackgroundResource(R.color.list_item_checked);
		} else {
			itemView.setBackgroundResource(android.R.color.transparent);
		}
	}

	/**
	 * Case-insensitive match on the bare word or a dotted subtag, e.g. "Spoiler.Books" matches
	 * through regionMatches while "spoilers" does not, because the eight compared characters
	 * include the dot.
	 */
	public static boolean isSpoilerOrNsfw(String tag) {
		return "spoiler".equalsIgnoreCase(tag) ||
				"nsfw".equalsIgnoreCase(tag) ||
				tag.regionMatches(true, 0, "spoiler.", 0, 8) ||
				tag.regionMatches(true, 0, "nsfw.", 0, 5);
	}

	public static void appendTag(SpannableStringBuilder ssb, Tag tag, Context context) {
		// The separator goes in only between tags, so the first tag has no leading comma.
		if (ssb.length() > 0) {
			ssb.append(", ");
		}
		int startPos = ssb.length();
		// Underscores become no-break spaces so a multi-word tag does not wrap inside itself;
		// startPos keeps the span on this tag alone.
		ssb.append(tag.value.replace('_', '\u00A0'));

		// Spoiler and nsfw tags are colored by the same tests isSpoilerOrNsfw uses; any other tag
		// stays unstyled.
		if ("spoiler".equalsIgnoreCase(tag.value) || tag.value.regionMatches(true, 0, "spoiler.", 0, 8)) {
			int color = context.getColor(R.color.topic_tag_spoiler);
			ssb.setSpan(new ForegroundColorSpan(color), startPos, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if ("nsfw".equalsIgnoreCase(tag.value) || tag.value.regionMatches(true, 0, "nsfw.", 0, 5)) {
			int color = context.getColor(R.color.topic_tag_nsfw);
			ssb.setSpan(new ForegroundColorSpan(color), startPos, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Picks one of four looks: locked, with a voted variant, for a logged-in user when the topic
	 * is not votable; otherwise voted, or unvoted with a black-background variant. A logged-out
	 * user never gets a locked look.
	 */
	public static void bindVoteCounts(TopicVoteBinding binding, PlaybackControls topic, Context context) {
		boolean isUserEnabled = Session.isLoggedIn();
		int topicBackgroundRes;
		int topicCountTextColor;
		int topicLabelTextColor;
		if (isUserEnabled && !topic.isVotable()) {
			if (topic.isVoted()) {
				topicBackgroundRes = R.drawable.vote_by_current_user_locked_border;
				topicCountTextColor = context.getColor(R.color.vote_by_current_user_locked_count_text);
				topicLabelTextColor = context.getColor(R.color.vote_by_current_user_locked_label_text);
			} else {
				topicBackgroundRes = R.drawable.vote_locked_border;
				topicCountTextColor = context.getColor(R.color.vote_locked_count_text);
				topicLabelTextColor = context.getColor(R.color.vote_locked_label_text);
			}
		} else if (topic.isVoted()){
			topicBackgroundRes = R.drawable.vote_voted_border;
			topicCountTextColor = context.getColor(R.color.vote_voted_count_text);
			topicLabelTextColor = context.getColor(R.color.vote_voted_label_text);
		} else {
			topicBackgroundRes = ChipGroupCheckListener.isBlackBackground(context.getResources()) ?
					R.drawable.vote_unvoted_border_blackbg : R.drawable.vote_unvoted_border;
			topicCountTextColor = context.getColor(R.color.vote_unvoted_count_text);
			topicLabelTextColor = context.getColor(R.color.vote_unvoted_label_text);
		}
		LinearLayout topicBackground = (LinearLayout) binding.background;
		TextView topicVoteLabel = (TextView) binding.voteLabel;
		TextView topicVoteCount = (TextView) binding.voteCount;
		RoundedCornersFrameLayout topicVoteBox = (RoundedCornersFrameLayout) binding.voteButton;
		topicBackground.setBackgroundResource(topicBackgroundRes);

		PendingRequests.getInstance();
		// A pending request under "topic_vote_" plus the topic id marks the box as rate-limited:
		// half opacity and not clickable.
		boolean rateLimited = PendingRequests.pendingRequests.containsKey("topic_vote_" + topic.getId());
		// Logged-out users get a clickable box unless a vote request is pending, even when the
		// topic is not votable.
		boolean votable = topic.isVotable() || !isUserEnabled;
		topicVoteBox.setClickable(votable && !rateLimited);
		topicVoteBox.setAlpha(rateLimited ? 0.5f : 1f);

		topicVoteBox.setTag(R.id.TAG_TOPIC_ID, topic.getId());
		topicVoteBox.setTag(R.id.TAG_VOTED, topic.isVoted());
		topicVoteBox.setTag(R.id.TAG_VOTES, topic.getVotes());
		topicVoteCount.setText(String.format(Locale.getDefault(), "%d", topic.getVotes()));
		topicVoteCount.setTextColor(topicCountTextColor);
		// The vote count, cast to int, picks the label's plural form.
		topicVoteLabel.setText(context.getResources().getQuantityString(R.plurals.vote_topic_votes, (int) topic.getVotes()));
		topicVoteLabel.setTextColor(topicLabelTextColor);
	}
}
