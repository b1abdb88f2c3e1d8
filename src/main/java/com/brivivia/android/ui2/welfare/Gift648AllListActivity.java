/*
 * Runs a pull-to-refresh list of apps that offer claimable gifts and coupons, backed by a
 * presenter that loads pages and performs claims. The list refreshes on every resume. Any page
 * result of the VIP response subtype also fills the banner, the header image and the rule text. A
 * tap on a claim button is reported, checked for login and routed by the button's view tag: a gift
 * either shows its code or is exchanged, and a coupon needs a bound phone and real-name status
 * before it is received. The presenter answers through the callback methods, which match each
 * reply to the remembered gift or coupon, update that object in place and redraw the list.
 */
package com.brivivia.android.ui2.welfare;

import download.SilentDownloader;

import util.FormatUtils;

import mvp.Gift648Presenter;

import account.LoginManager;

import dialog.ConfirmDialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.databinding.AppActivityGift648AllListBinding;
import com.brivivia.android.ui.widget.button.BaseMagicButton;
import com.brivivia.android.ui2.welfare.adapter.Gift648AllListAdapter;
import com.brivivia.android.ui2.welfare.loader.Gift648VipDL;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.ui.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.update.AppNavigator;

import gift.GiftResultDialog;

import paging.PageResult;

import stat.StatReporter;

import toast.ToastUtils;

import listing.ListHeaderHelper;

public class Gift648AllListActivity extends BaseListActivity<Gift648Presenter, AppInfo>
        implements Gift648Presenter.Callback {
    /**
     * Filled from the response's rule URL in bindVipHeader and shown as the body of the rule
     * dialog; while it is null or empty, tapping the rule text does nothing.
     */
    public String ruleContent = null;
    public AppActivityGift648AllListBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * Assigned in createAdapter, and initView uses it right after super.initView, so it must be
     * set by that point.
     */
    public Gift648AllListAdapter adapter;

    /**
     * Set just before each exchange request and compared by id in onGiftExchanged; it is never
     * cleared, so it always refers to the latest request.
     */
    public GiftInfo currentGift; // 正在领取的礼包
    public CouponInfo currentCoupon; // 正在领取的代金券

    @Override
    public Gift648Presenter createPresenter() {
        return new Gift648Presenter(this);
    }

    @Override
    public View createContentView() {
        binding = AppActivityGift648AllListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();

        setPageTitle("648专题活动");
        setRefreshEnabled(true);
        // 初始化加载框

        loadingDialog = new LoadingDialog(this);

        loadingDialog.setMessage("正在请求服务器...");

        // Because the user cannot cancel it, only the presenter callbacks and onDestroy close this
        // dialog, so every request started behind it must end in one of them.
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setCancelable(false);


        // Posted so the measurement runs after layout, when the heights read in adjustHeaderHeight
        // are no longer zero.
        binding.getRoot().post(this::adjustHeaderHeight);

        // 事件
        binding.viewGiftEntrance.setOnClickListener(Gift648AllListActivity::onHeaderClick);
        binding.btnMyGift.setOnClickListener(this::onOpenClick);
        binding.tvRule.setOnClickListener(this::showActivityRule);

        adapter.setOnGiftClickListener(this::onGiftClick);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 每次启动都直接列表刷新
        binding.refreshLayout.setRefreshing(true);
        // Refreshing on every resume, not only on create, brings claim states up to date after the
        // user returns from the login, detail or record pages.
        listHelper.refresh();
        binding.scrollLayout.scrollTo(0, 0); // 滚动到最顶端
    }

    @Override
    public void onDestroy() {
        // Covers the case where the activity is destroyed before initView has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    // 调整头部的高度，使列表顶部留出头部位置来
    private void adjustHeaderHeight() {
        ViewGroup.LayoutParams lp = binding.viewPlaceholder.getLayoutParams();
        // The placeholder is made as tall as the refresh layout, so the list can scroll far enough
        // to push the header fully out of view.
        lp.height = binding.refreshLayout.getHeight();
        binding.viewPlaceholder.setLayoutParams(lp);

        int headerHeight = binding.layoutHeader.getHeight();
        int[] visibleLocation = new int[2];
        binding.refreshLayout.getLocationOnScreen(visibleLocation);
        // Passes the refresh layout's top in screen coordinates. For example, if that top sits at
        // y 240 on screen, the scroll layout is told 240, and the header's measured height is
        // passed on the next line.
        binding.scrollLayout.setViewVisibleRawTop(visibleLocation[1]);
        binding.scrollLayout.setHeadViewHeight(headerHeight);
    }

    @Override
    @Nullable
    public BaseRecyclerAdapter<AppInfo, ?> createAdapter() {
        // Stores the new adapter in the field as well as returning it, so the click wiring in
        // initView and notifyDataSetChanged in the callbacks reach the same instance the list
        // uses.
        return adapter = new Gift648AllListAdapter();
    }

    @Override
    public void onRefreshResult(PageResult<AppInfo> lastPageData, boolean isRefresh) {
        super.onRefreshResult(lastPageData, isRefresh);
        // Stops the spinner that onResume turned on, then binds the header from this result.
        binding.refreshLayout.setRefreshing(false);
        bindVipHeader(lastPageData);
    }

    @Override
    public void onLoadMoreResult(PageResult<AppInfo> lastPageData, boolean isRefresh) {
        super.onLoadMoreResult(lastPageData, isRefresh);
        // Does the same cleanup as a refresh, so the header is bound from whichever kind of result
        // comes back.
        binding.refreshLayout.setRefreshing(false);
        bindVipHeader(lastPageData);
    }

    @Override
    public ListViewHelper.ViewFactory createViewFactory() {
        return new Gift648NoMoreFooterAdapter(recyclerView, dataListener);
    }

    public static class Gift648NoMoreFooterAdapter extends ListHeaderHelper<AppInfo> {
        public Gift648NoMoreFooterAdapter(RecyclerView recyclerView, ListViewHelper.AdapterDelegate<AppInfo> listener) {
            super(recyclerView, listener);
            // With automatic paging off, scrolling to the end of the list does not request another
            // page.
            setLoadMoreEnabled(false); // 关闭自动加载下一页功能
        }

        @Override
        public View createFooterView() {
            // Inflated against the RecyclerView to get its layout params but not attached, leaving
            // attachment to the list helper.
            return LayoutInflater.from(getContext()).inflate(R.layout.app_view_footer_base_no_more_white, getRecyclerView(), false);
        }
    }

    @Override
    public void onItemClick(int position, AppInfo data) {
        // Opens the app detail page and passes this page's source for attribution.
        AppNavigator.openAppDetail(data.getAppId(), data.getAppName(), getPageSource());
    }

    // 绑定vip专属头部item
    public final void bindVipHeader(PageResult<AppInfo> lastPageData) {
        // Results of any other type leave the banner, header and rule from an earlier page
        // untouched.
        if (lastPageData instanceof Gift648VipDL.Gift648VipResp) {
            Gift648VipDL.Gift648VipResp gift648VipResp = (Gift648VipDL.Gift648VipResp) lastPageData;
            Glide.with(BaseApplication.getInstance()).load(gift648VipResp.getBannerUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.app_img_default_icon)
                    .into(binding.ivBanner);
            Glide.with(BaseApplication.getInstance()).load(gift648VipResp.getHeaderUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivHeader);
            ruleContent = gift648VipResp.getRuleUrl();
        }
    }

    // 点击头部图
    public static void onHeaderClick(View v) {
        AppNavigator.openGiftHome();
    }

    // 点击打开我的礼包按钮
    private void onOpenClick(View v) {
        AppNavigator.openGiftRecord(getPageSource());
    }

    // 点击礼包领取按钮
    private void onGiftClick(View v) {
        // Reporting comes before the login check, so taps from logged-out users are counted too.
        reportGiftClick(v);
        // 检查登录
        if (!LoginManager.isLogin()) {
            AppNavigator.openLogin();
            ToastUtils.show("请先登录");
            return;
        }
        if (v.getTag() instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) v.getTag();
            if (gift == null) {
                return;
            }
            AppInfo app = gift.getApp();
            if (app == null) {
                return;
            }
            // A gift of type 2 already carries its code, so the code is shown in a dialog without
            // a server request; every other type goes to the presenter.
            if (gift.getType() == 2) {
                // 显示礼包码弹窗
                new GiftResultDialog(this, app, gift.getCode(), getPageSource()).show();
            } else {
                // The dialog is shown before the request and closed by onGiftExchanged, onLoadFail
                // or onLoadCancel.
                loadingDialog.show();
                currentGift = gift;
                presenter.exchangeGift(gift.getId());
            }
        } else if (v.getTag() instanceof CouponInfo) {
            // The checks run in order: user info, then a bound phone, then real-name status equal
            // to 1. The first check that fails opens the matching screen and stops the claim.
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(LoginManager.getPhone())) {
                AppNavigator.openBindPhone();
                showToast("请先绑定手机号");
                return;
            }
            if (userInfo.getRealNameStatus() != 1) {
                AppNavigator.openRealName();
                showToast("请先完成实名认证");
                return;
            }
            CouponInfo couponInfo = (CouponInfo) v.getTag();
            if (couponInfo == null) {
                return;
            }
            if (couponInfo.getApp() == null) {
                return;
            }
            // Status 1 is the value onCouponReceived writes after a success, so a coupon that was
            // already received triggers no new request and the tap does nothing.
            if (couponInfo.getStatus() != 1) {
                loadingDialog.show();
                currentCoupon = couponInfo;
                presenter.receiveCoupon(couponInfo);
            }
        }
    }

    /**
     * Uses the same tag dispatch as onGiftClick; the app may be null and is passed on as it is.
     */
    public final void reportGiftClick(View v) {
        if (v.getTag() instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) v.getTag();
            if (gift == null) {
                return;
            }
            AppInfo app = gift.getApp();
            StatReporter.reportClick(getContext(), getPageName(), "648礼包领取",
                    "礼包领取按钮", gift, app);
        } else if (v.getTag() instanceof CouponInfo) {
            CouponInfo couponInfo = (CouponInfo) v.getTag();
            if (couponInfo == null) {
                return;
            }
            AppInfo app = couponInfo.getApp();
            StatReporter.reportCouponClick(getContext(), getPageName(), "648代金券领取",
                    "礼包领取按钮", couponInfo, app);
        }
    }

    // 礼包领取结果
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onGiftExchanged(GiftInfo giftInfo) {
        loadingDialog.dismiss();
        // A reply whose id differs from the remembered gift only closes the dialog, so a late
        // answer cannot overwrite the state of another gift.
        if (giftInfo != null && currentGift != null && giftInfo.getId() != null && giftInfo.getId().equals(currentGift.getId())) {
            AppInfo app = currentGift.getApp();
            // Type and code are copied into the remembered gift before the whole list is redrawn.
            currentGift.setType(giftInfo.getType());
            currentGift.setCode(giftInfo.getCode());
            adapter.notifyDataSetChanged();
            // 显示领取成功窗口
            new GiftResultDialog(this, app, giftInfo.getCode(), getPageSource()).show();
            // 礼包领取上报
            StatReporter.reportGiftExchanged(getContext(), getPageName(), "648礼包领取", true, giftInfo, app);
        }
    }

    //代金券领取结果
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCouponReceived(CouponInfo couponInfo) {
        loadingDialog.dismiss();
        if (couponInfo != null && currentCoupon != null &&
                couponInfo.getCouponId() != null && couponInfo.getCouponId().equals(currentCoupon.getCouponId())) {
            // Sets status 1 on the remembered coupon, which is the object taken from the button's
            // tag, so onGiftClick skips it if that tag is tapped again.
            currentCoupon.setStatus(1);
            adapter.notifyDataSetChanged();
            // 提示领取成功
            ToastUtils.showSuccess("领取成功，已为您下载游戏");
            AppInfo app = couponInfo.getApp();
            // 代金券领取上报
            StatReporter.reportCouponReceived(getContext(), getPageName(), "648代金券领取", true, couponInfo, app);
            // The receipt is reported even when there is no app data; only the download step needs
            // the app.
            if (app == null) {
                return;
            }
            // 自动下载
            if (!FormatUtils.isInstalled(app.getPackageName())) {
                if (!SilentDownloader.isDownloading(app.getDownloadUrl())) {
                    SilentDownloader.download(app, "", false, null);
                    // 上报自动下载
                    StatReporter.reportAutoDownload(app, "领648券自动下载", getPageName(), getPageSource());
                } else {
                    BaseMagicButton.notifyDownloadState(app.getDownloadUrl(), app.getPackageName(), false);
                }
            }
        }
    }

    // 点击活动规则
    private void showActivityRule(View v) {
        // There is nothing to show until a VIP response has supplied the rule text.
        if (TextUtils.isEmpty(ruleContent)) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, ruleContent);
        dialog.setTitleText("活动规则");
        dialog.setGravity(Gravity.START);
        dialog.setAutoDismiss(true);
        dialog.setConfirmText("确认");
        dialog.show();
    }

    @Override
    public void onLoadFail() {
        // Failure and cancel only close the loading dialog; the remembered gift or coupon stays
        // set.
        loadingDialog.dismiss();
    }

    @Override
    public void onLoadCancel() {
        loadingDialog.dismiss();
    }
}
