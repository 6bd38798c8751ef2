/*
 * Message and notification settings page built on the IM SDK's account-wide receive-message
 * option. onCreate binds the views, wires clicks through NotificationClickListener codes 0 to 4
 * and the two switches through NotificationCheckListener codes 0 and 1. It then asks the SDK for
 * the current option with a CallbackDispatcher. The four time fields hold the do-not-disturb
 * window: updateTimeTexts shows it, setDndVisible shows or hides its rows, and showTimePicker lets
 * the user pick one end in a bottom sheet. applyDoNotDisturb turns the window into a start time
 * plus duration and writes it back to the SDK.
 */
package com.meldero.maiyou.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import app.core.ActivityContext;
import app.core.ArrayConversions;
import app.core.BottomSheetDialog;
import app.core.CallbackDispatcher;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogClickListener2;
import app.core.DialogDismissListener2;
import app.core.LayoutIds;
import app.core.NotificationCheckListener;
import app.core.NotificationClickListener;
import app.core.RangeState;
import app.core.Thunk;
import app.core.TwoDigitFormatter;
import app.core.ViewIds;

/**
 * 消息和通知设置页面
 */
public class NotificationSettingsActivity extends ActivityContext {
    public static final int DEFAULT_CODE = 0;
    public ImageView backButton;
    public LineControllerView messageNotificationSwitch;
    public LineControllerView dndSwitch;
    public LinearLayout dndContainer;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView bannerHelpText;
    /**
     * The window defaults to 00:00–08:00; hours run 0–23 and minutes 0–59, matching the picker
     * ranges.
     */
    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 8;
    public int endMinute = 0;
    public boolean receiveOptLoaded = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_notification_settings);
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(8208);
        this.backButton = (ImageView) findViewById(ViewIds.back_button);
        this.messageNotificationSwitch = (LineControllerView) findViewById(ViewIds.message_notification_switch);
        this.dndSwitch = (LineControllerView) findViewById(ViewIds.do_not_disturb_switch_container);
        LineControllerView systemNotificationItem = (LineControllerView) findViewById(ViewIds.system_notification_settings_item);
        this.dndContainer = (LinearLayout) findViewById(ViewIds.do_not_disturb_container);
        this.startTimeText = (TextView) findViewById(ViewIds.start_time_text);
        this.endTimeText = (TextView) findViewById(ViewIds.end_time_text);
        this.bannerHelpText = (TextView) findViewById(ViewIds.notification_banner_help_text);
        this.messageNotificationSwitch.setBackground(null);
        this.dndSwitch.setBackground(null);
        systemNotificationItem.setBackground(null);
        ArrayConversions.applyStyle(systemNotificationItem);
        this.backButton.setOnClickListener(new NotificationClickListener(this, 0));
        systemNotificationItem.setOnClickListener(new NotificationClickListener(this, 1));
        this.bannerHelpText.setOnClickListener(new NotificationClickListener(this, 2));
        this.messageNotificationSwitch.setCheckListener(new NotificationCheckListener(this, 0));
        this.dndSwitch.setCheckListener(new NotificationCheckListener(this, 1));
        findViewById(ViewIds.start_time_item).setOnClickListener(new NotificationClickListener(this, 3));
        findViewById(ViewIds.end_time_item).setOnClickListener(new NotificationClickListener(this, 4));
        this.receiveOptLoaded = true;
        // The reply arrives asynchronously through CallbackDispatcher code 16, after onCreate has
        // returned.
        V2TIMManager.getMessageManager().getAllReceiveMessageOpt(new CallbackDispatcher(this,  16));
    }

    public final void updateTimeTexts() {
        // Zero-pads each part, e.g. hour 8 and minute 0 give 08:00.
        this.startTimeText.setText(String.format("%02d:%02d", Integer.valueOf(this.startHour), Integer.valueOf(this.startMinute)));
        this.endTimeText.setText(String.format("%02d:%02d", Integer.valueOf(this.endHour), Integer.valueOf(this.endMinute)));
    }

    /**
     * When shown, the time rows follow the switch, so they appear only while it is checked; when
     * hidden, they go too, whatever the switch says.
     */
    public final void setDndVisible(boolean visible) {
        findViewById(ViewIds.divider_dnd).setVisibility(visible ? View.VISIBLE : View.GONE);
        this.dndSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            this.dndContainer.setVisibility(View.GONE);
        } else {
            this.dndContainer.setVisibility(this.dndSwitch.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Three cases: notifications off sets option 2 for the whole day from 00:00; a time range sets
     * option 2 from the start time for the window's length; otherwise option 0 with no window.
     */
    public final void applyDoNotDisturb(boolean enabled, boolean enableTimeRange) {
        long duration;
        int opt;
        int startHour;
        int startMinute;
        if (!enabled) {
            // 关闭通知：全天免打扰
            duration = 86400L;
            opt = 2;
            startHour = 0;
            startMinute = 0;
        } else if (enableTimeRange) {
            startHour = this.startHour;
            startMinute = this.startMinute;
            // Minutes between end and start, times 60 for seconds, wrapped by a day when the end
            // is earlier. Example: 22:30 to 07:00 gives 420 − 1350 = −930 min, or −55800 s, plus
            // 86400 = 30600 s (8.5 h). Equal times give 0.
            duration = (this.endHour * 60 + this.endMinute - (startHour * 60 + startMinute)) * 60L;
            if (duration < 0L) {
                duration += 86400L;
            }
            opt = 2;
        } else {
            duration = 0L;
            opt = 0;
            startHour = 0;
            startMinute = 0;
        }
        // The start second is always 0; the outcome is reported to a Thunk with code 2 holding
        // this activity.
        V2TIMManager.getMessageManager().setAllReceiveMessageOpt(opt, startHour, startMinute, 0, duration, new Thunk(this,  2));
    }

    /**
     * Puts the package name under four keys and the uid under two, so the intent carries them
     * under more than one name.
     */
    public final void putPackageExtras(Intent intent) {
        String packageName = getPackageName();
        int uid = getApplicationInfo().uid;
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        intent.putExtra("packageName", packageName);
        intent.putExtra("app_package", packageName);
        intent.putExtra("package", packageName);
        intent.putExtra("app_uid", uid);
        intent.putExtra("uid", uid);
    }

    /**
     * A fresh dialog and layout are built on each call; hour and minute seed the pickers.
     */
    public final void showTimePicker(String title, int hour, int minute, RangeState rangeState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(LayoutIds.dialog_time_picker_bottom, null);
        bottomSheetDialog.setContentView(dialogView);
        if (bottomSheetDialog.getWindow() != null) {
            // The sheet container is made transparent so only the inflated layout's own background
            // shows; this is skipped if the dialog has no window.
            bottomSheetDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        TextView titleView = (TextView) dialogView.findViewById(ViewIds.dialog_title);
        NumberPicker hourPicker = (NumberPicker) dialogView.findViewById(ViewIds.hour_picker);
        NumberPicker minutePicker = (NumberPicker) dialogView.findViewById(ViewIds.minute_picker);
        TextView cancelView = (TextView) dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmView = (TextView) dialogView.findViewById(ViewIds.confirm_btn);
        titleView.setText(title);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        hourPicker.setFormatter(new TwoDigitFormatter(0));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        minutePicker.setFormatter(new TwoDigitFormatter(1));
        cancelView.setOnClickListener(new DialogDismissListener2(bottomSheetDialog,  0));
        // Confirm passes rangeState, both pickers and the dialog to DialogClickListener2; cancel
        // gets only the dialog.
        confirmView.setOnClickListener(new DialogClickListener2(rangeState, hourPicker, minutePicker, bottomSheetDialog,  1));
        bottomSheetDialog.show();
    }
}
