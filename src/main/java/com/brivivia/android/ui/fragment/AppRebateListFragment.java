/*
 * Lists RebateInfo records through BaseListFragment, with a ListDataSource on ApiCodes.REBATE_LIST
 * as presenter and an anonymous TextRowAdapter for the rows. A LoginManager listener is registered
 * between onViewCreated and onDestroyView and refreshes the list when the user changes. Every
 * loaded page with a non-empty list writes its first record's pay time into the static
 * pendingRebateRecord.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivia.android.common.entity.RebateInfo;
import com.brivivia.android.ui.adapter.TextRowAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListDataSource;

import account.LoginManager;
import api.ApiCodes;
import paging.PageResult;

/**
 * The signed-in user's rebate applications, newest first.
 */
public class AppRebateListFragment extends BaseListFragment<ListDataSource<RebateInfo>, RebateInfo> {
    /** The pay time of the newest record, until HomeRebateFragment saves it. */
    public static String pendingRebateRecord;
    /**
     * Held in a field so the same instance goes to addListener and removeListener.
     */
    private final LoginManager.Listener reloadOnUserChange = () -> listHelper.refresh();

    public static AppRebateListFragment newInstance() {
        return new AppRebateListFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoginManager.addListener(reloadOnUserChange);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so a user change cannot trigger a refresh after
        // the view is destroyed.
        LoginManager.removeListener(reloadOnUserChange);
        super.onDestroyView();
    }

    @Override
    public BaseRecyclerAdapter<RebateInfo, ?> createAdapter() {
        return new TextRowAdapter<RebateInfo>() {
            @Override
            protected CharSequence getText(RebateInfo item) {
                // Game name, amount and status on the first line, with the pay time below.
                return item.gameName + "  充值" + item.amount + "元  " + item.status + "\n" + item.payTime;
            }
        };
    }

    @Override
    public ListDataSource<RebateInfo> createPresenter() {
        return new ListDataSource<>(this, RebateInfo.class, ApiCodes.REBATE_LIST, true);
    }

    @Override
    public void onListDataLoaded(PageResult<RebateInfo> result, boolean isClearListData) {
        super.onListDataLoaded(result, isClearListData);
        // This runs for every page, so a later page overwrites the value with its own first pay
        // time; an empty page leaves the value unchanged.
        if (!result.getList().isEmpty()) {
            pendingRebateRecord = result.getList().get(0).payTime;
        }
    }
}
