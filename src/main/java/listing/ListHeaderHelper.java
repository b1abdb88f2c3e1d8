/*
 * View factory for list pages that adds no header or footer and falls back to a text empty view
 * built by LoadingHelper.Builder. The constructor hooks a scroll listener that asks the delegate
 * for the next page whenever the list cannot scroll further down, as long as load-more stays
 * enabled. Subclasses can replace the empty view, its text or its layout type.
 */
package listing;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.base.list.ListViewHelper;

import helper.LoadingHelper;

/**
 * The plain view factory: no header or footer, a text empty view, and the next page requested
 * whenever the list is scrolled to its end (unless load-more is switched off).
 */
public class ListHeaderHelper<M> implements ListViewHelper.ViewFactory {
    protected RecyclerView recyclerView;
    private String emptyText = "暂无数据";
    private boolean loadMoreEnabled = true;

    public ListHeaderHelper(RecyclerView recyclerView, ListViewHelper.AdapterDelegate<M> delegate) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, and every scroll callback there
                // calls loadMore again, so the delegate receives repeated calls while the list
                // rests at its end.
                if (loadMoreEnabled && !rv.canScrollVertically(1)) {
                    delegate.loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    @Override
    public View createFooterView() {
        return null;
    }

    public View createEmptyView() {
        return null;
    }

    @Override
    public View getEmptyView() {
        View view = createEmptyView();
        if (view != null) {
            return view;
        }
        // State 1 with layout type 0 gives a view filling the list's height; the text is read at
        // build time, so setEmptyText must come before this call.
        return LoadingHelper.Builder.create(1, getEmptyLayoutType()).attach(recyclerView).text(getEmptyText()).build();
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getEmptyLayoutType() {
        return 0;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
