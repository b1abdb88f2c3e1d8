/*
 * Covers a container's content with a single state view. showLoading and showError hide the
 * current children, remembering each one's visibility, and add an inflated loading or error view;
 * showContent removes that view and restores the visibilities. The nested Builder inflates these
 * state views, and list empty views as well.
 */
package helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.brivivia.android.R;

/**
 * Swaps the content of a container for a loading or error view, and back.
 */
public class LoadingHelper {
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    private final ViewGroup container;
    private View stateView;
    /**
     * Visibilities saved by child position when the content was hidden; null until the content is
     * first hidden.
     */
    private int[] contentVisibility;

    public LoadingHelper(View container) {
        this.container = (ViewGroup) container;
    }

    public void show() {
        showLoading();
    }

    public void hide() {
        showContent();
    }

    public void showLoading() {
        showState(Builder.create(STATE_LOADING, 0).attach(container).text("加载中...").build());
    }

    /**
     * The whole error view is the retry target.
     */
    public void showError(View.OnClickListener retry) {
        View view = Builder.create(STATE_ERROR, 0).attach(container).text("加载失败，点击重试").build();
        view.setOnClickListener(retry);
        showState(view);
    }

    public void showContent() {
        showState(null);
    }

    /**
     * Content is hidden or restored only when switching between no state view and some state view.
     * Loading then error swaps the state view alone, and showContent with nothing shown does
     * nothing, so the null array is never read.
     */
    private void showState(View view) {
        if (stateView != null) {
            container.removeView(stateView);
        }
        if ((stateView == null) != (view == null)) {
            setContentShown(view == null);
        }
        stateView = view;
        if (view != null) {
            container.addView(view);
        }
    }

    /**
     * Restores by index, so children must not be added, removed or reordered while a state view
     * shows. The state view is added after saving and removed before restoring, so it never falls
     * in the saved range; children VISIBLE and INVISIBLE are saved as such, set GONE, then set
     * back.
     */
    private void setContentShown(boolean shown) {
        if (!shown) {
            contentVisibility = new int[container.getChildCount()];
        }
        for (int i = 0; i < contentVisibility.length; i++) {
            View child = container.getChildAt(i);
            if (shown) {
                child.setVisibility(contentVisibility[i]);
            } else {
                contentVisibility[i] = child.getVisibility();
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a state view (state 1 is "empty"): an image over a text, and a spinner in the loading
     * state. Layout type 0 fills the parent's height, any other wraps the content.
     */
    public static class Builder {
        private final int state;
        private final int layoutType;
        private ViewGroup parent;
        private int imageRes;
        private String text;

        private Builder(int state, int layoutType) {
            this.state = state;
            this.layoutType = layoutType;
        }

        public static Builder create(int state, int layoutType) {
            return new Builder(state, layoutType);
        }

        public Builder attach(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public Builder image(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * The parent must be attached first: it supplies the context and, given to inflate as root
         * without attaching, the layout params whose height is set next.
         */
        public View build() {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_view_load_state, parent, false);
            view.getLayoutParams().height = layoutType == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            ImageView image = view.findViewById(R.id.empty_image);
            // An image resource of 0 means none, so the image is hidden.
            if (imageRes != 0) {
                image.setImageResource(imageRes);
            } else {
                image.setVisibility(View.GONE);
            }
            view.findViewById(R.id.empty_progress).setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.empty_text)).setText(text);
            return view;
        }
    }
}
