/*
 * A presenter that pages through one list request. It remembers the last page loaded, how many
 * rows have arrived and the server's total. Each request copies the base params and adds page,
 * pageSize and, when userScoped is set, the user id. The ApiClient callback updates the counters
 * before calling the delegate, so hasMore is already current when the host shows the page.
 */
package com.brivivia.sdk.common.base.list;

import com.brivivia.framework.base.BasePresenter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import account.LoginManager;
import api.ApiClient;
import paging.PageResult;

/**
 * Requests pages of {@code M} from the list request {@code apiCode} ({@code page} is 1-based) and
 * hands them to its delegate: page 1 to onListDataLoaded, later pages to onListDataUpdated.
 */
public class ListDataSource<M> extends BasePresenter {
    private final ListViewHelper.AdapterDelegate<M> delegate;
    /**
     * Gson type of one page; the public constructor builds PageResult of the item class, for
     * example PageResult<AppInfo> for AppInfo.class.
     */
    private final Type resultType;
    private final int apiCode;
    private final boolean userScoped;
    /**
     * Base query; load copies it, so the page keys never end up in this map.
     */
    private Map<String, Object> params = new HashMap<>();
    private int pageSize = 20;
    /**
     * Last page loaded successfully; 0 before any load.
     */
    private int page;
    /**
     * Rows received since the last page 1 load, compared with the server's total by hasMore; both
     * start at 0, so hasMore is false before the first load.
     */
    private int loaded;
    private int total;
    /**
     * Checked only by loadMore; refresh does not check it.
     */
    private boolean loading;

    /**
     * @param userScoped whether each request also sends the signed-in user's id as userId
     */
    public ListDataSource(ListViewHelper.AdapterDelegate<M> delegate, Class<M> itemClass, int apiCode, boolean userScoped) {
        this(delegate, TypeToken.getParameterized(PageResult.class, itemClass).getType(), apiCode, userScoped);
    }

    /**
     * @param resultType the type of one page: PageResult of the items, or a subclass
     */
    protected ListDataSource(ListViewHelper.AdapterDelegate<M> delegate, Type resultType, int apiCode, boolean userScoped) {
        this.delegate = delegate;
        this.resultType = resultType;
        this.apiCode = apiCode;
        this.userScoped = userScoped;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Loads page 1; its rows replace the shown ones. */
    public void refresh() {
        load(1);
    }

    /** Loads the next page unless one is loading or all are in. */
    public void loadMore() {
        // Example: total 45 and page size 20. After page 1 loaded is 20, after page 2 it is 40,
        // and after page 3 it is 45, so hasMore turns false.
        if (!loading && hasMore()) {
            load(page + 1);
        }
    }

    public boolean hasMore() {
        return loaded < total;
    }

    private void load(int p) {
        loading = true;
        Map<String, Object> query = new HashMap<>(params);
        query.put("page", p);
        query.put("pageSize", pageSize);
        if (userScoped) {
            // The user id is read at request time, so a sign-in change applies from the next
            // request.
            query.put("userId", LoginManager.getUserId());
        }
        ApiClient.request(apiCode, query, resultType, new ApiClient.Callback<PageResult<M>>() {
            @Override
            public void onSuccess(PageResult<M> result) {
                loading = false;
                // The page only moves on success, so after a failure the next loadMore asks for
                // the same page again.
                page = p;
                // Page 1 resets the count; later pages add to it.
                loaded = (p == 1 ? 0 : loaded) + result.getList().size();
                total = result.getTotalCount();
                if (p == 1) {
                    delegate.onListDataLoaded(result, true);
                } else {
                    delegate.onListDataUpdated(result, false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Clears the flag so loadMore can try again.
                loading = false;
                delegate.onListDataFailed();
            }
        });
    }
}
