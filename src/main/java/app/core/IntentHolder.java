/*
 * Keeps one Intent reference, set once at construction.
 */
package app.core;

import android.content.Intent;

/**
 * A holder of [intent][Intent]
 */
public final class IntentHolder {
  public final Intent intent;

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }
}
