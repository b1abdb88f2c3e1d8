package com.brivivia.android.ui.adapter;

/**
 * The strategy rows of the first mock tab, shown as in the strategy list.
 */
public class Mock1ListAdapter extends StrategyListAdapter {
}
