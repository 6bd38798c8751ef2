package app.core;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.Iterator;

/**
 * Keeps the member selector's checked list in step with the list view's check boxes, by member
 * id, and refreshes the confirm count and the select-all title.
 */
public final class SelectChangeListener implements ContactListView.OnSelectChangedListener {
    public final GroupMemberSelectorActivity activity;

    public SelectChangeListener(GroupMemberSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectChanged(ContactItemBean contact, boolean selected) {
        Iterator<ContactItemBean> it = activity.checkedContacts.iterator();
        while (it.hasNext()) {
            if (it.next().getId().equals(contact.getId())) {
                it.remove();
            }
        }
        if (selected) {
            activity.checkedContacts.add(contact);
        }
        activity.updateConfirmText();
        activity.updateSelectAllTitle();
    }
}
