package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens: an AppCompat activity, so the screens get the support action
 * bar, fragment manager and compat delegate.
 */
public class ActivityContext extends AppCompatActivity {
}
