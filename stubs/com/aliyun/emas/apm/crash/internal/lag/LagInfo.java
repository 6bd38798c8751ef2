package com.aliyun.emas.apm.crash.internal.lag;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One main-thread lag: its times, costs, the rule it was caught under and its grouped stacks.
 */
public final class LagInfo {
    private final Builder b;

    private LagInfo(Builder builder) {
        this.b = builder;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put("startTime", b.startTime).put("endTime", b.endTime)
                .put("startElapsedRealtime", b.startElapsedRealtime).put("endElapsedRealtime", b.endElapsedRealtime)
                .put("cost", b.cost).put("threadCost", b.threadCost)
                .put("sampleRate", (double) b.sampleRate).put("threshold", b.threshold).put("interval", b.interval);
        JSONArray stacks = new JSONArray();
        if (b.stacks != null) {
            for (GroupLagStackInfo stack : b.stacks) {
                stacks.put(stack.toJson());
            }
        }
        return json.put("stacks", stacks);
    }

    public float getSampleRate() {
        return b.sampleRate;
    }

    public static final class Builder {
        private long startTime;
        private long endTime;
        private long startElapsedRealtime;
        private long endElapsedRealtime;
        private long cost;
        private long threadCost;
        private float sampleRate;
        private long threshold;
        private long interval;
        private List<GroupLagStackInfo> stacks;

        public Builder setStartTime(long v) {
            startTime = v;
            return this;
        }

        public Builder setEndTime(long v) {
            endTime = v;
            return this;
        }

        public Builder setStartElapsedRealtime(long v) {
            startElapsedRealtime = v;
            return this;
        }

        public Builder setEndElapsedRealtime(long v) {
            endElapsedRealtime = v;
            return this;
        }

        public Builder setCost(long v) {
            cost = v;
            return this;
        }

        public Builder setThreadCost(long v) {
            threadCost = v;
            return this;
        }

        public Builder setSampleRate(float v) {
            sampleRate = v;
            return this;
        }

        public Builder setThreshold(long v) {
            threshold = v;
            return this;
        }

        public Builder setInterval(long v) {
            interval = v;
            return this;
        }

        public Builder setStacks(List<GroupLagStackInfo> v) {
            stacks = v;
            return this;
        }

        public LagInfo build() {
            return new LagInfo(this);
        }
    }
}
