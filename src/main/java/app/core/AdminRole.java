/*
 * Reports admin rights: true when the group or global flag is true; a null flag counts as false.
 */
package app.core;

public final class AdminRole {

    private Boolean groupAdmin;
    private Boolean globalAdmin;

    public final boolean isAdmin() {
        if (groupAdmin != null && groupAdmin) {
            return true;
        }
        if (globalAdmin != null && globalAdmin) {
            return true;
        }
        return false;
    }
}
