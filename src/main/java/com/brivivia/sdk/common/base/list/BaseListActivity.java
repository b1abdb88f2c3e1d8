/*
 * A title-bar page that shows a list. After super.onCreate has added the content and made the
 * presenter, initView finds recycler_view, creates the adapter, sends its taps to onItemClick and
 * gives views, adapter, presenter and view factory to a ListViewHelper. The presenter is the
 * ListDataSource, and the activity is its delegate: page 1 goes to onRefreshResult, later pages to
 * onLoadMoreResult, and both show through listHelper.
 */
package com.brivivia.sdk.common.base.list;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

import app.update.EmptyStateAdapter;
import paging.PageResult;

/**
 * A list page under a title bar. createContentView() must hold a recycler_view inside a
 * refresh_layout; the subclass starts the loading with listHelper.refresh().
 */
public abstract class BaseListActivity<P extends ListDataSource<M>, M> extends BaseTitleActivity<P>
        implements ListViewHelper.AdapterDelegate<M> {
    public ListViewHelper<M> listHelper;
    public RecyclerView recyclerView;
    /**
     * Handed to the default view factory; it is this activity unless replaced before initView
     * runs.
     */
    public ListViewHelper.AdapterDelegate<M> dataListener = this;

    @Nullable
    public abstract BaseRecyclerAdapter<M, ?> createAdapter();

    public ListViewHelper.ViewFactory createViewFactory() {
        // Reads recyclerView, so it must be called after initView has found it.
        return new EmptyStateAdapter<>(recyclerView, dataListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the content view and presenter that super.onCreate has just set up.
        initView();
    }

    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        BaseRecyclerAdapter<M, ?> adapter = createAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        listHelper = new ListViewHelper<>(recyclerView, findViewById(R.id.refresh_layout), adapter, presenter, createViewFactory());
    }

    public void setRefreshEnabled(boolean enabled) {
        listHelper.setRefreshEnabled(enabled);
    }

    public Context getContext() {
        return this;
    }

    public void onItemClick(int position, M item) {
    }

    public void onRefreshResult(PageResult<M> lastPageData, boolean isRefresh) {
        // With isRefresh true the rows are replaced; with false they are appended.
        listHelper.showPage(lastPageData, isRefresh);
    }

    public void onLoadMoreResult(PageResult<M> lastPageData, boolean isRefresh) {
        listHelper.showPage(lastPageData, isRefresh);
    }

    @Override
    public void onListDataLoaded(PageResult<M> result, boolean isClearListData) {
        // Routed through onRefreshResult so subclasses can override that hook.
        onRefreshResult(result, isClearListData);
    }

    @Override
    public void onListDataUpdated(PageResult<M> result, boolean isClearListData) {
        onLoadMoreResult(result, isClearListData);
    }

    @Override
    public void onListDataFailed() {
        listHelper.showError();
    }

    @Override
    public void loadMore() {
        // The data source ignores this while a load is running or when all rows are in.
        presenter.loadMore();
    }
}
