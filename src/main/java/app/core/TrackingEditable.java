/*
 * Editable text buffer that groups edits into batches, reports changes to BoolCallback watchers
 * and records every edit and span change in changeHistory. beginBatchEdit and endBatchEdit nest
 * through batchDepth. The outermost begin snapshots the text, selection and composing range, and
 * the outermost end compares against that snapshot and notifies once. Outside a batch, replace
 * notifies directly. toString caches the text in cachedText, which replace clears whenever the
 * content changes.
 */
package app.core;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import java.util.ArrayList;

public final class TrackingEditable extends SpannableStringBuilder {
	public final EditableInputConnection inputConnection;
	public int batchDepth = 0;
	public int notifyDepth = 0;
	public final ArrayList<BoolCallback> watchers = new ArrayList<BoolCallback>();
	public final ArrayList<BoolCallback> pendingWatchers = new ArrayList<BoolCallback>();
	public final ArrayList<TextEditDelta> changeHistory = new ArrayList<TextEditDelta>();

	public String textBeforeBatch;
	public String cachedText;
	public int selectionStartBeforeBatch;
	public int selectionEndBeforeBatch;
	public int composingStartBeforeBatch;
	public int composingEndBeforeBatch;

	public TrackingEditable(View host, EditingState state) {
		// The input connection is created before resetFromState, which needs it to set the
		// composing region.
		this.inputConnection = new EditableInputConnection(host, this);
		if (state != null) {
			resetFromState(state);
		}
	}

	public void beginBatchEdit() {
		this.batchDepth++;
		// Nested begins keep the first snapshot, so endBatchEdit compares against the state from
		// before the whole batch.
		if (this.batchDepth == 1 && !this.watchers.isEmpty()) {
			this.textBeforeBatch = this.toString();
			this.selectionStartBeforeBatch = Selection.getSelectionStart(this);
			this.selectionEndBeforeBatch = Selection.getSelectionEnd(this);
			this.composingStartBeforeBatch = BaseInputConnection.getComposingSpanStart(this);
			this.composingEndBeforeBatch = BaseInputConnection.getComposingSpanEnd(this);
		}
	}

	public void endBatchEdit() {
		// An unmatched end call is ignored, which keeps batchDepth from going negative.
		if (this.batchDepth == 0) {
			return;
		}
		if (this.batchDepth == 1) {
			// Watchers added during the batch are each called with true before the change
			// comparison; iterating over a copy lets a callback change the list.
			for (var callback : new ArrayList<BoolCallback>(pendingWatchers)) {
				this.notifyDepth++;
				callback.onResult(true);
				this.notifyDepth--;
			}
			if (!this.watchers.isEmpty()) {
				this.watchers.size();
				String currentText = this.toString();
				// Example: text ab at begin and ab at end, with only the cursor moved, notifies
				// watchers with false.
				boolean textChanged = !currentText.equals(this.textBeforeBatch);
				boolean selectionChanged = (selectionStartBeforeBatch != Selection.getSelectionStart(this))
						|| (selectionEndBeforeBatch != Selection.getSelectionEnd(this));
				boolean composingChanged = (composingStartBeforeBatch != BaseInputConnection.getComposingSpanStart(this))
						|| (composingEndBeforeBatch != BaseInputConnection.getComposingSpanEnd(this));
				this.notifyWatchers(textChanged, selectionChanged, composingChanged);
			}
		}
		// Pending watchers join the main list only after notification, so none of them is called
		// twice for this batch.
		watchers.addAll(pendingWatchers);
		pendingWatchers.clear();
		this.batchDepth--;
	}

	public void notifyWatchers(boolean textChanged, boolean selectionChanged, boolean composingChanged) {
		// Nothing is sent when no flag is set; watchers receive only textChanged, so a change to
		// selection alone arrives as false.
		if (textChanged || selectionChanged || composingChanged) {
			for (var callback : new ArrayList<BoolCallback>(watchers)) {
				// notifyDepth counts callbacks in progress, so removeWatcher can tell whether it
				// is running inside one.
				notifyDepth++;
				callback.onResult(textChanged);
				notifyDepth--;
			}
		}
	}

	public void removeWatcher(BoolCallback callback) {
		if (notifyDepth > 0) {
			callback.toString();
		}
		watchers.remove(callback);
		// Inside a batch the callback may still be waiting in pendingWatchers, so it is removed
		// from there as well.
		if (batchDepth > 0) {
			pendingWatchers.remove(callback);
		}
	}

	public void resetFromState(EditingState state) {
		// Wrapping the reset in a batch gives watchers one notification instead of one for each
		// step.
		beginBatchEdit();
		replace(0, length(), state.text);
		// A negative selectionStart means there is no selection.
		if (state.selectionStart >= 0) {
			Selection.setSelection(this, state.selectionStart, state.selectionEnd);
		} else {
			Selection.removeSelection(this);
		}
		// A composing region is set only when it is non-empty, for example 2 to 5; a range of 3 to
		// 3 or a negative start removes the composing spans.
		if (state.composingStart >= 0 && state.composingStart < state.composingEnd) {
			inputConnection.setComposingRegion(state.composingStart, state.composingEnd);
		} else {
			BaseInputConnection.removeComposingSpans(this);
		}
		// Clearing comes after the edits, so the entries added by the reset's own replace and span
		// calls are dropped.
		changeHistory.clear();
		endBatchEdit();
	}

	@Override
	public void setSpan(Object what, int start, int end, int flags) {
		super.setSpan(what, start, end, flags);
		String currentText = toString();
		int newSelStart = Selection.getSelectionStart(this);
		int newSelEnd = Selection.getSelectionEnd(this);
		int newComposingStart = BaseInputConnection.getComposingSpanStart(this);
		int newComposingEnd = BaseInputConnection.getComposingSpanEnd(this);
		// Every span change, including moves of the selection and the composing range, adds a full
		// snapshot delta to the history.
		changeHistory.add(new TextEditDelta(newSelStart, newSelEnd, currentText, newComposingStart, newComposingEnd));
	}

	@Override
	public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
		String textBeforeReplace = toString();
		boolean textChanged = false;
		int rangeLength = end - start;
		// Different lengths count as a change without comparing characters; equal lengths are
		// compared character by character, so replacing ab with ab keeps the cache.
		if (rangeLength != tbend - tbstart) {
			textChanged = true;
		}
		for (int i = 0; i < rangeLength && !textChanged; i++) {
			if (charAt(start + i) != tb.charAt(tbstart + i)) {
				textChanged = true;
			}
		}
		if (textChanged) {
			cachedText = null;
		}

		// Selection and composing bounds are read before the replace so they can be compared with
		// their values after it.
		int selStartBefore = Selection.getSelectionStart(this);
		int selEndBefore = Selection.getSelectionEnd(this);
		int composingStartBefore = BaseInputConnection.getComposingSpanStart(this);
		int composingEndBefore = BaseInputConnection.getComposingSpanEnd(this);

		SpannableStringBuilder result = super.replace(start, end, tb, tbstart, tbend);

		changeHistory.add(new TextEditDelta(textBeforeReplace, start, end, tb, 
				Selection.getSelectionStart(this), Selection.getSelectionEnd(this), 
				BaseInputConnection.getComposingSpanStart(this), BaseInputConnection.getComposingSpanEnd(this)));

		// Inside a batch, notification waits for endBatchEdit, which compares against the batch
		// snapshot.
		if (batchDepth > 0) {
			return result;
		}

		boolean selectionChanged = (selStartBefore != Selection.getSelectionStart(this)) 
				|| (selEndBefore != Selection.getSelectionEnd(this));
		boolean composingChanged = (composingStartBefore != BaseInputConnection.getComposingSpanStart(this)) 
				|| (composingEndBefore != BaseInputConnection.getComposingSpanEnd(this));

		notifyWatchers(textChanged, selectionChanged, composingChanged);
		return result;
	}

	@Override
	public String toString() {
		// The cache stays valid because replace clears it whenever the text changes.
		String text = cachedText;
		if (text == null) {
			text = super.toString();
			cachedText = text;
		}
		return text;
	}
}
