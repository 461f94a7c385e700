package unnamed;

/**
 * Views of a messages screen: the conversation activity (root, app bar, toolbar) or the
 * compose fragment (its fields, preview and overlays). Fields are cast where they are used.
 */
public final class ConversationBinding {
    public final int kind;
    public Object root, appBarLayout, toolbarBinding;
    public Object bodyInput, bodyInputContainer, bodyPreviewCommentBody, bodyPreviewContainer, contentScrollView,
            markdownFormattingButton, progressOverlay, subjectInput, successOverlay, tabLayout, usernameInput;

    /**
     * Sets only kind; every view field starts null.
     */
    public ConversationBinding(int kind) {
        this.kind = kind;
    }

    /**
     * The activity's form: the compose fields stay null.
     */
    public ConversationBinding(Object root, Object appBarLayout, Object toolbarBinding, int kind) {
        this.kind = kind;
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
