/*
 * Hosts two points lists in the inflated layout: type 0 goes into layout_income and type 1 into
 * layout_expense. It uses no presenter.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.IntegralIncomeOrExpendListFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * The points page: the income list above the expense list.
 */
public class IntegralListActivity extends BaseTitleActivity<BasePresenter> {

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.app_activity_integral_list, null);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("积分明细");
        // Runs only on a fresh start. After recreation the fragment manager restores both
        // fragments, and adding them again would put a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_income, IntegralIncomeOrExpendListFragment.newInstance(0))
                    .add(R.id.layout_expense, IntegralIncomeOrExpendListFragment.newInstance(1))
                    .commit();
        }
    }
}
