package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import java.util.HashSet;
import java.util.Set;

/** Settings of the classic chat screens: hidden menu items, camera and input behaviour. */
public class TUIChatConfigClassic {
    private static final Set<Integer> HIDDEN_MORE_MENU_ITEMS = new HashSet<>();
    private static final Set<Integer> HIDDEN_LONG_PRESS_ITEMS = new HashSet<>();
    private static boolean useSystemCamera;
    private static boolean inputEnterSendEnabled;

    public static void setUseSystemCamera(boolean use) {
        useSystemCamera = use;
    }

    public static boolean isUseSystemCamera() {
        return useSystemCamera;
    }

    public static void hideItemsInMoreMenu(int... items) {
        for (int item : items) {
            HIDDEN_MORE_MENU_ITEMS.add(item);
        }
    }

    public static boolean isMoreMenuItemHidden(int item) {
        return HIDDEN_MORE_MENU_ITEMS.contains(item);
    }

    public static void hideItemsWhenLongPressMessage(int... items) {
        for (int item : items) {
            HIDDEN_LONG_PRESS_ITEMS.add(item);
        }
    }

    public static boolean isLongPressItemHidden(int item) {
        return HIDDEN_LONG_PRESS_ITEMS.contains(item);
    }

    public static void setInputEnterSendEnabled(boolean enabled) {
        inputEnterSendEnabled = enabled;
    }

    public static boolean isInputEnterSendEnabled() {
        return inputEnterSendEnabled;
    }
}
