/*
 * Base fragment for MVP pages. onCreate builds the presenter. onCreateView uses the subclass's own
 * view or inflates its layout, then binds it. onResume, onPause and setUserVisibleHint all call
 * updateVisibleState, which recomputes visibility and calls onVisibleStateChanged only when the
 * result differs from the last reported value. The statistics name comes from the "title" argument
 * written by initArgs, with the class name as fallback, and getPageSource passes that name on.
 */
package com.brivivia.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import toast.ToastUtils;

/**
 * A page: its view is onCreateContentView(), or else getLayoutId() inflated, bound by ButterKnife;
 * the presenter is made in onCreate. onVisibleStateChanged follows resume/pause and the user-visible
 * hint, with fromCache true once the page has been shown before.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    /**
     * Null until onCreate runs, and assigned only there.
     */
    public P presenter;
    /**
     * The last reported visibility; it starts false, so the first time the page is resumed and
     * hinted visible, a change to true is reported.
     */
    private boolean visible;
    /**
     * Becomes true after the first reported change, which is always a change to true because
     * visible starts false.
     */
    private boolean shownBefore;

    public abstract P createPresenter();

    /**
     * Returning null makes onCreateView inflate getLayoutId() instead.
     */
    public View onCreateContentView() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void onVisibleStateChanged(boolean fromCache, boolean visibleToUser) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before onCreateView, so view setup can already use the presenter.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateContentView();
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binds this fragment's annotated fields whichever way the view was made.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibleState();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibleState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibleState();
    }

    private void updateVisibleState() {
        // Visible needs both: a resumed fragment whose hint is false stays invisible until the
        // hint turns true.
        boolean now = isResumed() && getUserVisibleHint();
        // Trace: first resume with the hint true gives (false, true); pause gives (true, false);
        // resuming again gives (true, true). Repeated calls with no change report nothing.
        if (now != visible) {
            visible = now;
            onVisibleStateChanged(shownBefore, now);
            shownBefore = true;
        }
    }

    /** Stores the title (the page's statistics name) and content in the arguments. */
    public void initArgs(String title, String content) {
        // Reuses any existing arguments so their other keys are kept.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        setArguments(args);
    }

    public String getStatPageName() {
        // Null when there are no arguments or no "title" key.
        String title = getArguments() != null ? getArguments().getString("title") : null;
        return title != null ? title : getStatPageId();
    }

    public String getStatPageId() {
        return getClass().getSimpleName();
    }

    /** The source handed to the pages this one opens. */
    public String getPageSource() {
        return getStatPageName();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
