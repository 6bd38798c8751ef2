package com.aliyun.emas.apm.crash.lag;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame in a tree of sampled stacks: how many samples passed through it, and the frames it
 * called (null until it has one).
 */
public final class StackTreeNode {
    private final StackTraceElement element;
    private int count;
    private List<StackTreeNode> children;

    public StackTreeNode(int count, StackTraceElement element) {
        this.count = count;
        this.element = element;
    }

    public StackTraceElement element() {
        return element;
    }

    public int count() {
        return count;
    }

    public void addCount(int more) {
        count += more;
    }

    public List<StackTreeNode> children() {
        return children;
    }

    public void addChild(StackTreeNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}
