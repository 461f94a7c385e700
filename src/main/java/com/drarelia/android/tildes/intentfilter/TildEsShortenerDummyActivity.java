package com.drarelia.android.tildes.intentfilter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.android.tildes.R;

import unnamed.AppExecutors;
import unnamed.DispatchRunnable;
import unnamed.MultiTask;
import unnamed.ShortLinkResolver;

/**
 * Activity that receives a short link intent and resolves it in the background,
 * showing a progress spinner meanwhile. Finishes right away if there is no link to resolve.
 */
public class TildEsShortenerDummyActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The spinner layout is set before any check, so it shows even on the frame before finish()
     * closes the activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_spinner_activity);

        Intent thisIntent = getIntent();

        // only resolve view intents that carry a URI
        if (Intent.ACTION_VIEW.equals(thisIntent.getAction()) && thisIntent.getDataString() != null) {
            ShortLinkResolver shortLinkResolver = new ShortLinkResolver(this);
            // The resolver is shared with the callback and the runnable, so all three act on the
            // same resolution.
            MultiTask resolveCallback = new MultiTask(11, this, shortLinkResolver);

            // run the resolution on a background thread
            Runnable runnable = new DispatchRunnable(29, resolveCallback, shortLinkResolver);
            AppExecutors.background.execute(runnable);
        } else {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Runs while the activity pauses, so leaving this activity fades out instead of playing
        // the default window transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
