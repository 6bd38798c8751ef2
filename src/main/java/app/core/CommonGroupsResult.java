/*
 * Carries the shared-group list as plain public fields, each readable directly or through its
 * getter; any field is null until something assigns it.
 */
package app.core;

import java.util.List;

/**
 * The groups two users share, as the server lists them.
 */
public final class CommonGroupsResult {
    public List<GroupInfo> groups;

    public final List<GroupInfo> getGroups() {
        return groups;
    }

    /**
     * One shared group: its id, display name, face image URL and type text.
     */
    public static final class GroupInfo {
        public String groupId;
        public String groupName;
        public String faceUrl;
        public String groupType;

        public final String getGroupId() {
            return groupId;
        }

        public final String getGroupName() {
            return groupName;
        }

        public final String getFaceUrl() {
            return faceUrl;
        }

        public final String getGroupType() {
            return groupType;
        }
    }
}
