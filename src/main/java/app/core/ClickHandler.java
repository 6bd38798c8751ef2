/*
 * A single click listener serves many screens: the integer action fixed at construction picks one
 * branch of onClick, and that branch casts target and, in most cases, argument to the types it
 * expects. Branches open a group message search, apply a language or theme, switch main tabs,
 * toggle a drop-down popup, dismiss a confirmation sheet and finish a settings screen, delete rows
 * from lists, copy text, sort report tables, or open detail bottom sheets that fill themselves
 * from workbench HTTP requests. The listener holds only its three final fields; everything it
 * changes lives in the target objects. A caller must pair each action code with the matching
 * target and argument types, or the click fails with a ClassCastException.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meldero.maiyou.chat.CustomGroupInfoFragment;
import com.meldero.maiyou.login.LanguageSelectActivity;
import com.meldero.maiyou.login.ThemeSelectActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.widget.DropDownMenu;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.benefit.GroupMemberBenefitDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.BiddingHierarchyDetailActivity;
import com.meldero.maiyou.workbench.setting.BiddingHierarchySettingsActivity;
import com.meldero.maiyou.workbench.setting.ConstraintRulesActivity;
import com.meldero.maiyou.workbench.setting.ReportGiftsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundOtherSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.ConversationSearchStarter;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One click handler for many buttons and rows. Behaviour is picked by the action code, so a new
 * case needs a new code plus matching casts for target and argument. Codes 0 to 28 have explicit
 * branches; 29 and any other value fall through to the default mic-statistics detail branch.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector read by the switch in onClick; it never changes after construction.
     */
    public final int action;
    /**
     * The object the branch acts on: a fragment, activity, adapter, menu or query holder,
     * depending on the action.
     */
    public final Object target;
    /**
     * Extra value the branch needs, such as a dialog to dismiss, a view holder, a clicked row's
     * data or a column name; action 25 ignores it.
     */
    public final Object argument;

    /**
     * The parameter order is target, action, argument, which differs from the field order; callers
     * such as the copy button in action 11 rely on this order.
     */
    public ClickHandler(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reads no state besides the three fields and the clicked view. The view itself matters only
     * to actions 4 (keyboard token, menu container, popup) and 27 (finding the header row).
     */
    @Override
    public final void onClick(View view) {
        // Each branch ends with break or return, so only one action runs per click.
        switch (this.action) {
            case 0: {
                // Action 0: search messages within the group shown by this fragment. The argument
                // is the toolbar that holds the group title.
                CustomGroupInfoFragment fragment = (CustomGroupInfoFragment) this.target;
                ViewGroup toolbar = (ViewGroup) this.argument;
                Context ctx = fragment.getContext();
                // A fragment that is no longer attached has no context, so the click is ignored
                // instead of crashing on a null context.
                if (ctx != null) {
                    // Without a group id there is nothing to search. A short toast tells the user
                    // and the branch returns before opening the search screen.
                    if (TextUtils.isEmpty(fragment.groupId)) {
                        Toast.makeText(ctx, "群组ID为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The title view may be absent from the toolbar; in that case the search
                    // starts with an empty group name rather than failing.
                    TextView tvTitle = toolbar.findViewById(R.id.group_name);
                    String groupName = tvTitle != null ? tvTitle.getText().toString() : "";
                    // The two trailing nulls are passed through unchanged; the search starter
                    // decides what they mean.
                    ConversationSearchStarter.startGroupMessageSearch(ctx, fragment.groupId, groupName, null, null);
                }
                break;
            }
            case 1: {
                // Action 1: the argument pair's first element is the key into the activity's
                // languageCodes map. The looked-up code is passed to themeHelper.onClick; a key
                // missing from the map yields null, which is passed on as is.
                LanguageItemHolder languageItemHolder = (LanguageItemHolder) this.target;
                Pair codeAndName = (Pair) this.argument;
                LanguageSelectActivity lActivity = languageItemHolder.activity;
                lActivity.themeHelper.onClick((String) lActivity.languageCodes.get(codeAndName.first));
                break;
            }
            case 2: {
                // Action 2: selecting theme 0 on the theme screen. The activity is reached through
                // the adapter's callback, so the adapter must have been given a DispatchAdapter
                // whose target is the ThemeSelectActivity.
                ThemeAdapter adapter = (ThemeAdapter) this.target;
                ThemeItemHolder holder = (ThemeItemHolder) this.argument;
                DispatchAdapter hookAdapter = adapter.callback;
                holder.getClass(); //notnull
                ThemeSelectActivity activity = (ThemeSelectActivity) hookAdapter.target;
                // If theme 0 is already current, nothing is redrawn and the callback just reports
                // 0. Otherwise the theme switches and the callback then reports the new value.
                if (activity.currentTheme == 0) {
                    ProfileSelectionListener listener = ThemeSelectActivity.selectCallback;
                    if (listener != null) {
                        listener.onReturn(0);
                    }
                } else {
                    // The activity's theme and the adapter's selected row are set together, so the
                    // check mark moves to the first row on the refresh that follows.
                    activity.currentTheme = 0;
                    ThemeAdapter themeAdapter = activity.themeAdapter;
                    themeAdapter.selectedPosition = 0;
                    themeAdapter.notifyDataSetChanged();

                    // The theme manager switches first; the colors read next are the light theme
                    // resources, applied directly to the title bar already on screen.
                    TUIThemeManager.getInstance().changeTheme(activity, activity.currentTheme);
                    int headerStartColor = activity.getResources().getColor(com.tencent.qcloud.tuicore.R.color.core_header_start_color_light);
                    int titleColor = activity.getResources().getColor(com.tencent.qcloud.tuikit.timcommon.R.color.core_title_bar_text_bg_light);
                    int backDrawable = com.tencent.qcloud.tuikit.timcommon.R.drawable.core_title_bar_back_light;
                    // Window.setStatusBarColor exists only from Lollipop onward, so older devices
                    // keep their status bar color.
                    if (TUIBuild.getVersionInt() >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.getWindow().setStatusBarColor(headerStartColor);
                    }
                    activity.titleBar.setBackgroundColor(headerStartColor);
                    activity.titleBar.getMiddleTitle().setTextColor(titleColor);
                    activity.titleBar.getLeftIcon().setBackgroundResource(backDrawable);

                    // Auto-mirroring lets the back arrow flip in right-to-left layouts. The check
                    // guards against a left icon that has no background drawable.
                    Drawable drawable = activity.titleBar.getLeftIcon().getBackground();
                    if (drawable != null) {
                        drawable.setAutoMirrored(true);
                    }

                    // A local broadcast with this action lets other open screens react to the
                    // theme change, while the static callback below informs whoever opened this
                    // screen.
                    Intent intent = new Intent();
                    intent.setAction("demoThemeChangedAction");
                    LocalBroadcastHub.obtain(activity).broadcast(intent);
                    ProfileSelectionListener listener = ThemeSelectActivity.selectCallback;
                    if (listener != null) {
                        listener.onReturn(activity.currentTheme);
                    }
                }
                break;
            }
            case 3: {
                // Action 3: a tap on a main tab. The argument carries the tab's info.
                TabAdapter mainPageHolder = (TabAdapter) this.target;
                MainTab tabInfo = (MainTab) this.argument;
                MainActivity controller = mainPageHolder.activity;
                controller.getClass();
                WeakReference currentActivity = MainActivity.currentActivity;
                // The tab opens through the main screen, using the tapped tab's info.
                controller.switchTab(tabInfo);
                break;
            }
            case 4: {
                // Action 4: toggles the drop-down menu's popup. The argument context is used only
                // to look up the input method service.
                DropDownMenu dropDownMenu = (DropDownMenu) this.target;
                Context context = (Context) this.argument;
                // The first click records the clicked view as the menu container; later clicks
                // keep the stored one.
                if (dropDownMenu.menuContainer == null) {
                    dropDownMenu.menuContainer = (RelativeLayout) view;
                }
                // The soft keyboard is hidden first so it does not cover or push the popup that is
                // about to open.
                InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imManager != null && imManager.isActive()) {
                    imManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The popup is anchored below the menu's first child, not below the clicked view.
                View anchorView = dropDownMenu.getChildAt(0);
                // A click while the popup is open closes it and clears the activated state, so the
                // same view opens and closes the menu.
                if (dropDownMenu.popupWindow != null && dropDownMenu.popupWindow.isShowing()) {
                    dropDownMenu.popupWindow.dismiss();
                    dropDownMenu.setActivated(false);
                    return;
                }
                // The popup and its list are built only on the first open and then reused, so
                // later clicks skip inflation and measuring.
                if (dropDownMenu.popupWindow == null) {
                    Context menuCtx = dropDownMenu.getContext();
                    LinearLayout listViewContainer = new LinearLayout(menuCtx);
                    listViewContainer.setOrientation(LinearLayout.HORIZONTAL);
                    View popupView = LayoutInflater.from(dropDownMenu.getContext()).inflate(LayoutIds.listview_dropdown_menu, (ViewGroup) null);
                    listViewContainer.addView(popupView);
                    ListView listView = popupView.findViewById(ViewIds.lv);
                    listView.setAdapter(dropDownMenu.adapter);
                    Adapter adapter = listView.getAdapter();
                    if (adapter != null) {
                        // The list height is fixed to at most maxVisibleItems rows; longer lists
                        // scroll. Example: 8 items, limit 5, each row measuring 48 px, dividers 1
                        // px: 5 × 48 + 1 × 4 = 244 px.
                        int itemCount = Math.min(adapter.getCount(), dropDownMenu.maxVisibleItems);
                        int totalHeight = 0;
                        for (int i = 0; i < itemCount; i++) {
                            View itemView = adapter.getView(i, null, listView);
                            // Each row is measured with UNSPECIFIED specs to get its natural
                            // height, because no parent has laid it out yet.
                            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                             View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            totalHeight += itemView.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams lParams = listView.getLayoutParams();
                        lParams.height = totalHeight + listView.getDividerHeight() * (itemCount - 1);
                        listView.setLayoutParams(lParams);
                    }
                    // Row taps go to ItemClickDispatcher with code 1, bound to this menu.
                    listView.setOnItemClickListener(new ItemClickDispatcher(dropDownMenu, 1));
                    // The width comes from the menu's popupWidth; the height wraps the list sized
                    // above.
                    PopupWindow pWindow = new PopupWindow(listViewContainer, dropDownMenu.popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A background drawable is set so that, together with outside-touchable and
                    // focusable, taps outside the popup or the back key dismiss it.
                    pWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pWindow.setOutsideTouchable(true);
                    pWindow.setFocusable(true);
                    // With clipping off, the popup may extend past the screen edge instead of
                    // being pushed back inside it.
                    pWindow.setClippingEnabled(false);
                    // The dismiss listener with code 0 is bound to this menu, so closing the popup
                    // by any route reaches the menu.
                    pWindow.setOnDismissListener(new MenuDismissListener(dropDownMenu, 0));
                    dropDownMenu.popupWindow = pWindow;
                }
                // The menu is marked active and the arrow turns 180 degrees over 300 ms before the
                // popup shows.
                dropDownMenu.setActivated(true);
                dropDownMenu.arrowView.animate().setDuration(300).rotation(180f).start();
                // Offset from the anchor: 10 dp to the left (converted by dpToPx) and 10 raw
                // pixels down.
                dropDownMenu.popupWindow.showAsDropDown(anchorView, -dropDownMenu.dpToPx(10), 10);
                break;
            }
            case 5: {
                // Action 5: the confirm button of a leave-without-saving sheet. The sheet is
                // dismissed before the activity finishes so no dialog is left attached to a
                // closing window; actions 12 to 16, 18, 19 and 22 to 24 follow the same pattern.
                FixedScheduleSettingsActivity fixedActivity = (FixedScheduleSettingsActivity) this.target;
                BottomSheetDialog dlg = (BottomSheetDialog) this.argument;
                fixedActivity.getClass();
                dlg.dismiss();
                fixedActivity.finish();
                break;
            }
            case 6: {
                // Action 6: deletes the tapped singer row from the fixed schedule list.
                MemberListAdapter singerAdapter = (MemberListAdapter) this.target;
                SingerViewHolder holder = (SingerViewHolder) this.argument;
                singerAdapter.getClass();
                // The adapter position is -1 when the holder is no longer bound. The range check
                // also drops taps whose position is past the current list, for example during a
                // removal animation.
                int pos = holder.getAdapterPosition();
                if (pos != -1 && pos >= 0 && pos < singerAdapter.items.size()) {
                    singerAdapter.items.remove(pos);
                    // The removal is notified first. Then the rows from pos to the end are rebound
                    // so their positions stay current; removing index 2 of 5 notifies removal at 2
                    // and a change range starting at 2 for the 4 rows left.
                    singerAdapter.notifyItemRemoved(pos);
                    singerAdapter.notifyItemRangeChanged(pos, singerAdapter.getItemCount());
                    ((FixedScheduleSettingsActivity) singerAdapter.owner).updateSaveButton();
                }
                break;
            }
            case 7: {
                // Action 7: closes the chooser sheet and opens the screen for creating a workbench
                // group.
                LivestreamWorkbenchFragment fragment = (LivestreamWorkbenchFragment) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.argument;
                fragment.getClass();
                dialog.dismiss();
                Context ctx = fragment.getContext();
                Intent intent = new Intent(ctx, CreateWorkbenchGroupActivity.class);
                fragment.startActivity(intent);
                break;
            }
            case 8: {
                // Action 8: picks a group in the selection sheet. The chosen name becomes the
                // selected id, and the list redraws to move the highlight.
                GroupMemberAdapter2 adapter = (GroupMemberAdapter2) this.target;
                NameValuePair nameValPair = (NameValuePair) this.argument;
                adapter.getClass();
                adapter.selectedId = nameValPair.name;
                adapter.notifyDataSetChanged();
                DispatchTask2 handler = adapter.listener;
                // With a listener set, its BatchEvent target holds the fragment and its payload is
                // the sheet. The selection is applied to the fragment first and the sheet is
                // dismissed after.
                if (handler != null) {
                    BatchEvent evt = (BatchEvent) handler.target;
                    BottomSheetDialog dialog = (BottomSheetDialog) handler.payload;
                    LivestreamWorkbenchFragment.applyGroupSelection((LivestreamWorkbenchFragment) evt.host, nameValPair);
                    dialog.dismiss();
                }
                break;
            }
            case 9: {
                // Action 9: removes a member from the benefit detail list by user id.
                GroupMemberBenefitDetailActivity detailActivity = (GroupMemberBenefitDetailActivity) this.target;
                MemberQuota member = (MemberQuota) this.argument;
                detailActivity.getClass();
                String memberId = member.getUserId();
                // An empty id removes nothing and leaves the pending-changes flag untouched.
                if (!TextUtils.isEmpty(memberId)) {
                    ArrayList<MemberQuota> memberList = detailActivity.members;
                    // The list is walked from the end so a removal does not shift items not yet
                    // visited. Example: [A, B, A] with id A removes index 2, skips 1, removes 0
                    // and leaves [B]; every duplicate goes.
                    for (int i = memberList.size() - 1; i >= 0; i--) {
                        if (TextUtils.equals(memberId, memberList.get(i).getUserId())) {
                            memberList.remove(i);
                        }
                    }
                    // The flag records unsaved edits; refreshUi then redraws from the shortened
                    // list.
                    detailActivity.hasPendingChanges = true;
                    detailActivity.refreshUi();
                }
                break;
            }
            case 10: {
                // Action 10: copies the argument TextView's current text to the clipboard as plain
                // text with a fixed label, then shows a short confirmation toast.
                ClockInRecordsActivity recordsActivity = (ClockInRecordsActivity) this.target;
                TextView textView = (TextView) this.argument;
                recordsActivity.getClass();
                String copyText = textView.getText().toString();
                ClipboardManager cManager = (ClipboardManager) recordsActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cData = ClipData.newPlainText("打卡详情", copyText);
                cManager.setPrimaryClip(cData);
                ToastUtil.toastShortMessage("已复制到剪贴板");
                break;
            }
            case 11: {
                // Action 11: opens the clock-in detail sheet for one round. The sheet starts empty
                // and is filled by an asynchronous request.
                ClockInRecordsAdapter clockInAdapter = (ClockInRecordsAdapter) this.target;
                ClockInRound round = (ClockInRound) this.argument;
                clockInAdapter.getClass();
                ClockInRecordsActivity activity = clockInAdapter.activity;
                activity.getClass();
                int detailThemeId = DialogThemes.BottomSheetDialogTheme;
                BottomSheetDialog detailDialog = new BottomSheetDialog(activity, detailThemeId);
                View detailView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_clock_in_detail, null);
                ImageView closeView = detailView.findViewById(ViewIds.close_btn);
                TextView contentView = detailView.findViewById(ViewIds.detail_content);
                View editContainer = detailView.findViewById(ViewIds.edit_btn_container);
                TextView editBtn = detailView.findViewById(ViewIds.edit_btn);
                View copyContainer = detailView.findViewById(ViewIds.copy_btn_container);
                TextView copyBtn = detailView.findViewById(ViewIds.copy_btn);
                // The close icon uses DialogDismissListener2 with code 4, bound to this sheet.
                closeView.setOnClickListener(new DialogDismissListener2(detailDialog, 4));
                editContainer.setVisibility(View.VISIBLE);
                WorkbenchApi requestService = AppContainer.from(activity).workbenchApi;
                String groupId = activity.groupId;
                Integer roundNumVal = round.roundNum;
                BatchEvent combinedEvent = new BatchEvent(activity, contentView, copyContainer);
                ServiceBundle bundle = requestService.env;
                // GET request for the round's detail text. The group id is encoded and the round
                // number is appended as is; a null roundNum would appear as the text "null".
                HttpRequest httpReq = HttpUtils.buildGet(((String) bundle.baseUrl) + "/api/v1/workbench/group/clock-in-detail-text" + "?groupId=" + requestService.encodeParam(groupId) + "&roundNum=" + roundNumVal);
                HttpClient httpCli = (HttpClient) bundle.client;
                // The response goes to WorkbenchCallback code 8 with a BatchEvent holding the
                // activity, the content view and the copy container, so the text and the copy
                // button are filled when it arrives.
                HttpUtils.newCall(httpCli, httpCli, httpReq, false).enqueue(new WorkbenchCallback(requestService, combinedEvent, 8));
                editBtn.setOnClickListener(new DialogClickListener(activity, detailDialog, round, 1));
                // The copy button reuses this class with action 10 and the content view, so it
                // copies whatever text the request has loaded by the time of the tap.
                copyBtn.setOnClickListener(new ClickHandler(activity, 10, contentView));
                detailDialog.setContentView(detailView);
                if (detailDialog.getWindow() != null) {
                    // A transparent window background leaves only the inflated layout's own
                    // background visible, and the navigation bar gets the workbench page color.
                    detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    detailDialog.getWindow().setNavigationBarColor(activity.getResources().getColor(ColorResources.workbench_page_bg));
                }
                // Dragging is off, so the sheet closes only through its buttons or the usual
                // dialog dismissal.
                detailDialog.getBehavior().setDraggable(false);
                // The show listener receives the activity and the detail view. The privacy setting
                // is applied after show(), once the dialog's window is in use.
                detailDialog.setOnShowListener(new DialogShowListener(activity, detailView, 1));
                detailDialog.show();
                activity.applyPrivacySetting(detailDialog);
                break;
            }
            case 12: {
                // Action 12: dismisses the sheet, then finishes the absences editor.
                EditAbsencesActivity absencesActivity = (EditAbsencesActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                absencesActivity.getClass();
                sheetDialog.dismiss();
                absencesActivity.finish();
                break;
            }
            case 13: {
                // Action 13: dismisses the sheet, then finishes the gifts editor.
                EditGiftsActivity giftsActivity = (EditGiftsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                giftsActivity.getClass();
                sheetDialog.dismiss();
                giftsActivity.finish();
                break;
            }
            case 14: {
                // Action 14: dismisses the sheet, then finishes the hosts editor.
                EditHostsActivity hostsActivity = (EditHostsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                hostsActivity.getClass();
                sheetDialog.dismiss();
                hostsActivity.finish();
                break;
            }
            case 15: {
                // Action 15: dismisses the sheet, then finishes the mic slot claims editor.
                EditMicSlotClaimsActivity claimsActivity = (EditMicSlotClaimsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                claimsActivity.getClass();
                sheetDialog.dismiss();
                claimsActivity.finish();
                break;
            }
            case 16: {
                // Action 16: dismisses the sheet, then finishes the host schedule settings.
                HostScheduleSettingsActivity scheduleActivity = (HostScheduleSettingsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                scheduleActivity.getClass();
                sheetDialog.dismiss();
                scheduleActivity.finish();
                break;
            }
            case 17: {
                // Action 17: deletes a member row from a list that may start with an add button.
                MemberListAdapter memberAdapter = (MemberListAdapter) this.target;
                MemberViewHolder memberVh = (MemberViewHolder) this.argument;
                memberAdapter.getClass();
                int position = memberVh.getAdapterPosition();
                if (position != -1) {
                    int offset = 0;
                    // When the add button is shown it occupies adapter position 0, so list indices
                    // are one lower. Example: adapter position 3 removes items[2], and the
                    // notifications use position 3.
                    if (memberAdapter.showAddButton) {
                        offset = 1;
                    }
                    int itemPosition = position - offset;
                    // The add button itself (index -1) and positions past the list are ignored.
                    if (itemPosition >= 0 && itemPosition < memberAdapter.items.size()) {
                        memberAdapter.items.remove(itemPosition);
                        memberAdapter.notifyItemRemoved(position);
                        memberAdapter.notifyItemRangeChanged(position, memberAdapter.getItemCount());
                    }
                }
                break;
            }
            case 18: {
                // Action 18: dismisses the sheet, then finishes the bidding hierarchy detail
                // screen.
                BiddingHierarchyDetailActivity biddingActivity = (BiddingHierarchyDetailActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                biddingActivity.getClass();
                sheetDialog.dismiss();
                biddingActivity.finish();
                break;
            }
            case 19: {
                // Action 19: dismisses the sheet, then finishes the bidding hierarchy settings
                // screen.
                BiddingHierarchySettingsActivity biddingActivity = (BiddingHierarchySettingsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                biddingActivity.getClass();
                sheetDialog.dismiss();
                biddingActivity.finish();
                break;
            }
            case 20: {
                // Action 20: removes a constraint rule row. The host activity then recomputes its
                // confirm button from the shortened list.
                MultiTypeAdapter constraintAdapter = (MultiTypeAdapter) this.target;
                ConstraintViewHolder constraintVh = (ConstraintViewHolder) this.argument;
                constraintAdapter.getClass();
                int position = constraintVh.getAdapterPosition();
                if (position != -1) {
                    constraintAdapter.items.remove(position);
                    constraintAdapter.notifyItemRemoved(position);
                    ConstraintRulesActivity constraintActivity = (ConstraintRulesActivity) constraintAdapter.host;
                    constraintActivity.updateConfirmButton();
                }
                break;
            }
            case 21: {
                // Action 21: removes a reported gift row. The host activity then recomputes its
                // confirm button.
                MultiTypeAdapter giftAdapter = (MultiTypeAdapter) this.target;
                GiftViewHolder giftVh = (GiftViewHolder) this.argument;
                giftAdapter.getClass();
                int position = giftVh.getAdapterPosition();
                if (position != -1) {
                    ArrayList items = (ArrayList) giftAdapter.items;
                    items.remove(position);
                    giftAdapter.notifyItemRemoved(position);
                    ReportGiftsActivity giftsActivity = (ReportGiftsActivity) giftAdapter.host;
                    giftsActivity.updateConfirmButton();
                }
                break;
            }
            case 22: {
                // Action 22: dismisses the sheet, then finishes the round basic settings screen.
                RoundBasicSettingsActivity basicActivity = (RoundBasicSettingsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                basicActivity.getClass();
                sheetDialog.dismiss();
                basicActivity.finish();
                break;
            }
            case 23: {
                // Action 23: dismisses the sheet, then finishes the round other settings screen.
                RoundOtherSettingsActivity otherActivity = (RoundOtherSettingsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                otherActivity.getClass();
                sheetDialog.dismiss();
                otherActivity.finish();
                break;
            }
            case 24: {
                // Action 24: dismisses the sheet, then finishes the round statistics settings
                // screen.
                RoundStatisticsSettingsActivity statsActivity = (RoundStatisticsSettingsActivity) this.target;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.argument;
                statsActivity.getClass();
                sheetDialog.dismiss();
                statsActivity.finish();
                break;
            }
            case 25: {
                // Action 25: opens the gift column filter sheet, built from the gift names in the
                // last report response.
                GiftReportQuery reportQuery = (GiftReportQuery) this.target;
                GiftReportResponse giftData = reportQuery.response;
                // With no gift names there is nothing to filter, so no sheet opens.
                if (giftData.giftNames != null && !giftData.giftNames.isEmpty()) {
                    List<String> giftNames = giftData.giftNames;
                    Context dialogCtx = reportQuery.context;
                    BottomSheetDialog filterDialog = new BottomSheetDialog(dialogCtx);
                    View filterView = LayoutInflater.from(dialogCtx).inflate(LayoutIds.dialog_gift_filter_bottom, null);
                    filterDialog.setContentView(filterView);
                    if (filterDialog.getWindow() != null) {
                        // The sheet container inside the dialog window is found by the design
                        // library's bottom sheet id and made transparent, so only the inflated
                        // layout's background shows.
                        View bottomSheet = filterDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
                        bottomSheet.setBackgroundResource(android.R.color.transparent);
                    }
                    RecyclerView recyclerView = filterView.findViewById(ViewIds.filter_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    // The saved selection state for these names supplies the column order and each
                    // column's visible flag. Checkbox rows are created in that saved order with
                    // their stored checked state.
                    ResponseCallback selectionState = ResponseCallback.load(dialogCtx, giftNames);
                    ArrayList<CheckableItem> checkboxItems = new ArrayList<>();
                    for (String name : (List<String>) selectionState.columnOrder) {
                        boolean checked = (Boolean) ((Map) selectionState.columnVisibility).get(name);
                        checkboxItems.add(new CheckableItem(name, checked));
                    }
                    MultiTypeAdapter2 filterAdapter = new MultiTypeAdapter2(checkboxItems, 0);
                    recyclerView.setAdapter(filterAdapter);
                    // The move callback and the adapter share the same checkbox list, so
                    // reordering rows through the attached touch helper changes the list that the
                    // confirm button later reads.
                    ItemMoveCallback moveCallback = new ItemMoveCallback(reportQuery, checkboxItems, filterAdapter, 0);
                    TouchHelperAttacher attacher = new TouchHelperAttacher(moveCallback);
                    attacher.attachTo(recyclerView);
                    filterView.findViewById(ViewIds.btn_cancel).setOnClickListener(new DialogDismissListener2(filterDialog, 28));
                    // Confirm receives the query, the original names, the edited checkbox list,
                    // the response and the sheet, with code 2. Cancel only dismisses the sheet
                    // (code 28).
                    filterView.findViewById(ViewIds.btn_confirm).setOnClickListener(new ClickActionListener(reportQuery, giftNames, checkboxItems, giftData, filterDialog, 2));
                    filterDialog.show();
                }
                break;
            }
            case 26: {
                // Action 26: opens the gift record detail for one report row. It needs detailHook
                // set on the response, and the hook's target must be the GiftReportQuery holding
                // the context, group id, dates and hour filters.
                GiftReportResponse giftResponse = (GiftReportResponse) this.target;
                ScoreTable itemData = (ScoreTable) this.argument;
                DispatchAdapter queryHook = giftResponse.detailHook;
                if (queryHook != null) {
                    GiftReportQuery reportQuery = (GiftReportQuery) queryHook.target;
                    reportQuery.getClass();
                    int detailThemeId = DialogThemes.BottomSheetDialogTheme;
                    Context detailCtx = reportQuery.context;
                    BottomSheetDialog detailSheet = new BottomSheetDialog(detailCtx, detailThemeId);
                    View detailView = LayoutInflater.from(detailCtx).inflate(LayoutIds.dialog_gift_report_detail, null);
                    detailSheet.setContentView(detailView);
                    detailSheet.getBehavior().setDraggable(false);
                    // State 3 is the bottom sheet's expanded state. Together with skipCollapsed
                    // and no dragging, the sheet opens fully and stays there.
                    detailSheet.getBehavior().setState(3);
                    detailSheet.getBehavior().setSkipCollapsed(true);
                    if (detailSheet.getWindow() != null) {
                        detailSheet.getWindow().setNavigationBarColor(Color.WHITE);
                    }
                    // The layout parameters can be null at this point; when present, the root is
                    // stretched to full height.
                    ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    ImageView avatarView = detailView.findViewById(ViewIds.member_avatar);
                    TextView nameView = detailView.findViewById(ViewIds.member_name);
                    TextView dateView = detailView.findViewById(ViewIds.date_range);
                    String memberAvatar = itemData.tertiaryKey;
                    // The row's avatar key is loaded as a circle with the default user icon as
                    // placeholder and on error. A null or empty key loads the default icon
                    // directly.
                    if (memberAvatar != null && !memberAvatar.isEmpty()) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(detailCtx)
                                .load(itemData.tertiaryKey)
                                .placeholder(DrawableResources.core_default_user_icon_light))
                                .error(DrawableResources.core_default_user_icon_light))
                                .circleCrop())
                                .into(avatarView);
                    } else {
                        ((RequestBuilder) Glide.with(detailCtx)
                                .load(DrawableResources.core_default_user_icon_light)
                                .circleCrop())
                                .into(avatarView);
                    }
                    nameView.setText(itemData.secondaryKey);
                    Locale locale = Locale.getDefault();
                    // The displayed range uses the device locale and is fixed to GMT+8, giving the
                    // form "yyyy-MM-dd ~ yyyy-MM-dd".
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    String startStr = dateFormat.format(reportQuery.startCalendar.getTime());
                    String endStr = dateFormat.format(reportQuery.endCalendar.getTime());
                    dateView.setText(startStr + " ~ " + endStr);
                    RecyclerView recordsList = detailView.findViewById(ViewIds.gift_records_list);
                    recordsList.setLayoutManager(new LinearLayoutManager(recordsList.getContext()));
                    // The records list starts empty. The request at the end fills it through
                    // FilterState code 7, which also receives the end indicator.
                    ArrayList recordItems = new ArrayList<>();
                    MultiTypeAdapter2 recordAdapter = new MultiTypeAdapter2(recordItems, 1);
                    recordsList.setAdapter(recordAdapter);
                    TextView endIndicator = detailView.findViewById(ViewIds.end_indicator);
                    detailView.findViewById(ViewIds.close_btn).setOnClickListener(new DialogDismissListener2(detailSheet, 29));
                    detailSheet.show();
                    String watermarkKey = reportQuery.groupId;
                    // Screenshot protection is refreshed only when a group id exists and the sheet
                    // has a window. This is done after show() so the window is live.
                    if (watermarkKey != null && !watermarkKey.isEmpty() && detailSheet.getWindow() != null) {
                        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(watermarkKey, new WatermarkPrivacyCallback(reportQuery, detailSheet));
                    }
                    Locale locale2 = Locale.US;
                    // Locale.US keeps the request timestamps in ASCII digits regardless of the
                    // device language; the zone is GMT+8 like the display.
                    DateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale2);
                    apiFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    // The calendars are cloned so the query's own dates stay untouched. The start
                    // is moved to 00:00:00.000 and the end to 23:59:59.999, covering both whole
                    // days. The hours are set in each calendar's own zone, so the formatted times
                    // match those values only when the calendars also use GMT+8.
                    Calendar startCal = (Calendar) reportQuery.startCalendar.clone();
                    startCal.set(Calendar.HOUR_OF_DAY, 0);
                    startCal.set(Calendar.MINUTE, 0);
                    startCal.set(Calendar.SECOND, 0);
                    startCal.set(Calendar.MILLISECOND, 0);
                    Calendar endCal = (Calendar) reportQuery.endCalendar.clone();
                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                    endCal.set(Calendar.MINUTE, 59);
                    endCal.set(Calendar.SECOND, 59);
                    endCal.set(Calendar.MILLISECOND, 999);
                    String startTimeStr = apiFormat.format(startCal.getTime());
                    String endTimeStr = apiFormat.format(endCal.getTime());
                    // The detail request sends the group, the row's primary key, the two
                    // timestamps and the query's hour filters.
                    AppContainer.from(detailCtx).workbenchApi.getGiftReportDetail(
                            reportQuery.groupId, itemData.primaryKey, startTimeStr, endTimeStr,
                            reportQuery.filteredStartHour, reportQuery.filteredEndHour,
                            new FilterState(reportQuery, recordAdapter, endIndicator, 7));
                }
                break;
            }
            case 27: {
                // Action 27: a tap on a column header sorts the report rows by that column.
                GiftReportResponse adapter = (GiftReportResponse) this.target;
                String columnName = (String) this.argument;
                // Tapping the current column flips its direction; a new column always starts
                // descending. Example: the first tap on a column gives descending, the second
                // ascending, the third descending again.
                if (columnName.equals(adapter.sortColumn)) {
                    adapter.sortAscending = !adapter.sortAscending;
                } else {
                    adapter.sortColumn = columnName;
                    adapter.sortAscending = false;
                }
                // The comparator gets the adapter and the column, so it can read the direction
                // just set.
                Collections.sort(adapter.rows, new KeyComparator(adapter, columnName));
                adapter.notifyDataSetChanged();
                // Sort icons are looked up among the siblings of the tapped header. Each column
                // group's ImageView tagged "sort_icon_" plus its column name is checked.
                ViewGroup headerRow = (ViewGroup) view.getParent();
                if (headerRow != null) {
                    for (int i = 0; i < headerRow.getChildCount(); i++) {
                        View columnView = headerRow.getChildAt(i);
                        if (columnView instanceof ViewGroup) {
                            ViewGroup columnGroup = (ViewGroup) columnView;
                            for (int j = 0; j < columnGroup.getChildCount(); j++) {
                                View iconView = columnGroup.getChildAt(j);
                                if (iconView instanceof ImageView && iconView.getTag() != null) {
                                    String tagStr = iconView.getTag().toString();
                                    // The tapped column's icon is shown as an up arrow when
                                    // ascending and as the plain sort icon when descending. Every
                                    // other tagged sort icon is hidden, and untagged images are
                                    // left alone.
                                    if (tagStr.equals("sort_icon_" + columnName)) {
                                        iconView.setVisibility(View.VISIBLE);
                                        ((ImageView) iconView).setImageResource(adapter.sortAscending ? DrawableResources.ic_sort_up : DrawableResources.ic_sort);
                                    } else if (tagStr.startsWith("sort_icon_")) {
                                        iconView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 28: {
                // Action 28: toggles the sort direction of the idle list. The adapter's
                // initialized flag holds the direction that IdleItemComparator is built with.
                HttpRequest httpRequest = (HttpRequest) this.target;
                ImageView sortIcon = (ImageView) this.argument;
                IdleListAdapter adapter = (IdleListAdapter) httpRequest.listAdapter;
                adapter.initialized = !adapter.initialized;
                Collections.sort(adapter.items, new IdleItemComparator(adapter));
                adapter.notifyDataSetChanged();
                sortIcon.setVisibility(View.VISIBLE);
                // The icon is up when the flag is true after the toggle, and the plain sort icon
                // otherwise.
                sortIcon.setImageResource(((IdleListAdapter) httpRequest.listAdapter).initialized ? DrawableResources.ic_sort_up : DrawableResources.ic_sort);
                break;
            }
            default: {
                // Default branch (action 29 and any unused code): opens one member's mic
                // statistics detail sheet. It needs a callback whose target is a
                // GroupMicStatsHelper.
                MicStatsAdapter statsAdapter = (MicStatsAdapter) this.target;
                MicStatsItem statsItem = (MicStatsItem) this.argument;
                DispatchAdapter dispatcher = statsAdapter.callback;
                if (dispatcher != null) {
                    GroupMicStatsHelper statsHelper = (GroupMicStatsHelper) dispatcher.target;
                    statsHelper.getClass();
                    int recordDetailThemeId = DialogThemes.BottomSheetDialogTheme;
                    Context recordDetailCtx = statsHelper.context;
                    BottomSheetDialog recordDetailSheet = new BottomSheetDialog(recordDetailCtx, recordDetailThemeId);
                    View recordDetailView = LayoutInflater.from(recordDetailCtx).inflate(LayoutIds.dialog_mic_record_detail, null);
                    recordDetailSheet.setContentView(recordDetailView);
                    recordDetailSheet.getBehavior().setDraggable(false);
                    // State 3 is the bottom sheet's expanded state. With collapse skipped and
                    // dragging off, the sheet opens at full height and stays there.
                    recordDetailSheet.getBehavior().setState(3);
                    recordDetailSheet.getBehavior().setSkipCollapsed(true);
                    if (recordDetailSheet.getWindow() != null) {
                        recordDetailSheet.getWindow().setNavigationBarColor(Color.WHITE);
                    }
                    ViewGroup.LayoutParams recordLayoutParams = recordDetailView.getLayoutParams();
                    if (recordLayoutParams != null) {
                        recordLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    ImageView recordAvatar = recordDetailView.findViewById(ViewIds.member_avatar);
                    TextView recordName = recordDetailView.findViewById(ViewIds.member_name);
                    TextView recordDate = recordDetailView.findViewById(ViewIds.date_range);
                    TextView recordTotal = recordDetailView.findViewById(ViewIds.total_count);
                    TextView recordMicClaim = recordDetailView.findViewById(ViewIds.mic_claim_count);
                    TextView recordHost = recordDetailView.findViewById(ViewIds.host_count);
                    TextView recordAttendance = recordDetailView.findViewById(ViewIds.attendance_days);
                    // The avatar URL is loaded as a circle with the default icon as placeholder
                    // and on error. A null or empty URL loads the default icon directly.
                    String recordAvatarUrl = statsItem.avatarUrl;
                    if (recordAvatarUrl != null && !recordAvatarUrl.isEmpty()) {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(recordDetailCtx)
                                .load(statsItem.avatarUrl)
                                .placeholder(DrawableResources.core_default_user_icon_light))
                                .error(DrawableResources.core_default_user_icon_light))
                                .circleCrop())
                                .into(recordAvatar);
                    } else {
                        ((RequestBuilder) Glide.with(recordDetailCtx)
                                .load(DrawableResources.core_default_user_icon_light)
                                .circleCrop())
                                .into(recordAvatar);
                    }
                    recordName.setText(statsItem.name);
                    Locale recordLocale = Locale.getDefault();
                    DateFormat recordDateFormat = new SimpleDateFormat("yyyy-MM-dd", recordLocale);
                    recordDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    String recordStartDate = recordDateFormat.format(statsHelper.startCalendar.getTime());
                    String recordEndDate = recordDateFormat.format(statsHelper.endCalendar.getTime());
                    recordDate.setText(recordStartDate + " ~ " + recordEndDate);
                    // The counts from the list item are shown at once. The request below passes
                    // these same views to InfoPanelCallback, together with the attendance view
                    // left blank here.
                    recordTotal.setText(String.valueOf(statsItem.totalCount));
                    recordMicClaim.setText(String.valueOf(statsItem.micClaimCount));
                    recordHost.setText(String.valueOf(statsItem.hostCount));
                    View recordMicHeader = recordDetailView.findViewById(ViewIds.mic_record_header);
                    RecyclerView recordMicList = recordDetailView.findViewById(ViewIds.mic_record_list);
                    recordMicList.setLayoutManager(new LinearLayoutManager(recordMicList.getContext()));
                    // The mic records list starts empty. The host and manual sections are passed
                    // to the callback and filled when the response arrives.
                    ArrayList recordMicItems = new ArrayList<>();
                    MultiTypeAdapter2 recordMicAdapter = new MultiTypeAdapter2(recordMicItems, 2);
                    recordMicList.setAdapter(recordMicAdapter);
                    LinearLayout recordHostSection = recordDetailView.findViewById(ViewIds.host_record_section);
                    LinearLayout recordHostList = recordDetailView.findViewById(ViewIds.host_record_list);
                    LinearLayout recordManualMicSection = recordDetailView.findViewById(ViewIds.manual_mic_order_section);
                    LinearLayout recordManualMicList = recordDetailView.findViewById(ViewIds.manual_mic_order_list);
                    LinearLayout recordManualHostSection = recordDetailView.findViewById(ViewIds.manual_host_section);
                    LinearLayout recordManualHostList = recordDetailView.findViewById(ViewIds.manual_host_list);
                    TextView recordEndIndicator = recordDetailView.findViewById(ViewIds.end_indicator);
                    // The close button uses DialogDismissListener3 with code 0, bound to this
                    // sheet.
                    recordDetailView.findViewById(ViewIds.close_btn).setOnClickListener(new DialogDismissListener3(recordDetailSheet, 0));
                    recordDetailSheet.show();
                    String recordWatermarkKey = statsHelper.groupId;
                    // Screenshot protection is refreshed only when the helper has a group id and
                    // the sheet has a window. It runs after show() so the window exists.
                    if (recordWatermarkKey != null && !recordWatermarkKey.isEmpty() && recordDetailSheet.getWindow() != null) {
                        ScreenshotProtectionManager.getInstance().refreshPrivacySetting(recordWatermarkKey, new MicRecordPrivacyCallback(statsHelper, recordDetailSheet));
                    }
                    Locale recordApiLocale = Locale.US;
                    // US locale and the GMT+8 zone keep the timestamps in a fixed form. The clones
                    // move the start to 00:00:00.000 and the end to 23:59:59.999 without changing
                    // the helper's calendars; the hours are set in each calendar's own zone.
                    DateFormat recordApiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", recordApiLocale);
                    recordApiFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    Calendar recordStartCal = (Calendar) statsHelper.startCalendar.clone();
                    recordStartCal.set(Calendar.HOUR_OF_DAY, 0);
                    recordStartCal.set(Calendar.MINUTE, 0);
                    recordStartCal.set(Calendar.SECOND, 0);
                    recordStartCal.set(Calendar.MILLISECOND, 0);
                    Calendar recordEndCal = (Calendar) statsHelper.endCalendar.clone();
                    recordEndCal.set(Calendar.HOUR_OF_DAY, 23);
                    recordEndCal.set(Calendar.MINUTE, 59);
                    recordEndCal.set(Calendar.SECOND, 59);
                    recordEndCal.set(Calendar.MILLISECOND, 999);
                    String recordStartTime = recordApiFormat.format(recordStartCal.getTime());
                    String recordEndTime = recordApiFormat.format(recordEndCal.getTime());
                    WorkbenchApi recordApi = AppContainer.from(recordDetailCtx).workbenchApi;
                    // The hour filters are read once here, so this request uses the values current
                    // at the moment of the tap.
                    Integer capturedStartHour = statsHelper.startHour;
                    Integer capturedEndHour = statsHelper.endHour;
                    InfoPanelCallback recordCallback = new InfoPanelCallback(
                            statsHelper, recordTotal, recordMicClaim, recordHost, recordAttendance,
                            recordMicHeader, recordMicAdapter,
                            recordHostSection, recordHostList, recordEndIndicator,
                            recordManualMicSection, recordManualMicList,
                            recordManualHostSection, recordManualHostList);
                    // Every query value is encoded. The group id is the same one used for
                    // screenshot protection, and the member is identified by the item's account.
                    String recordUrl = ((String) recordApi.env.baseUrl)
                            + "/api/v1/workbench/group/statistics/mic-record-detail"
                            + "?groupId=" + recordApi.encodeParam(recordWatermarkKey)
                            + "&txAccount=" + recordApi.encodeParam(statsItem.account)
                            + "&startTime=" + recordApi.encodeParam(recordStartTime)
                            + "&endTime=" + recordApi.encodeParam(recordEndTime);
                    StringBuilder recordUrlBuilder = new StringBuilder(recordUrl);
                    // Hour filters are appended only when set. Example: startHour 20 and endHour
                    // null add only "&filteredStartHour=20".
                    if (capturedStartHour != null) {
                        recordUrlBuilder.append("&filteredStartHour=").append(capturedStartHour);
                    }
                    if (capturedEndHour != null) {
                        recordUrlBuilder.append("&filteredEndHour=").append(capturedEndHour);
                    }
                    HttpRequest recordReq = HttpUtils.buildGet(recordUrlBuilder.toString());
                    HttpClient recordCli = (HttpClient) recordApi.env.client;
                    // The response goes to WorkbenchCallback code 12, which forwards it to the
                    // InfoPanelCallback that fills the sheet.
                    HttpUtils.newCall(recordCli, recordCli, recordReq, false).enqueue(new WorkbenchCallback(recordApi, recordCallback, 12));
                }
                break;
            }
        }
    }
}
