package com.drarelia.android.tildes.models;

import unnamed.Identifiable;

public class PageDividerModel implements Identifiable {
    // A page divider in a paged list

    public int pageNum;

    @Override
    public final String getId() {
        // Page 3 gives "page_divider_3", so ids stay distinct only while page numbers differ.
        return "page_divider_" + this.pageNum;
    }
}
