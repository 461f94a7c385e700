/*
 * A group's name, description, activity text and subscription flag.
 */
package com.drarelia.android.tildes.models;

public class Group {
    public String name;
    public String description;
    public String activityText;
    public boolean isSubscribed;
}
