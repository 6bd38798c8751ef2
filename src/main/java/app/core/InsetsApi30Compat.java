/*
 * Wraps platform window insets and serves gesture and tappable-element insets through the compat
 * type. Each set is converted from the platform object on first request and cached in its own
 * field for later calls.
 */
package app.core;

import android.view.WindowInsets;

public class InsetsApi30Compat extends WindowInsetsImpl {
	
	public InsetsCompat systemGestureInsets = null;
	public InsetsCompat mandatoryGestureInsets = null;
	public InsetsCompat tappableInsets = null;

	public InsetsApi30Compat(WindowInsetsCompat compat, WindowInsets windowInsets) {
		super(compat, windowInsets);
	}

	@Override
	public InsetsCompat getMandatorySystemGestureInsets() {
		// The field is filled on the first call and reused while it stays non-null; the other two
		// getters follow the same pattern.
		if(this.mandatoryGestureInsets == null) {
			this.mandatoryGestureInsets = InsetsCompat.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
		}
		
		return this.mandatoryGestureInsets;
	}

	@Override
	public InsetsCompat getSystemGestureInsets() {
		if(this.systemGestureInsets == null) {
			this.systemGestureInsets = InsetsCompat.fromPlatform(this.platformInsets.getSystemGestureInsets());
		}
		
		return this.systemGestureInsets;
	}

	@Override
	public InsetsCompat getTappableElementInsets() {
		if(this.tappableInsets == null) {
			this.tappableInsets = InsetsCompat.fromPlatform(this.platformInsets.getTappableElementInsets());
		}
		
		return this.tappableInsets;
	}

	@Override
	public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
		// The platform call returns new insets, which get a new compat wrapper; this object and
		// its cached fields stay unchanged.
		return WindowInsetsCompat.fromView(this.platformInsets.inset(left, top, right, bottom), null);
	}

	@Override
	public void setStableInsets(InsetsCompat isns) {}
}
