package app.core;

import androidx.fragment.app.Fragment;

/**
 * One tab of the main screen: its page, its icon backgrounds (theme attributes), its title, and
 * the badge count. Tabs are ordered by descending priority.
 */
public final class MainTab {
    public Fragment fragment;
    public String tag;
    public int titleRes;
    public int normalBackgroundRes;
    public int selectedBackgroundRes;
    public boolean showBadge;
    public boolean keepAlive;
    public int priority;
    public long unreadCount;
}
