/*
 * Response body holding the list of groups.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

public class GroupsResponse {
    public ArrayList<Group> groups;
}
