/*
 * Holds the unread comment and message counts sent with a response.
 */
package com.drarelia.android.tildes.models;

public class NotificationCounts {

    public long unreadComments;

    public long unreadMessages;
}
