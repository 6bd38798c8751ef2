/*
 * Turns off text selection inside LineControllerView rows, either for the rows passed in or for
 * every row found in a view tree. Each row goes through three independent attempts in order. The
 * first reads its private mContent field by reflection, the second looks up a child by the
 * resource id named content, and the last walks the row recursively to clear any TextView that is
 * still selectable. Each of the first two attempts catches its own failure, so a renamed field or
 * a missing id only logs a warning and the later attempts still run.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.lang.reflect.Field;

/**
 * 用于禁用所有LineControllerView的文字选择功能
 */
public class LineControllerViewHelper {

    private static final String TAG = "LineControllerViewHelper";

    /**
     * 禁用LineControllerView中TextView的文字选择功能
     * 
     * @param lineControllerView 要禁用文字选择的LineControllerView
     */
    public static void disableTextSelection(LineControllerView lineControllerView) {
        if (lineControllerView == null) {
            return;
        }

        TUIChatLog.d(TAG, "Disabling text selection for LineControllerView: " + lineControllerView.getId());

        // 方法1: 通过反射访问mContent TextView
        try {
            // getDeclaredField searches only the runtime class itself. For a subclass of
            // LineControllerView it throws NoSuchFieldException, which falls through to the catch
            // below.
            Field contentField = lineControllerView.getClass().getDeclaredField("mContent");
            contentField.setAccessible(true);
            TextView contentTextView = (TextView) contentField.get(lineControllerView);
            if (contentTextView != null) {
                TUIChatLog.d(TAG, "Found mContent TextView via reflection");
                contentTextView.setTextIsSelectable(false);
                contentTextView.setLongClickable(false);
                contentTextView.setClickable(false);
            }
        } catch (Exception e) {
            TUIChatLog.w(TAG, "Failed to disable text selection via reflection: " + e.getMessage());
        }

        // 方法2: 通过ID查找TextView
        try {
            // getIdentifier returns 0 when the app package has no id named content, and the check
            // below skips that case.
            int contentId = lineControllerView.getContext().getResources().getIdentifier(
                    "content", "id", lineControllerView.getContext().getPackageName());
            if (contentId != 0) {
                TextView contentTextView = lineControllerView.findViewById(contentId);
                if (contentTextView != null) {
                    TUIChatLog.d(TAG, "Found content TextView by ID");
                    contentTextView.setTextIsSelectable(false);
                    contentTextView.setLongClickable(false);
                    contentTextView.setClickable(false);
                }
            }
        } catch (Exception e) {
            TUIChatLog.w(TAG, "Failed to find content TextView by ID: " + e.getMessage());
        }

        // 方法3: 递归查找所有TextView
        disableTextSelectionRecursive(lineControllerView);
    }

    /**
     * 递归查找并禁用所有可选择TextView的文字选择功能
     */
    private static void disableTextSelectionRecursive(View view) {
        // Only TextViews that already report selectable are changed here. Unlike the first two
        // attempts, clickability is left as it is. A TextView ends the descent because of the
        // else-if, so its children are never searched.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.isTextSelectable()) {
                TUIChatLog.d(TAG, "Found selectable TextView, disabling");
                textView.setTextIsSelectable(false);
                textView.setLongClickable(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                disableTextSelectionRecursive(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 递归禁用所有LineControllerView的文字选择功能
     * 
     * @param rootView 根视图
     */
    public static void disableTextSelectionForAll(View rootView) {
        if (rootView == null) {
            return;
        }

        TUIChatLog.d(TAG, "Starting to disable text selection for all LineControllerViews in view tree");

        findAndDisableLineControllers(rootView);
    }

    /**
     * 递归查找并禁用所有LineControllerView
     */
    private static void findAndDisableLineControllers(View view) {
        // Recursion stops at a LineControllerView, so a row nested inside another row is not
        // handled as a row. Only its TextViews are reached, through the outer row's recursive
        // pass.
        if (view instanceof LineControllerView) {
            disableTextSelection((LineControllerView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                findAndDisableLineControllers(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 批量禁用多个LineControllerView的文字选择功能
     * 
     * @param lineControllerViews 要禁用文字选择的LineControllerView数组
     */
    public static void disableTextSelection(LineControllerView... lineControllerViews) {
        if (lineControllerViews == null) {
            return;
        }

        // Null entries in the array are harmless because the single-view overload returns early on
        // null.
        for (LineControllerView lineControllerView : lineControllerViews) {
            disableTextSelection(lineControllerView);
        }
    }
}
