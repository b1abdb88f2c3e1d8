/*
 * Shows a list of MockGameActivityInfo items loaded by a GameActivityListLoader, which gets this
 * fragment as its callback, drawn by Mock3ListAdapter; a tapped row runs the base click handling
 * and then follows its jump info.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.entity.MockGameActivityInfo;
import com.brivivia.android.ui.adapter.Mock3ListAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;

import app.update.AppNavigator;

import presenter.GameActivityListLoader;

public class Mock3Fragment extends BaseListFragment<GameActivityListLoader, MockGameActivityInfo>
        implements GameActivityListLoader.GameActivityListCallback {

    @Override
    public void onItemClick(int position, MockGameActivityInfo unionActInfo) {
        // The base handling runs first, before any navigation this override adds.
        super.onItemClick(position, unionActInfo);
        // Only items that carry jump info navigate; a null item or one without jump info gets the
        // base handling alone.
        if (unionActInfo != null && unionActInfo.getJumpInfo() != null) {
            AppNavigator.jump(unionActInfo.getJumpInfo());
        }
    }

    @Override
    public Mock3ListAdapter createAdapter() {
        return new Mock3ListAdapter();
    }

    @Override
    public GameActivityListLoader createPresenter() {
        return new GameActivityListLoader(this);
    }
}
