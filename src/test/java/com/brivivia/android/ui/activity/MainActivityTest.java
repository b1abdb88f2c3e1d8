/*
 * Drives MainActivity against a stub server rule. It checks the timed game recommendation pop-ups,
 * the rebate tab's sign-in prompt and login hand-off, when the newest rebate pay time is saved,
 * and where message taps lead. HomePopDialogHelper's fields and
 * AppRebateListFragment.pendingRebateRecord are static, so they are reset before each test, and
 * the activity built by start() is destroyed after it. Server calls are checked through
 * server.requests(), a list of parameter maps told apart by their "code" entry. Timed steps move
 * the main looper clock in whole seconds; results that come back from the server are waited for
 * with await.
 */
package com.brivivia.android.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.GameRecommendDialog;
import com.brivivia.android.ui.fragment.AppRebateListFragment;
import com.brivivia.android.ui.fragment.HomeRebateFragment;
import com.brivivia.android.ui.fragment.MsgFragment;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import account.LoginManager;
import app.home.HomeFragment;
import app.update.HomePopDialogHelper;
import app.update.LoginActionManager;
import config.AppConfig;
import dialog.ConfirmDialog;
import login.LoginActivity;
import sdk.cache.SdkSettings;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private ActivityController<MainActivity> controller;

    /**
     * Sets each static back to its starting value, since a value left by an earlier test in the
     * same process would otherwise carry into this one.
     */
    @Before
    public void resetStatics() {
        HomePopDialogHelper.handler = null;
        HomePopDialogHelper.task = null;
        HomePopDialogHelper.shownCount = 0;
        HomePopDialogHelper.recommendShowing = false;
        AppRebateListFragment.pendingRebateRecord = null;
    }

    /** Destroyed pages drop their sign-in listeners, which would otherwise reload lists in later tests. */
    @After
    public void destroyMain() {
        // controller stays null when a test never calls start(), and then there is nothing to
        // destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A pop-up after each delay of the config; none past the last delay, while the float home
     * dialog is open or with the switch off. The config's speed flag is stored in SdkSettings.
     */
    @Test
    public void recommendationFollowsConfigDelays() throws Exception {
        signIn();
        MainActivity main = start();
        int[] delays = AppConfig.recommendDialogDelays;
        // Two delays, in seconds, because they are handed straight to idleFor.
        assertEquals(2, delays.length);
        assertEquals(1, SdkSettings.getDefault().getInt("IS_SUPPORT_SPEED", -1));
        // One second short of the first delay nothing shows, and the next second brings exactly
        // one pop-up, so the wait is counted from start() to the second.
        idleFor(delays[0] - 1);
        assertTrue(dialogs(GameRecommendDialog.class).isEmpty());
        idleFor(1);
        await(() -> dialogs(GameRecommendDialog.class).size() == 1);
        GameRecommendDialog first = dialogs(GameRecommendDialog.class).get(0);
        assertEquals("王者之路", ((TextView) first.findViewById(R.id.tv_game_name)).getText().toString());

        // After the first pop-up is closed, delays[1] more seconds bring the second. Each pop-up
        // followed one request with code 10301, hence two requests so far.
        first.findViewById(R.id.btn_close).performClick();
        idleFor(delays[1]);
        await(() -> dialogs(GameRecommendDialog.class).size() == 2);
        GameRecommendDialog second = dialogs(GameRecommendDialog.class).get(1);
        assertEquals("仙侠奇缘", ((TextView) second.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals(2, recommendRequests());

        second.findViewById(R.id.btn_close).performClick();
        // An hour past the last delay brings neither a third pop-up nor a third request, so the
        // schedule ends with the config's delays.
        idleFor(3600);
        assertEquals(2, recommendRequests());

        // While the float home dialog is open, canShowPopDialog is false. Restarting the schedule
        // with shownCount at 0 still makes a third request once delays[0] passes, but no dialog is
        // added and recommendShowing ends false.
        main.findViewById(R.id.btn_float_home).performClick();
        assertTrue(dialogs(HomeFragment.class).get(0).isShowing());
        assertFalse(main.canShowPopDialog());
        HomePopDialogHelper.shownCount = 0;
        HomePopDialogHelper.refreshRecommend();
        idleFor(delays[0]);
        await(() -> recommendRequests() == 3 && !HomePopDialogHelper.recommendShowing);
        assertEquals(2, dialogs(GameRecommendDialog.class).size());

        // With the switch at 0, a refresh makes no request at all, even an hour later.
        AppConfig.recommendDialogSwitch = 0;
        HomePopDialogHelper.refreshRecommend();
        idleFor(3600);
        assertEquals(3, recommendRequests());
    }

    /** The tabs, the login prompt while signed out, and the sign-in page it leads to; the list then shows the user's rows. */
    @Test
    public void rebateTabAsksSignedOutUserToLogIn() throws Exception {
        // There is no signIn here, so the rebate pages see a signed-out user.
        MainActivity main = start();
        assertEquals("返利", tabText(main.findViewById(R.id.main_tabs), 0));
        assertEquals("消息", tabText(main.findViewById(R.id.main_tabs), 2));
        HomeRebateFragment rebate = fragment(main, HomeRebateFragment.class);
        assertEquals("返利申请", tabText(rebate.tabIndicator, 0));
        // Tapping the second inner tab moves the inner pager to page 1 and, while signed out,
        // raises the confirm prompt checked below.
        rebate.tabIndicator.getChildAt(1).performClick();
        idle();
        assertEquals(1, rebate.viewPager.getCurrentItem());

        ConfirmDialog prompt = dialogs(ConfirmDialog.class).get(0);
        assertEquals("登录后才可查看可申请的返利，是否登录？",
                ((TextView) prompt.findViewById(R.id.tv_confirm_message)).getText().toString());
        // A one-slot array lets the lambda count its runs; the action must run once after sign-in
        // and not again on a later login.
        int[] runs = {0};
        LoginActionManager.getInstance().setAfterLoginAction(() -> runs[0]++);
        prompt.findViewById(R.id.btn_confirm_ok).performClick();
        assertFalse(prompt.isShowing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login page is built from the intent the prompt started. Clicking the first child of
        // its content view signs in, after which the user id is 10001, the page finishes and the
        // rebate list loads that user's rows.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
        await(LoginManager::isLogin);
        assertEquals("10001", LoginManager.getUserId());
        assertTrue(page.isFinishing());
        await(() -> AppRebateListFragment.pendingRebateRecord != null);
        assertTrue(rowText(rebate.rebateListFragment.recyclerView, 0).startsWith("王者之路  充值648元"));
        // Logging out and in again leaves the count at 1, so the first sign-in uses up the
        // after-login action.
        LoginManager.logout();
        LoginManager.login(new UserInfo());
        assertEquals(1, runs[0]);
    }

    /** The user's rebate records; the newest pay time is saved once, when the tab is shown again. */
    @Test
    public void rebateRecordIsSavedOnce() throws Exception {
        signIn();
        MainActivity main = start();
        AppRebateListFragment list = fragment(main, HomeRebateFragment.class).rebateListFragment;
        // Waiting for the pending record means the list request has come back: code 10501 for user
        // 10001, page 1 of 20 rows.
        await(() -> AppRebateListFragment.pendingRebateRecord != null);
        assertTrue(server.requests().contains(Map.of("code", "10501", "userId", "10001", "page", "1", "pageSize", "20")));
        assertTrue(rowText(list.recyclerView, 0).startsWith("王者之路  充值648元"));
        assertEquals("", SdkSettings.getDefault().getRebateListLastPayTime());

        ViewPager pager = main.findViewById(R.id.main_pager);
        // Leaving the tab and coming back stores the newest record's pay time and clears the
        // pending record. After the stored value is overwritten, a second round trip keeps it, and
        // a signed-in user gets no prompt.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals("2024-05-28 20:15", SdkSettings.getDefault().getRebateListLastPayTime());
        assertNull(AppRebateListFragment.pendingRebateRecord);
        SdkSettings.getDefault().setRebateListLastPayTime("seen");
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals("seen", SdkSettings.getDefault().getRebateListLastPayTime());
        assertTrue(dialogs(ConfirmDialog.class).isEmpty());
        // two tabs away the rebate page loses its view and makes it again on return
        HomeRebateFragment rebate = fragment(main, HomeRebateFragment.class);
        // Without smooth scrolling, the jump to tab 2 takes the rebate page past ViewPager's
        // default one-page offscreen limit, so its view is destroyed. On return its inner adapter
        // is rebuilt with both pages.
        pager.setCurrentItem(2, false);
        assertNull(rebate.getView());
        pager.setCurrentItem(0, false);
        assertEquals(2, rebate.viewPager.getAdapter().getCount());
    }

    /** The message tab lists the server's messages; a tap and "more" open their pages. */
    @Test
    public void messagesRouteTheirJumps() throws Exception {
        // The user is signed out here. The third main tab holds the message list, and idling lets
        // the tab switch run and log OPEN_MSG_SYSTEM under StatReporter.
        MainActivity main = start();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("StatReporter").stream().anyMatch(l -> l.msg.equals("OPEN_MSG_SYSTEM")));
        MsgFragment msg = fragment(main, MsgFragment.class);
        await(() -> msg.recyclerView.getAdapter().getItemCount() >= 3);
        assertTrue(rowText(msg.recyclerView, 0).startsWith("充值返利到账"));

        // Each getNextStartedActivity call takes the oldest unread started intent, so the later
        // call sees the page opened by "more", not the first row's page.
        msg.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/rebate_record.html?type=1"));
        msg.getView().findViewById(R.id.tv_msg_more).performClick();
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(web.getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/html/message_center.html"));
    }

    private static void signIn() {
        UserInfo user = new UserInfo();
        user.userId = "10001";
        LoginManager.login(user);
    }

    /**
     * Stores the controller for destroyMain. It returns only once the pager has an adapter and the
     * fragment manager holds fragments, so fragment() can find them.
     */
    private MainActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        await(() -> pager.getAdapter() != null && !main.getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /**
     * Counts recorded requests whose code is 10301, the request each recommendation pop-up above
     * follows.
     */
    private long recommendRequests() {
        return server.requests().stream().filter(q -> q.get("code").equals("10301")).count();
    }

    /**
     * Returns the first attached fragment of that type; get() throws NoSuchElementException when
     * none is attached.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /**
     * getShownDialogs keeps dialogs after they close, in the order shown. That is why the second
     * pop-up is at index 1 after the first was closed.
     */
    private static <T extends Dialog> List<T> dialogs(Class<T> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static String tabText(ViewGroup tabs, int position) {
        return ((TextView) tabs.getChildAt(position)).getText().toString();
    }

    /**
     * Idles first so the RecyclerView lays out its rows. A row that is not laid out has no holder,
     * and the call then fails with a NullPointerException.
     */
    private static String rowText(RecyclerView list, int position) {
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
