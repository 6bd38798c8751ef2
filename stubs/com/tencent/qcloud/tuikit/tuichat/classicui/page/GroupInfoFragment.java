package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;

/** Shows the profile of the group given in the arguments under "group_id". */
public class GroupInfoFragment extends Fragment {
    private GroupProfilePresenter groupProfilePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_info_fragment, container, false);
        GroupInfoLayout layout = view.findViewById(R.id.group_info_layout);
        groupProfilePresenter = new GroupProfilePresenter();
        layout.setPresenter(groupProfilePresenter);
        String groupId = getArguments() == null ? null : getArguments().getString("group_id");
        if (groupId != null) {
            layout.loadGroupInfo(groupId);
        }
        return view;
    }
}
