/*
 * Lists the user's treasure-draw records for a status passed to newInstance. The status travels in
 * the arguments under "status" and is handed to TreasureRecordLoader when the presenter is
 * created. The fragment is also the adapter's result-click listener: tapping a row opens the
 * treasure detail, while the adapter's result action opens a TreasureResultDialog for that record.
 * TreasureRecordEmptyView supplies the empty-state text and a restyled empty view, reaching the
 * fragment through a weak reference.
 */
package com.brivivia.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.SeizeTreasureBaseInfo;
import com.brivivia.android.ui.adapter.MyTreasureTradeRecordAdapter;
import com.brivivia.android.ui.dialog.TreasureResultDialog;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.utils.DimensionUtils;

import listing.ListHeaderHelper;

import app.update.AppNavigator;

import java.lang.ref.WeakReference;

import presenter.TreasureRecordLoader;

public class MyTreasureRecordFragment extends BaseListFragment<TreasureRecordLoader, SeizeTreasureBaseInfo>
        implements TreasureRecordLoader.TreasureRecordCallback, MyTreasureTradeRecordAdapter.OnResultClickListener {

    /**
     * Stays 0 when there are no arguments; with arguments but no "status" key it becomes
     * TreasureRecordLoader.DEFAULT_STATUS.
     */
    public int status;

    public static MyTreasureRecordFragment newInstance(int status) {
        MyTreasureRecordFragment f = new MyTreasureRecordFragment();
        Bundle b = new Bundle();
        b.putInt("status", status);
        f.setArguments(b);
        return f;
    }

    @Override
    public void handleArguments() {
        if (getArguments() != null) {
            status = getArguments().getInt("status", TreasureRecordLoader.DEFAULT_STATUS);
        }
    }

    @Nullable
    @Override
    public BaseRecyclerAdapter<SeizeTreasureBaseInfo, ?> createAdapter() {
        return new MyTreasureTradeRecordAdapter(this);
    }

    @Override
    public ListViewHelper.ViewFactory createViewFactory() {
        return new TreasureRecordEmptyView(this);
    }

    @Override
    public TreasureRecordLoader createPresenter() {
        // The loader is built from the status field, so handleArguments has to have filled it
        // first.
        return new TreasureRecordLoader(this, status);
    }

    @Override
    public void onItemClick(int position, SeizeTreasureBaseInfo itemInfo) {
        // A null item is ignored; otherwise both its id and its record id go to the detail page.
        if (itemInfo != null) {
            AppNavigator.openTreasureDetail(itemInfo.getId(), itemInfo.getRecordId(), true);
        }
    }

    @Override
    public void onViewResultClick(SeizeTreasureBaseInfo itemInfo) {
        // Reached from the adapter's result action rather than a row tap, and shows the dialog
        // over the current activity.
        if (itemInfo != null) {
            TreasureResultDialog dialog = new TreasureResultDialog(getActivity(), itemInfo);
            dialog.show();
        }
    }

    public static class TreasureRecordEmptyView extends ListHeaderHelper<SeizeTreasureBaseInfo> {

        /**
         * 弱引用类
         */
        public final WeakReference<MyTreasureRecordFragment> fragmentRef;

        public TreasureRecordEmptyView(MyTreasureRecordFragment fragment) {
            super(fragment.recyclerView, fragment.adapterDelegate);
            fragmentRef = new WeakReference<>(fragment);
            // The text is set once, when the helper is built.
            setEmptyText("你没有相关的夺宝记录");
        }

        @Override
        public View createEmptyView() {
            MyTreasureRecordFragment fragment = fragmentRef.get();
            // If the fragment has been collected, no custom empty view is returned.
            if (fragment == null) {
                return null;
            }

            Context context = fragment.getActivity();
            // A fragment with no activity also yields no empty view.
            if (context == null) {
                return null;
            }

            // Inflating against the RecyclerView without attaching it gives the view RecyclerView
            // layout params, which extend MarginLayoutParams, so the cast below holds; the margins
            // then add 20dp above and below.
            View emptyView = LayoutInflater.from(context).inflate(
                    R.layout.app_view_load_empty, fragment.recyclerView, false);
            ViewGroup.MarginLayoutParams emptyLayoutParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
            emptyLayoutParams.setMargins(0, DimensionUtils.dp2px(20), 0, DimensionUtils.dp2px(20));

            View leftView = emptyView.findViewById(R.id.view_left);
            // Both side lines take the shared line colour and the text takes the hint colour.
            leftView.setBackgroundColor(context.getResources().getColor(R.color.ppx_view_line_app));

            View rightView = emptyView.findViewById(R.id.view_right);
            rightView.setBackgroundColor(context.getResources().getColor(R.color.ppx_view_line_app));

            TextView contentView = emptyView.findViewById(R.id.tv_content);
            contentView.setTextColor(context.getResources().getColor(R.color.ppx_text_hint));

            return emptyView;
        }

    }

}
