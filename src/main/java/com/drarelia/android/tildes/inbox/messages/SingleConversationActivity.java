/*
 * Shows a single conversation. It inflates a frame layout with an app bar, a toolbar and a
 * fragment container, checks that all three exist, and makes the toolbar a visible action bar with
 * an up arrow. On first creation it adds a ConversationFragment whose arguments carry the intent's
 * data URI, and it finishes at once if there is no URI. It also keeps a list of RecyclerView
 * scroll listeners that callers add and remove.
 */
package com.drarelia.android.tildes.inbox.messages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.layout.ScrollableTitleToolbar;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ErrorLog;
import unnamed.ConversationBinding;
import unnamed.ThemedActivity;
import unnamed.NavigationHost;
import unnamed.ConversationFragment;

/**
 * Activity that serves as a container for an individual conversation. Shows the conversation
 * itself in a fragment, with a Toolbar.
 */
public class SingleConversationActivity extends ThemedActivity implements NavigationHost {
    public ConversationBinding binding;
    /**
     * A plain ArrayList, so the same listener can be added twice and remove drops only its first
     * occurrence.
     */
    public final ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    @Override
    public final InsetsAwareAppBarLayout getAppBarLayout() {
        return (InsetsAwareAppBarLayout) binding.appBarLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Context appContext = TildesApplication.context;
        // The theme is resolved by name and set before super.onCreate so that the inflated layout
        // uses it.
        setTheme(appContext.getResources().getIdentifier("AppTheme.NoActionBar", "style", appContext.getPackageName()));

        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.single_conversation_activity, null, false);
        // missingId names the first absent view: app_bar_layout, then fragment_container_view once
        // the app bar is found, then toolbar once the container is also found.
        int missingId = R.id.app_bar_layout;
        InsetsAwareAppBarLayout appBarLayout =
                (InsetsAwareAppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            missingId = R.id.fragment_container_view;
            if ((FragmentContainerView) rootView.findViewById(R.id.fragment_container_view) != null) {
                View toolbarView = rootView.findViewById(R.id.toolbar);
                if (toolbarView != null) {
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    binding = new ConversationBinding(frameLayout, appBarLayout, toolbarView, 24);
                    setContentView(frameLayout);

                    setSupportActionBar((ScrollableTitleToolbar) binding.toolbarBinding);
                    ActionBar actionBar = getSupportActionBar();
                    // Throws NullPointerException if the theme provides no support action bar,
                    // before show is ever called.
                    Objects.requireNonNull(actionBar);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.show();

                    // Only on first creation; after recreation the FragmentManager restores the
                    // existing fragment, so it is not built again.
                    if (savedInstanceState == null) {
                        // nothing to load without a conversation URI
                        if (getIntent().getData() == null) {
                            finish();
                            return;
                        }

                        Uri data = getIntent().getData();
                        Fragment fragment = new ConversationFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("com.drarelia.android.tildes.ARG_URI", data);
                        if (!TextUtils.isEmpty(null)) {
                            args.putString("com.drarelia.android.tildes.ARG_TITLE", null);
                        }
                        fragment.setArguments(args);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // replace removes anything already in the container, and the tag lets the
                        // fragment be looked up later.
                        transaction.replace(R.id.fragment_container_view, fragment, "single_conversation");
                        transaction.commit();
                    }
                    return;
                }
                missingId = R.id.toolbar;
            }
        }
        ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }


    /** Scroll listeners of the conversation's list, kept while its view exists. */
    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public final void removeScrollListener(RecyclerView.OnScrollListener listener) {
        // Removes a single occurrence, so a listener that was added twice stays in the list once.
        scrollListeners.remove(listener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the activity directly instead of going through the back dispatcher, so
            // back callbacks are not consulted.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
