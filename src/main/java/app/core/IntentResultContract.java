/*
 * Activity-result contract that launches the given Intent unchanged and wraps the returned code
 * and data in an ActivityResult.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentResultContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        // Both checks throw on null before the input is returned as the launch intent.
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
