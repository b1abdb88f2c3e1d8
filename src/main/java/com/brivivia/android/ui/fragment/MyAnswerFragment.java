/*
 * Lists the user's answers under a header that shows their total count, passing 2 to both the
 * adapter and QaListLoader where MyQuestionFragment passes 1. The loader takes a search keyword
 * from the hosting MyQaActivity when the presenter is created. AnswerHeader inflates the header
 * and hands its count TextView back through countView. Each loaded or updated page then rewrites
 * that text from the result's total, and tapping an item opens its Q&A detail.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.QaInfo;
import com.brivivia.android.ui.activity.MyQaActivity;
import com.brivivia.android.ui.adapter.MyQaListAdapter;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import listing.ListHeaderHelper;

import app.update.AppNavigator;

import paging.PageResult;

import java.lang.ref.WeakReference;

import presenter.QaListLoader;

/**
 * 我的回答
 */
public class MyAnswerFragment extends BaseListFragment<QaListLoader, QaInfo> implements QaListLoader.QaListCallback {

    /**
     * Null until AnswerHeader.createHeaderView runs, and updateCountText writes to it, so the
     * header must exist before the first page arrives.
     */
    public TextView countView;

    public static MyAnswerFragment newInstance() {
        return new MyAnswerFragment();
    }

    @Nullable
    @Override
    public BaseRecyclerAdapter<QaInfo, ?> createAdapter() {
        return new MyQaListAdapter(2);
    }

    @Override
    public ListViewHelper.ViewFactory createViewFactory() {
        return new AnswerHeader(this);
    }

    @Override
    public QaListLoader createPresenter() {
        // Casts the host to MyQaActivity; with no activity attached the keyword stays null.
        MyQaActivity activity = (MyQaActivity) getActivity();
        String keyword = null;
        if (activity != null) {
            keyword = activity.getKeyword();
        }
        return new QaListLoader(this, 2, keyword);
    }

    @Override
    public void onItemClick(int position, QaInfo qaInfo) {
        AppNavigator.openQaDetail(qaInfo.getId(), qaInfo.getAppId());
    }

    @Override
    public void onListDataLoaded(PageResult<QaInfo> result, boolean isClearListData) {
        // The base class handles the list first, then the header count is refreshed; updates do
        // the same below.
        super.onListDataLoaded(result, isClearListData);
        updateCountText(result);
    }

    @Override
    public void onListDataUpdated(PageResult<QaInfo> result, boolean isClearListData) {
        super.onListDataUpdated(result, isClearListData);
        updateCountText(result);
    }

    public final void updateCountText(PageResult<QaInfo> result) {
        // Uses the result's total count rather than the rows loaded so far: a total of 5 shows
        // "共回答了 5 条问题".
        countView.setText(String.format("共回答了 %d 条问题", result.getTotalCount()));
    }

    public static class AnswerHeader extends ListHeaderHelper<QaInfo> {
        /**
         * 弱引用类
         */
        public final WeakReference<MyAnswerFragment> fragmentRef;

        public AnswerHeader(MyAnswerFragment fragment) {
            super(fragment.recyclerView, fragment.adapterDelegate);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public View createHeaderView() {
            MyAnswerFragment fragment = fragmentRef.get();
            // If the fragment is already gone, no header view is produced.
            if (fragment == null) {
                return null;
            }

            View view = View.inflate(getContext(), R.layout.app_view_header_my_qa, null);
            // Gives the fragment the header's count view so later page results can write into it.
            fragment.countView = view.findViewById(R.id.tv_count);

            return view;
        }

    }
}
