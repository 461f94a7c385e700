/*
 * Holds one span's type, its start index and length, and optional extra data, as read from JSON.
 */
package com.drarelia.android.tildes.models;

public class SpanSpec {
    public SpanSpecExtraData extraData;
    public int lengthUtf16;
    public String spanType;
    public int startIndexUtf16;
}
