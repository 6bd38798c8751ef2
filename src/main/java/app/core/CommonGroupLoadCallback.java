/*
 * Turns the common-groups result delivered to onSuccess into group ContactItemBean rows and hands
 * them to the activity's ContactListView. onError logs the code and message, empties that list and
 * shows the message as a long toast. Both paths replace the whole data source, so rows from an
 * earlier load never linger.
 */
package app.core;

import android.text.TextUtils;

import com.meldero.maiyou.chat.CommonGroupListActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.ArrayList;
import java.util.List;

public final class CommonGroupLoadCallback implements ApiCallback3 {
    public final CommonGroupListActivity activity;

    public CommonGroupLoadCallback(CommonGroupListActivity commonGroupListActivity) {
        this.activity = commonGroupListActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result counts as no groups. A non-null one must be a CommonGroupsResult, and its
        // getGroups may still return null, which the check below covers.
        List<CommonGroupsResult.GroupInfo> arrayList = obj == null ? new ArrayList<>() : ((CommonGroupsResult) obj).getGroups();
        ContactListView contactListView = this.activity.contactListView;
        ArrayList<ContactItemBean> items = new ArrayList<>();
        if (arrayList != null) {
            for (CommonGroupsResult.GroupInfo group : arrayList) {
                // Entries without a group id are skipped
                if (group != null && !TextUtils.isEmpty(group.getGroupId())) {
                    ContactItemBean bean = new ContactItemBean();
                    bean.setId(group.getGroupId());
                    // Falls back to the id when the name is empty, so a group with id g1 and no
                    // name shows as g1.
                    bean.setRemark(TextUtils.isEmpty(group.getGroupName()) ? group.getGroupId() : group.getGroupName());
                    bean.setAvatarUrl(group.getFaceUrl());
                    bean.setGroup(true);
                    bean.setGroupType(group.getGroupType());
                    items.add(bean);
                }
            }
        }
        contactListView.onDataSourceChanged(items);
    }

    @Override
    public void onError(int code, String message) {
        Logger2.e("CommonGroupListActivity", "loadCommonGroups failed: code=" + code + ", message=" + message);
        this.activity.contactListView.onDataSourceChanged(new ArrayList<>());
        ToastUtil.toastLongMessage(message);
    }
}
