package com.aliyun.emas.apm.crash.lag;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.aliyun.emas.apm.crash.internal.lag.LagStackInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Samples the main thread's stack every interval between startDump and stopDump; a stack equal
 * to the previous sample only raises its count.
 */
public class StackDumper {
    private final long intervalMs;
    private final List<LagStackInfo> stacks = new ArrayList<>();
    private final Handler handler;
    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
            synchronized (stacks) {
                LagStackInfo last = stacks.isEmpty() ? null : stacks.get(stacks.size() - 1);
                if (last != null && Arrays.equals(last.getStack(), stack)) {
                    last.setCount(last.getCount() + 1);
                } else if (stack.length > 0) {
                    stacks.add(new LagStackInfo(stack, 1));
                }
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public StackDumper(long intervalMs) {
        this.intervalMs = intervalMs;
        HandlerThread thread = new HandlerThread("apm-lag-stack");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void startDump() {
        synchronized (stacks) {
            stacks.clear();
        }
        handler.removeCallbacks(sample);
        handler.postDelayed(sample, intervalMs);
    }

    public void stopDump() {
        handler.removeCallbacks(sample);
    }

    public List<LagStackInfo> getDumpedStacks() {
        synchronized (stacks) {
            return new ArrayList<>(stacks);
        }
    }
}
