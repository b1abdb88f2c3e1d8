/*
 * Supplies a list's empty-state view. A static factory builds it with LoadingHelper's builder
 * attached to a parent, then resizes the image and adjusts the text margin. getEmptyView calls
 * that factory for its own RecyclerView and falls back to the superclass view when the factory
 * returns null.
 */
package app.update;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import listing.ListHeaderHelper;

import helper.LoadingHelper;

import util.FormatUtils;

public class EmptyStateAdapter<M> extends ListHeaderHelper<M> {
    public EmptyStateAdapter(RecyclerView recyclerView, ListViewHelper.AdapterDelegate<M> listener) {
        super(recyclerView, listener);
    }

    /**
     * Returns null when parent is null or when build() throws. Exceptions are printed and
     * swallowed; if one occurs after build(), the built layout is still returned without the
     * remaining size adjustments.
     */
    @Nullable
    public static View createEmptyView(ViewGroup parent, String emptyText, int layoutType) {
        View emptyLayout = null;
        if (parent != null) {
            try {
                emptyLayout = LoadingHelper.Builder.create(1, layoutType).attach(parent).image(R.drawable.app_ic_group_chat_search_empty).text(emptyText).build();
                ImageView imageView = emptyLayout.findViewById(R.id.empty_image);
                TextView textView = emptyLayout.findViewById(R.id.empty_text);

                if (imageView != null) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    // A fixed 120 by 90 size through FormatUtils.dp overrides whatever size the
                    // layout declared for the image.
                    lp.width = FormatUtils.dp(120.0F);
                    lp.height = FormatUtils.dp(90.0F);
                    imageView.setLayoutParams(lp);
                }

                if (textView != null) {
                    // The cast requires the text view's parent to be a LinearLayout; any other
                    // parent throws ClassCastException, which the catch absorbs.
                    LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    textLayoutParams.topMargin = FormatUtils.dp(2.0F);
                    textView.setLayoutParams(textLayoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return emptyLayout;
    }

    @Override
    public View getEmptyView() {
        // Passes the inherited recyclerView as parent, along with the inherited empty text and
        // layout type.
        View emptyView = createEmptyView(recyclerView, getEmptyText(), getEmptyLayoutType());
        if (emptyView != null) {
            return emptyView;
        }

        // Reached only when the factory returned null.
        return super.getEmptyView();
    }
}
