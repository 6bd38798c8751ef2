/*
 * Static wrappers that each make a single Android framework or collection call, so callers can
 * reach these APIs through one class. initCompat does nothing.
 */
package app.core;

import android.content.pm.PackageManager;
import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import java.util.Locale;
import java.util.Set;

/**
 * 兼容性工具类 - 处理不同Android版本间的API兼容问题
 */
public abstract class CompatUtils2 {
    
    /**
     * 使用自定义predicate从集合中删除元素
     */
    public static void removeMatching(Set collection, RemovalPredicate predicate) {
        // Set.removeIf removes every element the predicate accepts, and the set is changed in
        // place.
        collection.removeIf(predicate);
    }
    
    /**
     * 获取系统（android 包）的UID
     */
    public static int getSystemUid(PackageManager packageManager) throws PackageManager.NameNotFoundException {
        // Looks up the UID of the package named "android" with flags 0; it throws
        // NameNotFoundException if the package manager cannot resolve it.
        return packageManager.getPackageUid("android", 0);
    }
    
    /**
     * 创建LocaleList
     */
    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
    
    /**
     * 设置EditorInfo的hint locales
     */
    public static void setHintLocales(EditorInfo editorInfo, LocaleList locales) {
        editorInfo.hintLocales = locales;
    }
    
    /**
     * 以动画方式设置进度条进度
     */
    public static void setProgressAnimated(ProgressBar progressBar, int progress) {
        // The second argument true asks ProgressBar to animate to the new value instead of jumping
        // to it.
        progressBar.setProgress(progress, true);
    }
    
    /**
     * 空操作
     */
    public static void initCompat() {
    }
}
