/*
 * Hosts the screen for starting a conversation. It inflates a coordinator layout that holds an app
 * bar and a fragment container, and checks that both exist. It then makes the toolbar the action
 * bar with an up arrow. It keeps the recipient username, which the hosted
 * CreateConversationFragment reads when it builds its form. On recreation the username comes from
 * saved state, on first launch from the data of a SENDTO intent, and onSaveInstanceState writes it
 * back.
 */
package com.drarelia.android.tildes.inbox.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import unnamed.ErrorLog;
import unnamed.ThemedActivity;
import unnamed.NavigationHost;
import unnamed.UriUtils;
import unnamed.AppBarBinding;
import unnamed.ConversationBinding;

public class CreateConversationActivity extends ThemedActivity implements NavigationHost {
    public ConversationBinding binding;
    /**
     * Stays null unless restored from the saved bundle or parsed from a SENDTO intent that carries
     * data; the fragment prefills only when it is non-empty.
     */
    public String username;

    @Override
    public final InsetsAwareAppBarLayout getAppBarLayout() {
        return (InsetsAwareAppBarLayout) binding.appBarLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Context appContext = TildesApplication.context;
        // The theme is looked up by resource name and applied before super.onCreate so that every
        // view inflated afterwards uses it; getIdentifier returns 0 if no such style exists.
        setTheme(appContext.getResources().getIdentifier("AppTheme.NoActionBar", "style", appContext.getPackageName()));

        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.create_conversation_activity, null, false);
        // missingId records the first required view not found: it stays app_bar_layout if that
        // lookup fails and becomes fragment_container_view if only the container is absent, so the
        // failure message names the right view.
        int missingId = R.id.app_bar_layout;
        View appBarView = rootView.findViewById(R.id.app_bar_layout);
        if (appBarView != null) {
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);
            if ((FragmentContainerView) rootView.findViewById(R.id.fragment_container_view) != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                binding = new ConversationBinding(coordinatorLayout, appBarBinding.appBarLayout, appBarBinding.toolbar, 27);
                setContentView(coordinatorLayout);
                setSupportActionBar((Toolbar) binding.toolbarBinding);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                // On recreation the saved username wins, and the intent is not consulted again.
                if (savedInstanceState != null) {
                    username = savedInstanceState.getString("com.drarelia.android.tildes.KEY_USERNAME");
                    return;
                }
                if (Intent.ACTION_SENDTO.equals(getIntent().getAction()) && getIntent().getData() != null) {
                    username = UriUtils.parseUsername(getIntent().getData());
                }
                return;
            }
            missingId = R.id.fragment_container_view;
        }
        ErrorLog.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through the back dispatcher instead of finish() so that any enabled callback,
            // such as the fragment's back callback while a field has text, gets the press first.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.drarelia.android.tildes.KEY_USERNAME", username);
    }
}
