/*
 * Times each main-looper message by receiving the pair of println calls a Looper Printer gets
 * around every dispatch, and reports the ones whose elapsed time reaches the lag threshold. The
 * first call of a pair records wall, elapsed and thread start times and starts the stack dumper.
 * The second call stops the dumper and checks three things: the threshold (2000 ms without a
 * rule), that no debugger is attached, and that the message began before the app went to
 * background. A qualifying lag has its rule values, handler and dumped stacks snapshotted, then
 * posted to the report thread. There sampling decides whether the stacks are merged into call
 * trees and delivered as a LagInfo. Rule and handler changes are applied through the main looper
 * rather than on the caller's thread.
 */
package com.aliyun.emas.apm.crash.lag

import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import com.aliyun.emas.apm.crash.internal.Logger
import com.aliyun.emas.apm.crash.internal.lag.CrashAnalysisLagHandler
import com.aliyun.emas.apm.crash.internal.lag.GroupLagStackInfo
import com.aliyun.emas.apm.crash.internal.lag.LagInfo
import com.aliyun.emas.apm.crash.internal.lag.LagStackInfo
import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject
import com.aliyun.emas.apm.lifecycle.LifecycleObserver
import com.aliyun.emas.apm.util.SampleUtils
import android.app.Activity

/**
 * 卡顿监控与采样的核心类，在接收到从主线程Looper传递的消息后，如果耗时超过某个阈值便认为发生了一次卡顿。
 * 同时提供了一些设置项与卡顿信息的回调
 */
internal class LagMonitor(private val stackDumper: StackDumper) : Printer {
    /**
     * 用于标示当前是否已在一次消息处理之中
     */
    private var inMessage = false

    /**
     * 消息开始的wall time（即系统的时钟时间）
     */
    private var startWallTime: Long = 0

    /**
     * 消息开始的elapsedRealtime（即系统开机以来持续的时间）
     */
    private var startElapsedTime: Long = 0

    /**
     * 消息开始的thread time（即线程的运行时间）
     */
    private var startThreadTime: Long = 0

    /**
     * 卡顿规则，采样率与消息处理耗时阈值取自其中的属性
     */
    private var lagRule: LagRule? = null

    /**
     * 卡顿信息的回调接口，会将组装好的卡顿信息作为参数传入
     */
    private var lagHandler: CrashAnalysisLagHandler? = null

    /**
     * app进入后台的时间
     */
    @Volatile
    private var backgroundTime: Long = 0

    /**
     * Stores the wall-clock time of going to background and resets it to 0 on foreground, so
     * println can drop messages that started after backgrounding.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onBackground(activity: Activity) {
            applyBackgroundTime(this@LagMonitor, System.currentTimeMillis())
        }

        override fun onForeground(activity: Activity) {
            applyBackgroundTime(this@LagMonitor, 0)
        }
    }

    init {
        AppLifecycleSubject.getInstance().addObserver(lifecycleObserver)
    }

    /**
     * Adds one sampled stack into an existing tree, walking from the outermost frame (last index)
     * inward and descending only into the most recently added child. The root must already equal
     * the stack's last frame, as findMatchingRoot ensures; otherwise lastNode stays null and the
     * new nodes are attached nowhere. Example: tree A→B→C and stack [D, B, A]: A and B match and
     * gain the count, D differs from C, so D becomes a new child of B.
     */
    private fun mergeStackTrace(root: StackTreeNode, count: Int, stack: Array<StackTraceElement>) {
        var node: StackTreeNode? = root
        var lastNode: StackTreeNode? = null
        var i = stack.size - 1
        while (i >= 0) {
            // From the first mismatch on, the remaining frames become a fresh chain hanging under
            // the last matched node.
            if (node == null) {
                while (i >= 0) {
                    val node = StackTreeNode(count, stack[i])
                    lastNode?.addChild(node)
                    lastNode = node
                    i--
                }
                break
            }
            if (node.element() == stack[i]) {
                node.addCount(count)
                val children = node.children()
                lastNode = node
                node = if (children.isNullOrEmpty()) null else children[children.size - 1]
                i--
            } else {
                node = null
            }
        }
    }

    /**
     * Calls alternate between message start and end, tracked by inMessage. Example: start elapsed
     * 10000, end 12500, threshold 2000 gives 2500 ≥ 2000, so a lag is reported.
     */
    override fun println(msg: String?) {
        if (!inMessage) {
            startWallTime = System.currentTimeMillis()
            startThreadTime = SystemClock.currentThreadTimeMillis()
            startElapsedTime = SystemClock.elapsedRealtime()
            inMessage = true
            startDumping()
        } else {
            val endWallTime = System.currentTimeMillis()
            val endElapsedTime = SystemClock.elapsedRealtime()
            val endThreadTime = SystemClock.currentThreadTimeMillis()
            // Dumping stops before the check so the collected stacks cover only this message.
            stopDumping()
            if (exceedsThreshold(endElapsedTime)) {
                if (!Debug.isDebuggerConnected()) {
                    //app切换到后台之后开始的消息不处理
                    if (backgroundTime <= 0 || startWallTime <= backgroundTime) {
                        reportLag(startWallTime, endWallTime, startThreadTime, endThreadTime,
                                startElapsedTime, endElapsedTime)
                    }
                } else {
                    Logger.getLogger().d("debugger connected, give up handle lag")
                }
            }
            inMessage = false
        }
    }

    /**
     * 提供外部设置卡顿规则接口
     */
    fun setLagRule(rule: LagRule) {
        // The rule takes effect only once this posted task runs on the main looper.
        Handler(Looper.getMainLooper()).post {
            applyLagRule(this@LagMonitor, rule)
        }
    }


    /**
     * 提供外部设置卡顿回调接口
     */
    fun setLagHandler(handler: CrashAnalysisLagHandler?) {
        Handler(Looper.getMainLooper()).post {
            applyLagHandler(this@LagMonitor, handler)
        }
    }

    /**
     * 判断消息耗时是否达到卡顿阈值
     */
    private fun exceedsThreshold(endTime: Long): Boolean {
        // Uses elapsedRealtime so wall-clock changes cannot shorten or stretch the measured
        // duration; a duration equal to the threshold counts as a lag.
        val duration = endTime - startElapsedTime
        return duration >= (lagRule?.threshold() ?: 2000L)
    }

    fun startDumping() {
        stackDumper.startDump()
    }

    fun stopDumping() {
        stackDumper.stopDump()
    }

    private fun reportLag(wallTimeStart: Long, wallTimeEnd: Long, threadTimeStart: Long, threadTimeEnd: Long,
                          elapsedRealTimeStart: Long, elapsedRealTimeEnd: Long) {
        // Rule values and the handler are read here, before posting, so later changes do not
        // affect an already queued report.
        val sampleRate = lagRule?.sampleRate ?: 0.0
        val lagThreshold = lagRule?.threshold() ?: 2000L
        val lagHandler = lagHandler
        val lagStacks = stackDumper.getDumpedStacks()
        // With no dumped stacks there is nothing to group, so the lag is dropped entirely.
        if (lagStacks.isEmpty()) {
            Logger.getLogger().d("empty stack, give up handle lag")
            return
        }
        LagReportThread.instance.handler().post {
            buildLagInfo(sampleRate, wallTimeStart, wallTimeEnd, threadTimeStart, threadTimeEnd,
                    elapsedRealTimeStart, elapsedRealTimeEnd, lagThreshold, this, lagStacks, lagHandler)
        }
    }

    private fun buildLagInfo(sampleRate: Double, wallTimeStart: Long, wallTimeEnd: Long, threadTimeStart: Long,
                             threadTimeEnd: Long, elapsedRealTimeStart: Long, elapsedRealTimeEnd: Long, threshold: Long,
                             monitor: LagMonitor, lagStacks: List<LagStackInfo>, lagHandler: CrashAnalysisLagHandler?) {
        // Cost comes from elapsed realtime and thread cost from thread CPU time, so a large gap
        // between them means the main thread was waiting rather than running.
        if (SampleUtils.hitSample(sampleRate)) {
            val lagInfo = LagInfo.Builder()
                    .setStartTime(wallTimeStart)
                    .setEndTime(wallTimeEnd)
                    .setStartElapsedRealtime(elapsedRealTimeStart)
                    .setEndElapsedRealtime(elapsedRealTimeEnd)
                    .setCost(elapsedRealTimeEnd - elapsedRealTimeStart)
                    .setThreadCost(threadTimeEnd - threadTimeStart)
                    .setSampleRate(sampleRate.toFloat())
                    .setThreshold(threshold)
                    .setInterval(300L)
                    .setStacks(monitor.buildStackInfos(lagStacks))
                    .build()
            // With no handler set, the built LagInfo is simply discarded.
            lagHandler?.onLagCaught(lagInfo)
        } else {
            Logger.getLogger().d("not hit sample, give up handle lag")
        }
    }

    /**
     * Groups stacks into trees keyed by outermost frame, comparing only against the newest root.
     * Example: samples whose outermost frames are A, A, B, A produce three roots A, B, A, because
     * the last A cannot reach the first tree.
     */
    private fun buildStackInfos(lagStacks: List<LagStackInfo>): ArrayList<GroupLagStackInfo>? {
        if (lagStacks.isEmpty()) return null
        val roots = ArrayList<StackTreeNode>()
        for (lagStack in lagStacks) {
            val stack = lagStack.getStack()
            val count = lagStack.getCount()
            val root = findMatchingRoot(roots, stack)
            if (root == null) {
                val stackTree = buildStackTree(count, stack)
                if (stackTree != null)
                    roots.add(stackTree)
            } else {
                mergeStackTrace(root, count, stack)
            }
        }
        val groupStackInfos = ArrayList<GroupLagStackInfo>()
        for (root in roots) {
            groupStackInfos.add(toGroupStackInfo(root))
        }
        return groupStackInfos
    }

    private fun findMatchingRoot(roots: ArrayList<StackTreeNode>, stack: Array<StackTraceElement>): StackTreeNode? {
        if (roots.isEmpty()) return null
        val rootStack = stack[stack.size - 1]
        val root = roots[roots.size - 1]
        return if (root.element() == rootStack) {
            root
        } else {
            null
        }
    }

    /**
     * Builds a single chain with every node carrying the same count. Example: [C, B, A] becomes
     * A→B→C and returns A; an empty array returns null.
     */
    private fun buildStackTree(count: Int, stack: Array<StackTraceElement>): StackTreeNode? {
        var previousNode: StackTreeNode? = null
        for (index in stack.indices) {
            val currentNode = StackTreeNode(count, stack[index])
            // 后出现的帧是调用方，作为先前节点的父节点
            if (previousNode != null) {
                currentNode.addChild(previousNode)
            }
            previousNode = currentNode
        }
        return previousNode
    }

    /**
     * Follows the single-child chain from the root, collecting shared frames until a leaf or a
     * branch. Each frame is inserted at the front, so the shared array ends up innermost-first,
     * like a normal stack trace. Children of a branching node become nested groups recursively.
     * Example: A(5)→B(5)→{C(3), D(2)} gives count 5, same [B, A], and different groups for C and
     * D.
     */
    private fun toGroupStackInfo(root: StackTreeNode): GroupLagStackInfo {
        var node: StackTreeNode? = root
        var lastNode: StackTreeNode = root
        val sameStackTraces = ArrayList<StackTraceElement>()
        val groupStackInfo = GroupLagStackInfo()
        groupStackInfo.setCount(node!!.count())
        while (node != null) {
            sameStackTraces.add(0, node.element())
            val children = node.children()
            node = when {
                children.isNullOrEmpty() -> {
                    lastNode = node
                    null
                }
                children.size > 1 -> {
                    lastNode = node
                    null
                }
                else -> {
                    lastNode = node
                    children[0]
                }
            }
        }
        groupStackInfo.setSameStackTraceElements(sameStackTraces.toTypedArray())
        val children = lastNode.children()
        // A leaf with null children gets no differentStacks; a non-null empty list yields an empty
        // one.
        if (children != null) {
            val groupStackInfos = ArrayList<GroupLagStackInfo>()
            for (child in children) {
                groupStackInfos.add(toGroupStackInfo(child))
            }
            groupStackInfo.setDifferentStacks(groupStackInfos)
        }
        return groupStackInfo
    }
    
    /**
     * Field writes go through these static helpers, which run inside posted main-looper tasks or
     * lifecycle callbacks.
     */
    companion object {
        private fun applyLagRule(lagMonitor: LagMonitor, rule: LagRule) {
            lagMonitor.lagRule = rule
        }

        private fun applyLagHandler(lagMonitor: LagMonitor, handler: CrashAnalysisLagHandler?) {
            lagMonitor.lagHandler = handler
        }

        /**
         * 设置进入后台的时间
         */
        private fun applyBackgroundTime(lagMonitor: LagMonitor, backgroundTimestamp: Long) {
            lagMonitor.backgroundTime = backgroundTimestamp
        }
    }
}
