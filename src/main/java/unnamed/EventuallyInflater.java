/*
 * Holds the group picker's views: header, input with its container and clear button, settings
 * button, groups list and loading indicator, all set once in the constructor.
 */
package unnamed;

import android.view.View;

/**
 * The views of GroupsFragment's layout (pick_group_dialog).
 */
public final class EventuallyInflater {
    public final View root;
    public final View content;
    public final View header;
    public final View input;
    public final View clearButton;
    public final View inputContainer;
    public final View settingsButton;
    public final View groupsList;
    public final View loading;

    /**
     * Parameters map to fields in order and none is checked, so a null passed in stays null in its
     * field.
     */
    public EventuallyInflater(View root, View content, View header, View input, View clearButton,
            View inputContainer, View settingsButton, View groupsList, View loading) {
        this.root = root;
        this.content = content;
        this.header = header;
        this.input = input;
        this.clearButton = clearButton;
        this.inputContainer = inputContainer;
        this.settingsButton = settingsButton;
        this.groupsList = groupsList;
        this.loading = loading;
    }
}
