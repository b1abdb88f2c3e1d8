/*
 * Shows one treasure-record fragment filling the activity's content area, with no layout of its
 * own.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.android.ui.fragment.MyTreasureRecordFragment;

import presenter.TreasureRecordLoader;

/**
 * Hosts the treasure records of the status in {@link #EXTRA_STATUS}.
 */
public class MyTreasureRecordActivity extends FragmentActivity {
    public static final String EXTRA_STATUS = "status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // An intent without the extra falls back to the loader's default status.
            int status = getIntent().getIntExtra(EXTRA_STATUS, TreasureRecordLoader.DEFAULT_STATUS);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MyTreasureRecordFragment.newInstance(status))
                    .commit();
        }
    }
}
