/*
 * Shows an update prompt built from an UpdateInfo. onCreate binds the views, fills in the title,
 * version, description and size, and then lays out the buttons according to the update type. Type
 * 1 is a forced update: only a full-width update button is shown, and neither the back key nor an
 * outside tap dismisses the dialog. Other types show the full-width update button together with
 * the ignore link. Clicks go to DialogClickListener3 instances, and cancellation goes to a
 * CancelListener.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 版本更新提示 Dialog
 */
public final class VersionUpdateDialog extends Dialog {
    public final UpdateInfo info;
    public TextView titleView, versionView, contentView, sizeView, ignoreView;
    public Button updateButton, cancelButton;


    public VersionUpdateDialog(Context context, UpdateInfo info) {
        super(context, DialogThemes.VersionUpdateDialog);
        this.info = info;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_version_update);

        titleView = findViewById(ViewIds.tv_update_title);
        versionView = findViewById(ViewIds.tv_update_version);
        contentView = findViewById(ViewIds.tv_update_content);
        sizeView = findViewById(ViewIds.tv_update_size);
        updateButton = findViewById(ViewIds.btn_update);
        cancelButton = findViewById(ViewIds.btn_cancel);
        ignoreView = findViewById(ViewIds.tv_ignore);

        titleView.setText(info.getTitle());
        // The version name gets a "v" prefix, so 2.3.1 is shown as v2.3.1.
        versionView.setText("v" + info.getVersionName());

        // 拼接更新说明 + 提醒文本（只追加一次 \n\n）
        String description = info.getDescription();  // 可能为 null
        StringBuilder contentBuilder = new StringBuilder();
        // A null or empty description is skipped, and a whitespace-only one trims to nothing. In
        // both cases the reminder text appears alone, without the blank-line separator.
        if (!TextUtils.isEmpty(description)) {
            contentBuilder.append(description.trim());
        }
        if (contentBuilder.length() > 0) {
            contentBuilder.append("\n\n");
        }
        contentBuilder.append("提示：已检测到新版本，可前往应用商店更新。");

        contentView.setText(contentBuilder.toString());

        // The size is in bytes, and 0 or less hides the row. For example, 512 shows as 512B, 1536
        // as 1.50KB and 3145728 as 3.00MB.
        long size = info.getSize();
        if (size > 0) {
            sizeView.setVisibility(View.VISIBLE);
            String sizeStr;
            if (size < 1024) {
                sizeStr = size + "B";
            } else if (size < 1024 * 1024) {
                // String.format uses the default locale, so the decimal separator follows the
                // device language.
                sizeStr = String.format("%.2fKB", size / 1024.0);
            } else {
                sizeStr = String.format("%.2fMB", size / (1024.0 * 1024));
            }
            sizeView.setText(sizeStr);
        } else {
            sizeView.setVisibility(View.GONE);
        }

        // 按钮行为
        if (info.getUpdateType() == 1) {
            // 强制更新：单个按钮“立即更新”，无取消，无忽略
            cancelButton.setVisibility(View.GONE);
            ignoreView.setVisibility(View.GONE);
            updateButton.setText("立即更新");

            // 让按钮占满整个宽度，并重设间距
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) updateButton.getLayoutParams();
            // The cast assumes the button's parent is a LinearLayout. With MATCH_PARENT and weight
            // 0, the button fills the row on its own, since the cancel button beside it is gone.
            btnParams.width = LinearLayout.LayoutParams.MATCH_PARENT; // 全宽
            btnParams.weight = 0;
            btnParams.setMarginStart(0);
            btnParams.setMarginEnd(0);
            updateButton.setLayoutParams(btnParams);
        } else {
            // 非强制更新：展示“好的”与“忽略此版本”，隐藏“取消”
            cancelButton.setVisibility(View.GONE); // 不展示“取消”
            ignoreView.setVisibility(View.VISIBLE);  // 展示“忽略此版本”

            // 按钮文案调整
            updateButton.setText("好的");

            // 按钮全宽显示，避免出现不期望的留白
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) updateButton.getLayoutParams();
            // Same full-width layout as the forced branch; here the ignore link stays visible
            // beside the button.
            btnParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            btnParams.weight = 0;
            btnParams.setMarginStart(0);
            btnParams.setMarginEnd(0);
            updateButton.setLayoutParams(btnParams);
        }

        // 绑定点击事件
        updateButton.setOnClickListener(new DialogClickListener3(this, 0));
        cancelButton.setOnClickListener(new DialogClickListener3(this, 1));
        ignoreView.setOnClickListener(new DialogClickListener3(this, 2));

        // Forced updates (type 1) turn off both back-key cancel and outside-tap cancel, and every
        // other type allows both.
        setCancelable(info.getUpdateType() != 1);
        setCanceledOnTouchOutside(info.getUpdateType() != 1);

        // Runs only for dismissals that count as cancel, which the lines above allow just for
        // non-forced updates.
        setOnCancelListener(new CancelListener(this, 1));
    }

    public BatchEvent listener;
}
