package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.TUIThemeManager;

/** The kit's base screen: it lays the chosen kit theme over the screen's theme. */
public class BaseLightActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TUIThemeManager.getInstance().applyTheme(this);
        super.onCreate(savedInstanceState);
    }
}
