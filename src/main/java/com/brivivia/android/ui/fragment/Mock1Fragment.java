/*
 * Shows a list of StrategyInfo items loaded by a StrategyListLoader, which gets this fragment as
 * its callback, and draws each row with Mock1ListAdapter; tapping a row opens the strategy page
 * for that item's id through AppNavigator.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.entity.StrategyInfo;
import com.brivivia.android.ui.adapter.Mock1ListAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;

import app.update.AppNavigator;

import presenter.StrategyListLoader;

public class Mock1Fragment extends BaseListFragment<StrategyListLoader, StrategyInfo>
        implements StrategyListLoader.StrategyListCallback {

    @Override
    public Mock1ListAdapter createAdapter() {
        return new Mock1ListAdapter();
    }

    @Override
    public StrategyListLoader createPresenter() {
        return new StrategyListLoader(this);
    }

    @Override
    public void onItemClick(int position, StrategyInfo strategyInfo) {
        AppNavigator.openStrategyPage(strategyInfo.getId());
    }
}
