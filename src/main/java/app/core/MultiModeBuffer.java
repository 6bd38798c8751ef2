/*
 * Multi-purpose holder whose mode decides what storage holds. Mode 2 and the default hold a list,
 * the one-argument constructor with mode 4 holds an array of 256 buffers, and the EditText
 * constructor holds a binding in mode 0. The three-argument constructor holds a byte matrix of
 * height rows by width columns, except in mode 4. Cell access and the mode-3 text dump assume the
 * matrix form. Static and instance helpers check for or move work onto the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;

public final class MultiModeBuffer {
	public int mode;
	public final Object storage;
	public int width;
	public int height;

	public MultiModeBuffer() {
		this(2);
	}

	public static void checkMainThread() {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			// Throws with no message when called off the main thread.
			throw new IllegalStateException();
		}
	}
	
	public void runOnMainThread(ActivityLifecycleListener aclRunnable) {
		// Runs at once when already on the main thread; otherwise it posts to a main-looper
		// Handler, so the task runs later.
		Runnable runnable = new TaskRunnable(this, 5, aclRunnable);
		boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
		if (isMainThread) {
			runnable.run();
		} else {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(runnable);
		}
	}

	@Override
	public String toString() {
		switch (this.mode) {
			case 3:
				// Capacity counts two characters per cell plus 2; a 3-wide, 2-high matrix reserves
				// 3 * 2 * 2 + 2 = 14.
				int cap = this.width * 2 * this.height + 2;
				StringBuilder sb = new StringBuilder(cap);
				for(int y=0; y<this.height; y++) {
					byte[] bytes = ((byte[][])storage)[y];
					for(int x=0; x<this.width; x++) {
						// Cells print as " 0" or " 1"; any other value prints as two spaces, so
						// columns stay aligned.
						switch(bytes[x]) {
							case 0:	sb.append(" 0"); break;
							case 1:	sb.append(" 1"); break;
							default:	sb.append("  ");
						}
					}
					sb.append('\n');
				}
				return sb.toString();
		}
		// Every mode other than 3 falls back to Object's default string.
		return super.toString();
	}

	public MultiModeBuffer(int mode) {
		switch(this.mode = mode) {
			case 2:
				this.storage = new ArrayList();
				this.width = 0;
				this.height = 0;
				break;
			case 4:
				this.storage = new MultiModeBuffer[256];
				this.width = 0;
				this.height = 0;
				return;
			default:
				this.width = 0;
				this.storage = new ArrayList();
				// Modes without a case of their own start with height 1 rather than 0.
				this.height = 1;
		}
	}
	
	public MultiModeBuffer(EditText editText) {
		this.mode = 0;
		this.width = Integer.MAX_VALUE;
		this.height = 0;
		if (editText != null) {
			this.storage = new EditTextBinding(editText);
		} else {
			throw new NullPointerException("editText cannot be null");
		}
	}

	public MultiModeBuffer(int width, int height, int mode) {
		switch(this.mode = mode) {
			case 4:
				// no matrix in this mode; height is folded into the range 1..8
				this.storage = null;
				this.width = width;
				// Keeps the low three bits of height and maps 0 to 8: 5 stays 5, 8 becomes 8, 13
				// becomes 5.
				this.height = (height & 7) == 0 ? 8 : height & 7;
				break;
			default:
				// Rows come first, so getCell and setCell take x then y but index storage[y][x].
				this.storage = new byte[height][width];
				this.width = width;
				this.height = height;
		}
	}

	public byte getCell(int x, int y) {
		return ((byte[][]) this.storage)[y][x];
	}

	/**
	 * Only the low 8 bits of value are stored; 257 is stored as 1.
	 */
	public void setCell(int x, int y, int value) {
		((byte[][]) this.storage)[y][x] = (byte) value;
	}
}
