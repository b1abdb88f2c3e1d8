/*
 * Binds the 648 gift page by reusing the VIP page's binding for every shared view and looking up
 * the one extra button itself. bind first runs the VIP bind, which checks seven child IDs and
 * casts the root, then finds btn_my_gift. inflate builds the view tree unattached, adds it to the
 * parent only when asked, and then binds.
 */
package com.brivivia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brivivia.android.R;
import com.brivivia.android.ui2.welfare.widget.HeaderScrollLayout;

/**
 * Typed view references for the app_activity_gift648_all_list layout; its root is the scroll layout.
 */
public final class AppActivityGift648AllListBinding implements ViewBinding {
  @NonNull
  private final HeaderScrollLayout rootView;

  @NonNull
  public final HeaderScrollLayout scrollLayout;

  @NonNull
  public final TextView btnMyGift;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final FrameLayout viewGiftEntrance;

  @NonNull
  public final FrameLayout viewPlaceholder;

  /**
   * Copies each shared reference out of the VIP binding, so both objects point at the same views;
   * the VIP binding itself is not kept.
   */
  private AppActivityGift648AllListBinding(@NonNull AppActivityGiftVipAllListBinding page,
      @NonNull TextView btnMyGift) {
    this.rootView = page.getRoot();
    this.scrollLayout = page.scrollLayout;
    this.btnMyGift = btnMyGift;
    this.ivBanner = page.ivBanner;
    this.ivHeader = page.ivHeader;
    this.layoutHeader = page.layoutHeader;
    this.refreshLayout = page.refreshLayout;
    this.tvRule = page.tvRule;
    this.viewGiftEntrance = page.viewGiftEntrance;
    this.viewPlaceholder = page.viewPlaceholder;
  }

  @Override
  @NonNull
  public HeaderScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityGift648AllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityGift648AllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the explicit
    // addView below does the attaching, so the view is added at most once.
    View root = inflater.inflate(R.layout.app_activity_gift648_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout is the VIP page's plus the my-gift button, so the shared views bind as there. */
  @NonNull
  public static AppActivityGift648AllListBinding bind(@NonNull View rootView) {
    // A missing shared view throws from here before btn_my_gift is looked up, so the error names
    // the first missing VIP view.
    AppActivityGiftVipAllListBinding page = AppActivityGiftVipAllListBinding.bind(rootView);
    return new AppActivityGift648AllListBinding(page, RequiredViews.find(rootView, R.id.btn_my_gift));
  }
}
