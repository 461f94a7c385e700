/*
 * Turns a double tap on a comment or topic text view into a vote toggle. The model is read from
 * the view's click tag. If the double-tap setting is on (it defaults to true) and the model allows
 * voting, the row's click listener performs the vote, and a tooltip at the tap point says whether
 * the vote was added or removed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.TopicOp;

public final class DoubleTapVoteListener extends GestureDetector.SimpleOnGestureListener {

	public final TextView textView;

	public final View.OnClickListener clickListener;

	public final View itemView;

	public DoubleTapVoteListener(TextView textView, View.OnClickListener clickListener, View itemView) {
		super();
		this.textView = textView;
		this.clickListener = clickListener;
		this.itemView = itemView;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent motionEvent) {
		SharedPreferences preferences = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Returning false leaves the double tap unconsumed when the setting is off.
		if (!preferences.getBoolean("double_tap_comment_vote", true)) {
			return false;
		}

		boolean alreadyVoted;
		TextView view = this.textView;
		Context context = view.getContext();
		Object tag = view.getTag(R.id.TAG_VIEW_CLICK);
		if (tag instanceof Identifiable) {
			// self() yields the underlying model; only Comment and TopicOp are handled, and any
			// other model is reported and ignored.
			Identifiable model = ((Identifiable)tag).self();
			boolean canVote;
			if (model instanceof Comment) {
				Comment apiModel = (Comment)model;
				alreadyVoted = apiModel.voted;
				canVote = apiModel.canVote;
			} else {
				if (!(model instanceof TopicOp)) {
					ErrorLog.report("Unexpected Model");
					return false;
				}
				TopicOp apiModel = (TopicOp)model;
				alreadyVoted = apiModel.voted;
				canVote = apiModel.canVote;
			}
			view.post(new DispatchTask(16, view));

			// The tap is consumed even when voting is not allowed, so it does not fall through to
			// other gesture handling.
			if (canVote) {
				this.clickListener.onClick(this.itemView);

				// voted is read before the click, so a comment that was already voted on gets the
				// unvoted message, because this tap removes the vote.
				String message = context.getString(alreadyVoted ? R.string.comment_gesture_unvoted : R.string.comment_gesture_voted);
				float x = motionEvent.getX();
				float y = motionEvent.getY();

				// An empty message shows nothing; instead it dismisses the current tooltip if that
				// tooltip is anchored to this view.
				if (!TextUtils.isEmpty(message)) {
					TooltipPopup showingTooltip = new TooltipPopup(view, message);
					showingTooltip.anchorX = (int)x;
					showingTooltip.anchorY = (int)y;
					showingTooltip.show(true);
				} else {
					TooltipPopup tooltip = TooltipPopup.current;
					if (tooltip != null) {
						var reference = tooltip.anchorRef;
						if (reference != null && reference.get() == view) {
							TooltipPopup.current.dismiss();
						}
					}
				}
			}

			return true;
		}

		ErrorLog.report("Model required");
		return false;
	}
}
