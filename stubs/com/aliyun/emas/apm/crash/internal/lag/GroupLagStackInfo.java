package com.aliyun.emas.apm.crash.internal.lag;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sampled stacks that share their outer frames: the shared frames, how often they were seen,
 * and the groups that differ below them.
 */
public final class GroupLagStackInfo {
    private int count;
    private StackTraceElement[] sameStackTraceElements;
    private List<GroupLagStackInfo> differentStacks;

    public void setCount(int count) {
        this.count = count;
    }

    public void setSameStackTraceElements(StackTraceElement[] elements) {
        this.sameStackTraceElements = elements;
    }

    public void setDifferentStacks(List<GroupLagStackInfo> differentStacks) {
        this.differentStacks = differentStacks;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("count", count);
        JSONArray frames = new JSONArray();
        if (sameStackTraceElements != null) {
            for (StackTraceElement element : sameStackTraceElements) {
                frames.put(element.toString());
            }
        }
        json.put("frames", frames);
        if (differentStacks != null) {
            JSONArray children = new JSONArray();
            for (GroupLagStackInfo child : differentStacks) {
                children.put(child.toJson());
            }
            json.put("children", children);
        }
        return json;
    }
}
