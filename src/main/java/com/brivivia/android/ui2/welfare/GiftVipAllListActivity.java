/*
 * Runs a pull-to-refresh list of app entries with claimable gifts, refreshed on every resume.
 * Header images, rule text and a user code come from page results of the VIP response subtype. A
 * tap on a gift button is reported and checked for login. It then either copies the gift's code to
 * the clipboard or asks the presenter to exchange the gift, remembering it in currentGift. The
 * presenter replies through onGiftExchanged, which updates the remembered gift and shows the
 * result, or through onError, which for two specific codes offers a buy or subscribe dialog chosen
 * by that gift's category.
 */
package com.brivivia.android.ui2.welfare;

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
import com.brivivia.android.databinding.AppActivityGiftVipAllListBinding;
import com.brivivia.android.ui2.welfare.adapter.GiftVipAllListAdapter;
import com.brivivia.android.ui2.welfare.loader.Gift648VipDL;
import com.brivivia.android.ui2.welfare.model.GiftVipAppEntity;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListActivity;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.brivivia.sdk.common.utils.ClipboardUtils;
import com.brivivia.sdk.ui.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.update.UserConfigManager;
import app.update.AppNavigator;

import paging.PageResult;

import gift.GiftResultDialog;

import stat.StatReporter;

import account.LoginManager;

import toast.ToastUtils;

import listing.ListHeaderHelper;

import mvp.GiftVipPresenter;

public class GiftVipAllListActivity extends BaseListActivity<GiftVipPresenter, GiftVipAppEntity>
        implements GiftVipPresenter.Callback {
    /**
     * Filled from the response's rule URL in bindVipHeader and used as the rule dialog's body;
     * while it is null or empty, tapping the rule text does nothing.
     */
    public String ruleContent = null;
    public AppActivityGiftVipAllListBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * Assigned in createAdapter and used in initView right after super.initView, so it must be set
     * by that point.
     */
    public GiftVipAllListAdapter adapter;

    /**
     * Set before each exchange request and read by both onGiftExchanged and onError; it is never
     * cleared, so it always names the latest request.
     */
    public GiftInfo currentGift; // 正在领取的礼包

    @Override
    public GiftVipPresenter createPresenter() {
        return new GiftVipPresenter(this);
    }

    @Override
    public View createContentView() {
        binding = AppActivityGiftVipAllListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();

        setPageTitle("豪华礼包");
        setRefreshEnabled(true);
        // 初始化加载框

        loadingDialog = new LoadingDialog(this);

        loadingDialog.setMessage("正在请求服务器...");

        loadingDialog.setCanceledOnTouchOutside(false);

        // Because the user cannot cancel it, only onGiftExchanged, onError and onDestroy close
        // this dialog once a request is under way.
        loadingDialog.setCancelable(false);


        // Posted so the heights are read after layout, when they are no longer zero.
        binding.getRoot().post(this::adjustHeaderHeight);

        // 事件
        binding.viewGiftEntrance.setOnClickListener(GiftVipAllListActivity::onHeaderClick);
        binding.tvRule.setOnClickListener(this::showActivityRule);

        adapter.setOnGiftClickListener(this::onGiftClick);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 每次启动都直接列表刷新
        binding.refreshLayout.setRefreshing(true);
        // Refreshing on every resume brings gift states up to date after the user returns from
        // login or purchase pages.
        listHelper.refresh();
        binding.scrollLayout.scrollTo(0, 0); // 滚动到最顶端
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    // 调整头部的高度，使列表顶部留出头部位置来
    private void adjustHeaderHeight() {
        ViewGroup.LayoutParams lp = binding.viewPlaceholder.getLayoutParams();
        // The placeholder is made as tall as the refresh layout, so the list can scroll until the
        // header is fully out of view.
        lp.height = binding.refreshLayout.getHeight();
        binding.viewPlaceholder.setLayoutParams(lp);

        int headerHeight = binding.layoutHeader.getHeight();
        int[] visibleLocation = new int[2];
        binding.refreshLayout.getLocationOnScreen(visibleLocation);
        // The scroll layout receives the refresh layout's top in screen coordinates, for example
        // 240 if that is its screen y, along with the header's measured height.
        binding.scrollLayout.setViewVisibleRawTop(visibleLocation[1]);
        binding.scrollLayout.setHeadViewHeight(headerHeight);
    }

    @Override
    @Nullable
    public BaseRecyclerAdapter<GiftVipAppEntity, ?> createAdapter() {
        // Stores the new adapter in the field as well as returning it, so initView and
        // onGiftExchanged work on the instance the list uses.
        return adapter = new GiftVipAllListAdapter();
    }

    @Override
    public void onRefreshResult(PageResult<GiftVipAppEntity> lastPageData, boolean isRefresh) {
        super.onRefreshResult(lastPageData, isRefresh);
        // Stops the spinner started in onResume before the header is bound from this result.
        binding.refreshLayout.setRefreshing(false);
        bindVipHeader(lastPageData);
    }

    @Override
    public void onLoadMoreResult(PageResult<GiftVipAppEntity> lastPageData, boolean isRefresh) {
        super.onLoadMoreResult(lastPageData, isRefresh);
        binding.refreshLayout.setRefreshing(false);
        bindVipHeader(lastPageData);
    }

    @Override
    public ListViewHelper.ViewFactory createViewFactory() {
        return new GiftVipNoMoreFooterAdapter(recyclerView, dataListener);
    }

    public static class GiftVipNoMoreFooterAdapter extends ListHeaderHelper<GiftVipAppEntity> {
        public GiftVipNoMoreFooterAdapter(RecyclerView recyclerView, ListViewHelper.AdapterDelegate<GiftVipAppEntity> listener) {
            super(recyclerView, listener);
            // With automatic paging off, reaching the end of the list does not request another
            // page.
            setLoadMoreEnabled(false); // 关闭自动加载下一页功能
        }

        @Override
        public View createFooterView() {
            // Inflated with the RecyclerView as parent for layout params only; the list helper
            // attaches it.
            return LayoutInflater.from(getContext()).inflate(R.layout.app_view_footer_base_no_more_white, getRecyclerView(), false);
        }
    }

    @Override
    public void onItemClick(int position, GiftVipAppEntity data) {
        // Each entry wraps an AppInfo, and the detail page is opened from that app's id and name.
        AppNavigator.openAppDetail(data.getApp().getAppId(), data.getApp().getAppName(), getPageSource());
    }

    // 绑定vip专属头部item
    public final void bindVipHeader(PageResult<GiftVipAppEntity> lastPageData) {
        // Results of any other type leave the header, rule and user code unchanged.
        if (lastPageData instanceof Gift648VipDL.Gift648VipResp) {
            Gift648VipDL.Gift648VipResp gift648VipResp = (Gift648VipDL.Gift648VipResp) lastPageData;
            // An empty user code leaves the stored value as it was instead of blanking it.
            if (!TextUtils.isEmpty(gift648VipResp.getUserCode())) {
                UserConfigManager.getInstance().setUserCode(gift648VipResp.getUserCode());
            }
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

    // 点击立即购买
    private void onPurchaseClick(View v) {
        AppNavigator.openPurchasePage(getPageSource());
    }

    // 点击立即购买
    public static void onBuyClick(View v) {
        AppNavigator.openBuyPage();
    }

    // 点击立即开通
    public static void onOpenVipClick(View v) {
        AppNavigator.openVipSubscribe();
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
        GiftInfo gift = (GiftInfo) v.getTag();
        if (gift == null) {
            return;
        }
        // For type 2 the code is already known locally: it is copied, or an error toast is shown
        // when it is empty, and no request is made.
        if (gift.getType() == 2) {
            if (TextUtils.isEmpty(gift.getCode())) {
                ToastUtils.show("数据错误：没有礼包码信息");
            } else {
                ClipboardUtils.copy(gift.getCode());
                ToastUtils.show("已复制");
            }
        } else {
            // The dialog is shown before the request and closed again in onGiftExchanged or
            // onError.
            loadingDialog.show();
            currentGift = gift;
            presenter.exchangeGift(gift.getId());
        }
    }

    /**
     * Only GiftInfo tags are reported; any other tag is ignored.
     */
    public final void reportGiftClick(View v) {
        if (v.getTag() instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) v.getTag();
            if (gift == null) {
                return;
            }
            AppInfo app = gift.getApp();
            StatReporter.reportClick(getContext(), getPageName(), "豪华礼包领取",
                    "礼包领取按钮", gift, app);
        }
    }

    // 礼包领取结果
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onGiftExchanged(GiftInfo giftInfo) {
        loadingDialog.dismiss();
        // A reply for a different id only closes the dialog, so a late answer cannot change
        // another gift.
        if (giftInfo != null && currentGift != null && giftInfo.getId() != null && giftInfo.getId().equals(currentGift.getId())) {
            AppInfo app = currentGift.getApp();
            // Type and code are copied into the remembered gift, then the whole list is redrawn.
            currentGift.setType(giftInfo.getType());
            currentGift.setCode(giftInfo.getCode());
            adapter.notifyDataSetChanged();
            // 显示领取成功窗口
            new GiftResultDialog(this, app, giftInfo.getCode(), getPageSource()).show();
            // 礼包领取上报
            StatReporter.reportGiftExchanged(getContext(), getPageName(), "豪华礼包领取", true, giftInfo, app);
        }
    }

    // 点击活动规则
    private void showActivityRule(View v) {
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
    public void onError(int code, String errorMsg) {
        loadingDialog.dismiss();
        // A dialog appears only for these two codes, and only when the remembered gift has
        // category 12, 17 or 13; every other combination falls through to a plain toast.
        if (code == 300041 || code == 300042) {
            if (currentGift != null) {
                // Categories 12 and 17 both offer a buy button but open different pages: 12 goes
                // through the static onBuyClick, and 17 goes through onPurchaseClick with the page
                // source. Category 13 offers the subscribe page instead.
                if (currentGift.getCategory() == 12) {
                    ConfirmDialog dialog = new ConfirmDialog(this, errorMsg);
                    dialog.setAutoDismiss(true);
                    dialog.setTitleText("领取失败");
                    dialog.setGravity(Gravity.START);
                    dialog.setPositiveButton("立即购买", GiftVipAllListActivity::onBuyClick);
                    dialog.setNegativeButton("取消");
                    dialog.show();
                    // Each dialog branch returns, so the toast below is not shown as well.
                    return;
                } else if (currentGift.getCategory() == 17) {
                    ConfirmDialog dialog = new ConfirmDialog(this, errorMsg);
                    dialog.setAutoDismiss(true);
                    dialog.setTitleText("领取失败");
                    dialog.setGravity(Gravity.START);
                    dialog.setPositiveButton("立即购买", this::onPurchaseClick);
                    dialog.setNegativeButton("取消");
                    dialog.show();
                    return;
                } else if (currentGift.getCategory() == 13) {
                    ConfirmDialog dialog = new ConfirmDialog(this, errorMsg);
                    dialog.setAutoDismiss(true);
                    dialog.setTitleText("领取失败");
                    dialog.setGravity(Gravity.START);
                    dialog.setPositiveButton("立即开通", GiftVipAllListActivity::onOpenVipClick);
                    dialog.setNegativeButton("取消");
                    dialog.show();
                    return;
                }
            }
        }
        // For example, code 300041 with a category 5 gift, or any other code, ends here with only
        // the message shown as a toast.
        showToast(errorMsg);
    }
}
