package app.core;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Delivers a BaseApi call's HTTP result to its ApiCallback3 through the API's response handling
 * (status, code/message envelope, main thread). index names the call where the caller gives
 * one: 2 fetches a group notice, 3 updates it (both answer with GroupNoticeInfo). A null result
 * type means the call answers with no data.
 */
public final class ResponseCallback implements Callback2, ApiCallback3 {
    public final BaseApi api;
    public final ApiCallback3 callback;
    public final int index;
    public final Type resultType;
    public final String name;
    /** What a song-list template call (index 6, 8, 18) works with; see its constructors. */
    public Object first;
    public Object second;

    /**
     * Index 8 receives a template's launch (second is the launch's FilterState, mode 3, first the
     * membership) and downloads its PSD; index 18 is that download's callback, second being the
     * launch callback.
     */
    public ResponseCallback(Object second, int index, Object first) {
        this(null, null, null, null, index);
        this.first = first;
        this.second = second;
    }

    /** Index 6 receives the detail of the template card first for the presenter second. */
    public ResponseCallback(Object first, Object second, int index) {
        this(null, null, null, null, index);
        this.first = first;
        this.second = second;
    }

    public ResponseCallback(BaseApi api, ApiCallback3 callback, int index) {
        this(api, callback, GroupNoticeInfo.class, index == 2 ? "getGroupNotice" : "updateGroupNotice", index);
    }

    public ResponseCallback(BaseApi api, ApiCallback3 callback, Type resultType, String name, int index) {
        this.api = api;
        this.callback = callback;
        this.resultType = resultType;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object data) {
        if (index == 6) {
            SongListTemplate template = (SongListTemplate) data;
            if (template != null) {
                SongListRepository.templateCache.put(((ConfigSnapshot) first).timeMillis, template);
            }
            ((PsdEditorPresenter) second).onDetail(template);
            return;
        }
        LaunchResponse launch = (LaunchResponse) data;
        FilterState launchState = (FilterState) second;
        if (launch == null || launch.psdUrl == null || launch.psdUrl.isEmpty()) {
            SongListRepository.notifyFailure(new ResponseCallback(this, 18, null), "模板资源为空");
            return;
        }
        Context context = (Context) launchState.data;
        HttpClient client = (HttpClient) AppContainer.of(context).designApi.env.client;
        HttpUtils.newCall(client, client, HttpUtils.buildGetRequest(launch.psdUrl), false)
                .enqueue(new TemplateDownloadCallback(new ResponseCallback(this, 18, null), context, ((ConfigSnapshot) launchState.payload).timeMillis));
    }

    @Override
    public final void onError(int code, String message) {
        if (index == 6) {
            ((PsdEditorPresenter) second).onError(code, message);
        } else {
            ((FilterState) second).onError(message);
        }
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        api.dispatchError(-1, callback, HttpUtils.buildErrorMessage(e, new StringBuilder(name + " failed: "), "BaseApi", "网络请求失败: ")
                .append(e.getMessage()).toString());
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        if (resultType == null) {
            api.handleVoidResponse(response, callback);
        } else {
            api.handleResponse(response, resultType, callback);
        }
    }
}
