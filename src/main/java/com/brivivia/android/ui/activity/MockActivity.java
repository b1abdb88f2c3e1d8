/*
 * Hosts the mock-mode shell. onCreate raises mockMode, builds five fixed pages with their titles
 * and binds them to the tab indicator, and onDestroy lowers mockMode again.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.Mock1Fragment;
import com.brivivia.android.ui.fragment.Mock2Fragment;
import com.brivivia.android.ui.fragment.Mock3Fragment;
import com.brivivia.android.ui.fragment.MockMineFragment;
import com.brivivia.android.ui.fragment.MockStrategyListFragment;
import com.brivivia.sdk.ui.adapter.MainFragmentPagerAdapter;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * The mock-mode host: five tabs. {@link #mockMode} is true while it is the host.
 */
public class MockActivity extends FragmentActivity {
    public static boolean mockMode;
    /** Hides the mine page's extra section; nothing sets it. */
    public static boolean hideMineExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mockMode = true;
        setContentView(R.layout.ppx_fragment_tab_and_fragment);
        SimpleViewPagerIndicator tabs = findViewById(R.id.ppx_simple_view_pager_indicator);
        ViewPager pager = findViewById(R.id.ppx_view_pager);
        List<Fragment> pages = Arrays.asList(new Mock1Fragment(), new Mock2Fragment(), new Mock3Fragment(),
                MockStrategyListFragment.newInstance(), MockMineFragment.newInstance());
        // Every page is kept, so each has its views before it is first shown (the mine page draws
        // its title bar when shown).
        pager.setOffscreenPageLimit(pages.size() - 1);
        pager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), pages));
        // The five titles map to the pages by position; the count array is sized from pages and
        // holds all zeros.
        tabs.setTitles(new String[]{"精选", "资讯", "活动", "攻略", "我的"}, new int[pages.size()]);
        tabs.setViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only here, so the flag stays true for the activity's whole life, including while
        // it is paused.
        mockMode = false;
    }
}
