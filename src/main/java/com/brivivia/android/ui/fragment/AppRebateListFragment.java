package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.entity.RebateInfo;
import com.brivivia.android.ui.adapter.TextRowAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListDataSource;

import api.ApiCodes;
import paging.PageResult;

/**
 * The signed-in user's rebate applications, newest first.
 */
public class AppRebateListFragment extends BaseListFragment<ListDataSource<RebateInfo>, RebateInfo> {
    /** The pay time of the newest record, until HomeRebateFragment saves it. */
    public static String pendingRebateRecord;

    public static AppRebateListFragment newInstance() {
        return new AppRebateListFragment();
    }

    @Override
    public BaseRecyclerAdapter<RebateInfo, ?> createAdapter() {
        return new TextRowAdapter<RebateInfo>() {
            @Override
            protected CharSequence getText(RebateInfo item) {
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
        if (!result.getList().isEmpty()) {
            pendingRebateRecord = result.getList().get(0).payTime;
        }
    }
}
