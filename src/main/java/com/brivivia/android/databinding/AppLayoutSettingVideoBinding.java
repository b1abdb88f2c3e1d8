/*
 * Binds the included video-setting block: bind casts the given view to LinearLayout, and the
 * constructor finds the three check icons and the options container under it. There is no inflate;
 * AppActivitySettingBinding supplies the included root.
 */
package com.brivivia.android.databinding;

import static com.brivivia.android.databinding.RequiredViews.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivivia.android.R;

/**
 * Typed view references for the app_layout_setting_video layout (included in app_activity_setting).
 */
public final class AppLayoutSettingVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivItem1Check;
    public final ImageView ivItem2Check;
    public final ImageView ivItem3Check;
    public final LinearLayout layoutVideoOptions;

    /**
     * Lookups search under this root only, so the four IDs must sit inside the included block.
     */
    private AppLayoutSettingVideoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivItem1Check = find(rootView, R.id.iv_item_1_check);
        ivItem2Check = find(rootView, R.id.iv_item_2_check);
        ivItem3Check = find(rootView, R.id.iv_item_3_check);
        layoutVideoOptions = find(rootView, R.id.layout_video_options);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLayoutSettingVideoBinding bind(@NonNull View rootView) {
        return new AppLayoutSettingVideoBinding((LinearLayout) rootView);
    }
}
