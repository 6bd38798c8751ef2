/*
 * Runnable that asks the owner presenter's activity to list fonts, handing over the stored
 * callback.
 */
package app.core;

public final class SongListActionRunnable implements Runnable {

    public final int mode;
    public final PsdEditorPresenter owner;
    public final ResultCallback target;

    @Override
    public final void run() {
        // Every mode value leads to the same listFonts call. The target must be a ResultCallback9,
        // or the cast throws.
        switch(mode) {
            case 0:
                owner.activity.listFonts((ResultCallback9) target);
                return;
            default:
                owner.activity.listFonts((ResultCallback9) target);
                return;
        }
    }

    public SongListActionRunnable(PsdEditorPresenter own, ResultCallback f, int id) {
        super();
        mode = id;
        owner = own;
        target = f;
    }
}
