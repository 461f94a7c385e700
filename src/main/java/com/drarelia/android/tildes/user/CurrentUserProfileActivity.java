package com.drarelia.android.tildes.user;

import android.net.Uri;

import com.drarelia.android.tildes.TildesApplication;

import unnamed.Endpoints;

/**
 * The logged-in user's own profile; its menu offers logging out. Without a logged-in user it
 * closes.
 */
public class CurrentUserProfileActivity extends ProfileActivity {

    @Override
    public Uri getProfileUri() {
        String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
        return username != null ? Endpoints.profileUri(username) : null;
    }
}
