/*
 * Holds one GroupMemberHost, set once at construction.
 */
package app.core;

/**
 * 引用持有器
 * 持有 GroupMemberHost 引用
 */
public final class ReferenceHolder {

    public final GroupMemberHost session;

    public ReferenceHolder(GroupMemberHost session) {
        this.session = session;
    }
}
