/*
 * Runnable that hands a bitmap and a path string to one of two static TeamHeadSynthesizer methods,
 * so that call runs wherever the task is posted. kind 0 selects d, and any other value selects c.
 */
package app.core;

import android.graphics.Bitmap;

import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.TeamHeadSynthesizer;

public final class TeamHeadTask implements Runnable {
    public final TeamHeadSynthesizer synthesizer;
    public final Bitmap bitmap;
    public final String path;
	public final int kind;

    public TeamHeadTask(TeamHeadSynthesizer teamHeadSynthesizer, Bitmap bitmap, String str, int i) {
        this.kind = i;
        this.synthesizer = teamHeadSynthesizer;
        this.bitmap = bitmap;
        this.path = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TeamHeadSynthesizer teamHeadSynthesizer = this.synthesizer;
        String str = this.path;
        Bitmap bitmap = this.bitmap;
        switch (i) {
            case 0:
                TeamHeadSynthesizer.d(teamHeadSynthesizer, bitmap, str);
                return;
            default:
                TeamHeadSynthesizer.c(teamHeadSynthesizer, bitmap, str);
                return;
        }
    }
}
