package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.TUIThemeManager;

/** The kit's base screen: it lays the chosen kit theme over the screen's theme. */
public class BaseLightActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TUIThemeManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    /** Hides the soft keyboard from the focused view, if any. */
    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
