/*
 * Shows one user's profile: onCreate takes the profile URL from getProfileUri, pulls the username
 * out of its path, titles the screen with it and adds a ProfileFragment carrying both. A subclass
 * can override getProfileUri; a null URL or one too short to hold a username closes the screen.
 * The activity also serves as the navigation host: it hands out its app bar and bottom navigation
 * and keeps the list's scroll listeners, which the fragment adds and removes.
 */
package com.drarelia.android.tildes.user;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import unnamed.BottomNavigationHost;
import unnamed.InsetsListener;
import unnamed.NavigationHost;
import unnamed.ProfileActivityBinding;
import unnamed.ProfileFragment;
import unnamed.ThemeUtils;
import unnamed.ThemedActivity;
import unnamed.WindowThemeHelper;

/**
 * Shows a user's profile (VIEW intent on https://tildes.net/user/NAME) in a ProfileFragment, with
 * a toolbar and the bottom navigation.
 */
public class ProfileActivity extends ThemedActivity implements NavigationHost, BottomNavigationHost {

    public ProfileActivityBinding binding;
    /**
     * Filled and emptied only through addScrollListener and removeScrollListener.
     */
    public final ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    /** The profile to show: the intent's user URL. */
    public Uri getProfileUri() {
        return getIntent().getData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is looked up by name at run time and set before super.onCreate so the window
        // starts without an action bar; the toolbar set below as the support action bar then takes
        // that role.
        setTheme(TildesApplication.appContext.getResources().getIdentifier("AppTheme.NoActionBar",
                "style", TildesApplication.appContext.getPackageName()));
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.profile_activity, null, false);
        binding = ProfileActivityBinding.bind(view);
        setContentView(binding.root);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.bottomNavigation.setOnItemSelectedListener(new InsetsListener(0, this));

        // after a recreation the fragment manager restores the profile fragment
        if (savedInstanceState == null) {
            Uri uri = getProfileUri();
            if (uri == null || uri.getPathSegments().size() < 2) {
                finish();
                // finish only schedules closing, so the return keeps the rest of onCreate from
                // running.
                return;
            }
            String username = uri.getPathSegments().get(1);
            setTitle(username);
            ProfileFragment fragment = new ProfileFragment();
            Bundle args = new Bundle();
            args.putParcelable("com.drarelia.android.tildes.ARG_URI", uri);
            args.putString("com.drarelia.android.tildes.ARG_USERNAME", username);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_view, fragment, "profile")
                    .commit();
        }
    }

    @Override
    public final void applyThemeColors() {
        WindowThemeHelper.applyWindowColors(this);
        // Night mode gets a black toolbar; the day theme gets the surface container color.
        int color = ThemeUtils.isNightMode(getResources()) ? Color.BLACK : getColor(R.color.colorSurfaceContainer);
        binding.toolbarBinding.toolbar.setBackgroundColor(color);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen directly rather than going through the back dispatcher.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Scroll listeners of the profile's list, kept while its view exists. */
    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public final void removeScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    @Override
    public final InsetsAwareAppBarLayout getAppBarLayout() {
        return binding.appBarLayout;
    }

    @Override
    public final int getItemCount() {
        // Answers with the id of the topics menu item, not with a count.
        return R.id.menu_nav_topics;
    }

    @Override
    public final BottomNavigationView getNavigationView() {
        return binding.bottomNavigation;
    }
}
