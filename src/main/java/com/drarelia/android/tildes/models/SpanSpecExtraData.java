/*
 * Holds optional per-span details; every field can be null, so a missing JSON key stays null.
 */
package com.drarelia.android.tildes.models;

public class SpanSpecExtraData {
    public Integer indentationLevel;
    public Integer index;
    public Integer nestingLevel;
    public Boolean open;
    public String url;
}
