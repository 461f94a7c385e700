/*
 * Holds the comment label dialog's views as passed in, one for each label option. Only joke, noise
 * and offtopic have checkmark views; exemplary and malice have none.
 */
package unnamed;

import android.view.View;

/**
 * The views of R.layout.labels_dialog.
 */
public final class LabelsDialogBinding {
    public final View rootView;
    public final View exemplary;
    public final View joke;
    public final View jokeCheckmark;
    public final View malice;
    public final View noise;
    public final View noiseCheckmark;
    public final View offtopic;
    public final View offtopicCheckmark;

    /**
     * Each view is stored exactly in parameter order, so callers must pass them in this order.
     */
    public LabelsDialogBinding(View rootView, View exemplary, View joke, View jokeCheckmark, View malice,
            View noise, View noiseCheckmark, View offtopic, View offtopicCheckmark) {
        this.rootView = rootView;
        this.exemplary = exemplary;
        this.joke = joke;
        this.jokeCheckmark = jokeCheckmark;
        this.malice = malice;
        this.noise = noise;
        this.noiseCheckmark = noiseCheckmark;
        this.offtopic = offtopic;
        this.offtopicCheckmark = offtopicCheckmark;
    }
}
