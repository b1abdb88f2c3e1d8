/*
 * Shows the rebate guide string in a plain TextView built in code, with 16dp padding on every
 * side.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivivia.android.R;

/**
 * The rebate guide page.
 */
public class RebateFaqFragment extends Fragment {

    public static RebateFaqFragment newInstance() {
        return new RebateFaqFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // Converts 16dp to pixels by the display density and truncates; at a density of 2.75 that
        // is exactly 44.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(R.string.rebate_faq);
        return view;
    }
}
