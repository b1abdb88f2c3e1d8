/*
 * Puts together one ConcatAdapter in display order: header slot, row adapter, state slot, footer
 * slot. refresh shows a loading view when there are no rows and asks the source for page 1;
 * pull-to-refresh calls the same method. The host sends results to showPage or showError. Both
 * then call showState, which stops the spinner and picks the state view and whether the footer
 * shows.
 */
package com.brivivia.sdk.common.base.list;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivia.framework.base.BaseRecyclerAdapter;

import helper.LoadingHelper;
import paging.PageResult;

/**
 * Shows a list: the factory's header, the rows, then one state view (loading, empty or error
 * while there are no rows) and the factory's footer once no more pages follow.
 */
public class ListViewHelper<M> {

    /** The list host: gets the pages of its data source and the view factory's load-more calls. */
    public interface AdapterDelegate<M> {
        void onListDataLoaded(PageResult<M> result, boolean isClearListData);

        void onListDataUpdated(PageResult<M> result, boolean isClearListData);

        void onListDataFailed();

        void loadMore();
    }

    /** Supplies the list's extra views; a null view is not shown. */
    public interface ViewFactory {
        View createHeaderView();

        View createFooterView();

        View getEmptyView();

        boolean isLoadMoreEnabled();
    }

    private final RecyclerView recyclerView;
    /**
     * May be null; every use checks for that first.
     */
    private final SwipeRefreshLayout refreshLayout;
    private final BaseRecyclerAdapter<M, ?> adapter;
    private final ListDataSource<M> source;
    private final ViewFactory factory;
    /**
     * Made once and reused, so showing it again passes the slot the same view.
     */
    private final View footerView;
    /**
     * Each slot shows one view or none.
     */
    private final SlotAdapter stateSlot = new SlotAdapter();
    private final SlotAdapter footerSlot = new SlotAdapter();

    public ListViewHelper(RecyclerView recyclerView, @Nullable SwipeRefreshLayout refreshLayout,
                          BaseRecyclerAdapter<M, ?> adapter, ListDataSource<M> source, ViewFactory factory) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.source = source;
        this.factory = factory;
        // Replaces any layout manager with a vertical linear one.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        SlotAdapter headerSlot = new SlotAdapter();
        // Shown once here; a null header shows nothing.
        headerSlot.show(factory.createHeaderView());
        footerView = factory.createFooterView();
        // No item animations run when rows or slots change.
        recyclerView.setItemAnimator(null);
        // The adapter order here is the order on screen.
        recyclerView.setAdapter(new ConcatAdapter(headerSlot, adapter, stateSlot, footerSlot));
        if (refreshLayout != null) {
            // Pull-to-refresh goes through the same path as a manual refresh.
            refreshLayout.setOnRefreshListener(this::refresh);
        }
    }

    public void refresh() {
        // Rows already shown stay visible while page 1 reloads; the loading view appears only on
        // an empty list.
        if (adapter.getItemCount() == 0) {
            stateSlot.show(stateView(LoadingHelper.STATE_LOADING, "加载中..."));
        }
        source.refresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public void showPage(PageResult<M> result, boolean isClearListData) {
        if (isClearListData) {
            // Replace on page 1, append for later pages.
            adapter.setData(result.getList());
        } else {
            adapter.addData(result.getList());
        }
        showState(false);
    }

    public void showError() {
        showState(true);
    }

    private void showState(boolean failed) {
        if (refreshLayout != null) {
            // Stops the refresh spinner after both success and failure.
            refreshLayout.setRefreshing(false);
        }
        boolean empty = adapter.getItemCount() == 0;
        View state = null;
        // Three cases: no rows and failed gives the error view, whose tap retries; no rows gives
        // the factory's empty view, which may be null; with rows there is no state view, so a
        // failed later page leaves the rows unchanged.
        if (empty && failed) {
            state = stateView(LoadingHelper.STATE_ERROR, "加载失败，点击重试");
            state.setOnClickListener(v -> refresh());
        } else if (empty) {
            state = factory.getEmptyView();
        }
        stateSlot.show(state);
        // Example: 40 of 45 rows with load-more enabled gives no footer, and at 45 the footer
        // shows. With load-more disabled, the footer shows whenever there are rows.
        footerSlot.show(empty || (factory.isLoadMoreEnabled() && source.hasMore()) ? null : footerView);
    }

    private View stateView(int state, String text) {
        // Builds a new view on every call, so the slot always treats it as a change and redraws.
        return LoadingHelper.Builder.create(state, 0).attach(recyclerView).text(text).build();
    }

    /** Shows one view or none; each view gets its own view type, so a holder never swaps views. */
    private static class SlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The view shown, or null for none.
         */
        private View view;

        @SuppressLint("NotifyDataSetChanged")
        void show(View v) {
            // Comparing by identity skips redundant redraws, for example when showState passes
            // null again and again.
            if (v != view) {
                view = v;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return view == null ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the view's identity hash as the view type makes RecyclerView create a fresh
            // holder for a new view instead of reusing one that holds the old view.
            return System.identityHashCode(view);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder wraps the current view; it needs no binding.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }
}
