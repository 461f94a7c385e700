/*
 * Carries a query and group name, and getId uses only the query.
 */
package com.drarelia.android.tildes.models;

import unnamed.Identifiable;

public class SearchQueryHeader implements Identifiable {
    // A header showing a search query

    public String groupName;

    public String query;

    @Override
    public final String getId() {
        // A query of cats gives search_query_header_cats.
        return "search_query_header_" + this.query;
    }
}
