/*
 * Read-only holder for a benefit's member list, limit, assigned count and group flag. The getters
 * return fields as stored, so the Integer getters may return null, while isGroupAvailable treats a
 * null flag as false.
 */
package app.core;

import java.util.List;

public final class BenefitQuota {
    private List<MemberQuota> members;
    private String benefitName;
    private Integer limit;
    private Integer assignedCount;
    private Boolean groupAvailable;
    private String groupId;

    public final Integer getAssignedCount() {
        return assignedCount;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final List getMembers() {
        return members;
    }

    public final boolean isGroupAvailable() {
        return groupAvailable != null && groupAvailable;
    }
}
