/*
 * Extends the stock TUI group-info page. onCreate registers two result launchers, one for avatar
 * picking and one for the QR page. onCreateView inserts three items into the stock
 * GroupInfoLayout: a QR icon in the group detail area, a QR row below the join-type bar, and a
 * search-history row below the chat-background bar. It then schedules a TaskDispatcher 800 ms
 * later. onViewCreated posts one DeferredViewAction and each onResume posts another after 300 ms.
 * groupId from the arguments drives the QR page, and the progress-dialog helpers track avatar
 * upload.
 */
package com.meldero.maiyou.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupInfoFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

import app.core.AvatarPickContract;
import app.core.ClickHandler;
import app.core.DeferredViewAction;
import app.core.DrawableResources;
import app.core.FragmentClickListener;
import app.core.GroupAvatarChangeListener;
import app.core.GroupAvatarResultCallback;
import app.core.IntentResultContract;
import app.core.Logger2;
import app.core.TaskDispatcher;
import app.core.TaskRunner;
import androidx.activity.result.ActivityResultLauncher;

public class CustomGroupInfoFragment extends GroupInfoFragment {

    public static final int defaultValue = 0;
    public ActivityResultLauncher avatarPickLauncher;
    public ActivityResultLauncher qrCodeLauncher;
    public ProgressDialog progressDialog;
    public String groupId;

    /**
     * 递归遍历视图树，将所有 LineControllerView 的背景设为空
     */
    public static void clearLineBackgrounds(View view) {
        // Walks depth-first. A LineControllerView's own children are not visited, because only
        // non-LineControllerView groups recurse. The getId result is discarded.
        if (view instanceof LineControllerView) {
            view.setBackground(null);
            view.getId();
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                clearLineBackgrounds(viewGroup.getChildAt(i));
            }
        }
    }

    /** 关闭进度对话框 */
    public final void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is hidden; onDestroyView calls this before
        // nulling the field.
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /** Fragment 是否仍附着在未结束的 Activity 上 */
    public final boolean isFragmentActive() {
        // All four conditions must hold: attached, with a context, with an activity, and that
        // activity not finishing.
        Activity activity = getActivity();
        return isAdded() && getContext() != null && activity != null && !activity.isFinishing();
    }

    /** 打开群二维码页 */
    public final void openGroupQRCode() {
        // Uses qrCodeLauncher, so it must run after onCreate. It returns quietly without a context
        // and shows a toast when groupId is empty.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(context, "群组ID为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, GroupQRCodeActivity.class);
        intent.putExtra("group_id", groupId);
        qrCodeLauncher.launch(intent);
    }

    /** 在 Fragment 有效时切到主线程执行 */
    public final void runOnUiThreadIfActive(Runnable runnable) {
        // The runnable is wrapped in TaskRunner mode 19 and silently dropped when the fragment is
        // detached or its activity is finishing.
        Activity activity = getActivity();
        if (isAdded() && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new TaskRunner(this, 19, runnable));
        }
    }

    /** 更新头像上传进度 */
    public final void updateUploadProgress(int progress) {
        // For example, progress 42 sets the message to "正在上传头像... 42%". A missing or hidden dialog
        // is left untouched.
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.setMessage("正在上传头像... " + progress + "%");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册设置群头像的 ActivityResultLauncher
        avatarPickLauncher = registerForActivityResult(
            new AvatarPickContract(0),
            new GroupAvatarResultCallback(this, 0));

        // 注册打开群二维码的 ActivityResultLauncher
        qrCodeLauncher = registerForActivityResult(
            new IntentResultContract(),
            new GroupAvatarResultCallback(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 获取群ID
        if (getArguments() != null) {
            // The id is read after super.onCreateView. With no arguments it keeps its previous
            // value, which is null on first creation.
            groupId = getArguments().getString("group_id");
        }

        // 设置群头像点击回调
        GroupInfoLayout groupInfoLayout = view.findViewById(R.id.group_info_layout);
        if (groupInfoLayout != null) {
            groupInfoLayout.setOnChangeGroupAvatarListener(new GroupAvatarChangeListener(this));
        }

        // ==================== 在群详情区域添加二维码图标 ====================
        GroupInfoLayout mInfoLayout = view.findViewById(R.id.group_info_layout);
        if (mInfoLayout != null) {
            int childCount = mInfoLayout.getChildCount();
            // 查找群详情区域（RelativeLayout）
            View groupDetailView = mInfoLayout.findViewById(R.id.group_detail_area);

            // The instanceof test already excludes null, so only a RelativeLayout detail area
            // receives the icon.
            if (groupDetailView != null && groupDetailView instanceof RelativeLayout) {
                RelativeLayout groupDetailLayout = (RelativeLayout) groupDetailView;
                Context context = getContext();
                if (context == null) {
                    Logger2.w("CustomGroupInfoFragment", "Context is null, skip adding QR code icon");
                } else {
                    // 创建二维码图标
                    ImageView qrCodeIcon = new ImageView(context);
                    qrCodeIcon.setId(View.generateViewId());
                    qrCodeIcon.setImageResource(DrawableResources.ic_group_qrcode);
                    qrCodeIcon.setPadding(12, 12, 12, 12);
                    // 添加点击反馈
                    qrCodeIcon.setBackground(new RippleDrawable(
                        ColorStateList.valueOf(0x1A000000), null, null));

                    // 设置二维码图标布局参数
                    float density = context.getResources().getDisplayMetrics().density;
                    // Size and margin are converted from dp to pixels, while the padding stays in
                    // raw pixels. For example, at density 2.75 the icon is 88 px and the end
                    // margin is 22 px.
                    int qrSize = (int) (32 * density);
                    RelativeLayout.LayoutParams qrParams = new RelativeLayout.LayoutParams(qrSize, qrSize);
                    qrParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    qrParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    qrParams.setMarginEnd((int) (8 * density));

                    // 如果群详情区域有右箭头，将二维码放在箭头左侧
                    View arrowView = groupDetailLayout.findViewById(R.id.group_detail_arrow);
                    // When the arrow exists, end-of-parent alignment is swapped for START_OF the
                    // arrow and the margin drops to zero, so the icon sits directly left of it.
                    if (arrowView != null) {
                        qrParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                        qrParams.addRule(RelativeLayout.START_OF, arrowView.getId());
                        qrParams.setMarginEnd(0); // 与箭头无缝衔接
                    }

                    qrCodeIcon.setLayoutParams(qrParams);

                    // 设置点击事件
                    qrCodeIcon.setOnClickListener(new FragmentClickListener(this, 2));

                    // 添加图标到群详情布局
                    groupDetailLayout.addView(qrCodeIcon);
                }
            }

            // ==================== 在入群方式下方添加群聊二维码入口 ====================
            Context itemContext = getContext();
            if (itemContext == null) {
                Logger2.w("CustomGroupInfoFragment", "Context is null, skip adding QR code setting item");
            } else {
                View joinTypeBar = mInfoLayout.findViewById(R.id.join_type_bar);
                // The row is inserted right after the join-type bar and only when that bar's index
                // in its parent is found; otherwise nothing is added.
                if (joinTypeBar != null && joinTypeBar.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) joinTypeBar.getParent();
                    LineControllerView qrCodeRow = new LineControllerView(itemContext, null);
                    qrCodeRow.setName("群聊二维码");
                    qrCodeRow.setCanNav(true);
                    qrCodeRow.setOnClickListener(new FragmentClickListener(this, 1));
                    float density = itemContext.getResources().getDisplayMetrics().density;
                    // 46 dp tall, for example 138 px at density 3.
                    qrCodeRow.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) (46 * density)));

                    // 插入到入群方式下方
                    int joinBarIndex = parent.indexOfChild(joinTypeBar);
                    if (joinBarIndex >= 0) {
                        parent.addView(qrCodeRow, joinBarIndex + 1);
                    }
                }
            }

            // ==================== 在聊天背景行下方添加“搜索聊天记录” ====================
            Context ctx = getContext();
            if (ctx != null) {
                View chatBgBar = mInfoLayout.findViewById(R.id.chat_background);
                if (chatBgBar != null && chatBgBar.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) chatBgBar.getParent();
                    // 通过 tag 查重，避免重复插入
                    if (parent.findViewWithTag("search_chat_history_item") == null) {
                        LineControllerView searchRow = new LineControllerView(ctx, null);
                        searchRow.setTag("search_chat_history_item");
                        searchRow.setName(ctx.getString(R.string.search_chat_history));
                        searchRow.setCanNav(true);
                        searchRow.setOnClickListener(new ClickHandler(this, 0, mInfoLayout));

                        float density = ctx.getResources().getDisplayMetrics().density;
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (46 * density)
                        );
                        searchRow.setLayoutParams(rowParams);

                        int insertIndex = parent.indexOfChild(chatBgBar);
                        if (insertIndex >= 0) {
                            parent.addView(searchRow, insertIndex + 1);
                        } else {
                            parent.addView(searchRow);
                        }
                    }
                }
            }

            // 布局加载完成后延迟处理
            view.postDelayed(new TaskDispatcher(this, view, mInfoLayout, 6), 800);
        } else {
            Logger2.e("CustomGroupInfoFragment", "GroupInfoLayout not found!");
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view.post defers the action until after the current message, so it runs after the view
        // has been returned and attached.
        view.post(new DeferredViewAction(this, view, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        View view = getView();
        if (view != null) {
            // Each resume schedules a fresh action after 300 ms. Before a view exists, getView is
            // null and nothing is posted.
            view.postDelayed(new DeferredViewAction(this, view, 0), 300);
        }
    }

    @Override
    public final void onDestroyView() {
        // The dialog is dismissed before the reference is cleared, so a showing dialog is closed
        // rather than left on a window whose view is going away.
        dismissProgressDialog();
        progressDialog = null;
        super.onDestroyView();
    }

}
