/*
 * Shows the user's questions and answers as two tabs over one pager. The fragments are created
 * without arguments, and getKeyword reads the keyword straight from the launching intent each time
 * it is called.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.MyAnswerFragment;
import com.brivivia.android.ui.fragment.MyQuestionFragment;
import com.brivivia.sdk.ui.adapter.MainFragmentPagerAdapter;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import java.util.Arrays;

/**
 * My questions and my answers as two tabs; both lists are narrowed by the intent's keyword.
 */
public class MyQaActivity extends FragmentActivity {
    public static final String EXTRA_KEYWORD = "keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppx_fragment_tab_and_fragment);
        SimpleViewPagerIndicator indicator = findViewById(R.id.ppx_simple_view_pager_indicator);
        ViewPager viewPager = findViewById(R.id.ppx_view_pager);
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(MyQuestionFragment.newInstance(), MyAnswerFragment.newInstance())));
        // One zero count per title, matching the two pages by position.
        indicator.setTitles(new String[]{"我的提问", "我的回答"}, new int[]{0, 0});
        indicator.setViewPager(viewPager);
    }

    /**
     * Returns null when the intent carries no keyword extra. The value is never cached, so a new
     * intent set on the activity changes it.
     */
    public String getKeyword() {
        return getIntent().getStringExtra(EXTRA_KEYWORD);
    }
}
