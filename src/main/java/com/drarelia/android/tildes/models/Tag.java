/*
 * Holds one tag's string together with its index and row, and uses the string as its identity.
 */
package com.drarelia.android.tildes.models;

import unnamed.Identifiable;

public class Tag implements Identifiable {
    public int index;
    public int row;
    public String value;

    /**
     * Returns value, which is null if the JSON had no value key.
     */
    @Override
    public final String getId() {
        return this.value;
    }
}
