/*
 * Header row model for a comment notifications list, carrying an unread flag and an empty flag.
 */
package com.drarelia.android.tildes.models;

import unnamed.Identifiable;

public class CommentNotificationsSectionHeader implements Identifiable {
    public boolean mUnreadNotifications;
    public boolean mSectionEmpty;

    public CommentNotificationsSectionHeader(boolean unreadNotifications, boolean sectionEmpty) {
        mUnreadNotifications = unreadNotifications;
        mSectionEmpty = sectionEmpty;
    }

    @Override
    public final String getId() {
        // Only the unread flag goes into the id, giving either ..._true or ..._false, so two
        // headers with the same unread flag share an id whatever their empty flag.
        return "comment_notifications_section_header_" + mUnreadNotifications;
    }

    public CommentNotificationsSectionHeader() {
    }
}
