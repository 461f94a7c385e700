/*
 * Summary of one message conversation, whose id field also serves as its Identifiable id. The last
 * message date is kept both as a Date and as abbreviated text.
 */
package com.drarelia.android.tildes.models;

import java.util.Date;

import unnamed.Identifiable;

public class Conversation implements Identifiable {
    public String id;
    public String subject;
    public String user;
    public Date lastMessageDate;
    public String lastMessageDateAbbreviated;
    public long messageCount;
    public boolean isUnread;
    public boolean sentOnly;

    @Override
    public final String getId() {
        return id;
    }
}
