package com.drarelia.android.tildes.user;

import android.net.Uri;

import unnamed.Endpoints;
import unnamed.Session;

/**
 * The logged-in user's own profile; its menu offers logging out. Without a logged-in user it
 * closes.
 */
public class CurrentUserProfileActivity extends ProfileActivity {

    @Override
    public Uri getProfileUri() {
        String username = Session.currentAccountName();
        // Null when no one is logged in; ProfileActivity then finishes.
        return username != null ? Endpoints.profileUri(username) : null;
    }
}
