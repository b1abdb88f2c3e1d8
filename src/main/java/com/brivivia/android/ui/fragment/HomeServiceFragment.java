/*
 * Shows the customer service center: contact rows (WeChat, QQ, phone, QQ group), feedback entries,
 * a promotion banner and a VIP service entry. Contact data is read from SdkGlobalConfig; when it
 * is not cached, the presenter fetches it, and the presenter calls onRequestStart and
 * onServiceInfoResult, which move loadingLayout between loading, error-with-retry and content
 * before bindServiceInfo fills the views. Taps on the findViewById rows go to onClick, while
 * ButterKnife routes the feedback grid and human service taps to onViewClicked. isSimpleMode
 * always returns true, so every simple-mode branch takes its simple path. The VIP entry is
 * refreshed on every visibility change.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.RollMsgInfo;
import com.brivivia.android.ui.widget.SmallBannerLayout;
import com.brivivia.framework.base.BaseApplication;
import com.brivivia.framework.base.BaseMvpFragment;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BannerMsgInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.entity.VipServiceConfigInfo;
import com.brivivia.sdk.common.utils.CommonUtils;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.brivivia.sdk.ui.widget.button.AlphaLinearLaoyut;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import presenter.ServiceCenterPresenter;

import app.update.AppNavigator;
import app.update.LoginActionManager;
import app.update.ThemeHelper;
import app.update.UserConfigManager;

import helper.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

import stat.StatReporter;

import account.LoginManager;

import sdk.cache.PromotionManager;

import toast.ToastUtils;

public class HomeServiceFragment extends BaseMvpFragment<ServiceCenterPresenter> 
    implements View.OnClickListener, ServiceCenterPresenter.Callback {

  public View containerView;
  /**
   * Wraps containerView and switches it between the loading, error and content states.
   */
  public LoadingHelper loadingLayout;

  public TextView tvWechat;
  public TextView tvWechatTitle;
  public TextView tvRebateQqTips;
  public TextView tvRebateQq;
  public TextView tvGameQqTips;
  public TextView tvGameQq;
  public TextView tvServicePhoneTips;
  public TextView tvServicePhone;
  public LinearLayout llQq;
  public AlphaLinearLaoyut layoutWechat;
  public View layoutRebate;
  public View layoutGame;
  public View layoutService;
  public View dividerRebate;
  public View dividerGame;
  public View dividerQq;
  public TextView tvPlayerQqGroupTips;
  public TextView tvPlayerQqGroup;
  public AlphaLinearLaoyut layoutFaq;
  public AlphaLinearLaoyut layoutFeedback;
  public AlphaLinearLaoyut layoutComplaint;
  public View layoutTip;
  public TextView tvTip;

  /**
   * initViews uses these fields before its own findViewById calls, so they must already be bound
   * when onViewCreated runs.
   */
  @BindView(R.id.btn_my_list)
  public AlphaButton mBtnMyList;

  @BindView(R.id.layout1)
  public AlphaLinearLaoyut mLayout1;
  @BindView(R.id.layout2)
  public AlphaLinearLaoyut mLayout2;
  @BindView(R.id.layout3)
  public AlphaLinearLaoyut mLayout3;
  @BindView(R.id.layout4)
  public AlphaLinearLaoyut mLayout4;
  @BindView(R.id.layout5)
  public AlphaLinearLaoyut mLayout5;
  @BindView(R.id.layout6)
  public AlphaLinearLaoyut mLayout6;
  @BindView(R.id.layout7)
  public AlphaLinearLaoyut mLayout7;
  @BindView(R.id.layout8)
  public AlphaLinearLaoyut mLayout8;

  @BindView(R.id.layout_human_service)
  public AlphaLinearLaoyut mLayoutHumanService;

  @BindView(R.id.tv_online_time)
  public TextView mTvOnlineTime;

  @BindView(R.id.ll_menu)
  public LinearLayout mLlMenu;
  @BindView(R.id.rl_service_banner)
  public RelativeLayout mRlServiceBanner;
  @BindView(R.id.iv_service_banner)
  public ImageView mIvServiceBanner;
  @BindView(R.id.tv_service_banner_time)
  public TextView mTvServiceBannerTime;

  @BindView(R.id.ll_qq_service_menu)
  public LinearLayout mLlQqServiceMenu;

  @BindView(R.id.ad_banner)
  public SmallBannerLayout mAdBannerLayout;

  @BindView(R.id.btn_back)
  public ImageView mBtBack;
  @BindView(R.id.tv_titlebar_name)
  public TextView mTvTitlebarName;

  @BindView(R.id.layout_vip_customer)
  public View mLayoutVipCustomer;
  @BindView(R.id.tv_vip_customer_name)
  public TextView mTvVipCustomerName;
  @BindView(R.id.iv_vip_customer_icon)
  public ImageView mIvVipCustomerIcon;
  @BindView(R.id.layout_vip_customer_red_point)
  public View mVipCustomerRedPoint;

  @Override
  public int getLayoutId() {
    return R.layout.app_fragment_service_center;
  }

  @Override
  public void onVisibleStateChanged(boolean fromCache, boolean visibleToUser) {
    super.onVisibleStateChanged(fromCache, visibleToUser);
    // Runs on every visibility change, so VIP config or red-point state that changes later is
    // shown the next time the page appears.
    updateVipCustomer();
  }

  @Override
  public void onServiceInfoResult() {
    // The callback carries no data; the result is read back from SdkGlobalConfig, and a null there
    // is shown as an error.
    ServiceInfo info = SdkGlobalConfig.getInstance().getServiceInfo();

    if (info == null) {
      // Retry calls the request again, which goes back through onRequestStart to the loading
      // state.
      loadingLayout.showError(new View.OnClickListener() {
        @Override public void onClick(View view) {
          presenter.requestServiceInfo();
        }
      });
    } else {
      loadingLayout.showContent();
      bindServiceInfo(info);
    }
  }

  @Override
  public void onRequestStart() {
    loadingLayout.showLoading();
  }

  private void finishActivity(View v) {
    // getActivity is null once the fragment is detached, and then nothing happens.
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /**
   * Puts each comma-separated clause of the service time notice on its own line by replacing
   * full-width commas with newlines, e.g. "A，B" becomes "A\nB". If the notice is null, replaceAll
   * throws, the exception is printed, and null is returned.
   */
  public final String formatServiceNotice(ServiceInfo info) {
    String notice = info.getServiceTimeNotice();
    try {
      notice = notice.replaceAll("，", "\n");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return notice;
  }

    public final void setupAdBanner() {
        // Banner content comes from promotion slot 9; with no slot or an empty list, the banner is
        // hidden and nothing else is set.
        PromotionConfigItem item9 = PromotionManager.getPromotionConfig(9);
        if (item9 == null || item9.getBannerList()==null || item9.getBannerList().isEmpty()) {
            mAdBannerLayout.setVisibility(View.GONE);
            return;
        } else {
            mAdBannerLayout.setVisibility(View.VISIBLE);
        }

      List<BannerMsgInfo> bannerMsgInfoList = item9.getBannerList();

      List<RollMsgInfo> rollMsgInfoList = new ArrayList<>();
      String sevBannerUrl = "";
      // Each banner becomes a RollMsgInfo with its text and jump info, in list order. Only the
      // first non-empty image URL is kept: for banners with images [none, A, B], A is used.
      for ( BannerMsgInfo info : bannerMsgInfoList ){
        RollMsgInfo msg = new RollMsgInfo();
        msg.setMsg(info.getMsg());
        msg.setJumpInfo(info.getJumpInfo());

        rollMsgInfoList.add(msg);

        if( TextUtils.isEmpty(sevBannerUrl) && !TextUtils.isEmpty(info.getImageUrl()) ){
          sevBannerUrl = info.getImageUrl();
        }
      }

      // With no image URL, mIvServiceBanner is left as it was.
      if( !TextUtils.isEmpty(sevBannerUrl) ){
        Glide.with(BaseApplication.getAppContext())
            .load(sevBannerUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.ppx_img_bg_default_icon)
            .into(mIvServiceBanner);
      }

      mAdBannerLayout.setViewBannerInfos(rollMsgInfoList);

      // The listener captures this list, so click positions index the same order that was given to
      // the banner.
      mAdBannerLayout.setOnBannerItemClickListener((pos)->{
        onBannerItemClick(rollMsgInfoList, pos);
      });
    }

  /**
   * pos must be a valid index, because list.get throws otherwise. Null entries and entries without
   * jump info are ignored, and the stat event fires only when a jump happens.
   */
  public static void onBannerItemClick(List<RollMsgInfo> list, int pos) {
    RollMsgInfo msgInfo = list.get(pos);
    if (msgInfo != null && msgInfo.getJumpInfo()!=null ) {

      StatReporter.onEvent("盒子客服中心推广");
      AppNavigator.handleJump(msgInfo.getJumpInfo());
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
  }

  public final void initViews(View view) {
    mTvTitlebarName.setVisibility(View.VISIBLE);
    mTvTitlebarName.setText("客服中心");

    // Reads showBackButton, so setShowBackButton has to be called before the view is created to
    // have any effect.
    updateBackButton();
    containerView = view.findViewById(R.id.layout_container);
    loadingLayout = new LoadingHelper(containerView);

    tvWechat = view.findViewById(R.id.tv_wechat);
    tvWechatTitle = view.findViewById(R.id.tv_wechat_title);
    tvRebateQqTips = view.findViewById(R.id.tv_rebate_qq_tips);
    tvRebateQq = view.findViewById(R.id.tv_rebate_qq);
    tvGameQqTips = view.findViewById(R.id.tv_game_qq_tips);
    tvGameQq = view.findViewById(R.id.tv_game_qq);
    tvServicePhoneTips = view.findViewById(R.id.tv_service_phone_tips);
    tvServicePhone = view.findViewById(R.id.tv_service_phone);
    llQq = view.findViewById(R.id.ll_qq);
    layoutWechat = view.findViewById(R.id.layout_wechat);
    layoutRebate = view.findViewById(R.id.layout_rebate);
    layoutGame = view.findViewById(R.id.layout_game);
    layoutService = view.findViewById(R.id.layout_service);
    dividerRebate = view.findViewById(R.id.view_divider_rebate);
    dividerGame = view.findViewById(R.id.view_divider_game);
    dividerQq = view.findViewById(R.id.view_divider_qq);
    tvPlayerQqGroupTips = view.findViewById(R.id.tv_player_qqgroup_tips);
    tvPlayerQqGroup = view.findViewById(R.id.tv_player_qqgroup);
    layoutFaq = view.findViewById(R.id.layout_faq);
    layoutFeedback = view.findViewById(R.id.layout_feedback);
    layoutComplaint = view.findViewById(R.id.layout_complaint);
    layoutTip = view.findViewById(R.id.layout_tip);
    tvTip = view.findViewById(R.id.tv_tip);

    layoutWechat.setOnClickListener(this);
    layoutRebate.setOnClickListener(this);
    layoutGame.setOnClickListener(this);
    layoutFaq.setOnClickListener(this);
    layoutFeedback.setOnClickListener(this);
    layoutComplaint.setOnClickListener(this);
    layoutService.setOnClickListener(this);
    llQq.setOnClickListener(this);

    // 横幅容器高度与横幅图片保持一致
    mIvServiceBanner.post(new Runnable() {
      @Override
      public void run() {
        if (mIvServiceBanner == null) {
          return;
        }
        int iconHeight = mIvServiceBanner.getHeight();

        ViewGroup.LayoutParams params = mRlServiceBanner.getLayoutParams();
        params.height = iconHeight;
        mRlServiceBanner.setLayoutParams(params);
      }
    });

    // Cached info binds straight away without a loading state; only a missing one triggers a
    // request.
    ServiceInfo info = SdkGlobalConfig.getInstance().getServiceInfo();
    if (info != null) {
      bindServiceInfo(info);
    } else {
      presenter.requestServiceInfo();
    }

    // isSimpleMode is always true, so the menu grid and the feedback and complaint rows are hidden
    // while the banner is shown.
    if (isSimpleMode()) {
      mLlMenu.setVisibility(View.GONE);
      mRlServiceBanner.setVisibility(View.VISIBLE);
      layoutFeedback.setVisibility(View.VISIBLE);
      layoutComplaint.setVisibility(View.VISIBLE);
    } else {
      mLlMenu.setVisibility(View.VISIBLE);
      mRlServiceBanner.setVisibility(View.GONE);
      layoutFeedback.setVisibility(View.GONE);
      layoutComplaint.setVisibility(View.GONE);
    }
    setupAdBanner();
  }

  public final void updateVipCustomer() {
    // The VIP entry is hidden when there is no scattered config, no VIP config in it, or no
    // context because the fragment is detached.
    VipServiceConfigInfo vipServiceInfo = null;
    if (SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo() != null) {
      vipServiceInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo().getVipServiceConfig();
    }
    if (vipServiceInfo == null || getContext() == null) {
      mLayoutVipCustomer.setVisibility(View.GONE);
    } else {
      mLayoutVipCustomer.setVisibility(View.VISIBLE);
      mTvVipCustomerName.setText(vipServiceInfo.getName());
      Glide.with(getContext())
          .load(vipServiceInfo.getIcon())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .placeholder(R.drawable.app_img_default_icon)
          .into(mIvVipCustomerIcon);

      // The red point follows UserConfigManager; a click hides it in this view through onClick.
      if (UserConfigManager.getInstance().isShowVipRedPoint()) {
        mVipCustomerRedPoint.setVisibility(View.VISIBLE);
      } else {
        mVipCustomerRedPoint.setVisibility(View.GONE);
      }
      // The click listener is registered only on the visible branch, so onClick's VIP case is
      // reached only after config existed.
      mLayoutVipCustomer.setOnClickListener(this);
    }
  }

  public final void bindServiceInfo(ServiceInfo info) {
    // Checks the fragment is still alive, because this also runs from the async request result.
    if (!CommonUtils.isFragmentAlive(this)) {
      return;
    }

    OtherConfigInfo otherConfigInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
    // The tip text is set whenever a service tip exists, but in simple mode its row stays hidden.
    boolean hasNotice = otherConfigInfo != null && !TextUtils.isEmpty(otherConfigInfo.getServiceTip());

    if (isSimpleMode()) {
      layoutTip.setVisibility(View.GONE);
    } else {
      layoutTip.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
    }
    if (hasNotice) {
      // The tip is rendered as HTML, so markup in the config shows as styled text.
      tvTip.setText(Html.fromHtml(otherConfigInfo.getServiceTip()));
    }

    if (info != null) {
      // The WeChat ID takes precedence: with only a URL, the row shows its title and an empty ID,
      // and with neither, the row is hidden.
      if (!TextUtils.isEmpty(info.getWechat())) {
        layoutWechat.setVisibility(View.VISIBLE);
        tvWechat.setText(info.getWechat());
        tvWechatTitle.setText(info.getWechatTitle());
      } else if (!TextUtils.isEmpty(info.getWechatUrl())) {
        layoutWechat.setVisibility(View.VISIBLE);
        tvWechat.setText(null);
        tvWechatTitle.setText(info.getWechatTitle());
      } else {
        layoutWechat.setVisibility(View.GONE);
      }

      tvRebateQqTips.setText(info.getRebateQqTips());
      tvRebateQq.setText(info.getRebateQq());
      tvGameQqTips.setText(info.getGameQqTips());
      tvGameQq.setText(info.getGameQq());
      tvServicePhoneTips.setText(info.getServicePhoneTips());
      tvServicePhone.setText(info.getServicePhone());
      tvPlayerQqGroupTips.setText(info.getPlayerQqGroupTips());
      tvPlayerQqGroup.setText(info.getPlayerQqGroup());
      mTvOnlineTime.setText(info.getOnlineTime());
      String notice = formatServiceNotice(info);
      mTvServiceBannerTime.setText(notice);

      // Each contact row is shown only when its own value is non-empty.
      layoutRebate.setVisibility(TextUtils.isEmpty(info.getRebateQq()) ? View.GONE : View.VISIBLE);
      layoutGame.setVisibility(TextUtils.isEmpty(info.getGameQq()) ? View.GONE : View.VISIBLE);
      layoutService.setVisibility(TextUtils.isEmpty(info.getServicePhone()) ? View.GONE : View.VISIBLE);
      llQq.setVisibility(TextUtils.isEmpty(info.getPlayerQqGroup()) ? View.GONE : View.VISIBLE);
      // INVISIBLE rather than GONE keeps the space in the layout; in simple mode the online time
      // is never shown.
      if (isSimpleMode()) {
        mTvOnlineTime.setVisibility(View.INVISIBLE);
      } else {
        mTvOnlineTime.setVisibility(TextUtils.isEmpty(info.getOnlineTime()) ? View.INVISIBLE : View.VISIBLE);
      }

      // Human service is on only when the switch is 1; when ThemeHelper.isZhongGroupAlt() is true,
      // it also needs a non-empty human service key.
      boolean showHumanService = info.getHumanServiceSwitch() == 1;
      if (ThemeHelper.isZhongGroupAlt() && showHumanService && TextUtils.isEmpty(info.getHumanServiceKey())) {
        showHumanService = false;
      }
      mLayoutHumanService.setVisibility(showHumanService ? View.VISIBLE : View.INVISIBLE);

      // Each divider copies its row's visibility, so a hidden row leaves no orphan divider.
      dividerRebate.setVisibility(layoutRebate.getVisibility());
      dividerGame.setVisibility(layoutGame.getVisibility());
      dividerQq.setVisibility(llQq.getVisibility());
    } else {
      // With no info, every contact row, divider, the online time and the human service entry are
      // hidden.
      llQq.setVisibility(View.GONE);
      layoutWechat.setVisibility(View.GONE);

      layoutRebate.setVisibility(View.GONE);
      layoutGame.setVisibility(View.GONE);
      layoutService.setVisibility(View.GONE);

      dividerRebate.setVisibility(View.GONE);
      dividerGame.setVisibility(View.GONE);
      dividerQq.setVisibility(View.GONE);

      mTvOnlineTime.setVisibility(View.INVISIBLE);
      mLayoutHumanService.setVisibility(View.INVISIBLE);
    }

    // 所有联系方式都隐藏时隐藏整个菜单
    if (layoutRebate.getVisibility() == View.GONE &&
        layoutGame.getVisibility() == View.GONE &&
        llQq.getVisibility() == View.GONE &&
        layoutService.getVisibility() == View.GONE) {
      mLlQqServiceMenu.setVisibility(View.GONE);
    } else {
      mLlQqServiceMenu.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // Info is read again at click time; if it is null, the contact rows do nothing.
    ServiceInfo info = SdkGlobalConfig.getInstance().getServiceInfo();

    if (v == layoutWechat) {
      StatReporter
          .trackClick(getStatPageName(), getStatPageId(), "添加微信");
      if (info != null) {
        if (!TextUtils.isEmpty(info.getWechatUrl())) {
          String url = info.getWechatUrl();
          if (!info.getWechatUrl().contains("http")) {
            url = "https://" + info.getWechatUrl();
          }
          // Open type 2 sends WeChat links to an external app and other links to the in-app
          // WebView; any other type opens the system browser.
          if (info.getWechatOpenType() == 2) {
            if (CommonUtils.isWechatLink(url)) {
              AppNavigator.openExternalLink(url, "正在为您拉起微信，请稍后");
            } else {
              AppNavigator.startWebView(url, false);
            }
          } else {
            CommonUtils.openBrowser(url);
          }
        } else if (!TextUtils.isEmpty(info.getWechat())) {
          // Copies the ID, tells the user, then tries to launch the WeChat package so they can
          // paste it.
          CommonUtils.copyText(info.getWechat());
          ToastUtils.show("已复制微信号，请进入微信联系客服");

          CommonUtils.launchApp(getActivity(), "com.tencent.mm");
        }
        // Reported whenever info exists, even when neither a URL nor an ID was present.
        trackFollowOfficialAccount();
      }
    }
    else if (v == layoutRebate) {
      if (info != null) {
        CommonUtils.openQqChat(info.getRebateQq(), info.getQqKey());
      }
    }
    else if (v == layoutGame) {
      if (info != null) {
        CommonUtils.openQqChat(info.getGameQq(), info.getQqKey());
      }
    }
    else if (v == layoutService) {
      if (info != null) {
        CommonUtils.callPhone(info.getServicePhone());
      }
    }
    else if (v == llQq) {
      if (info != null) {
        // Without a group key, the number is only copied; with a key, the app tries to join the
        // group directly.
        if (TextUtils.isEmpty(info.getPlayerQqGroupKey())) {
          CommonUtils.copyText(info.getPlayerQqGroup());
          ToastUtils.show("已复制QQ群号");
        } else {
          CommonUtils.joinQqGroup(info.getPlayerQqGroupKey(), info.getPlayerQqGroup());
        }
      }
    }
    else if (v == layoutFaq) {
      AppNavigator.startFaq();
    }
    else if (v == layoutFeedback) {
      // Needs login; types 7 and 8 match the layout7 and layout8 entries in onViewClicked.
      if (!LoginManager.isLoggedIn()) {
        AppNavigator.startLogin();
        showToast("请先登录");
      } else {
        AppNavigator.startFeedback(7, "盒子问题");
      }
    }
    else if (v == layoutComplaint) {
      if (!LoginManager.isLoggedIn()) {
        AppNavigator.startLogin();
        showToast("请先登录");
      } else {
        AppNavigator.startFeedback(8, "举报投诉");
      }
    } else if (v == mLayoutVipCustomer) {
      AppNavigator.openVipService();
      // Hides the red point only in this view.
      mVipCustomerRedPoint.setVisibility(View.GONE);
      StatReporter
          .trackClick(getStatPageName(), getStatPageId(), "盒子VIP客服");
    }
  }

  /**
   * Handles the ButterKnife-bound ids. layout1 (type 1) opens without login; layouts 2 to 8 and
   * the feedback list send a logged-out user to login. Each type number is passed with its own
   * title.
   */
  @OnClick(value = { 
      R.id.btn_my_list, 
      R.id.layout_human_service, 
      R.id.layout1, 
      R.id.layout2, 
      R.id.layout3,
      R.id.layout4, 
      R.id.layout5, 
      R.id.layout6, 
      R.id.layout7,
      R.id.layout8, 
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_my_list:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
        } else {
          AppNavigator.startFeedbackList();
        }
        break;
      case R.id.layout_human_service:
        StatReporter
            .trackClick(getStatPageName(), getStatPageId(), "在线人工客服");
        // 未登录时先登录，登录后再打开人工客服
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
          // Stores a follow-up action so the online service opens once login finishes.
          LoginActionManager.getInstance().setAfterLoginAction(() -> openOnlineAgent());
        } else {
          AppNavigator.startOnlineService();
        }
        break;

      case R.id.layout1:
        AppNavigator.startFeedback(1, "账号申述");
        break;
      case R.id.layout2:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(2, "返利问题");
        }
        break;
      case R.id.layout3:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(3, "支付问题");
        }
        break;
      case R.id.layout4:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(4, "物品遗失");
        }
        break;
      case R.id.layout5:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(5, "游戏异常");
        }
        break;
      case R.id.layout6:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(6, "登录问题");
        }
        break;
      case R.id.layout7:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(7, "盒子问题");
        }
        break;
      case R.id.layout8:
        if (!LoginManager.isLoggedIn()) {
          AppNavigator.startLogin();
          showToast("请先登录");
        } else {
          AppNavigator.startFeedback(8, "举报投诉");
        }
        break;
    }
  }

  /**
   * Target of the after-login action; it makes the same call as the logged-in branch.
   */
  public static void openOnlineAgent(){
    AppNavigator.startOnlineService();
  }

  /**
   * Defaults to false and is read only by updateBackButton during initViews.
   */
  public boolean showBackButton = false;

  public void setShowBackButton(boolean show) {
    this.showBackButton = show;
  }

  public final void updateBackButton() {
    // The listener is set only when the button is shown.
    mBtBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
    if (showBackButton) {
      mBtBack.setOnClickListener((v)->{
        finishActivity(v);
      });
    }
  }

  public static HomeServiceFragment newInstance(String title, String content) {
    final HomeServiceFragment instance = new HomeServiceFragment();
    // Title and content are handed to initArgs on the base class.
    instance.initArgs(title, content);
    return instance;
  }

  /**
   * 是否精简模式
   */
  public final boolean isSimpleMode() {
    // Always true, so every isSimpleMode check takes the simple layout path.
    return true;
  }

  public final void trackFollowOfficialAccount() {
    // Sends the event name through the presenter; called after any WeChat tap where info exists.
    presenter.reportEvent("follow_official_account");
  }

  @Override
  public ServiceCenterPresenter createPresenter() {
    // The presenter gets this fragment as its Callback, which is how onRequestStart and
    // onServiceInfoResult are reached.
    return new ServiceCenterPresenter(this);
  }
}
