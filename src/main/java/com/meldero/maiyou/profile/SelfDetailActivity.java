/*
 * Shows and edits the logged-in user's IM profile: avatar, nickname, account ID, gender, birthday
 * and signature. onCreate binds the rows and makes this activity their click handler. It then asks
 * V2TIMManager for the current user's info and adds an SDK listener, which onDestroy removes.
 * fillUserInfo copies a fetched profile into both the fields and the visible rows, and
 * saveSelfInfo later sends those same fields back through setSelfInfo. Avatar, nickname and
 * signature taps go through checkMaintenance, which queries a server config endpoint and hands the
 * chosen ProfileAction into the callback chain; gender and birthday taps open bottom sheets
 * directly.
 */
package com.meldero.maiyou.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ImageSelectActivity;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;

import app.core.AppContainer;
import app.core.ArrayConversions;
import app.core.BaseApi;
import app.core.CallbackDispatcher;
import app.core.DimenIds;
import app.core.DrawableResources;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.IMSDKListener;
import app.core.LayoutIds;
import app.core.MultiTask;
import app.core.ProfileAction;
import app.core.ProfileCallback;
import app.core.Thunk;
import app.core.ServiceBundle;
import app.core.SheetListener;
import app.core.StringIds;
import app.core.TaskDispatcher;
import app.core.UIKitRoundUtils;
import app.core.ViewIds;

public class SelfDetailActivity extends BaseLightActivity implements View.OnClickListener {
    public static final int s = 0;
    public static final int defaultValue = 0;

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public TitleBarLayout titleBar;
    public View avatarArea;
    public ShadeImageView avatar;
    public LineControllerView nickNameItem;
    public LineControllerView accountItem;
    public View genderArea;
    public TextView genderValue;
    public View birthdayArea;
    public TextView birthdayValue;
    public LineControllerView signatureItem;
    public IMSDKListener imListener = null;
    /**
     * These fields mirror the last fetched or edited profile, and saveSelfInfo builds its whole
     * request from them, so they should be filled (fillUserInfo does this) before any save.
     */
    public String faceUrl;
    public String nickName;
    public String selfSignature;
    public int gender;
    public long birthday;

    /**
     * Guards checkMaintenance: while true, further calls return at once, so repeated taps on a row
     * queue only one config request.
     */
    public boolean requesting = false;

    public final void styleArrow(LineControllerView item) {
        ImageView arrow = item.findViewById(R.id.rightArrow);
        if (arrow != null) {
            arrow.setImageResource(DrawableResources.ic_nav_arrow_right);
            // Converts 20dp to pixels for the arrow's width and height, e.g. a density of 3.0
            // gives 60px.
            int size = (int) (getResources().getDisplayMetrics().density * 20f);
            ViewGroup.LayoutParams lp = arrow.getLayoutParams();
            lp.width = size;
            lp.height = size;
            arrow.setLayoutParams(lp);
        }
    }

    // Queries the server maintenance config before running the action; ignored while a check is pending.
    public final void checkMaintenance(ProfileAction action) {
        // Set before the request is built, so a second tap arriving during this method or while
        // the call is pending is dropped.
        if (requesting) return;
        requesting = true;

        BaseApi api = AppContainer.get(this).api;
        MultiTask callback = new MultiTask(this, 24, action);
        StringBuilder builder = new StringBuilder();
        ServiceBundle services = api.env;
        // The request URL is the environment's baseUrl with "/api/v1/config/maintenance" appended.
        HttpRequest request = HttpUtils.getRequest(HttpUtils.concat(builder, (String) services.baseUrl, "/api/v1/config/maintenance"));
        HttpClient client = (HttpClient) services.client;
        // The call is enqueued asynchronously, so this method returns before the action runs; the
        // activity-level MultiTask holding the action is wrapped in a second MultiTask bound to
        // the API object.
        HttpUtils.newCall(client, client, request, false).enqueue(new MultiTask(api, 20, callback));
    }

    public final void saveSelfInfo() {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // An empty or null avatar URL is left out of the request rather than sent, and so is a
        // birthday of 0 below; nickname, signature and gender are always set as they stand.
        if (!TextUtils.isEmpty(faceUrl)) {
            info.setFaceUrl(faceUrl);
        }
        info.setNickname(nickName);
        if (birthday != 0) {
            info.setBirthday(birthday);
        }
        info.setSelfSignature(selfSignature);
        info.setGender(gender);
        V2TIMManager.getInstance().setSelfInfo(info, new Thunk(this, 5));
    }

    public static void fillUserInfo(final SelfDetailActivity activity, V2TIMUserFullInfo info) {
        activity.faceUrl = info.getFaceUrl();
        int corner = activity.getResources().getDimensionPixelSize(DimenIds.demo_profile_face_radius);
        GlideEngine.loadUserIcon(activity.avatar, activity.faceUrl, corner);

        activity.nickName = info.getNickName();
        activity.nickNameItem.setContent(activity.nickName);

        activity.birthday = info.getBirthday();
        // The birthday is a yyyyMMdd number, so any value with fewer than 8 digits, such as the
        // default 0 ("0"), falls back to "19700101".
        String str = String.valueOf(info.getBirthday());
        if (TextUtils.isEmpty(str) || str.length() < 8) {
            str = "19700101";
        }
        StringBuilder builder = new StringBuilder(str);
        // Inserting at 4 and then at 7 (the index shifted by the first dash) turns "20000115" into
        // "2000-01-15".
        builder.insert(4, "-");
        builder.insert(7, "-");
        activity.birthdayValue.setText(builder.toString());

        activity.accountItem.setContent(info.getUserID());

        activity.selfSignature = info.getSelfSignature();
        activity.signatureItem.setContent(activity.selfSignature);

        activity.gender = info.getGender();
        String gender = activity.getString(StringIds.demo_self_detail_gender_unknown);
        // Gender 1 shows male, 2 shows female, and any other value shows the unknown label.
        if (activity.gender == 1) {
            gender = activity.getString(StringIds.demo_self_detail_gender_male);
        } else if (activity.gender == 2) {
            gender = activity.getString(StringIds.demo_self_detail_gender_female);
        }
        activity.genderValue.setText(gender);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the only one handled; other results only reach the superclass.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在处理图片...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Image processing runs off the UI thread; the non-cancelable dialog and the
                    // picked URI are both handed to the task.
                    new Thread(new TaskDispatcher(this, uri, progressDialog, 10)).start();
                }
            } else if (resultCode == RESULT_CANCELED && intent != null) {
                ImageSelectActivity.ImageBean result = (ImageSelectActivity.ImageBean) intent.getSerializableExtra("data");
                if (result != null) {
                    faceUrl = result.getImageUri();
                    saveSelfInfo();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == avatar || v == avatarArea) {
            // Avatar and its surrounding area share one action, so either tap starts the same
            // maintenance-checked edit.
            checkMaintenance(new ProfileAction(this, 0));
        } else if (v == nickNameItem) {
            checkMaintenance(new ProfileAction(this, 1));
        } else if (v == accountItem) {
            // 账号不可修改
        } else if (v == genderArea) {
            // The sheet lists only male and female, in that order, so the unknown gender cannot be
            // chosen here.
            final BottomSelectSheet selectSheet = new BottomSelectSheet(this);
            ArrayList<String> resultList = new ArrayList<>();
            resultList.add(getString(StringIds.demo_self_detail_gender_male));
            resultList.add(getString(StringIds.demo_self_detail_gender_female));
            selectSheet.setSelectList(resultList);
            selectSheet.setOnClickListener(new SheetListener(this, selectSheet, 0));
            selectSheet.show();
        } else if (v == birthdayArea) {
            BirthdayPickerBottomSheet picker = new BirthdayPickerBottomSheet();
            Bundle args = new Bundle();
            // The picker starts from the current birthday field, which is 0 until a profile has
            // been loaded.
            args.putLong("birthday", birthday);
            picker.setArguments(args);
            picker.pickerCallback = new ProfileCallback(this, 1);
            picker.show(getSupportFragmentManager(), "birthday_picker");
        } else if (v == signatureItem) {
            checkMaintenance(new ProfileAction(this, 2));
        } else if (v == titleBar.getLeftGroup()) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_self_detail);

        titleBar = (TitleBarLayout) findViewById(ViewIds.self_detail_title_bar);
        avatarArea = findViewById(ViewIds.face_url_area);
        avatar = (ShadeImageView) findViewById(ViewIds.self_icon);
        nickNameItem = (LineControllerView) findViewById(ViewIds.modify_nick_name_lv);
        accountItem = (LineControllerView) findViewById(ViewIds.modify_account_lv);
        genderArea = findViewById(ViewIds.modify_gender_area);
        genderValue = (TextView) findViewById(ViewIds.gender_value);
        birthdayArea = findViewById(ViewIds.modify_birthday_area);
        birthdayValue = (TextView) findViewById(ViewIds.birthday_value);
        signatureItem = (LineControllerView) findViewById(ViewIds.modify_signature_lv);

        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setTitle(getString(StringIds.demo_profile_detail), ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(this);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        int cornerRadius = getResources().getDimensionPixelSize(DimenIds.demo_profile_face_radius);
        avatar.setRadius(cornerRadius);
        avatar.setRadius(999);
        avatar.setOnClickListener(this);
        avatarArea.setOnClickListener(this);

        nickNameItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        genderArea.setOnClickListener(this);
        birthdayArea.setOnClickListener(this);
        signatureItem.setOnClickListener(this);

        // Only the three LineControllerView rows are grouped; the gender and birthday areas are
        // separate views.
        UIKitRoundUtils.applyGroup(nickNameItem, accountItem, signatureItem);
        styleArrow(nickNameItem);
        styleArrow(signatureItem);
        // Account row: no chevron
        ImageView accIv = accountItem.findViewById(R.id.rightArrow);
        // The account row's arrow is made invisible, not gone, and sized like the styled arrows so
        // it keeps the same space and the row content lines up with its neighbours.
        if (accIv != null) {
            accIv.setVisibility(View.INVISIBLE);
            int sz = (int) (getResources().getDisplayMetrics().density * 20f);
            ViewGroup.LayoutParams lp2 = accIv.getLayoutParams();
            lp2.width = sz; lp2.height = sz;
            accIv.setLayoutParams(lp2);
        }

        // Requests the logged-in user's own profile as a one-element list; the result arrives
        // asynchronously through the dispatcher.
        ArrayList userIdList = ArrayConversions.listOf(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getInstance().getUsersInfo(userIdList, new CallbackDispatcher(this, 19));

        // The listener is kept in a field so onDestroy can unregister the same instance; if
        // removal were skipped the SDK would keep a reference to this finished activity.
        imListener = new IMSDKListener(this, 3);
        V2TIMManager.getInstance().addIMSDKListener(imListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        V2TIMManager.getInstance().removeIMSDKListener(imListener);
    }
}
