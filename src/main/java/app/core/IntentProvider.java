/*
 * Contract that exposes an Intent and a finish action to callers that need only those two
 * operations.
 */
package app.core;

import android.content.Intent;

public interface IntentProvider {
	
	void finish();

	Intent getIntent();
}
