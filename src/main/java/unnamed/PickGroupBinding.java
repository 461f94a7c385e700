package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarelia.android.tildes.R;

/**
 * The views of one group row (groups_list_item).
 */
public final class PickGroupBinding {
    public final View root;
    public final View itemLayout;
    public final View nameText;
    public final View summaryText;
    public final View actionsLayout;
    public final View favoriteCheckbox;
    public final View subscribeCheckbox;
    public final View moreButton;

    /**
     * Each field is looked up once by id here; an id missing from the layout leaves its field
     * null.
     */
    private PickGroupBinding(View root) {
        this.root = root;
        this.itemLayout = root.findViewById(R.id.content);
        this.nameText = root.findViewById(R.id.name);
        this.summaryText = root.findViewById(R.id.summary);
        this.actionsLayout = root.findViewById(R.id.actions);
        this.favoriteCheckbox = root.findViewById(R.id.favorite);
        this.subscribeCheckbox = root.findViewById(R.id.subscribe_toggle);
        this.moreButton = root.findViewById(R.id.more);
    }

    /**
     * attachToRoot is false, so the parent's layout params are applied but adding the row is left
     * to the RecyclerView, which needs unattached item views.
     */
    public static PickGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PickGroupBinding(inflater.inflate(R.layout.groups_list_item, parent, false));
    }
}
