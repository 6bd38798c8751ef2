/*
 * Lists the groups that the current user shares with a peer. onCreate finishes immediately without
 * a peerUserId extra; otherwise it configures the title bar and a group-mode contact list. It then
 * sends a GET to the group API's baseUrl plus "/api/v1/group/common-groups", with peerAccount as a
 * query parameter. The result reaches CommonGroupLoadCallback through GroupListResponseHandler,
 * and an unparseable URL reports -1 to that same callback.
 */
package com.meldero.maiyou.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldero.maiyou.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import app.core.AppContainer;
import app.core.ClickRouter;
import app.core.CommonGroupLoadCallback;
import app.core.ContextHolder;
import app.core.DispatchTask;
import app.core.GroupListResponseHandler;
import app.core.HttpClient;
import app.core.HttpRequest;
import app.core.HttpUtils;
import app.core.RequestBuilder2;
import app.core.RequestInfo;
import app.core.ServiceBundle;
import app.core.UrlRequestBuilder;

/**
 * 共同群聊列表页。
 * <p>展示当前用户与对方共同加入的群聊列表。
 */
public class CommonGroupListActivity extends BaseLightActivity {

    public static final int defaultValue = 0;
    /** 路由参数：对方用户 ID */
    private static final String KEY_PEER_USER_ID = "peerUserId";

    public TitleBarLayout titleBar;
    public ContactListView contactListView;
    /** 对方用户 ID，用于拉取共同群聊列表 */
    public String peerUserId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_group_list);

        peerUserId = getIntent().getStringExtra(KEY_PEER_USER_ID);
        // A missing or empty extra finishes the page before any views are looked up or any request
        // is made; the layout has already been set.
        if (TextUtils.isEmpty(peerUserId)) {
            finish();
            return;
        }

        titleBar = findViewById(R.id.common_group_titlebar);
        titleBar.setTitle(getString(R.string.common_group_chat_title), ITitleBarLayout.Position.MIDDLE);
        titleBar.getRightGroup().setVisibility(View.GONE);
        // Mode 0 of ClickRouter handles the left title-bar button.
        titleBar.setOnLeftClickListener(new ClickRouter(this, 0));

        contactListView = findViewById(R.id.common_group_list);
        // The list needs a presenter and group mode before items arrive; the not-found tip is what
        // shows when the response has no groups.
        contactListView.setPresenter(new ContactPresenter());
        contactListView.setIsGroupList(true);
        contactListView.setNotFoundTip(getString(R.string.common_group_empty));
        contactListView.setOnItemClickListener(new DispatchTask(7));
        // 拉取共同群聊列表
        ContextHolder groupApi = AppContainer.getInstance(this).groupApi;
        String peer = this.peerUserId;
        CommonGroupLoadCallback callback = new CommonGroupLoadCallback(this);
        ServiceBundle services = groupApi.env;
        String url = (String) services.baseUrl + "/api/v1/group/common-groups";
        // parse throws IllegalArgumentException for a malformed URL, which leaves baseUrl null.
        // The callback then gets code -1 through dispatchError instead of a request being sent.
        RequestInfo baseUrl = null;
        try {
            UrlRequestBuilder urlBuilder = new UrlRequestBuilder();
            urlBuilder.parse(null, url);
            baseUrl = urlBuilder.build();
        } catch (IllegalArgumentException ignored) {}
        if (baseUrl == null) {
            groupApi.dispatchError(-1, callback, "请求地址无效");
        } else {
            // The peer query parameter is added through a builder obtained from the parsed URL,
            // and the request is a plain GET.
            UrlRequestBuilder queryBuilder = baseUrl.newBuilder();
            queryBuilder.addQueryParameter("peerAccount", peer);
            RequestInfo requestUrl = queryBuilder.build();
            RequestBuilder2 requestBuilder = new RequestBuilder2();
            requestBuilder.url = requestUrl;
            requestBuilder.get();
            HttpRequest request = requestBuilder.build();
            HttpClient client = (HttpClient) services.client;
            HttpUtils.newCall(client, client, request, false)
                    .enqueue(new GroupListResponseHandler(groupApi, callback, 1));
        }
    }
}
