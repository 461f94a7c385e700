package com.drarelia.android.tildes.models;

/**
 * The order and period a topic list is sorted by, as the page shows them; isDefault tells that
 * they are the user's default listing options.
 */
public class TopicsSort {
    public String order;
    public String period;
    public String scope;
    /**
     * Stays false when the JSON has no is_default field.
     */
    public boolean isDefault;
}
