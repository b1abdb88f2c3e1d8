/*
 * A list fragment that builds its list once its view exists. onViewCreated binds the view, reads
 * arguments, creates the presenter, finds recycler_view and creates the adapter, whose taps go to
 * onItemClick. It then gives all of these and the view factory to a ListViewHelper and asks for
 * page 1. The fragment is the data source's delegate: every result it gets is shown through
 * listHelper, and a failure shows the error state.
 */
package com.brivivia.sdk.common.base.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;

import app.update.EmptyStateAdapter;
import butterknife.ButterKnife;
import paging.PageResult;

/**
 * A list page: inflates getLayoutResId() (a recycler_view, optionally inside a refresh_layout),
 * binds it, then creates in turn the presenter, adapter and view factory and loads page 1.
 */
public abstract class BaseListFragment<P extends ListDataSource<M>, M> extends Fragment
        implements ListViewHelper.AdapterDelegate<M> {
    public P presenter;
    public RecyclerView recyclerView;
    /**
     * Handed to the default view factory; it is this fragment unless replaced before
     * onViewCreated.
     */
    public ListViewHelper.AdapterDelegate<M> adapterDelegate = this;
    /**
     * Null until onViewCreated, so delegate callbacks must not arrive earlier.
     */
    protected ListViewHelper<M> listHelper;

    @Nullable
    public abstract BaseRecyclerAdapter<M, ?> createAdapter();

    public abstract P createPresenter();

    public int getLayoutResId() {
        return R.layout.ppx_fragment_list;
    }

    /** Reads the arguments; runs before createPresenter. */
    public void handleArguments() {
    }

    public ListViewHelper.ViewFactory createViewFactory() {
        return new EmptyStateAdapter<>(recyclerView, adapterDelegate);
    }

    public void onItemClick(int position, M item) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold recycler_view; without refresh_layout the lookup gives null, and
        // the helper handles that.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound first, so handleArguments and createPresenter can use the bound views.
        ButterKnife.bind(this, view);
        handleArguments();
        // A new presenter is made each time the view is created.
        presenter = createPresenter();
        // Set before createViewFactory, which reads it.
        recyclerView = view.findViewById(R.id.recycler_view);
        BaseRecyclerAdapter<M, ?> adapter = createAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        listHelper = new ListViewHelper<>(recyclerView, view.findViewById(R.id.refresh_layout), adapter, presenter, createViewFactory());
        // The adapter is empty here, so the helper shows the loading view while page 1 loads.
        listHelper.refresh();
    }

    @Override
    public void onListDataLoaded(PageResult<M> result, boolean isClearListData) {
        // The data source passes true for page 1, which replaces the rows, and false for later
        // pages, which appends them.
        listHelper.showPage(result, isClearListData);
    }

    @Override
    public void onListDataUpdated(PageResult<M> result, boolean isClearListData) {
        listHelper.showPage(result, isClearListData);
    }

    @Override
    public void onListDataFailed() {
        listHelper.showError();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}
