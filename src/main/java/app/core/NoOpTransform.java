/*
 * Transform that leaves every view untouched, whatever value it receives.
 */
package app.core;

import android.view.View;

public final class NoOpTransform extends ViewTransform {
    @Override // app.core.ViewTransform
    public final void transformView(View view, float value) {
    }
}
