package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The comment actions row's buttons, in the app bar or in the list: 0 collapses the replies of
 * every top-level comment, 1 expands all comments again, 2 opens the find bar.
 */
public final class CommentActionClick implements View.OnClickListener {
    /**
     * Held weakly so that a listener kept by a view does not keep a gone fragment alive; once it
     * is gone, clicks do nothing.
     */
    public final WeakReference<TopicCommentsFragment> fragmentRef;
    public final int kind;

    public CommentActionClick(TopicCommentsFragment fragment, int kind) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.kind = kind;
    }

    public CommentActionClick(CommentActionsViewHolder holder, int kind) {
        this((TopicCommentsFragment) holder.listenerRef.get(), kind);
    }

    @Override
    public void onClick(View v) {
        TopicCommentsFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.removeTopLevelComments();
                break;
            case 1:
                fragment.resetCommentExpansion();
                break;
            // Kind 2 and any other kind open the find bar.
            default:
                fragment.showFindBar();
                break;
        }
    }
}
