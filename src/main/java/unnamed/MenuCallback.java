package unnamed;

/**
 * The options-menu part of a list screen, switched on while the screen is visible to the user
 * (MenuHelper.register) and off when it is not. Kind 1: the notifications tab; kind 2: the
 * conversations tab; kind 4: a conversation.
 */
public final class MenuCallback {
    public final Object owner;
    public final int kind;

    public MenuCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The menu's mode changed (the bundled menu builder's callback); nothing to do. */
    public void onMenuModeChange(Object menu) {
    }
}
