/*
 * Shows the user's system messages in a list that a ListDataSource loads from ApiCodes.MSG_LIST,
 * each row rendered as title, time and content. Subclasses supply what a message's jump and the
 * more button do. BaseListFragment takes the layout, presenter and adapter from the overrides
 * below.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivia.android.R;
import com.brivivia.android.ui.adapter.TextRowAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.MsgInfo;

import api.ApiCodes;

/**
 * The system message list: a tap hands the message's jump to handleJump, the "more" row calls
 * handleMoreAction.
 */
public abstract class PersonalMsgFragment extends BaseListFragment<ListDataSource<MsgInfo>, MsgInfo> {

    public abstract void handleJump(JumpInfo jumpInfo);

    public abstract void handleMoreAction();

    @Override
    public int getLayoutResId() {
        return R.layout.sdk_fragment_personal_msg;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tv_msg_more must exist in sdk_fragment_personal_msg, or findViewById returns null and
        // this throws.
        view.findViewById(R.id.tv_msg_more).setOnClickListener(v -> handleMoreAction());
    }

    @Override
    public BaseRecyclerAdapter<MsgInfo, ?> createAdapter() {
        return new TextRowAdapter<MsgInfo>() {
            @Override
            protected CharSequence getText(MsgInfo item) {
                // Title and time are joined by two spaces, and the content goes on its own line: a
                // message titled Notice at 12:00 with content Hello shows as Notice  12:00, then
                // Hello. Null fields print as the text null.
                return item.title + "  " + item.time + "\n" + item.content;
            }
        };
    }

    @Override
    public ListDataSource<MsgInfo> createPresenter() {
        // Passes the message type as MsgInfo.class, so the source parses each entry into a
        // MsgInfo.
        return new ListDataSource<>(this, MsgInfo.class, ApiCodes.MSG_LIST, false);
    }

    @Override
    public void onItemClick(int position, MsgInfo item) {
        // Messages without a jump do nothing when tapped.
        if (item.jumpInfo != null) {
            handleJump(item.jumpInfo);
        }
    }
}
