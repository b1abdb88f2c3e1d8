/*
 * Lists strategy articles through a generic ListDataSource bound to ApiCodes.STRATEGY_LIST, inside
 * the shared common-list layout with its back button hidden. Tapping an item opens that strategy's
 * detail page, and each time the page becomes visible it reports an OPEN_STRATEGY_LIST event.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.StrategyInfo;
import com.brivivia.android.ui.adapter.StrategyListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.ui.widget.button.AlphaImageView;

import com.brivivia.sdk.common.base.list.ListDataSource;

import api.ApiCodes;

import app.update.AppNavigator;

import stat.StatReporter;

public class MockStrategyListFragment extends BaseListFragment<ListDataSource<StrategyInfo>, StrategyInfo> {

    /**
     * Bound from the layout that getLayoutResId names; onViewCreated hides it, and the null check
     * there skips this when nothing was bound.
     */
    @BindView(R.id.iv_back)
    public AlphaImageView mIvBack;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
        }
    }

    public static MockStrategyListFragment newInstance() {
        return new MockStrategyListFragment();
    }

    @Nullable
    @Override
    public BaseRecyclerAdapter<StrategyInfo, ?> createAdapter() {
        return new StrategyListAdapter();
    }

    @Override
    public int getLayoutResId() {
        // This layout supplies both the list and the iv_back button hidden above.
        return R.layout.ppx_activity_common_list;
    }

    @Override
    public ListDataSource<StrategyInfo> createPresenter() {
        // Requests are not given extra parameters or a page size here.
        return new ListDataSource<>(this, StrategyInfo.class, ApiCodes.STRATEGY_LIST, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event fires only when the page turns visible, so each switch to it counts once.
        if (isVisibleToUser) {
            StatReporter.onEvent("OPEN_STRATEGY_LIST");
        }
    }

    @Override
    public void onItemClick(int position, StrategyInfo strategyInfo) {
        // The tapped item's id picks the detail page.
        AppNavigator.openStrategyDetail(strategyInfo.getId());
    }
}
