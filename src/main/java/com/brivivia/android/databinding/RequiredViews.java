/*
 * Finds a required view by ID under rootView and throws NullPointerException with the ID's
 * resource name when it is absent, so bindings never hold a null view.
 */
package com.brivivia.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' lookup of a view that the layout must hold.
 */
final class RequiredViews {

    private RequiredViews() {
    }

    /**
     * T is inferred from the caller's assignment and is not checked here.
     */
    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
