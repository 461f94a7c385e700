/*
 * Holds a table's size and its styled cells as parsed from JSON.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

public class Table {
    public ArrayList cellsStyled;
    public int columns;
    public int rows;
}
