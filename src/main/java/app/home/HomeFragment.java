/*
 * Builds the full-screen home dialog of the floating window, filling it with the user's profile,
 * currency and ticket counts, server-driven entrance lists, ad banners, a VIP service card and a
 * rotating message line. onCreate runs initViews, which binds every view and applies the local
 * login state and config-driven visibility. The presenter later fills server data through
 * onUserInfoLoaded, onHomeDataLoaded and onMineMsgLoaded. A background Timer rotates the message
 * line every 2000 ms and shares mineMsgList, msgIndex and currentMsg with onMineMsgLoaded. dismiss
 * stops that timer and the shine animation and clears the static currentInstance, and most taps go
 * through the single onClick, which compares view identity.
 */
package app.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BannerMsgInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.MineMsgInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.entity.SdkEntryControlInfo;
import com.brivivia.sdk.common.entity.ServerEntranceInfo;
import com.brivivia.sdk.common.entity.VipServiceConfigInfo;
import com.brivivia.sdk.common.utils.DisplayUtils;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.R;
import com.brivivia.sdk.common.utils.SdkUtils;
import com.brivivia.sdk.common.utils.SdkToast;
import com.brivivia.sdk.ui.widget.AutoFitLayout;
import com.brivivia.sdk.ui.widget.GradualColor;
import com.brivivia.sdk.ui.widget.SdkMarqueeTextView;
import com.brivivia.sdk.ui.widget.SdkMultiEntranceListView;
import com.brivivia.sdk.ui.widget.SdkSmallBannerLayout;
import com.brivivia.sdk.ui.widget.container.AppEntranceListView;
import com.brivivia.sdk.ui.widget.container.GameBoxEntranceListView;
import com.brivivia.sdk.ui.widget.container.SdkEntranceListView;
import com.brivivia.sdk.ui.widget.roundimageview.RoundedImageView;

import account.LoginManager;
import core.AppContext;
import base.BasePresenterDialog;
import helper.AccountHelper;
import helper.ActivityHelper;
import helper.LoadingHelper;
import app.update.AppNavigator;
import model.HomeDataBean;
import model.UserInfoEvent;
import presenter.HomePresenter;
import sdk.cache.PromotionManager;
import stat.StatReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 浮窗首页
 */
public class HomeFragment extends BasePresenterDialog<HomePresenter> implements HomePresenter.HomeView, View.OnClickListener {

    /**
     * Taken from the dialog's own getContext() in the constructor rather than from the argument,
     * and used for string lookups and for building child dialogs.
     */
    public Context context;
    /**
     * 当前对象实例
     */
    public static HomeFragment currentInstance;


    public ImageView vipLevelIcon; // vip等级

    /**
     * 用户信息
     */
    public TextView nicknameText;//昵称
    public RoundedImageView avatarImage;//用户头像
    public LinearLayout infoLayout;
    public TextView uidText;//用户ID
    public ImageView uidCopyIcon;//复制图标

    public LinearLayout rowLayout;
    public TextSwitcher msgSwitcher;//消息滚动
    public LinearLayout mineMsgLayout;//消息栏
    public TextView headerText;
    public RelativeLayout messageLayout;
    public RelativeLayout serviceLayout;
    public ImageView bannerIcon;
    public TextView titleText;
    public RelativeLayout footerLayout;

    public ImageView avatarBadge;
    public TextView subtitleText;
    public ScrollView contentScroll;

    public LinearLayout guestPanel;
    public LinearLayout memberPanel;
    public LinearLayout memberCardPanel;

    public RelativeLayout goCoinEntry;
    public RelativeLayout goCoinCard;
    public TextView goCoinLabel;
    public TextView welfareLabel;
    public TextView goCoinCount;
    public TextView goCoinCountSecondary;

    public RelativeLayout welfareEntry;
    public RelativeLayout welfareCard;

    public View dividerTop;
    public View dividerBottom;
    public TextView ticketCount;
    public TextView ticketCountSecondary;
    public RelativeLayout ticketEntry;

    public TextView couponCount;
    public RelativeLayout vipServiceEntry;
    public GradualColor gradualBackground;
    public ImageView vipCrown;
    public RoundedImageView vipAvatar;
    public SdkMarqueeTextView vipMarqueeText;
    public TextView msgText;
    public ImageView vipShineImage;

    public AutoFitLayout autoFitLayout;
    public LinearLayout topContainer;
    public ImageView pendingIcon;
    //入口列表
    public LinearLayout serverEntranceContainer;
    public SdkEntranceListView entranceList;
    public SdkMultiEntranceListView multiEntranceList;
    public RelativeLayout appEntranceContainer;
    public RelativeLayout gameBoxContainer;
    public TextView emptyText;
    public AppEntranceListView appEntranceList;
    public GameBoxEntranceListView gameBoxList;
    public RelativeLayout extraPanel;
    public TextView unreadCountText;
    public LinearLayout bottomLayout;
    public SdkSmallBannerLayout bannerLayout;//小广告

    public LoadingHelper loadingHelper;

    /**
     * Written by onMineMsgLoaded and read by the timer's posted runnable. Both touch it on the
     * view thread because the timer posts its update through msgSwitcher.
     */
    public List<MineMsgInfo> mineMsgList;
    public MineMsgInfo currentMsg;
    /**
     * Index of the next message to show. It is taken modulo the list size, so it may grow past the
     * end without going out of range.
     */
    public int msgIndex;
    /**
     * Created in startMessageTicker and cancelled either in dismiss or by the task itself once the
     * context is no longer valid.
     */
    public Timer msgTimer;
    public View.OnClickListener mineMsgClickListener;

    public ImageLoader imageLoader;
    /**
     * Filled in onUserInfoLoaded. Until then it stays null, and a welfare tap shows the
     * unavailable toast instead of opening a page.
     */
    public String welfareUrl;
    /**
     * Shared by bindVipService, its click listener and dismiss, so a rebind or a close can stop a
     * running shine.
     */
    public ObjectAnimator shineAnimator;
    public VipServiceConfigInfo vipServiceConfig;

    /**
     * The base class must be constructed before getContext() returns the dialog's context, which
     * is why the field is set after super.
     */
    public HomeFragment(Context context) {
        super(context);
        this.context = getContext();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_dialog;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    /**
     * imageLoader must exist before initViews, because bindUserInfo loads the avatar through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;
        setStyleFlag(true);
        imageLoader = new ImageLoader();
        initViews();
    }

    /**
     * The order matters. bindViews fills every field used by the later calls. updateMemberPanel
     * shows one of the two member panels before updateEntryVisibility decides whether to hide
     * them. Running them the other way round would re-show a panel that the entry-control config
     * had hidden.
     */
    public final void initViews() {
        bindViews();
        bindUserInfo();
        startMessageTicker();
        updateUnreadBadge();

        updateAppEntryVisibility();
        updateMemberPanel();
        updateEntryVisibility();
    }
    /**
     * Time of the first long press in the current window and the count within it, used only by the
     * avatar long-press listener.
     */
    public long lastPressTime;
    public int pressCount;
    /**
     * Reads cached values from LoginManager, so it can run before any server reply.
     * refreshUserInfo calls it again and replaces the long-press listener each time.
     */
    public final void bindUserInfo() {
        String avatar = LoginManager.getAvatar();
        imageLoader.loadImage(avatarImage, R.drawable.avatar_placeholder, R.drawable.avatar_placeholder, avatar);
        nicknameText.setText(LoginManager.getNickname());
        uidText.setText("uid：" + LoginManager.getUid());
        // The VIP icon starts hidden here and is only shown later by updateVipIcon, once user info
        // has loaded.
        vipLevelIcon.setVisibility(View.GONE);

        goCoinCount.setText(LoginManager.getGoCoinCount());
        goCoinCountSecondary.setText(LoginManager.getGoCoinCount());
        ticketCount.setText(LoginManager.getTicketCount());
        ticketCountSecondary.setText(LoginManager.getTicketCount());
        couponCount.setText(LoginManager.getCouponCount());
        avatarImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Two long presses within 4000 ms of the window's first press open DebugDialog.
                // Example: a press at t sets count 1, and a second at t+1500 makes it 2 and shows
                // the dialog. Setting lastPressTime to 0 means the next press is far past 4000 ms,
                // so it starts a fresh window.
                long now = System.currentTimeMillis();
                if (now - lastPressTime > 4000) { // 间隔起点
                    lastPressTime = now;
                    pressCount = 1;
                } else {
                    pressCount++;
                    if (pressCount >= 2) {
                        DebugDialog dialog = new DebugDialog(context);
                        dialog.show();
                        // 重置
                        lastPressTime = 0;
                    }
                }
                return true; // 消费事件，避免短按
            }
        });
    }
    /**
     * Hidden when the shield property equals 1. Otherwise the icon is shown only when VIP status
     * is 1 and the level is above 0, using the icon resource SdkUtils maps from that level.
     */
    public final void updateVipIcon() {
        if (SdkGlobalConfig.getInstance().getSpecialShieldProperty() == 1) {
            vipLevelIcon.setVisibility(View.GONE);
            return;
        }
        if (LoginManager.getVipStatus() == 1) {
            if (LoginManager.getVipLevel() > 0) {
                vipLevelIcon.setVisibility(View.VISIBLE);
                vipLevelIcon.setImageResource(SdkUtils.getVipLevelIconRes(LoginManager.getVipLevel()));
            } else {
                vipLevelIcon.setVisibility(View.GONE);
            }
        } else {
            vipLevelIcon.setVisibility(View.GONE);
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // The static reference is cleared and the ticker and shine stopped when the dialog closes,
        // so no ticks are posted to a dismissed view.
        currentInstance = null;

        // The timer and animator are created later in the lifecycle, so either may still be null
        // on an early close.
        if (msgTimer != null) {
            msgTimer.cancel();
        }
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
    }

    /**
     * The loader is hidden before the success check so that a failed or null reply does not leave
     * it spinning. On success, banners, the VIP card and the VIP icon are rebuilt from the freshly
     * cached config.
     */
    @Override
    public void onUserInfoLoaded(UserInfoEvent data) {
        loadingHelper.hide();
        if (data == null || !data.isSuccess()) {
            return;
        }
        welfareUrl = SdkGlobalConfig.getInstance().getWelfareTips();
        loadBanners();
        bindVipService();

        updateVipIcon();
    }

    /**
     * Picks one of two list widgets by size. For example, 9 server entrances go to
     * multiEntranceList and 8 go to entranceList. An empty or null list leaves the views as they
     * were, and none of the three sections is ever hidden here.
     */
    @Override
    public void onHomeDataLoaded(HomeDataBean data) {
        List<ServerEntranceInfo> list = data.getServerEntranceList();
        if (list != null && list.size() > 0) {
            serverEntranceContainer.setVisibility(View.VISIBLE);
            if (list.size() > 8) {
                multiEntranceList.setVisibility(View.VISIBLE);
                entranceList.setVisibility(View.GONE);
                multiEntranceList.setDatas(list);
            } else {
                multiEntranceList.setVisibility(View.GONE);
                entranceList.setVisibility(View.VISIBLE);
                entranceList.setDatas(list);
            }
        }

        List<ServerEntranceInfo> appEntrances = data.getAppEntranceList();
        if (appEntrances != null && appEntrances.size() > 0) {
            appEntranceContainer.setVisibility(View.VISIBLE);
            appEntranceList.setVisibility(View.VISIBLE);
            appEntranceList.setDatas(appEntrances);
        }
        bindGameBoxEntrances(data);
        // Run again because the lines above may have made appEntranceContainer visible.
        // Re-applying the gamebox shield hides it again when the shield is on.
        updateAppEntryVisibility();
    }

    /**
     * Shows entry 0 at once and sets msgIndex to 1, so the next timer tick continues from entry 1.
     * The click listener is cleared first and restored only when entry 0 is non-null, so a null
     * first entry leaves the bar visible but not clickable.
     */
    @Override
    public void onMineMsgLoaded(List<MineMsgInfo> list) {
        mineMsgList = list;
        msgIndex = 0;
        if (msgSwitcher == null || mineMsgLayout == null) {
            return;
        }
        mineMsgLayout.setOnClickListener(null);
        if (mineMsgList != null && mineMsgList.size() > 0) {
            mineMsgLayout.setVisibility(View.VISIBLE);
            if (mineMsgList.get(0) != null) {
                currentMsg = mineMsgList.get(0);
                msgSwitcher.setCurrentText(currentMsg.getContent());
                mineMsgLayout.setOnClickListener(mineMsgClickListener);
                msgIndex++;
            }
        } else {
            mineMsgLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoader() {
        loadingHelper.show();
    }

    /**
     * Dispatches by comparing the tapped view with the fields registered in bindViews. A view that
     * matches no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == footerLayout) {
            AppNavigator.openFooterPage();
        } else if (v == serviceLayout) {
            AppNavigator.openServicePage();
            // Opening the service page hides the unread badge straight away and tells the
            // presenter, when one exists, that the entry was tapped.
            unreadCountText.setVisibility(View.GONE);
            if (presenter != null) {
                presenter.onEntryClick();
            }
        } else if (v == goCoinEntry || v == goCoinCard) {
            AppNavigator.openGoCoinPage();
        } else if (v == welfareEntry || v == welfareCard) {
            // Without a URL only a toast appears. With one, AccountHelper decides between opening
            // the web page directly and showing it in a LinkDialog with a fixed title and button
            // text.
            if (!TextUtils.isEmpty(welfareUrl)) {
                if (AccountHelper.shouldOpenWebDirectly()) {
                    AppNavigator.openWebPage(welfareUrl);
                } else {
                    LinkDialog dialog = new LinkDialog(context, welfareUrl);
                    dialog.setLinkMode(true);
                    dialog.setTitleText(AppContext.get().getResources().getString(R.string.welfare_dialog_title));
                    dialog.setButtonText("知道了");
                    dialog.show();
                }
            }else {
                SdkToast.show(AppContext.get().getResources().getString(R.string.welfare_unavailable_tip));
            }

        } else if (v == ticketEntry) {
            AppNavigator.openTicketPage();
        } else if (v == uidText || v == uidCopyIcon) {
            SdkUtils.copyToClipboard(LoginManager.getUid());
            SdkToast.show("账号复制成功");
        }
    }

    public final boolean isEntranceVisible(ServerEntranceInfo info) {
        if (info == null) {
            return false;
        }
        // Entries with no jump info, or with a jump type other than TYPE_BROWSER, are always shown.
        // A browser jump is shown only when SdkUtils.isJumpSupported allows it. A null entry is
        // dropped.
        if (info.getJumpInfo() == null || info.getJumpInfo().getType() != JumpInfo.TYPE_BROWSER) {
            return true;
        }
        return SdkUtils.isJumpSupported(AppContext.get());
    }

    /**
     * The factory builds the single-line, ellipsized TextViews that the TextSwitcher alternates
     * between. It returns null when the context is no longer valid.
     */
    public final void startMessageTicker() {
        msgSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                if (!SdkUtils.isContextValid(getContext())) {
                    return null;
                }
                TextView textView = new TextView(getContext());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(1);
                textView.setTextColor(Color.parseColor("#FF7634"));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(lp);
                return textView;
            }
        });

        // The task runs on the Timer's own thread immediately and then every 2000 ms. It only
        // posts to msgSwitcher, so the text changes on the view thread.
        msgTimer = new Timer();
        msgTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once the context is invalid, the task cancels its own timer. This covers cases
                // where dismiss was not reached.
                if (!SdkUtils.isContextValid(getContext())) {
                    if (msgTimer != null) {
                        msgTimer.cancel();
                    }
                    return;
                }
                if (msgSwitcher == null) {
                    return;
                }

                msgSwitcher.post(new Runnable() {
                    @Override
                    public void run() {
                        // Text changes only when there are at least two messages, but msgIndex
                        // advances on every tick. Example: with 3 messages and msgIndex 1 after
                        // loading, successive ticks show indices 1, 2, 0, 1 and so on.
                        if (mineMsgList != null && mineMsgList.size() > 1) {
                            MineMsgInfo info = mineMsgList.get(msgIndex % mineMsgList.size());
                            if (info != null) {
                                currentMsg = info;
                                msgSwitcher.setText(currentMsg.getContent());
                            }
                        }

                        msgIndex++;
                    }
                });
            }
        }, 0, 2000);
    }

    /**
     * Filters entries through isEntranceVisible and shows the game box section only when at least
     * one entry survives. The section is never hidden here, so an all-filtered list leaves it as
     * it was.
     */
    public final void bindGameBoxEntrances(HomeDataBean data) {
        List<ServerEntranceInfo> list = data.getGameBoxEntranceList();
        if (list != null && list.size() > 0) {
            List<ServerEntranceInfo> showList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServerEntranceInfo info = list.get(i);
                if (isEntranceVisible(info)) {
                    showList.add(info);
                }
            }

            if (showList.size() > 0) {
                gameBoxContainer.setVisibility(View.VISIBLE);
                gameBoxList.setVisibility(View.VISIBLE);
                gameBoxList.setDatas(showList);
            }
        }
    }

    /**
     * Acts only when the gamebox shield equals 1. The app container becomes INVISIBLE, so it keeps
     * its space, while the list, extra panel and VIP icon are removed. With the shield off nothing
     * is changed, so it never re-shows these views.
     */
    public final void updateAppEntryVisibility() {
        if (SdkGlobalConfig.getInstance().getSpecialShieldGamebox() == 1) {
            appEntranceContainer.setVisibility(View.INVISIBLE);
            appEntranceList.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
            vipLevelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * An entry-control state of 1 hides the matching entry, and any other state shows it. The
     * dividers and panels are then derived from the resulting visibilities. Example: ticket and
     * go-coin visible with welfare hidden gives the top divider but not the middle one. Without an
     * entry-control list only the shield check runs.
     */
    public final void updateEntryVisibility() {
        if (SdkGlobalConfig.getInstance().getSpecialShieldProperty() == 1) {
            memberPanel.setVisibility(View.GONE);
            memberCardPanel.setVisibility(View.GONE);
        }
        List<SdkEntryControlInfo> list = SdkGlobalConfig.getInstance().getEntryControlInfos();
        if (list != null && !list.isEmpty()) {
            for (SdkEntryControlInfo info : list) {
                if (info.getType() == SdkEntryControlInfo.TYPE_TICKET) {
                    ticketEntry.setVisibility(info.getState() == 1 ? View.GONE : View.VISIBLE);
                } else if (info.getType() == SdkEntryControlInfo.TYPE_GO_COIN) {
                    goCoinEntry.setVisibility(info.getState() == 1 ? View.GONE : View.VISIBLE);
                    goCoinCard.setVisibility(info.getState() == 1 ? View.GONE : View.VISIBLE);
                } else if (info.getType() == SdkEntryControlInfo.TYPE_WELFARE_COIN) {
                    welfareEntry.setVisibility(info.getState() == 1 ? View.GONE : View.VISIBLE);
                    welfareCard.setVisibility(info.getState() == 1 ? View.GONE : View.VISIBLE);
                }
            }
            // 券可见 并且 豆子或福利金有一个可见时 才显示上横分割线
            if (ticketEntry.getVisibility() == View.VISIBLE &&
                    ((goCoinCard.getVisibility() == View.VISIBLE || welfareCard.getVisibility() == View.VISIBLE))) {
                dividerTop.setVisibility(View.VISIBLE);
            } else {
                dividerTop.setVisibility(View.GONE);
            }
            // 豆子 福利金 都可见 才需要显示 中间竖直分割线
            if (goCoinCard.getVisibility() == View.VISIBLE && welfareCard.getVisibility() == View.VISIBLE) {
                dividerBottom.setVisibility(View.VISIBLE);
            } else {
                dividerBottom.setVisibility(View.GONE);
            }
            // 豆子 福利金 都不可见 隐藏豆子区域
            if (memberPanel.getVisibility() == View.VISIBLE &&
                    goCoinEntry.getVisibility() == View.GONE &&
                    welfareEntry.getVisibility() == View.GONE) {
                memberPanel.setVisibility(View.GONE);
            }

            // 豆子 福利金 券 都不可见 隐藏整块区域
            if (memberCardPanel.getVisibility() == View.VISIBLE &&
                    goCoinCard.getVisibility() == View.GONE &&
                    welfareCard.getVisibility() == View.GONE &&
                    ticketEntry.getVisibility() == View.GONE) {
                memberCardPanel.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Must run before any other setup, because every view field is null until it is looked up
     * here. It also registers this dialog as click listener for the views that onClick compares
     * against.
     */
    public final void bindViews() {
        topContainer = findViewById(R.id.top_container);
        messageLayout = findViewById(R.id.message_layout);
        avatarImage = findViewById(R.id.avatar_image);
        bottomLayout = findViewById(R.id.bottom_layout);
        nicknameText = findViewById(R.id.nickname_text);
        vipLevelIcon = findViewById(R.id.vip_level_icon);
        infoLayout = findViewById(R.id.info_layout);
        uidText = findViewById(R.id.uid_text);
        uidCopyIcon = findViewById(R.id.uid_copy_icon);
        rowLayout = findViewById(R.id.row_layout);

        headerText = findViewById(R.id.header_text);
        serviceLayout = findViewById(R.id.service_layout);
        bannerIcon = findViewById(R.id.banner_icon);
        titleText = findViewById(R.id.title_text);
        footerLayout = findViewById(R.id.footer_layout);
        avatarBadge = findViewById(R.id.avatar_badge);
        subtitleText = findViewById(R.id.subtitle_text);
        contentScroll = findViewById(R.id.content_scroll);
        guestPanel = findViewById(R.id.guest_panel);

        memberPanel = findViewById(R.id.member_panel);
        memberCardPanel = findViewById(R.id.member_card_panel);
        goCoinEntry = findViewById(R.id.go_coin_entry);
        goCoinCard = findViewById(R.id.go_coin_card);
        goCoinLabel = findViewById(R.id.go_coin_label);
        welfareLabel = findViewById(R.id.welfare_label);
        goCoinCount = findViewById(R.id.go_coin_count);
        goCoinCountSecondary = findViewById(R.id.go_coin_count_secondary);
        welfareEntry = findViewById(R.id.welfare_entry);
        welfareCard = findViewById(R.id.welfare_card);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        ticketCount = findViewById(R.id.ticket_count);
        ticketCountSecondary = findViewById(R.id.ticket_count_secondary);
        ticketEntry = findViewById(R.id.ticket_entry);
        couponCount = findViewById(R.id.coupon_count);
        vipServiceEntry = findViewById(R.id.vip_service_entry);
        gradualBackground = findViewById(R.id.gradual_background);
        vipCrown = findViewById(R.id.vip_crown);
        vipAvatar = findViewById(R.id.vip_avatar);
        vipMarqueeText = findViewById(R.id.vip_marquee_text);
        msgText = findViewById(R.id.msg_text);
        vipShineImage = findViewById(R.id.vip_shine_image);

        autoFitLayout = findViewById(R.id.auto_fit_layout);
        pendingIcon = findViewById(R.id.pending_icon);
        serverEntranceContainer = findViewById(R.id.server_entrance_container);
        entranceList = findViewById(R.id.entrance_list);
        multiEntranceList = findViewById(R.id.multi_entrance_list);
        appEntranceContainer = findViewById(R.id.app_entrance_container);
        gameBoxContainer = findViewById(R.id.game_box_container);
        emptyText = findViewById(R.id.empty_text);

        appEntranceList = findViewById(R.id.app_entrance_list);
        gameBoxList = findViewById(R.id.game_box_list);
        extraPanel = findViewById(R.id.extra_panel);
        unreadCountText = findViewById(R.id.unread_count_text);

        mineMsgLayout = findViewById(R.id.mine_msg_layout);
        msgSwitcher = findViewById(R.id.msg_switcher);
        goCoinLabel.setText(DisplayUtils.formatText(context.getString(R.string.go_coin_label)));
        welfareLabel.setText(DisplayUtils.formatText(context.getString(R.string.welfare_label)));
        bannerLayout = findViewById(R.id.banner_layout);
        footerLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        goCoinEntry.setOnClickListener(this);
        goCoinCard.setOnClickListener(this);
        welfareEntry.setOnClickListener(this);
        welfareCard.setOnClickListener(this);
        ticketEntry.setOnClickListener(this);
        uidText.setOnClickListener(this); // 复制
        uidCopyIcon.setOnClickListener(this);
        // The loading overlay is attached to topContainer, which is why it is created only after
        // that view is found.
        loadingHelper = new LoadingHelper(topContainer);
    }

    public final void bindVipService() {
        // The entry is hidden first and a shine of an earlier bind stopped, so any early return
        // below leaves it hidden.
        vipServiceEntry.setVisibility(View.GONE);
        if (shineAnimator != null) {
            shineAnimator.cancel();
        }
        // Without other-scattered config or a VIP service config the card stays hidden, having
        // been set to GONE above.
        OtherConfigInfo otherConfigInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
        if (otherConfigInfo == null || otherConfigInfo.getVipServiceConfig() == null) {
            return;
        }
        vipServiceConfig = otherConfigInfo.getVipServiceConfig();
        vipServiceEntry.setVisibility(View.VISIBLE);
        vipServiceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping turns the VIP tip off through ActivityHelper and pauses any running
                // shine, then opens the VIP service page.
                ActivityHelper.setVipTipVisible(false);
                if (shineAnimator != null) {
                    shineAnimator.pause();
                    vipShineImage.setVisibility(View.GONE);
                }
                AppNavigator.openVipService("个人中心");
            }
        });
        String msg = vipServiceConfig.getMarqueeText();
        // An empty marquee text falls back to a greeting built from the service's configured name.
        if (TextUtils.isEmpty(msg)) {
            msg = String.format("Hi，我是%s，您的专属VIP客服", vipServiceConfig.getName());
        }
        vipMarqueeText.setText(msg);
        // The scroll is reset at once but started only after 1000 ms.
        vipMarqueeText.resetScroll();
        vipMarqueeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                vipMarqueeText.startScroll();
            }
        }, 1000);
        imageLoader.loadImage(vipAvatar, R.drawable.avatar_placeholder, R.drawable.avatar_placeholder, vipServiceConfig.getAvatar());

        if (ActivityHelper.isShineEnabled()) {
            vipShineImage.setVisibility(View.VISIBLE);
            // The shine moves from 0 to 126+140 = 266 dp converted to pixels, over 2000 ms, and
            // repeats until it is paused on click or cancelled on rebind or dismiss.
            int moveWidth = DisplayUtils.dpToPx(126 + 140);
            shineAnimator = ObjectAnimator.ofFloat(vipShineImage, "translationX",
                    0, moveWidth).setDuration(2000);
            shineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            shineAnimator.start();
        } else {
            vipShineImage.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定广告Banner
     */
    public final void bindBanner(final List<BannerMsgInfo> banners) {
        if (banners == null || banners.size()==0){
            bannerLayout.setVisibility(View.GONE);
        }else {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setViewBannerInfos(banners);
            bannerLayout.setOnBannerItemClickListener(new SdkSmallBannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    BannerMsgInfo info = banners.get(pos);
                    //相应点击事件
                    if (info != null && info.getJumpInfo() != null) {
                        JumpInfo jumpInfo = info.getJumpInfo();
                        AppNavigator.jump(jumpInfo);
                        StatReporter.reportJump("浮窗首页", jumpInfo);
                    }
                }
            });
        }
    }

    /**
     * 更新会员面板显示
     */
    public final void updateMemberPanel() {
        // Exactly one of the two member panels is made visible here. updateEntryVisibility may
        // hide it afterwards.
        if (AccountHelper.useCardPanel()) {
            memberPanel.setVisibility(View.GONE);
            memberCardPanel.setVisibility(View.VISIBLE);
        } else {
            memberPanel.setVisibility(View.VISIBLE);
            memberCardPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows only when the count is positive and ActivityHelper allows it. Counts above
     * 99 are capped in the text, so 42 shows "42" and 150 shows "99+".
     */
    public final void updateUnreadBadge() {
        int unread = ActivityHelper.getUnreadCount();
        if (unread > 0 && ActivityHelper.isShowUnread()) {
            String text = String.valueOf(unread);
            if (unread > 99) {
                text = "99+";
            }
            unreadCountText.setText(text);
            unreadCountText.setVisibility(View.VISIBLE);
        } else {
            unreadCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Banners from the promotion config requested with key 3 come first, followed by those from
     * the other-scattered config. A source that is null or empty adds nothing, and if both are
     * empty bindBanner hides the strip.
     */
    public final void loadBanners() {
        // 汇总广告数据
        ArrayList<BannerMsgInfo> bannerData = new ArrayList<>();
        // 推广配置
        PromotionConfigItem config = PromotionManager.getPromotionConfig(3);
        if (config != null && config.getBannerList() != null && config.getBannerList().size() > 0) {
            bannerData.addAll(config.getBannerList());
        }
        OtherConfigInfo otherConfigInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
        if (otherConfigInfo != null && otherConfigInfo.getBannerList() != null && otherConfigInfo.getBannerList().size() > 0) {
            bannerData.addAll(otherConfigInfo.getBannerList());
        }
        bindBanner(bannerData);
    }

    /**
     * Returns null after dismiss or before any home dialog has been created.
     */
    public static HomeFragment getInstance() {
        return currentInstance;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Re-reads only the cached LoginManager values. The VIP icon, banners and entrances are not
     * touched here.
     */
    @Override
    public void refreshUserInfo() {
        bindUserInfo();
    }

}
