package com.tencent.qcloud.tuicore.interfaces;

import android.content.Context;

/** Set up once at start by ServiceInitializer (see its comment for how it is found). */
public interface TUIInitializer {
    void init(Context context);
}
