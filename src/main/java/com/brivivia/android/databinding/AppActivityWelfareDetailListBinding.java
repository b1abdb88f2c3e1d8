/*
 * Binds a layout whose root is a RecyclerView, so bind needs no lookups: it casts the root and
 * stores it as both rootView and recyclerView. inflate creates the tree unattached and adds it to
 * the parent only when asked.
 */
package com.brivivia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivivia.android.R;

/**
 * Typed view references for the app_activity_welfare_detail_list layout, whose root is the list.
 */
public final class AppActivityWelfareDetailListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AppActivityWelfareDetailListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityWelfareDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityWelfareDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_welfare_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityWelfareDetailListBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException; on success both fields hold this same
    // object.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new AppActivityWelfareDetailListBinding(recyclerView, recyclerView);
  }
}
