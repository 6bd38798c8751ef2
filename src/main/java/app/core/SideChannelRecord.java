/*
 * Holds one side-channel service's state. A new record starts unbound, with no binder, an empty
 * task queue and a retry count of 0. Nothing here changes these fields; other code updates them.
 */
package app.core;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.ArrayDeque;

// 单个通知侧通道服务的连接状态及其待处理任务
public final class SideChannelRecord {

    public boolean bound;

    // 服务组件名称
    public final ComponentName componentName;

    // 通道binder
    public INotificationSideChannel channel;

    // 待处理任务队列
    public final ArrayDeque pendingTasks;

    // 重试计数
    public int retryCount;

    public SideChannelRecord(ComponentName componentName) {
        this.bound = false;
        this.pendingTasks = new ArrayDeque<>();
        this.retryCount = 0;
        this.componentName = componentName;
    }
}
