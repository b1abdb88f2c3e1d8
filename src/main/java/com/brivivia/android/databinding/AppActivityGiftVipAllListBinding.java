/*
 * Binds the VIP gift page: bind checks each required child ID in turn, casts the root to
 * HeaderScrollLayout and stores the results. inflate creates the tree, adds it to a parent only on
 * request, and then binds. The 648 page's binding calls this bind for its shared views, so a
 * change to the required IDs here changes that page too.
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
import androidx.viewbinding.ViewBindings;

import com.brivivia.android.R;
import com.brivivia.android.ui2.welfare.widget.HeaderScrollLayout;

/**
 * Typed view references for the app_activity_gift_vip_all_list layout; its root is the scroll layout.
 */
public final class AppActivityGiftVipAllListBinding implements ViewBinding {
  @NonNull
  private final HeaderScrollLayout rootView;

  @NonNull
  public final HeaderScrollLayout scrollLayout;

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

  private AppActivityGiftVipAllListBinding(@NonNull HeaderScrollLayout rootView,
      @NonNull HeaderScrollLayout scrollLayout, @NonNull ImageView ivBanner,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutHeader,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvRule,
      @NonNull FrameLayout viewGiftEntrance, @NonNull FrameLayout viewPlaceholder) {
    this.rootView = rootView;
    this.scrollLayout = scrollLayout;
    this.ivBanner = ivBanner;
    this.ivHeader = ivHeader;
    this.layoutHeader = layoutHeader;
    this.refreshLayout = refreshLayout;
    this.tvRule = tvRule;
    this.viewGiftEntrance = viewGiftEntrance;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public HeaderScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityGiftVipAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityGiftVipAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_gift_vip_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityGiftVipAllListBinding bind(@NonNull View rootView) {
    // id always holds the ID being checked, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error at its end; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.view_gift_entrance;
      FrameLayout viewGiftEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftEntrance == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      FrameLayout viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }
      // The root serves as both rootView and scrollLayout; a root that is not a HeaderScrollLayout
      // throws ClassCastException here.
      return new AppActivityGiftVipAllListBinding((HeaderScrollLayout) rootView,
          (HeaderScrollLayout) rootView, ivBanner, ivHeader, layoutHeader, refreshLayout, tvRule,
          viewGiftEntrance, viewPlaceholder);
    }
    // Example: if tv_rule is absent, the checks for iv_banner through refresh_layout pass and id
    // is left at tv_rule, so the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
