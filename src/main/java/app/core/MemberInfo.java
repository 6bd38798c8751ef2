/*
 * Member record whose id and name fields are fixed, while score, rank, remark and the two flags
 * can change. A second constructor copies another record field by field.
 */
package app.core;

public final class MemberInfo {
    public final Long memberId;
    public final String mockName;
    public final String nickname;
    public final String displayName;
    public Double score;
    public Integer rank;
    public String remark;
    public boolean isMock;
    public boolean flagged;

    public MemberInfo(Long memberId, String mockName, String nickname, String displayName, Double score, Integer rank, String remark) {
        this.memberId = memberId;
        this.mockName = mockName;
        this.nickname = nickname;
        this.displayName = displayName;
        this.score = score;
        // A null rank defaults to 1.
        this.rank = rank != null ? rank : 1;
        this.remark = remark;
        // A member is mock only when mockName starts with the [[mock]] prefix; a null name gives
        // false.
        this.isMock = mockName != null && mockName.startsWith("[[mock]]");
        this.flagged = false;
    }

    /**
     * The copy keeps the source's isMock and flagged as they are instead of deriving them again,
     * so a changed flag carries over.
     */
    public MemberInfo(MemberInfo source) {
        this.memberId = source.memberId;
        this.mockName = source.mockName;
        this.nickname = source.nickname;
        this.displayName = source.displayName;
        this.score = source.score;
        this.rank = source.rank;
        this.remark = source.remark;
        this.isMock = source.isMock;
        this.flagged = source.flagged;
    }
}
