/*
 * Hosts the new-topic screen for one group. onCreate builds the root layout and toolbar, then adds
 * a SubmitFragment only on a first start, handing it the group name from the intent. The toolbar's
 * up arrow goes through the back dispatcher, so it acts exactly like the back button.
 */
package com.drarelia.android.tildes.submit;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.drarelia.android.tildes.R;

import unnamed.ThemedActivity;

/**
 * Hosts the new-topic screen (SubmitFragment) for the group named by EXTRA_GROUP_NAME.
 */
public class SubmitActivity extends ThemedActivity {
    public Binding binding;

    /** The screen's root, where SubmitFragment shows its snackbars. */
    public static final class Binding {
        public final CoordinatorLayout coordinatorLayout;

        Binding(CoordinatorLayout coordinatorLayout) {
            this.coordinatorLayout = coordinatorLayout;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root takes its own layout params and is then set as the
        // content view.
        binding = new Binding((CoordinatorLayout) getLayoutInflater().inflate(R.layout.submit_activity, null, false));
        setContentView(binding.coordinatorLayout);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the fragment it had, so adding a new
        // one here would stack a second copy.
        if (savedInstanceState == null) {
            SubmitFragment fragment = new SubmitFragment();
            Bundle args = new Bundle();
            // A missing EXTRA_GROUP_NAME passes null on as the argument.
            args.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, fragment, "submit").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher so that an enabled back callback, such as the
            // discard prompt for a topic being written, also sees the up tap.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
