/*
 * Runs a form for posting a new topic, with title, link, body text, group and tags. onCreateView
 * reads its starting values from arguments, or from saved state after recreation. It binds every
 * view, wires the listeners and may start a group lookup. Each text change ends in
 * updateSubmitState, which gates the back callback and the suggest-title button. Submitting checks
 * the title and link, commits any tag text still being typed, then runs a SubmitTopicCallback on a
 * background executor. The markdown bar is built in onCreateView and attached to the host
 * activity's coordinator in onViewCreated. Its visibility, plus the keyboard and system-bar insets
 * recorded by onApplyWindowInsets, sets the scroll view's bottom margin. EventBus delivery is
 * limited to the resumed state.
 */
package com.drarelia.android.tildes.submit;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.ActionTextInputEditText;
import com.drarelia.android.tildes.models.Comment;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BindingHolder;
import unnamed.InputLengthFilter;
import unnamed.ChildFocusListener;
import unnamed.ChipClickListener;
import unnamed.ClickListener;
import unnamed.CommentBodyBinding;
import unnamed.CryptoUtils;
import unnamed.ErrorLog;
import unnamed.AppExecutors;
import unnamed.DeviceUtils;
import unnamed.FocusChangeListener;
import unnamed.GroupContext;
import unnamed.GroupLookupTask;
import unnamed.GroupsFragment;
import unnamed.HtmlTableRenderer;
import unnamed.InsetsListener;
import unnamed.MarkdownBar;
import unnamed.MenuHelper;
import unnamed.PickGroupsEvent;
import unnamed.RevealDetailsEvent;
import unnamed.BackCallback;
import unnamed.SubmitTopicCallback;
import unnamed.SuggestionClickListener;
import unnamed.StateChangeListener;
import unnamed.TextChangeWatcher;
import unnamed.UriUtils;
import unnamed.MenuCallback;
import unnamed.WatcherList;
import unnamed.ViewTracker;

/**
 * Also acts as its own window-insets listener: onApplyWindowInsets stores the bottom system-bar
 * and keyboard heights in fields that updateBottomMargin reads.
 */
public class SubmitFragment extends BaseFragment implements OnApplyWindowInsetsListener
{
    public static final InputFilter[] lengthFilters = new InputFilter[]{new InputLengthFilter(2)};
    public BindingHolder binding;
    public MarkdownBar autoCompletePopup;
    /**
     * Captured from the body input right after binding, so it holds whatever filters the inflated
     * layout gave that field.
     */
    public InputFilter[] bodyFilters;
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so committing "rpg" twice still
     * gives one chip. That order is both the chip order and the comma-joined order sent on submit.
     */
    public final LinkedHashSet<String> selectedTags = new LinkedHashSet<>();
    /**
     * This list is handed to tagAdapter as its backing data and is saved across recreation. While
     * it is empty and a group is known, onCreateView starts a group lookup.
     */
    public final ArrayList<String> suggestedTags = new ArrayList<>();
    public ArrayAdapter<String> tagAdapter;
    public HtmlTableRenderer commentPreview;
    /**
     * Saved state takes precedence over the argument, and onPickGroup replaces it when the user
     * picks a group.
     */
    public String groupName;
    public String initialTitle;
    public String initialUrl;
    /**
     * Bottom system-bar inset in pixels, written by onApplyWindowInsets. updateBottomMargin
     * applies it only while the keyboard is hidden.
     */
    public int bottomInset;
    /**
     * Bottom keyboard (IME) inset in pixels. It is 0 when the keyboard is hidden, and
     * updateBottomMargin treats 0 as the hidden case.
     */
    public int keyboardHeight;

    /**
     * Collects every SubmitTopicCallback started by submitPost.
     */
    public final WatcherList submitCallback = new WatcherList();
    public final WatcherList pendingCallback = new WatcherList();
    /**
     * Collects every GroupLookupTask started by lookupGroup.
     */
    public final WatcherList groupLookupCallback = new WatcherList();
    public final MenuCallback insetsListener = new MenuCallback(this, 5);
    /**
     * Added to the activity's back-press dispatcher in onCreateView. updateSubmitState enables it
     * only while some field or tag holds non-blank text.
     */
    public final BackCallback submitEnabler = new BackCallback(this, 4);
    public final ChipClickListener chipClickListener = new ChipClickListener(6, this);

    /**
     * The comment shown in the body preview. updatePreview and onToggleRevealDetails do nothing
     * while it is null.
     */
    public Comment comment;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        Bundle arguments = getArguments();
        // Title and link come only from the arguments, and they are written into the fields only
        // on first creation.
        initialTitle = arguments == null ? null : arguments.getString("com.drarelia.android.tildes.ARG_TITLE", null);
        Bundle arguments2 = getArguments();
        initialUrl = arguments2 == null ? null : arguments2.getString("com.drarelia.android.tildes.ARG_URL", null);
        // The saved bundle is checked first, so a group chosen before a rotation survives it. The
        // argument is the fallback.
        groupName = bundle == null ? null : bundle.getString("com.drarelia.android.tildes.ARG_GROUP_NAME", null);
        if (groupName == null)
        {
            Bundle arguments3 = getArguments();
            groupName = arguments3 == null ? null : arguments3.getString("com.drarelia.android.tildes.ARG_GROUP_NAME", null);
        }
        // Stays null when there is no saved bundle, so suggestedTags then starts empty.
        ArrayList<String> arrayList = null;
        ArrayList<String> arrayList2 = bundle != null ? bundle.getStringArrayList(
            "com.drarelia.android.tildes.KEY_TAGS_FOR_SUBMIT") : null;
        if (arrayList2 != null)
        {
            selectedTags.addAll(arrayList2);
        }
        if (bundle != null)
        {
            arrayList = bundle.getStringArrayList("com.drarelia.android.tildes.KEY_SUGGESTED_TAGS");
        }
        if (arrayList != null)
        {
            suggestedTags.addAll(arrayList);
        }
        // Inflated without attaching to the parent, because the fragment returns this view and the
        // framework attaches it.
        View view = layoutInflater.inflate(R.layout.submit_fragment, viewGroup, false);
        // viewId always holds the ID of the lookup in progress. If any lookup finds nothing, the
        // report at the end names that ID; for example a missing group input is reported as
        // group_input.
        int viewId = R.id.body_input;
        TextInputEditText bodyInput = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
        if (bodyInput != null)
        {
            viewId = R.id.body_input_container;
            TextInputLayout bodyLayout = (TextInputLayout) ViewBindings.findChildViewById(view, viewId);
            if (bodyLayout != null)
            {
                viewId = R.id.body_preview_comment_body;
                View previewView = ViewBindings.findChildViewById(view, viewId);
                if (previewView != null)
                {
                    // The preview area is a nested layout, so it gets its own binding from its
                    // root view.
                    CommentBodyBinding commentBinding = CommentBodyBinding.bind(previewView);
                    viewId = R.id.body_preview_container;
                    FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                    if (previewContainer != null)
                    {
                        viewId = R.id.clear_single_tag;
                        ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(view, viewId);
                        if (clearButton != null)
                        {
                            viewId = R.id.content;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                            if (contentLayout != null)
                            {
                                viewId = R.id.content_scroll_view;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, viewId);
                                if (scrollView != null)
                                {
                                    viewId = R.id.group_input;
                                    TextInputEditText groupInput = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
                                    if (groupInput != null)
                                    {
                                        viewId = R.id.markdown_formatting_button;
                                        ImageButton mdButton = (ImageButton) ViewBindings.findChildViewById(view, viewId);
                                        if (mdButton != null)
                                        {
                                            viewId = R.id.progress_overlay;
                                            FrameLayout progressOverlay = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (progressOverlay != null)
                                            {
                                                viewId = R.id.single_tag_input;
                                                AutoCompleteTextView tagInput = (AutoCompleteTextView) ViewBindings.findChildViewById(view, viewId);
                                                if (tagInput != null)
                                                {
                                                    viewId = R.id.success_overlay;
                                                    LinearLayout successOverlay = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (successOverlay != null)
                                                    {
                                                        viewId = R.id.suggest_title;
                                                        Button suggestButton = (Button) ViewBindings.findChildViewById(view, viewId);
                                                        if (suggestButton != null)
                                                        {
                                                            viewId = R.id.tab_layout;
                                                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, viewId);
                                                            if (tabLayout != null)
                                                            {
                                                                viewId = R.id.tags_chip_group;
                                                                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, viewId);
                                                                if (chipGroup != null)
                                                                {
                                                                    viewId = R.id.title_input;
                                                                    ActionTextInputEditText titleInput = (ActionTextInputEditText) ViewBindings.findChildViewById(view, viewId);
                                                                    if (titleInput != null)
                                                                    {
                                                                        viewId = R.id.url_input;
                                                                        TextInputEditText urlInput = (TextInputEditText) ViewBindings.findChildViewById(view, viewId);
                                                                        if (urlInput != null)
                                                                        {
                                                                            viewId = R.id.url_or_text_required_help_text;
                                                                            TextView helpText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                            if (helpText != null)
                                                                            {
                                                                                viewId = R.id.username;
                                                                                TextView usernameView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                if (usernameView != null)
                                                                                {
                                                                                    // Reached only when every required view was found.
                                                                                    // The root must be a FrameLayout for this cast.
                                                                                    binding = new BindingHolder((FrameLayout) view, bodyInput, bodyLayout, commentBinding, previewContainer, clearButton, scrollView, groupInput, mdButton, progressOverlay, tagInput, suggestButton, tabLayout, chipGroup, titleInput, urlInput, usernameView);
                                                                                    // The markdown bar edits the body input and shows no
                                                                                    // close button. It is not in the view tree yet;
                                                                                    // onViewCreated adds it to the activity's
                                                                                    // coordinator.
                                                                                    autoCompletePopup = new MarkdownBar(requireContext());
                                                                                    autoCompletePopup.setTargetEditText(binding.bodyInput);
                                                                                    autoCompletePopup.setCloseButtonVisibility(View.GONE);
                                                                                    // Separate inset listeners are installed on the root
                                                                                    // and on the scroll view, each holding this
                                                                                    // fragment.
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsListener(29, this));
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(binding.contentScrollView, new InsetsListener(18, this));
                                                                                    binding.tabLayout.addOnTabSelectedListener(new StateChangeListener(3, this));
                                                                                    commentPreview = new HtmlTableRenderer(binding.bodyPreviewContainer, binding.bodyPreviewCommentBody.bodyText);
                                                                                    bodyFilters = binding.bodyInput.getFilters();
                                                                                    // One watcher instance (kind 0) is shared by the
                                                                                    // title, link, body and group inputs. The title also
                                                                                    // gets its own kind-1 watcher.
                                                                                    TextChangeWatcher watcherHolder = new TextChangeWatcher(this, 0);
                                                                                    binding.titleInput.addTextChangedListener(new TextChangeWatcher(this, 1));
                                                                                    binding.titleInput.addTextChangedListener(watcherHolder);
                                                                                    binding.urlInput.addTextChangedListener(watcherHolder);
                                                                                    binding.bodyInput.addTextChangedListener(watcherHolder);
                                                                                    binding.groupInput.addTextChangedListener(watcherHolder);
                                                                                    binding.bodyPreviewCommentBody.bodyText.setMinLines(getResources().getInteger(R.integer.comment_reply_preview_min_lines));
                                                                                    binding.markdownFormattingButton.setOnClickListener(new ClickListener(this, 3));
                                                                                    binding.bodyInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
                                                                                    // One focus handler (kind 1) is set on the title
                                                                                    // directly. The link, group and tag inputs wrap the
                                                                                    // same handler in a ChildFocusListener with kinds 1,
                                                                                    // 2 and 0.
                                                                                    FocusChangeListener fieldGainFocusHandler = new FocusChangeListener(this, 1);
                                                                                    binding.titleInput.setOnFocusChangeListener(fieldGainFocusHandler);
                                                                                    binding.urlInput.setOnFocusChangeListener(new ChildFocusListener(this, fieldGainFocusHandler, 1));
                                                                                    binding.groupInput.setOnFocusChangeListener(new ChildFocusListener(this, fieldGainFocusHandler, 2));
                                                                                    binding.singleTagInput.setOnFocusChangeListener(new ChildFocusListener(this, fieldGainFocusHandler, 0));
                                                                                    binding.suggestTitle.setOnClickListener(new ClickListener(this, 0));
                                                                                    binding.groupInput.setOnClickListener(new ClickListener(this, 1));
                                                                                    // With no key listener, the keyboard cannot type
                                                                                    // into the group field. Keeping it focusable still
                                                                                    // lets it take focus and receive the click listener
                                                                                    // set above.
                                                                                    binding.groupInput.setKeyListener(null);
                                                                                    binding.groupInput.setFocusable(true);
                                                                                    // ArrayAdapter keeps the list it is given, so
                                                                                    // suggestedTags is the dropdown's content.
                                                                                    tagAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, suggestedTags);
                                                                                    binding.singleTagInput.setAdapter(tagAdapter);
                                                                                    binding.singleTagInput.setOnItemClickListener(new SuggestionClickListener(this));
                                                                                    binding.singleTagInput.addTextChangedListener(new TextChangeWatcher(this, 2));
                                                                                    binding.clearSingleTag.setOnClickListener(new ClickListener(this, 2));
                                                                                    ViewTracker.getInstance().track(binding.root);
                                                                                    // Restored suggestions skip the lookup, so a
                                                                                    // rotation does not repeat the request. The group
                                                                                    // must also be non-empty.
                                                                                    if (suggestedTags.isEmpty() && !TextUtils.isEmpty(groupName))
                                                                                    {
                                                                                        lookupGroup();
                                                                                    }
                                                                                    // Only on first creation; on recreation the fields
                                                                                    // are left alone.
                                                                                    if (bundle == null)
                                                                                    {
                                                                                        binding.titleInput.setText(initialTitle);
                                                                                        binding.urlInput.setText(initialUrl);
                                                                                        binding.groupInput.setText(groupName);
                                                                                    }
                                                                                    // Run once the prefilled text is in place, so the
                                                                                    // back callback and suggest button match it from the
                                                                                    // start.
                                                                                    updateSubmitState();
                                                                                    // Tied to the view lifecycle owner, so the callback
                                                                                    // is removed when the view is destroyed and re-added
                                                                                    // with the next view.
                                                                                    requireActivity().getOnBackPressedDispatcher().addCallback(
                                                                                            getViewLifecycleOwner(), submitEnabler);
                                                                                    return binding.root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null. It reports the resource name of viewId and
        // returns no view.
        ErrorLog.report("Missing required view with ID: ".concat(
            view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropped here so the methods that check binding for null (insets, submit state, menu
        // selection) stop touching views after destruction.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        // Mirrors what onCreateView reads back. The set is copied into an ArrayList because the
        // Bundle stores string lists only as ArrayList.
        bundle.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", groupName);
        bundle.putStringArrayList("com.drarelia.android.tildes.KEY_TAGS_FOR_SUBMIT", new ArrayList<>(
            selectedTags));
        bundle.putStringArrayList("com.drarelia.android.tildes.KEY_SUGGESTED_TAGS", suggestedTags);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Paired with the unregister in onPause, so the main-thread @Subscribe handlers below run
        // only while the fragment is resumed.
        EventBus.getDefault().register(this);
        // Mode 0 is MODE_PRIVATE. If no username is stored, getString returns null and the
        // TextView shows empty text.
        SharedPreferences username = TildesApplication.instance.getSharedPreferences("credentials", 0);
        binding.username.setText(username.getString("username", null));
        // Unless the body is being edited on resume, the bar is hidden and the formatting button
        // is removed from layout. This hide does not change the saved preference.
        if (!binding.bodyInput.hasFocus())
        {
            hideMarkdownBar();
            binding.markdownFormattingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause()
    {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        MenuHelper.register(this, insetsListener);
        // The host must be a SubmitActivity, since its coordinator layout receives the markdown
        // bar.
        CoordinatorLayout coordinatorLayout = ((SubmitActivity) requireActivity()).binding.coordinatorLayout;
        // addView throws for a view that already has a parent, so an already attached bar is left
        // alone.
        if (autoCompletePopup.getParent() == coordinatorLayout)
        {
            return;
        }
        // 4 dp of elevation, converted to pixels for this screen.
        autoCompletePopup.setElevation(DeviceUtils.dpToPx(4.0f, coordinatorLayout.getContext()));
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Gravity 80 is Gravity.BOTTOM, which pins the
        // full-width bar to the bottom of the coordinator.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
        params.gravity = 80;
        coordinatorLayout.addView(autoCompletePopup, params);
    }

    /**
     * Reuses existing chips instead of rebuilding them. Chips are collected in child order; the
     * first tagCount are kept and the rest are removed, then new chips are added until there are
     * tagCount. For example, 3 chips and 2 tags keeps 2 and removes 1, while 1 chip and 3 tags
     * adds 2. Children that are not chips are never touched.
     */
    public final void updateTagChips()
    {
        ArrayList<Chip> existingChips = new ArrayList<>();
        ArrayList<Chip> extraChips = new ArrayList<>();
        AbstractCollection allTags = selectedTags;
        int tagCount = allTags.size();
        for (int i = 0; i < binding.tagsChipGroup.getChildCount(); ++i)
        {
            View view = binding.tagsChipGroup.getChildAt(i);
            if (view instanceof Chip)
            {
                if (existingChips.size() < tagCount)
                {
                    existingChips.add((Chip) view);
                }
                else
                {
                    extraChips.add((Chip) view);
                }
            }
        }
        for (Chip chip : extraChips)
        {
            binding.tagsChipGroup.removeView(chip);
        }
        for (int i = existingChips.size(); i < tagCount; ++i)
        {
            Chip chip = new Chip(binding.tagsChipGroup.getContext(), null);
            chip.setOnClickListener(chipClickListener);
            binding.tagsChipGroup.addView(chip);
            existingChips.add(chip);
        }
        Iterator<String> tagIterator = allTags.iterator();
        int i = 0;
        while (tagIterator.hasNext())
        {
            String tag = tagIterator.next();
            TextView textView = existingChips.get(i);
            // Underscores and spaces become non-breaking spaces. "video_games" therefore reads as
            // "video games" and cannot wrap inside its chip.
            textView.setText(tag.replace('_', '\u00a0').replace(' ', '\u00a0'));
            ViewTracker.getInstance().track(textView);
            ++i;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickGroup(PickGroupsEvent event)
    {
        // Only events with action 3 are handled; 3 is also the mode passed to GroupContext.nameOf
        // when the picker is opened.
        if (event.pickGroupContext != 3) return;
        // The picked group replaces the current one, and lookupGroup refreshes the data for it.
        groupName = UriUtils.getGroupName(event.uri);
        binding.groupInput.setText(groupName);
        lookupGroup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleRevealDetails(RevealDetailsEvent event)
    {
        // Only Comment items matter. The preview comment's rendered text is rebuilt and then shown
        // again.
        boolean isForComment = event.item instanceof Comment;
        if (!isForComment)
        {
            return;
        }
        if (comment != null)
        {
            comment.buildRenderedText(this.requireContext());
            updatePreview();
        }
    }

    /** Insets over the form: the keyboard's height, else the navigation bar's, keep the fields in view. */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        // systemBars gives the navigation-bar height and ime gives the keyboard height. Both are
        // bottom values in pixels.
        bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        if (binding != null)
        {
            updateBottomMargin();
        }
        // Returned unchanged, so child views still receive the same insets.
        return insets;
    }

    /** The app bar's submit item (menu kind 5). */
    public final void onCreateSubmitMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.submit_fragment, menu);
    }

    /** Submit: a title is required; a link, when given, is checked first; then the topic is posted. */
    public final boolean onSubmitItemSelected(MenuItem menuItem)
    {
        // Returns false for any other item, or when the view is gone, so the event can go to other
        // handlers.
        if (menuItem.getItemId() != R.id.menu_submit || binding == null)
        {
            return false;
        }
        // A blank title sets the error and takes focus, but still returns true, because the
        // selection was handled.
        if (StringUtils.isBlank(binding.titleInput.getText()))
        {
            binding.titleInput.setError(getString(R.string.error_title_required));
            binding.titleInput.requestFocus();
            return true;
        }
        // validateUrl either rewrites the link or sets an error, and submission stops only when
        // the field carries an error.
        validateUrl();
        if (binding.urlInput.getError() != null)
        {
            return true;
        }
        // Tag text still in the input is committed first, so a tag typed without pressing enter is
        // still sent.
        commitTagInput();
        binding.progressOverlay.setVisibility(View.VISIBLE);
        // Called without the repost flag. The progress overlay is shown just before the task
        // starts.
        submitPost(this, false);
        return true;
    }

    public final void commitTagInput()
    {
        // TextUtils.split gives an empty array for empty text, so an empty input adds nothing but
        // still refreshes chips and state.
        for (String tag : TextUtils.split(binding.singleTagInput.getText().toString(), ","))
        {
            String rawTag = tag.replace("\n", "");
            // collapse whitespace runs into single spaces, trim, and turn non-breaking spaces into spaces
            String collapsed = "";
            // Trace for " Video  Games ": the leading space is skipped, and the first space of the
            // inner run writes one ' ' while the second writes nothing. The trailing space writes
            // one ' ', later dropped, leaving "Video Games". That then becomes "video_games".
            if (rawTag.length() != 0)
            {
                int length = rawTag.length();
                char[] chars = new char[length];
                int count = 0;
                int whitespaceRun = 0;
                boolean onlyWhitespaceSoFar = true;
                for (int i = 0; i < length; i++)
                {
                    char c = rawTag.charAt(i);
                    // Character.isWhitespace is false for the non-breaking space, so it falls
                    // through to the else branch and is turned into a plain space there.
                    if (Character.isWhitespace(c))
                    {
                        // Only the first whitespace character of a run writes a separator, and
                        // none is written before the first visible character.
                        if (whitespaceRun == 0 && !onlyWhitespaceSoFar)
                        {
                            chars[count] = ' ';
                            count++;
                        }
                        whitespaceRun++;
                    }
                    else
                    {
                        if (c == '\u00a0')
                        {
                            c = ' ';
                        }
                        chars[count] = c;
                        count++;
                        onlyWhitespaceSoFar = false;
                        whitespaceRun = 0;
                    }
                }
                // An all-whitespace part leaves collapsed as "", which is blank and is skipped
                // below.
                if (!onlyWhitespaceSoFar)
                {
                    // When the text ends in whitespace, the separator written at the start of that
                    // final run is the last character. It is cut off by shortening count by 1.
                    collapsed = new String(chars, 0, count - (whitespaceRun > 0 ? 1 : 0)).trim();
                }
            }
            else
            {
                collapsed = rawTag;
            }
            // Locale.ENGLISH makes lowercasing the same in every device locale. Remaining spaces
            // become underscores, matching the chip display that maps underscores back to
            // non-breaking spaces.
            tag = collapsed.toLowerCase(Locale.ENGLISH).replace(' ', '_').replace('\u00a0', '_');
            if (!StringUtils.isBlank(tag))
            {
                selectedTags.add(tag);
            }
        }
        updateTagChips();
        binding.singleTagInput.setText("");
        updateSubmitState();
    }

    public final void lookupGroup()
    {
        // Without a group name there is nothing to look up.
        if (TextUtils.isEmpty(groupName))
            return;

        GroupLookupTask lookupTask = new GroupLookupTask(this, groupName);
        // The task is recorded in groupLookupCallback before it starts on the background executor.
        groupLookupCallback.add(lookupTask);
        lookupTask.executeOnExecutor(AppExecutors.background);
    }

    public final void disableMarkdownEditor()
    {
        hideMarkdownBar();

        // save to shared prefs and backup
        SharedPreferences preferences = TildesApplication.instance.getSharedPreferences(
            "settings", Context.MODE_PRIVATE
        );
        // Stores false for the bar preference and notifies BackupManager that settings changed.
        preferences.edit().putBoolean("show_markdown_editor_bar", false).apply();
        BackupManager backupManager = new BackupManager(TildesApplication.instance);
        backupManager.dataChanged();
    }

    public final void hideMarkdownBar()
    {
        // The margin depends on the bar's visibility, so it is recomputed right after the change.
        autoCompletePopup.setVisibility(View.GONE);
        updateBottomMargin();

        binding.markdownFormattingButton.setBackgroundResource(CryptoUtils.selectableBackground(requireContext().getTheme()));
    }

    public final void showGroupPicker()
    {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("groups");
        // A "groups" picker that is already added is left in place, so repeated taps open only one
        // dialog.
        if (fragment != null && fragment.isAdded()) return;

        GroupsFragment picker = new GroupsFragment();
        picker.inDrawer = false;
        Bundle args = new Bundle();
        // Picker context 3, which onPickGroup checks. The picker shows its input field, hides the
        // home row and is not in a drawer.
        args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", GroupContext.nameOf(3));
        args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", true);
        args.putBoolean("com.drarelia.android.tildes.KEY_SHOW_HOME_ROW", false);
        picker.setArguments(args);
        picker.show(getChildFragmentManager(), "groups");
    }

    public final void showMarkdownBar()
    {
        autoCompletePopup.setVisibility(View.VISIBLE);
        updateBottomMargin();

        // Marks the formatting button as active while the bar is visible. hideMarkdownBar restores
        // the selectable background.
        binding.markdownFormattingButton.setBackgroundResource(R.drawable.activated_button_background);

        // save to shared prefs and backup
        SharedPreferences preferences = TildesApplication.instance.getSharedPreferences(
            "settings", Context.MODE_PRIVATE
        );
        // Unlike hideMarkdownBar, showing the bar saves true and notifies BackupManager.
        preferences.edit().putBoolean("show_markdown_editor_bar", true).apply();
        BackupManager backupManager = new BackupManager(TildesApplication.instance);
        backupManager.dataChanged();
    }

    public final void updatePreview()
    {
        if (comment == null)
            return;

        binding.bodyPreviewCommentBody.bodyText.setTextColor(requireContext().getColor(R.color.primary_text));
        binding.bodyPreviewCommentBody.bodyText.setText(comment.getRenderedText(requireContext()));
        // LinkMovementMethod makes links in the rendered text clickable. The comment is stored in
        // the view's click tag.
        binding.bodyPreviewCommentBody.bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.bodyPreviewCommentBody.bodyText.setTag(R.id.TAG_VIEW_CLICK, comment);
        // No tables clears any rendered ones. Otherwise they are rendered from the comment's own
        // text, tables and caches.
        if (comment.tables.isEmpty())
        {
            commentPreview.clearTables();
        }
        else
        {
            Spanned source = comment.getRenderedText(requireContext());
            commentPreview.renderTables(source, comment.tables, comment.sharedState, comment.spanCache, comment);
        }
    }

    /**
     * The bottom margin is the bar height (when visible) plus the keyboard height. The bottom
     * inset is applied only with the keyboard hidden. For example, a 48 px bar and an 800 px
     * keyboard give a margin of 848 and no inset. With the keyboard hidden and a 63 px navigation
     * bar, the margin is 48 and the inset is 63.
     */
    public final void updateBottomMargin()
    {
        ViewGroup.MarginLayoutParams content = (ViewGroup.MarginLayoutParams) binding.contentScrollView.getLayoutParams();

        int marginFromScrollView;
        // if the markdown bar is visible then add bar height to margin
        if (autoCompletePopup.getVisibility() == View.VISIBLE)
        {
            marginFromScrollView = getResources().getDimensionPixelOffset(R.dimen.markdown_button_bar_height);
        }
        else
        {
            marginFromScrollView = 0;
        }

        // add current keyboard height to margin
        marginFromScrollView += keyboardHeight;
        content.bottomMargin = marginFromScrollView;

        Insets insets;
        boolean keyboardHidden = keyboardHeight == 0;
        if (keyboardHidden)
        {
            // keyboard hidden, apply bottom inset to ScrollView
            insets = Insets.of(0, 0, 0, bottomInset);
        }
        else
        {
            // keyboard shown, clear bottom inset
            insets = Insets.NONE;
        }
        CryptoUtils.applyInsets(binding.contentScrollView, insets);

        // request layout to apply bottom margin change
        binding.contentScrollView.requestLayout();
    }

    public final void updateSubmitState()
    {
        if (binding == null)
            return;

        // isAllBlank is true only when every value is blank. An empty tag set joins to "", so a
        // single tag such as "rpg" is enough to enable the back callback.
        boolean isUnchanged = StringUtils.isAllBlank(
            binding.groupInput.getText(),
            binding.titleInput.getText(),
            binding.urlInput.getText(),
            binding.bodyInput.getText(),
            TextUtils.join(",", selectedTags)
        );
        submitEnabler.setEnabled(!isUnchanged);
        // Suggest-title needs a non-blank link.
        boolean isBlank = StringUtils.isBlank(binding.urlInput.getText());
        binding.suggestTitle.setEnabled(!isBlank);
    }

    public final void validateUrl()
    {
        Uri uri;
        try
        {
            String originalUrl = binding.urlInput.getText().toString();
            // A whitespace-only link is cleared to "" with no error, and submission goes on
            // without a link.
            if (StringUtils.isBlank(originalUrl))
            {
                binding.urlInput.setText("");
                return;
            }

            if (!StringUtils.startsWithIgnoreCase(
                originalUrl, "http"
            ))
            {
                // prepend an https scheme when no http(s) scheme is given
                originalUrl = "https://" + originalUrl;
            }

            uri = UriUtils.normalize(Uri.parse(originalUrl));
        }
        catch (Exception e)
        {
            // Any exception from parsing or normalizing leaves the field's text as it was and
            // marks the error that onSubmitItemSelected checks.
            binding.urlInput.setError(getString(R.string.error_invalid_url));
            binding.urlInput.requestFocus();
            return;
        }

        // On success the normalized link replaces the field's text, and it is that text that
        // submitPost reads.
        binding.urlInput.setText(uri.toString());
    }

    /**
     * Static, taking the fragment explicitly. All four fields are trimmed, and the tags are joined
     * with commas in set order, giving "" when there are none.
     */
    public static void submitPost(SubmitFragment fragment, boolean includeRepostFlag)
    {
        String group = fragment.binding.groupInput.getText().toString().trim();
        String title = fragment.binding.titleInput.getText().toString().trim();
        String urlInput = fragment.binding.urlInput.getText().toString().trim();
        String markdown = fragment.binding.bodyInput.getText().toString().trim();
        String tags = TextUtils.join(",", fragment.selectedTags);

        SubmitTopicCallback postTask = new SubmitTopicCallback(fragment, group, title, urlInput, markdown, tags);
        if (includeRepostFlag)
        {
            postTask.includeRepostFlag = true;
        }
        // The task is recorded in submitCallback before it starts on the background executor.
        fragment.submitCallback.add(postTask);
        postTask.executeOnExecutor(AppExecutors.background);
    }
}
