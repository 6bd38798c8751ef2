/*
 * One class serves several callbacks, told apart by kind, and the fields callback, payload, owner
 * and count hold different objects for each kind. Kind 5 pages through the IM SDK's conversation
 * list into the owner MainActivity's stateMap. It requests each further page with a fresh kind-5
 * object until the result is finished, then hands the whole map to the caller's callback. Kind 2
 * holds a set of columns for layoutBoard and toString. Kinds 0, 1 and 3 only store their arguments
 * here.
 */
package app.core;

import android.app.Notification;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Formatter;
import java.util.Set;

/**
 * V2TIM对话列表回调
 */
public final class ConversationListCallback implements TaskCallback, V2TIMValueCallback {

    public final int kind;
    public Object callback;
    public Object payload;
    public Object owner;
    public int count;

    public ConversationListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object object) {
        // onSuccess assumes the kind-5 layout: owner a MainActivity, payload a filter, and
        // callback a value callback or null.
        V2TIMConversationResult result = (V2TIMConversationResult) object;
        // Conversations are keyed by ID, so one that repeats across pages replaces its earlier
        // entry in stateMap rather than adding a second.
        for (V2TIMConversation conversation : result.getConversationList()) {
            ((MainActivity) owner).stateMap.put(conversation.getConversationID(), conversation);
        }

        // Only the finished page hands the map on; with a null callback the map is filled but
        // nobody is told.
        if (result.isFinished()) {
            V2TIMValueCallback conversationCallback = (V2TIMValueCallback) callback;
            if (conversationCallback != null) {
                conversationCallback.onSuccess(((MainActivity) owner).stateMap);
            }
        } else {
            MainActivity activity = (MainActivity) owner;
            V2TIMConversationListFilter filter = (V2TIMConversationListFilter) payload;
            long nextSequence = result.getNextSeq();
            int conversationCount = count;
            V2TIMValueCallback delegateCallback = (V2TIMValueCallback) callback;
            WeakReference reference = MainActivity.currentActivity;
            // The next page starts at the returned sequence with the same filter, page size and
            // callback, so one chain of callbacks walks the list until isFinished is true.
            V2TIMManager.getConversationManager().getConversationListByFilter(filter, nextSequence, conversationCount,
                    new ConversationListCallback(activity, filter, conversationCount, delegateCallback));
        }
    }

    /**
     * 构造器，用于V2TIM未读对话列表回调
     *
     * @param activity 主活动
     * @param filter 对话过滤器
     * @param count 每次拉取的对话数量
     * @param callback 回调
     */
    public ConversationListCallback(MainActivity activity, V2TIMConversationListFilter filter, int count, V2TIMValueCallback callback) {
        kind = 5;
        this.owner = activity;
        this.payload = filter;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String description) {
        WeakReference reference = MainActivity.currentActivity;
        // Errors are only logged, with the code and the converted description; the callback gets
        // no result, so a failure on any page ends the chain without notifying it.
        StringBuilder sb = ErrorLogger.concatBuilder("getMarkUnreadConversationList error:", code, ", desc:");
        sb.append(ErrorMessageConverter.convertIMError(code, description));
        Logger2.e("MainActivity", sb.toString());
    }

    public ConversationListCallback(String context, int title, String maze, Notification settings) {
        kind = 0;
        this.payload = context;
        this.count = title;
        this.owner = settings;
        this.callback = maze;
    }

    public ConversationListCallback(Set callback, EnumMap archivedMap, String archivedState, int archivedCount) {
        kind = 3;
        this.callback = callback;
        this.owner = archivedMap;
        this.payload = archivedState;
        this.count = archivedCount;
    }

    public ConversationListCallback(Type callback, Object owner, int count, ConversationListCallback data) {
        kind = 1;
        this.payload = callback;
        this.callback = owner;
        this.owner = data;
        this.count = count;
    }

    /**
     * Sets up kind 2: count is the column count, and callback is an array with two more slots than
     * there are columns, indexes 0 and count + 1 being the outer ones.
     */
    public ConversationListCallback(ScanBlock startNode, IndexRange graphSearch) {
        kind = 2;
        this.payload = startNode;
        int nodeCount = startNode.columnCount;
        this.count = nodeCount;
        this.owner = graphSearch;
        this.callback = new MultiTask[nodeCount + 2];
    }

    /**
     * Nulls out nodes in the column held by taskManager whose row numbers break a rising sequence,
     * scanning only between the column's local minY and maxY; a null taskManager does nothing.
     */
    public final void layoutBoard(MultiTask taskManager) {
        if (taskManager != null) {
            ScanBlock terminalGoalNode = (ScanBlock) payload;

            CodewordDecoder multiTask = (CodewordDecoder) taskManager;
            ScanBlock[] graphNodes = (ScanBlock[]) multiTask.owner;

            for (ScanBlock node : graphNodes) {
                if (node != null) {
                    // Row number = bucket / 3 + (value / 30) * 3 with integer division; e.g. value
                    // 65 and bucket 7 give 2 + 6 = 8.
                    int rowWidth = (node.value / 30) * 3;
                    node.rowNumber = (node.bucket / 3) + rowWidth;
                }
            }

            multiTask.removeInconsistent(graphNodes, terminalGoalNode);
            // The rows this side's column spans.
            IndexRange graphSearch = (IndexRange) multiTask.payload;
            int startIndex = multiTask.toLocalIndex(graphSearch.minY);
            int endIndex = multiTask.toLocalIndex(graphSearch.maxY);

            // lastG is the last kept row number, starting at -1 so that a first node on row 0 is a
            // step of one. prevMaxStayInPlace counts the current run of nodes on one row, and
            // maxStayInPlace holds the longest finished run.
            int maxStayInPlace = 1;
            int prevMaxStayInPlace = 0;
            int lastG = -1;

            for (int i = startIndex; i < endIndex; ++i) {
                ScanBlock currentNode = graphNodes[i];
                if (currentNode != null) {
                    int localG = currentNode.rowNumber;
                    int diff = localG - lastG;
                    if (diff == 0) {
                        ++prevMaxStayInPlace;
                    } else {
                        // A step of exactly one row closes the current run and starts a new run at
                        // this node.
                        if (diff == 1) {
                            maxStayInPlace = Math.max(maxStayInPlace, prevMaxStayInPlace);
                            prevMaxStayInPlace = 1;
                            lastG = currentNode.rowNumber;
                        } else {
                            // Going back, reaching the terminal node's row, or jumping more rows
                            // than there are slots before i removes the node.
                            if (diff < 0 || localG >= terminalGoalNode.rowNumber || diff > i) {
                                graphNodes[i] = null;
                            } else {
                                if (maxStayInPlace > 2) {
                                    // After long runs the required gap widens: with maxStayInPlace
                                    // 4, a jump of 2 rows needs 2 * 2 = 4 empty slots before i.
                                    diff *= maxStayInPlace - 2;
                                }

                                boolean hasBlockingNode = diff >= i;

                                // The node is kept only if diff is below i and all diff slots just
                                // before it are empty; e.g. at i 10 with diff 2, slots 9 and 8
                                // must be null.
                                for (int j = 1; j <= diff && !hasBlockingNode; ++j) {
                                    hasBlockingNode |= graphNodes[i - j] != null;
                                }

                                if (hasBlockingNode) {
                                    graphNodes[i] = null;
                                } else {
                                    prevMaxStayInPlace = 1;
                                    lastG = currentNode.rowNumber;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public final String toString() {
        // Only kind 2 gets its own text: a grid of rows by count + 2 columns, with a placeholder
        // for each missing column or node. Other kinds use Object's toString.
        switch (kind) {
            case 2:
                MultiTask buildingTask;
                MultiTask[] graphSearch = (MultiTask[]) callback;
                // The number of rows comes from column 0, or from the last column when slot 0 is
                // empty.
                if (graphSearch[0] == null) {
                    buildingTask = graphSearch[count + 1];
                } else {
                    buildingTask = graphSearch[0];
                }

                Formatter formatter = new Formatter();
                try (formatter) {
                    for (int i = 0; i < ((ScanBlock[]) buildingTask.owner).length; ++i) {
                        formatter.format("", i);

                        for (int j = 0; j < count + 2; ++j) {
                            if (((MultiTask[]) callback)[j] == null) {
                                formatter.format("    |   ");
                            } else {
                                ScanBlock[] columnNodes = (ScanBlock[]) ((MultiTask[]) callback)[j].owner;
                                ScanBlock building = columnNodes[i];
                                if (building == null) {
                                    formatter.format("    |   ");
                                } else {
                                    formatter.format("", building.rowNumber, building.value);
                                }
                            }
                        }

                        formatter.format("");
                    }

                    return formatter.toString();
                }
            default:
                return super.toString();
        }
    }
}
