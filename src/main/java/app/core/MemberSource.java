package app.core;

import java.util.List;

/**
 * Something that carries a list of group members, such as a members response.
 */
public interface MemberSource {
    List getMembers();
}
