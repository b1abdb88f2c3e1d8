/*
 * Specialises the shared personal-message list so its jump and "more" actions go through
 * AppNavigator, following a message's jump info directly and opening the message centre for more,
 * and it reports OPEN_MSG_SYSTEM whenever the page becomes visible.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.ui.fragment.PersonalMsgFragment;

import app.update.AppNavigator;

import stat.StatReporter;

public class MsgFragment extends PersonalMsgFragment {

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public void handleJump(JumpInfo jumpInfo) {
        AppNavigator.jump(jumpInfo);
    }

    @Override
    public void handleMoreAction() {
        AppNavigator.openMessageCenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatReporter.onEvent("OPEN_MSG_SYSTEM");
        }
    }
}
