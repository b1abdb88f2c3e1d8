/*
 * Shows a two-tab rebate screen: a ViewPager holds a rebate list page and a rebate FAQ page, and a
 * SimpleViewPagerIndicator tab bar is kept in step with it in both directions. Swipes move the
 * indicator through the page listener, and indicator taps move the pager through selectTab. Each
 * time the fragment becomes visible, setUserVisibleHint saves any rebate record left pending by
 * AppRebateListFragment, asks a logged-out user to log in, and posts a stat event.
 */
package com.brivivia.android.ui.fragment;

import dialog.ConfirmDialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseMvpFragment;
import com.brivivia.sdk.ui.adapter.MainFragmentPagerAdapter;
import com.brivivia.sdk.ui.fragment.RebateFaqFragment;
import com.brivivia.sdk.ui.widget.SimpleViewPagerIndicator;

import app.update.AppNavigator;

import stat.StatReporter;

import com.brivivia.framework.base.BasePresenter;

import account.LoginManager;

import sdk.cache.SdkSettings;

import core.AppContext;

import java.util.ArrayList;

/**
 * 首页返利Fragment
 *
 */
public class HomeRebateFragment extends BaseMvpFragment {

  @Override
  public int getLayoutId() {
    return R.layout.ppx_fragment_tab_and_fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  public final String TAG = "HomeRebateFragment";

  public SimpleViewPagerIndicator tabIndicator;
  public ViewPager viewPager;

  /**
   * initViews passes this to selectTab, so when the view is built again on the same instance the
   * pager reopens the last chosen tab; 0 is the rebate list.
   */
  public int currentTab = 0;
  /**
   * Titles and badge counts are parallel arrays whose indexes match the page order in
   * tabFragments.
   */
  public String[] tabTitles = {"返利申请", "返利指南"};
  public int[] tabBadgeCounts = {0, 0};

  public ArrayList<Fragment> tabFragments = new ArrayList<>();
  public MainFragmentPagerAdapter pagerAdapter;

  public AppRebateListFragment rebateListFragment;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }

  public final void initViews(View view) {
    tabIndicator = view.findViewById(R.id.ppx_simple_view_pager_indicator);
    viewPager = view.findViewById(R.id.ppx_view_pager);

    // 初始化 Fragment; a view created again keeps the pages it made first
    if (tabFragments.isEmpty()) {
      rebateListFragment = AppRebateListFragment.newInstance();
      tabFragments.add(rebateListFragment);
      tabFragments.add(RebateFaqFragment.newInstance());
    }
    // A new adapter is made on each view creation, but it is given the pages kept in tabFragments.
    pagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), tabFragments);

    viewPager.setAdapter(pagerAdapter);
    // With two pages, a limit of 1 keeps both pages alive while either one is shown.
    viewPager.setOffscreenPageLimit(1);
    tabIndicator.setTitles(tabTitles, tabBadgeCounts);

    viewPager.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {
            tabIndicator.onScrolled(position, positionOffset);
          }

          @Override
          public void onPageSelected(int position) {
            tabIndicator.setSelectedItem(position);
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
    tabIndicator.setOnIndicatorItemClickListener(
        (position) -> {
          selectTab(position);
        }
    );
    // Must run after setAdapter, or the pager has no pages to move to.
    selectTab(currentTab);
  }

  public final void selectTab(int position) {
    // setCurrentItem fires onPageSelected, which updates the indicator, so taps need no separate
    // indicator call.
    viewPager.setCurrentItem(position);
    currentTab = position;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    if(isVisibleToUser) {
      // The pending record is a static hand-off; it is written as the last pay time and then
      // cleared so it is saved only once.
      if(AppRebateListFragment.pendingRebateRecord != null){
        SdkSettings.getDefault().setRebateListLastPayTime(AppRebateListFragment.pendingRebateRecord);
        AppRebateListFragment.pendingRebateRecord = null;
      }

      // 未登录时弹窗提示登录
      if (!LoginManager.isLoggedIn()) {
        ConfirmDialog confirmDialog =
                new ConfirmDialog(AppContext.getInstance().getTopActivity(),
                    "登录后才可查看可申请的返利，是否登录？");
        confirmDialog.setCancelText("关闭");
        confirmDialog.setConfirmButton(
            "立即登录",
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                AppNavigator.startLogin();
              }
            });
        confirmDialog.show();
      }

      // Posted on every visible event, whether or not the user is logged in.
      StatReporter.post("OPEN_TAB_REBATE_APPLY");
    }
  }

  public static HomeRebateFragment newInstance() {
    return new HomeRebateFragment();
  }
}
