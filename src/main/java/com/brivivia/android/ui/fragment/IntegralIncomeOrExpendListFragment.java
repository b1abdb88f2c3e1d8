/*
 * Shows a paged list of points records, either income or spending, chosen by an int type passed to
 * newInstance. The type is stored in the fragment arguments under "KEY_TYPE" and read back into
 * the type field by handleArguments. From there it sets the request's "type" parameter in
 * createPresenter and the caption drawn by IntegralHeader. createPresenter reads the field
 * directly, so the intended list is requested only if handleArguments has run first.
 */
package com.brivivia.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.IntegralInfo;
import com.brivivia.android.ui.adapter.IntegralIncomeOrExpendListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import com.brivivia.sdk.common.base.list.ListDataSource;
import listing.ListHeaderHelper;

import java.util.Map;

import api.ApiCodes;

/**
 * 积分收入或者积分消费列表
 */
public class IntegralIncomeOrExpendListFragment
        extends BaseListFragment<ListDataSource<IntegralInfo>, IntegralInfo> {

    /**
     * Zero selects income and any other value selects spending; the field stays 0 when no
     * arguments were set.
     */
    public int type = 0;

    public static IntegralIncomeOrExpendListFragment newInstance(int type) {
        IntegralIncomeOrExpendListFragment f = new IntegralIncomeOrExpendListFragment();
        Bundle b = new Bundle();
        b.putInt("KEY_TYPE", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void handleArguments() {
        super.handleArguments();
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so arguments without "KEY_TYPE" fall back to the
            // income list.
            type = getArguments().getInt("KEY_TYPE");
        }
    }

    @Override
    public ListDataSource<IntegralInfo> createPresenter() {
        Map<String, Object> params = new ArrayMap<>();
        // Maps the fragment type onto the request value: type 0 sends 1, and any other type, such
        // as 1 or 5, sends 2.
        params.put("type", type == 0 ? 1 : 2);
        ListDataSource<IntegralInfo> listDataSource =
                new ListDataSource<>(this, IntegralInfo.class, ApiCodes.POINTS_LIST, false);
        listDataSource.setParams(params);
        // Each page request asks for 15 records.
        listDataSource.setPageSize(15);
        return listDataSource;
    }

    @Nullable
    @Override
    public BaseRecyclerAdapter<IntegralInfo, ?> createAdapter() {
        return new IntegralIncomeOrExpendListAdapter();
    }

    @Override
    public ListViewHelper.ViewFactory createViewFactory() {
        // The header gets the same type so its caption matches the list that createPresenter
        // requested.
        return new IntegralHeader(recyclerView, adapterDelegate, type);
    }

    /**
     * Rows have no click action in this list.
     */
    @Override
    public void onItemClick(int position, IntegralInfo info) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class IntegralHeader extends ListHeaderHelper<IntegralInfo> {

        public final int type;

        public IntegralHeader(RecyclerView recyclerView, ListViewHelper.AdapterDelegate<IntegralInfo> delegate, int type) {
            super(recyclerView, delegate);
            this.type = type;
        }

        @SuppressLint("InflateParams")
        @Override
        public View createHeaderView() {
            // Inflates with no parent, which is why InflateParams is suppressed; the tip reads
            // "积分收入" for type 0 and "积分支出" otherwise, the same split as the request parameter.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.app_view_header_integral_income_or_expend, null);
            ((TextView) view.findViewById(R.id.tv_tip)).setText(type == 0 ? "积分收入" : "积分支出");
            return view;
        }
    }
}
