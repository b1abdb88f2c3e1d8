/*
 * Shows a list of BannerInfo items loaded by a BannerListLoader, which gets this fragment as its
 * callback, and draws the rows with Mock2ListAdapter; row taps keep whatever the base list
 * fragment does.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.entity.BannerInfo;
import com.brivivia.android.ui.adapter.Mock2ListAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;

import presenter.BannerListLoader;

public class Mock2Fragment extends BaseListFragment<BannerListLoader, BannerInfo>
        implements BannerListLoader.BannerListCallback {

    @Override
    public Mock2ListAdapter createAdapter() {
        return new Mock2ListAdapter();
    }

    @Override
    public BannerListLoader createPresenter() {
        return new BannerListLoader(this);
    }
}
