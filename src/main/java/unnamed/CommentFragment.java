/*
 * Builds a labels dialog for one comment. onCreateView inflates the layout, checks that all eight
 * child views exist, reads the comment id and the two label lists from the arguments, and gives
 * each of the five label rows a PromptClickListener with an index from 0 to 4. While the fragment
 * is resumed it listens on the default EventBus for CommentLabelEvent. A matching event updates
 * userLabels and then either dismisses the dialog (exemplary, malice) or refreshes the rows.
 * updateLabelVisibility reads binding, so it only works between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class CommentFragment extends BaseFragment {
    /**
     * Filled from the arguments in onCreateView. Events carrying any other comment id are ignored.
     */
    public String commentId;
    /**
     * Labels the user may apply, which decide which rows are shown. This class only reads it and
     * never changes it.
     */
    public ArrayList<String> allowedLabels;
    /**
     * Labels currently applied. onCommentLabel changes the list in place, and toggleLabel reads it
     * to choose between an add task and a remove task.
     */
    public ArrayList<String> userLabels;

    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    public LabelsDialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The root is later cast to ScrollView, so the layout's
        // root element must be a ScrollView.
        View view = inflater.inflate(R.layout.labels_dialog, container, false);
        // Tracks the view that is checked next, for the error message if it is missing
        int missingId = R.id.exemplary;
        TextView exemplary = (TextView) ViewBindings.findChildViewById(view, R.id.exemplary);
        if (exemplary != null) {
            missingId = R.id.joke;
            TextView joke = (TextView) ViewBindings.findChildViewById(view, R.id.joke);
            if (joke != null) {
                missingId = R.id.joke_checkmark;
                ImageView jokeCheckmark = (ImageView) ViewBindings.findChildViewById(view, R.id.joke_checkmark);
                if (jokeCheckmark != null) {
                    missingId = R.id.malice;
                    TextView malice = (TextView) ViewBindings.findChildViewById(view, R.id.malice);
                    if (malice != null) {
                        missingId = R.id.noise;
                        TextView noise = (TextView) ViewBindings.findChildViewById(view, R.id.noise);
                        if (noise != null) {
                            missingId = R.id.noise_checkmark;
                            ImageView noiseCheckmark = (ImageView) ViewBindings.findChildViewById(view,
                                    R.id.noise_checkmark);
                            if (noiseCheckmark != null) {
                                missingId = R.id.offtopic;
                                TextView offtopic = (TextView) ViewBindings.findChildViewById(view, R.id.offtopic);
                                if (offtopic != null) {
                                    missingId = R.id.offtopic_checkmark;
                                    ImageView offtopicCheckmark = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.offtopic_checkmark);
                                    if (offtopicCheckmark != null) {
                                        // Reached only after all eight lookups succeeded. If any
                                        // lookup returns null, control falls through to the throw
                                        // below.
                                        binding = new LabelsDialogBinding((ScrollView) view, exemplary, joke,
                                                jokeCheckmark, malice, noise, noiseCheckmark, offtopic,
                                                offtopicCheckmark);

                                        // requireArguments throws IllegalStateException when the
                                        // fragment has no arguments bundle.
                                        commentId = requireArguments().getString("com.drarelia.android.tildes.ARG_COMMENT_ID");
                                        allowedLabels = requireArguments().getStringArrayList("com.drarelia.android.tildes.ARG_ALLOWED_LABELS");
                                        userLabels = requireArguments().getStringArrayList("com.drarelia.android.tildes.ARG_USER_LABELS");

                                        ((TextView) binding.exemplary).setOnClickListener(new PromptClickListener(this, 0));

                                        ((TextView) binding.malice).setOnClickListener(new PromptClickListener(this, 1));

                                        ((TextView) binding.offtopic).setOnClickListener(new PromptClickListener(this, 2));

                                        ((TextView) binding.joke).setOnClickListener(new PromptClickListener(this, 3));

                                        ((TextView) binding.noise).setOnClickListener(new PromptClickListener(this, 4));

                                        // Applies the initial row state from the arguments before
                                        // the view is returned.
                                        updateLabelVisibility();

                                        return (ScrollView) binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId was set just before the lookup that failed, so the message names that view.
        // For example, if joke_checkmark is absent, the message carries joke_checkmark's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Events are delivered only while resumed, which is also while binding is set, so
        // onCommentLabel can safely refresh the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onPause() {
        // Unregistered before super.onPause, mirroring the registration in onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onCommentLabel(CommentLabelEvent commentLabelEvent) {
        // commentId.equals would throw if the arguments held no comment id.
        if (!commentId.equals(commentLabelEvent.commentId)) return;

        final String label = commentLabelEvent.label;
        final boolean labelIsApplied = commentLabelEvent.isAdded;
        if (labelIsApplied) {
            // This guard keeps userLabels free of duplicates, so the single remove call below
            // fully clears a label.
            if (!userLabels.contains(label)) {
                userLabels.add(label);
            }
        } else {
            // remove(Object) drops the first match. A label that is not present leaves the list
            // unchanged.
            userLabels.remove(label);
        }

        // Applying or removing exemplary or malice closes the dialog. Any other label only
        // refreshes the rows so their checkmarks and backgrounds follow userLabels.
        if ("exemplary".equals(label)) {
            // close the dialog
            dismiss();
        } else if ("malice".equals(label)) {
            // close the dialog
            dismiss();
        } else {
            updateLabelVisibility();
        }
    }

    /**
     * Only starts a task; userLabels itself is changed only in onCommentLabel. For example, if
     * "joke" is already applied, this starts RemoveLabelTask.
     */
    public final void toggleLabel(String label) {
        if (userLabels.contains(label)) {
            // Remove it
            new RemoveLabelTask(getContext(), label, commentId).executeOnExecutor(TaskRunner.SERIAL_EXECUTOR, new Void[0]);
        } else {
            // Add it
            new AddLabelTask(getContext(), label, commentId).executeOnExecutor(TaskRunner.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Returns a drawable resource id. An applied label gets the checked background. Otherwise the
     * method returns the theme's selectableItemBackground, resolved with resolveRefs true so
     * resourceId names the referenced drawable.
     */
    public final int getLabelBackground(String label) {
        if (userLabels.contains(label)) {
            return R.drawable.labels_dialog_checked_item_background;
        } else {
            TypedValue value = new TypedValue();
            requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            return value.resourceId;
        }
    }

    /**
     * Exemplary and malice rows hide once applied, while offtopic, joke and noise stay visible and
     * show their state through background and checkmark. For example, with allowed [joke, noise]
     * and user [joke]: joke and noise are shown, joke gets the checked background and its
     * checkmark, and noise stays plain.
     */
    public final void updateLabelVisibility() {
        // Show only the labels the user may apply; exemplary and malice also hide once applied
        ((TextView) binding.exemplary).setVisibility(allowedLabels.contains("exemplary") && !userLabels.contains("exemplary") ? View.VISIBLE : View.GONE);
        ((TextView) binding.malice).setVisibility(allowedLabels.contains("malice") && !userLabels.contains("malice") ? View.VISIBLE : View.GONE);
        ((TextView) binding.offtopic).setVisibility(allowedLabels.contains("offtopic") ? View.VISIBLE : View.GONE);
        ((TextView) binding.joke).setVisibility(allowedLabels.contains("joke") ? View.VISIBLE : View.GONE);
        ((TextView) binding.noise).setVisibility(allowedLabels.contains("noise") ? View.VISIBLE : View.GONE);

        // Update the background tinting, and show the checkmark if applicable:
        ((TextView) binding.offtopic).setBackgroundResource(getLabelBackground("offtopic"));
        ((TextView) binding.joke).setBackgroundResource(getLabelBackground("joke"));
        ((TextView) binding.noise).setBackgroundResource(getLabelBackground("noise"));

        ((ImageView) binding.offtopicCheckmark).setVisibility(userLabels.contains("offtopic") ? View.VISIBLE : View.GONE);
        ((ImageView) binding.jokeCheckmark).setVisibility(userLabels.contains("joke") ? View.VISIBLE : View.GONE);
        ((ImageView) binding.noiseCheckmark).setVisibility(userLabels.contains("noise") ? View.VISIBLE : View.GONE);
    }
}
