/*
 * Drives the personal page: a scroll view whose title bar fades in as it scrolls, a user block
 * that shows avatar and names when logged in or a login button otherwise, and a set of entries
 * that route to other screens. onViewCreated wires it up: it fills the user block, asks
 * MinePresenter for the page config, sizes the status-bar spacer and title bar, and hooks scroll
 * and pull-to-refresh. Scroll offsets land in scrollY and go through updateHeaderAlpha, which also
 * sets the activity's status-bar text colour; setUserVisibleHint reapplies that when the page is
 * shown. Presenter callbacks return early once the activity is gone or finishing.
 */
package com.brivivia.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.data.bean.MineConfigResp;
import com.brivivia.android.databinding.AppFragmentMockMineBinding;
import com.brivivia.android.ui.activity.Mock6Activity;
import com.brivivia.android.ui.activity.MockActivity;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.android.ui.widget.stickynavlayout.CanListenScrollNestedScrollView;
import com.brivivia.framework.base.BaseMvpFragment;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.utils.DimensionUtils;
import com.brivivia.sdk.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;

import account.LoginManager;

import app.update.AppNavigator;

import util.FormatUtils;
import uihelper.StatusBarHelper;

import presenter.MinePresenter;

import toast.ToastUtils;

public class MockMineFragment extends BaseMvpFragment<MinePresenter>
        implements MinePresenter.MineView, View.OnClickListener {

    /**
     * Title-bar opacity from 0 up to 1, recomputed from scrollY by updateHeaderAlpha.
     */
    public float alpha = 0;
    /**
     * Last vertical scroll offset of the scroll view, in pixels.
     */
    public int scrollY;
    /**
     * Measured in onViewCreated and added to the spacer and title-bar heights there.
     */
    public int statusBarHeight;

    /**
     * Assigned in onCreateContentView and null before it, which is why setUserVisibleHint checks
     * it.
     */
    public AppFragmentMockMineBinding binding;

    /**
     * Only the new vertical offset is kept; the header is restyled on every scroll step.
     */
    private void onScrollChanged(NestedScrollView sv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.scrollY = scrollY;
        updateHeaderAlpha();
    }

    @Override
    public View onCreateContentView() {
        binding = AppFragmentMockMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }


    @Override
    public void onMineConfigLoaded(MineConfigResp result) {
        // A config result can arrive after the page has closed; returning here keeps the code from
        // touching the views of a finished page.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // The result itself is not read here; this only ends the spinner started by a
        // pull-to-refresh.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUserInfoUpdated() {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        refreshUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar style belongs to the whole activity, so it is set again from this page's
        // scroll each time the page is shown, once its views exist.
        if (isVisibleToUser && binding != null) {
            updateHeaderAlpha();
        }
    }

    /**
     * Opacity is the scroll offset over 60dp in pixels, capped at 1: if dp2px(60f) returns 180,
     * scrollY 90 gives 0.5, and anything from 180 up gives 1.
     */
    public final void updateHeaderAlpha() {
        int height = FormatUtils.dp2px(60f);
        alpha = scrollY * 1f / height;
        if (alpha > 1) {
            alpha = 1;
        }
        // The divider line shows only at full opacity, that is, once the view has scrolled at
        // least the full 60dp.
        if (binding.viewTitleLine != null) {
            binding.viewTitleLine.setVisibility(alpha == 1f ? View.VISIBLE : View.GONE);
        }
        binding.viewTitleBg.setAlpha(alpha);
        binding.tvTitle.setAlpha(alpha);
        // The icon swaps to its black variant once opacity passes 0.5.
        binding.ivSetting.setImageResource(alpha > 0.5 ? R.drawable.app_ic_mine_setting_black : R.drawable.app_ic_mine_setting);
        // The icon fades out and back in around the swap: alpha 0 gives 1, 0.4 gives 0.4, and 0.5
        // gives 0.25 from either formula, so the two branches meet without a jump, and alpha 1
        // gives 1 again.
        if (alpha < 0.5) {
            binding.ivSetting.setAlpha((float) (1 - alpha * 1.5));
        } else {
            binding.ivSetting.setAlpha((float) ((0.25 + (alpha - 0.5) * 1.5)));
        }

        // Status-bar text is dark from opacity 0.5 upward, the same point where the icon turns
        // black.
        setStatusBarLight(alpha >= 0.5);
    }

    public final void setStatusBarLight(boolean isBlackFont) {
        // StatusBarHelper receives the negation of isBlackFont, so its flag has the opposite sense
        // to this method's.
        StatusBarHelper.applyStatusBarStyle(getActivity(), !isBlackFont);
    }

    /**
     * Fills the user block from LoginManager; it is called when the view is created and again from
     * onUserInfoUpdated.
     */
    public final void refreshUserInfo() {

        if (LoginManager.isLogin()) {
            // The avatar load is tied to this fragment, and the default head image shows while
            // loading and when the load fails.
            Glide.with(this).asBitmap()
                    .load(LoginManager.getAvatarUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default)
                    .centerCrop()
                    .into(binding.ivHead);
            binding.tvNickname.setText(LoginManager.getNickName());
            binding.tvAccount.setText("账号：" + LoginManager.getUserName());
            binding.alphaButtonLogin.setVisibility(View.GONE);
            binding.layoutUserInfo.setVisibility(View.VISIBLE);
        } else {
            binding.ivHead.setImageResource(R.drawable.app_ic_head_default);
            binding.alphaButtonLogin.setVisibility(View.VISIBLE);
            binding.layoutUserInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Edit, avatar, coins and feedback require login and open the login page otherwise, with coins
     * also showing a toast first; the other entries open their pages directly, and ids not listed
     * do nothing.
     */
    @OnClick({R.id.alpha_button_login, R.id.iv_edit, R.id.iv_head, R.id.layout_gift, R.id.layout_jinbi,
            R.id.layout_user_feedback, R.id.layout_user_privacy, R.id.layout_user_protocol, R.id.iv_setting, R.id.layout_voucher})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alpha_button_login: // 未登录时
                AppNavigator.openLogin();
                break;
            case R.id.iv_edit: // 跳页间：修改用户信息
            case R.id.iv_head: // 跳页间：修改用户信息
                if (LoginManager.isLogin()) {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                } else {
                    AppNavigator.openLogin();
                }
                break;
            case R.id.layout_gift: // 跳页间：礼包
                AppNavigator.openGiftList();
                break;
            case R.id.layout_jinbi: // 跳页间：已登录->金币，未登录->登录
                if (LoginManager.isLogin()) {
                    AppNavigator.openCoinPage();
                } else {
                    ToastUtils.show("请先登录");
                    AppNavigator.openLogin();
                }
                break;
            case R.id.layout_user_feedback: // 跳页间：用户反馈
                if (LoginManager.isLogin()) {
                    AppNavigator.openFeedback(7, "盒子问题");
                } else {
                    AppNavigator.openLogin();
                }
                break;
            case R.id.layout_user_privacy: // 跳页间：隐私协议
                AppNavigator.openWebPage(SdkGlobalConfig.getInstance().getPrivacyUrl());
                break;
            case R.id.layout_user_protocol: // 跳页间：用户协议
                AppNavigator.openWebPage(SdkGlobalConfig.getInstance().getProtocolUrl());
                break;
            case R.id.iv_setting: // 设置
                AppNavigator.openSettings();
                break;
            case R.id.layout_voucher: // 跳页间：优惠券
                AppNavigator.openVoucherList(getPageSource());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInfo();
        // The answer comes back through onMineConfigLoaded.
        presenter.requestMineConfig();
        statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // The spacer takes the measured status-bar height, and the title bar is 48dp plus that
        // same height, so its content sits below the status bar.
        binding.viewStatusBar.getLayoutParams().height = statusBarHeight;
        binding.layoutTitleBar.getLayoutParams().height = DimensionUtils.dp2px(48) + statusBarHeight;
        // The cast picks the scroll view's own listener type, whose signature onScrollChanged
        // matches.
        binding.scrollView.setOnScrollChangeListener((CanListenScrollNestedScrollView.OnScrollListener) this::onScrollChanged);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_purple);
        // Pull-to-refresh only re-requests the config, and onMineConfigLoaded then stops the
        // spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> reloadData());

        // The extra section is hidden when either mock shell's flag is set.
        if (Mock6Activity.hideMineExtra || MockActivity.hideMineExtra) {
            // The flags are read only here, when the view is created.
            binding.layoutExtra.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新时重新请求数据
     */
    private void reloadData() {
        presenter.requestMineConfig();
    }

    /**
     * 创建实例
     */
    public static MockMineFragment newInstance() {
        return new MockMineFragment();
    }
}
