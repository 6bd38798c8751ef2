/*
 * Abstract base for Application activity lifecycle callbacks that declares no methods of its own.
 */
package com.aliyun.emas.apm.remote.log;

import android.app.Application;

abstract class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {
}
