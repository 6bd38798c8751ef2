/*
 * Handles clicks in MainActivity, with menuAction choosing the response: return to another main
 * screen, open search, toggle a pop-up menu anchored to a view, or open the privacy page in a
 * browser. The pop-up is rebuilt from the activity's PopMenuController each time it opens, sized
 * to its longest label and placed beside its anchor. Its item clicks go back through
 * ItemClickDispatcher with kind 0.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAdapter;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;

import java.util.ArrayList;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int menuAction;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int menuAction) {
        this.menuAction = menuAction;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (menuAction) {
            // The target activity is started before this one finishes, and the bundle carries a
            // single string extra for it.
            case 0: {
                // 返回TRTC主界面并关闭当前页面
                Bundle bundle = new Bundle();
                bundle.putString("backToRTCubeDemoTypeKey", "backToRTCubeDemoTypeIM");
                TUICore.startActivity("TRTCMainActivity", bundle);
                activity.finish();
                break;
            }
            // Cases 1 and 2 do the same thing, opening the search screen with no extras.
            case 1:
                // 打开搜索页面
                TUICore.startActivity("SearchMainActivity", null);
                break;
            case 2:
                // 打开搜索页面
                TUICore.startActivity("SearchMainActivity", null);
                break;
            case 3: {
                // 显示或关闭弹出菜单
                PopMenuController popMenu = activity.popMenu;
                // With no PopMenuController the click does nothing; a showing window is dismissed,
                // so repeated clicks alternate between open and closed.
                if (popMenu != null) {
                    PopupWindow window = popMenu.popupWindow;
                    if (window != null && window.isShowing()) {
                        activity.popMenu.popupWindow.dismiss();
                    } else {
                        PopMenuController menu = activity.popMenu;
                        ArrayList actions = menu.actions;
                        // An empty action list keeps the menu closed; each time the menu opens it
                        // gets a new window, adapter and inflated view.
                        if (!actions.isEmpty()) {
                            Context context = menu.context;
                            menu.popupWindow = new PopupWindow(context);
                            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window takes the
                            // size of its content.
                            menu.popupWindow.setWidth(-2);
                            menu.popupWindow.setHeight(-2);
                            menu.popupWindow.setBackgroundDrawable(new ColorDrawable());
                            menu.adapter = new PopMenuAdapter();
                            menu.adapter.setDataSource(actions);
                            View contentView = LayoutInflater.from(context).inflate(R.layout.core_pop_menu, null);
                            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the content view is
                            // drawn without hardware acceleration.
                            contentView.setLayerType(1, null);
                            menu.popupWindow.setContentView(contentView);
                            menu.listView = (ListView) contentView.findViewById(R.id.menu_pop_list);
                            menu.listView.setAdapter(menu.adapter);

                            // 按最长的菜单文字计算列表宽度
                            int textSize = contentView.getResources()
                                    .getDimensionPixelSize(R.dimen.core_pop_menu_text_size);
                            Paint paint = new Paint();
                            paint.setTextSize(textSize);
                            float maxTextWidth = 0.0F;
                            for (PopMenuAction action : (ArrayList<PopMenuAction>) actions) {
                                maxTextWidth = Math.max(paint.measureText(action.getActionName()), maxTextWidth);
                            }
                            ViewGroup.LayoutParams layoutParams = menu.listView.getLayoutParams();
                            // With density 2, a longest label of 100 px, an icon margin of 16 px
                            // and an icon size of 40 px, the width is 100 + 16 + 40 + 40 + 20 =
                            // 216 px; each density term is cut to an int before it is added.
                            layoutParams.width = (int) (maxTextWidth
                                    + contentView.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_icon_margin)
                                    + contentView.getResources().getDimensionPixelSize(R.dimen.core_pop_menu_icon_size)
                                    + (int) (contentView.getResources().getDisplayMetrics().density * 20.0F)
                                    + (int) (contentView.getResources().getDisplayMetrics().density * 10.0F));
                            menu.listView.setLayoutParams(layoutParams);
                            menu.listView.setOnItemClickListener(new ItemClickDispatcher(menu, 0));

                            int indicatorHeight = context.getResources()
                                    .getDimensionPixelOffset(R.dimen.core_pop_menu_indicator_height);
                            // Top padding is increased by the indicator height (the arrow's band)
                            // before measuring.
                            contentView.setPaddingRelative(contentView.getPaddingLeft(),
                                    contentView.getPaddingTop() + indicatorHeight, contentView.getPaddingRight(),
                                    contentView.getPaddingBottom());
                            // Mode 0 is MeasureSpec.UNSPECIFIED, so the measured width is the
                            // content's natural width, padding change included; the right-aligned
                            // layout below uses it.
                            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                            contentView.measure(measureSpec, measureSpec);
                            int measuredWidth = contentView.getMeasuredWidth();

                            // 计算弹出位置与指示箭头位置，锚点靠右时改为右对齐
                            int[] location = new int[2];
                            View anchor = menu.anchorView;
                            anchor.getLocationOnScreen(location);
                            float anchorWidth = anchor.getWidth();
                            float halfWidth = anchorWidth / 2.0F;
                            float indicatorSize = indicatorHeight;
                            // By default the popup starts indicatorHeight pixels left of the
                            // anchor, and the arrow sits half the anchor width plus
                            // indicatorHeight from the popup's left edge.
                            float indicatorX = halfWidth + indicatorSize;
                            int screenWidth = ScreenUtil.getScreenWidth(context);
                            int anchorX = location[0];
                            int x = anchorX - indicatorHeight;
                            // The test holds when the anchor's centre lies right of the screen's
                            // centre. With a screen of 1080, anchor x 960, width 96 and popup
                            // width 300: 2016 > 1080, so the arrow moves to 300 - 96 = 204 and x
                            // becomes 960 + 96 - 300 + 48 = 804.
                            if (anchorX * 2 + anchorWidth > screenWidth) {
                                float popupWidth = measuredWidth;
                                indicatorX = popupWidth - halfWidth - halfWidth;
                                x = (int) (anchorX + anchorWidth - popupWidth + halfWidth);
                            }
                            float anchorHeight = anchor.getHeight();
                            // The popup's top sits four pixels below the anchor's bottom edge on
                            // screen.
                            int y = (int) (location[1] + anchorHeight) + 4;
                            contentView.setBackground(new PopMenuBackground(indicatorSize, indicatorX));
                            menu.popupWindow.setFocusable(true);
                            menu.popupWindow.setTouchable(true);
                            // Focusable together with outside touchable lets a tap outside the
                            // window dismiss it.
                            menu.popupWindow.setOutsideTouchable(true);
                            // Gravity 0 is Gravity.NO_GRAVITY, so x and y are used as screen
                            // coordinates.
                            menu.popupWindow.showAtLocation(anchor, 0, x, y);
                        }
                    }
                }
                break;
            }
            default:
                // 隐私政策
                try {
                    Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/privacy.html")
                    );
                    activity.startActivity(browserIntent);
                } catch (Exception e) {
                    // Errors such as no installed app being able to handle the view intent are
                    // caught and logged instead of crashing the activity.
                    Logger2.e("MainActivity", "打开隐私政策失败: " + e.getMessage());
                }
                break;
        }
    }
}
