package com.tencent.qcloud.tuikit.tuisearch.classicui.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchMoreMsgAdapter;
import com.tencent.qcloud.tuikit.tuisearch.util.SearchPrivacyProtectionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the text messages of one chat (extras "chatId", "chatType" 1 or 2, "chatName") that hold
 * the words typed ("search_key_words" fills them in). A group's privacy setting decides the
 * screenshot block and the watermark.
 */
public class SearchMoreMsgListActivity extends BaseLightActivity {
    private static final int HISTORY_COUNT = 1000;

    private String chatId;
    private int chatType;
    private SearchMoreMsgAdapter adapter;
    private SearchPrivacyProtectionHelper protectionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra("chatId");
        chatType = getIntent().getIntExtra("chatType", 1);
        String chatName = getIntent().getStringExtra("chatName");
        adapter = new SearchMoreMsgAdapter(chatId, chatName, chatType);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!getIntent().getBooleanExtra("hide_conversation_header", false)) {
            TextView header = new TextView(this);
            header.setText(chatName);
            root.addView(header);
        }
        EditText searchEdit = new EditText(this);
        root.addView(searchEdit);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        protectionHelper = new SearchPrivacyProtectionHelper(this);
        if (chatType == 2 && !TextUtils.isEmpty(chatId)) {
            ScreenshotProtectionManager.getInstance().refreshPrivacySetting(chatId, new ScreenshotProtectionManager.PrivacySettingCallback() {
                @Override
                public void onPrivacySettingLoaded(PrivacySetting setting) {
                    runOnUiThread(() -> {
                        protectionHelper.updateProtection(!ScreenshotProtectionManager.getInstance().isScreenshotAllowed(chatId));
                        protectionHelper.updateWatermark(setting.isWatermarkEnabled());
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        String keyword = getIntent().getStringExtra("search_key_words");
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
        }
    }

    /**
     * Fetches at most HISTORY_COUNT (1000) of the chat's latest history messages and keeps the
     * text messages whose text holds the keyword, so older matches are never found. The real
     * TUISearch page uses the IM SDK's local message search instead. An SDK error is ignored, so
     * the list shown before stays on screen.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(chatId)) {
            adapter.setDataSource(new ArrayList<>());
            return;
        }
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<V2TIMMessage> found = new ArrayList<>();
                for (V2TIMMessage message : messages) {
                    if (message.getTextElem() != null && message.getTextElem().getText() != null
                            && message.getTextElem().getText().contains(keyword)) {
                        found.add(message);
                    }
                }
                runOnUiThread(() -> adapter.setDataSource(found));
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (chatType == 2) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        }
    }

    @Override
    public void onDestroy() {
        protectionHelper.release();
        super.onDestroy();
    }
}
