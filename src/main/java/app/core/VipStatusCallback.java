package app.core;

/**
 * Receives the viewer's membership from the design API and keeps it in MembershipHolder. Kind 0
 * goes on with a template launch (target, a FilterState of mode 3); kind 1 answers the
 * editor's status call (target is its PsdEditorPresenter).
 */
public final class VipStatusCallback implements ApiCallback3 {
    public final Object target;
    public final int kind;

    public VipStatusCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        MembershipInfo info = data == null ? MembershipInfo.defaultInfo() : (MembershipInfo) data;
        MembershipHolder.current = info;
        MembershipHolder.loaded = true;
        if (kind == 0) {
            ((StateCallback) target).prepareTemplate(info);
        } else {
            ((PsdEditorPresenter) target).onSuccess(info);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (kind == 0) {
            ((StateCallback) target).onError(message);
        } else {
            ((PsdEditorPresenter) target).onError(code, message);
        }
    }
}
