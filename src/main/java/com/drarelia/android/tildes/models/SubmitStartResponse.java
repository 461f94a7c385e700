/*
 * Holds the tag strings from the response; null when the tags key was missing or was not an array.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

public class SubmitStartResponse {
    public ArrayList tags;
}
