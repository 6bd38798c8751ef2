package app.core;

/**
 * A manual change of a member's mic count, as the server sends it: when, by whom and by how much
 * (negative for a reduction).
 */
public final class ManualMicOrder {
    private String operationTime;
    private String operatorNickname;
    private int count;

    public final String getOperationTime() {
        return this.operationTime;
    }

    public final String getOperatorNickname() {
        return this.operatorNickname;
    }

    public final int getCount() {
        return this.count;
    }
}
