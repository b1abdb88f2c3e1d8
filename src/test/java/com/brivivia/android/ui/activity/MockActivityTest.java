/*
 * Runs MockActivity on a 360 by 400 dp screen against a stub server rule. Each test starts with
 * the activity set up and its three lists loaded. It ends by destroying the activity unless the
 * test already did, then signing out. The tests cover the lists' rows and taps, the launcher's
 * switch into mock mode, and the mine page: sign-in state, where its rows lead, the scroll-driven
 * title bar and pull-to-refresh. Helpers find a fragment by type, read rows only after idling the
 * main looper, and take the web address from the intent a tap starts.
 */
package com.brivivia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;
import static testing.MainLooper.idle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivia.android.R;
import com.brivivia.android.databinding.AppFragmentMockMineBinding;
import com.brivivia.android.ui.fragment.Mock1Fragment;
import com.brivivia.android.ui.fragment.Mock2Fragment;
import com.brivivia.android.ui.fragment.Mock3Fragment;
import com.brivivia.android.ui.fragment.MockMineFragment;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import account.LoginManager;
import config.AppConfig;
import server.StubServerRule;
import util.FormatUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h400dp")
public class MockActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private ActivityController<MockActivity> controller;
    private MockActivity activity;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(MockActivity.class).setup();
        activity = controller.get();
        // All three lists are awaited at full size, 12, 3 and 3 rows, so every test starts from
        // loaded lists.
        await(() -> count(Mock1Fragment.class) == 12 && count(Mock2Fragment.class) == 3 && count(Mock3Fragment.class) == 3);
    }

    @After
    public void stop() {
        // listsShowServerRowsAndTapsRoute destroys the activity itself, so a second destroy is
        // skipped; signing out keeps a login from carrying into the next test.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        LoginManager.logout();
    }

    /** Each list shows its request's rows; a strategy opens its page, an activity routes its jump. */
    @Test
    public void listsShowServerRowsAndTapsRoute() {
        assertTrue(MockActivity.mockMode);
        // Rows join title and game name with a line break, except the second list's single-line
        // row.
        assertEquals("平民阵容搭配推荐\n王者之路", text(Mock1Fragment.class, 1));
        assertEquals("仙侠奇缘周年庆，登录送坐骑", text(Mock2Fragment.class, 1));
        assertEquals("开服冲级赛\n星际远征", text(Mock3Fragment.class, 0));
        assertTrue(server.requests().stream().anyMatch(q -> "10902".equals(q.get("code")) && "1".equals(q.get("page"))));

        tap(Mock1Fragment.class, 1);
        assertTrue(startedUrl().endsWith("/html/strategy_detail.html?id=2"));
        tap(Mock3Fragment.class, 0);
        assertTrue(startedUrl().contains("/html/game_activity.html"));
        tap(Mock3Fragment.class, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // mockMode is true while the activity lives and turns false once it is destroyed.
        controller.pause().stop().destroy();
        assertFalse(MockActivity.mockMode);
    }

    /** The launcher hands over to MockActivity when the config (here the last one kept) turns mock mode on. */
    @Test
    public void launcherOpensMockMode() throws Exception {
        AppConfig.mockModeSwitch = 1;
        // The server is stopped and the base URL property is pointed back at its address, so
        // MainActivity's requests go where nothing listens. The last kept config, with mock mode
        // on, then decides, and MainActivity finishes after starting MockActivity.
        String stopped = server.baseUrl();
        server.after();
        System.setProperty("brivivia.base_url", stopped);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(main::isFinishing);
        // The switch goes back to 0 before the assert, so a failure cannot leave mock mode on for
        // later tests; before() starts the server again for the rest of the run.
        AppConfig.mockModeSwitch = 0;
        assertEquals(MockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        server.before();
    }

    /** Signed out shows the login button, a sign-in shows the user; edit opens the user page. */
    @Test
    public void minePageFollowsSignIn() {
        AppFragmentMockMineBinding mine = showMine();
        assertEquals(View.VISIBLE, mine.alphaButtonLogin.getVisibility());
        assertEquals(View.GONE, mine.layoutUserInfo.getVisibility());

        UserInfo user = new UserInfo();
        user.userId = "1001";
        user.userName = "player1001";
        user.nickname = "小明";
        LoginManager.login(user);
        // Idling lets the sign-in reach the page; the account line shows userName, not userId,
        // after its prefix.
        idle();
        assertEquals(View.GONE, mine.alphaButtonLogin.getVisibility());
        assertEquals(View.VISIBLE, mine.layoutUserInfo.getVisibility());
        assertEquals("小明", mine.tvNickname.getText().toString());
        assertEquals("账号：player1001", mine.tvAccount.getText().toString());

        activity.findViewById(R.id.iv_edit).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // The user page's third child shows the same account line.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("账号：player1001", ((TextView) layout.getChildAt(2)).getText().toString());
    }

    /** Each row goes where the switch says; coin, feedback and head ask a signed-out user to log in. */
    @Test
    public void clicksRouteWithLoginChecks() {
        showMine();
        // While signed out, coin, feedback, head and the login button all start LoginActivity, and
        // coin also shows a toast. Gift, voucher and privacy open web pages without a sign-in, and
        // the voucher URL names MockMineFragment as its source.
        assertEquals("login.LoginActivity", click(R.id.layout_jinbi).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("login.LoginActivity", click(R.id.layout_user_feedback).getComponent().getClassName());
        assertEquals("login.LoginActivity", click(R.id.iv_head).getComponent().getClassName());
        assertEquals("login.LoginActivity", click(R.id.alpha_button_login).getComponent().getClassName());
        assertTrue(url(click(R.id.layout_gift)).endsWith("/html/gift_home.html"));
        assertTrue(url(click(R.id.layout_voucher)).endsWith("/html/voucher.html?pageSource=MockMineFragment"));
        assertTrue(url(click(R.id.layout_user_privacy)).endsWith("/html/privacy.html"));
        assertEquals("com.brivivia.android.ui.activity.SettingActivity", click(R.id.iv_setting).getComponent().getClassName());

        // Any UserInfo counts as signed in here, even with no id set, and coin and feedback then
        // open their web pages.
        LoginManager.login(new UserInfo());
        assertTrue(url(click(R.id.layout_jinbi)).endsWith("/html/coin.html"));
        assertTrue(url(click(R.id.layout_user_feedback)).contains("/html/feedback.html?type=7&title="));
    }

    /**
     * The title bar fades in over the first 60 dp; its line shows at full opacity; the setting icon
     * turns black above half, its alpha dipping to 0.25 there; dark status bar icons from half on.
     */
    @Test
    public void titleBarFollowsScroll() {
        MockMineFragment.newInstance().setUserVisibleHint(true); // as a pager does before its views exist
        AppFragmentMockMineBinding mine = showMine();
        // At 15 dp the background alpha is 15/60 = 0.25. The icon, falling from 1 to 0.25 over the
        // first 30 dp, is 1 - 0.75 × 15/30 = 0.625, with the white drawable and the light status
        // bar appearance off.
        mine.scrollView.scrollTo(0, FormatUtils.dp(15));
        assertEquals(0.25f, mine.viewTitleBg.getAlpha(), 0.01f);
        assertEquals(0.625f, mine.ivSetting.getAlpha(), 0.01f);
        assertEquals(R.drawable.app_ic_mine_setting, shadowOf(mine.ivSetting.getDrawable()).getCreatedFromResId());
        assertFalse(lightStatusBar());

        // At 30 dp, half of 60, the title is 0.5 and the icon is at its 0.25 low; the line stays
        // gone below full opacity.
        mine.scrollView.scrollTo(0, FormatUtils.dp(30));
        assertEquals(0.5f, mine.tvTitle.getAlpha(), 0.01f);
        assertEquals(0.25f, mine.ivSetting.getAlpha(), 0.01f);
        assertEquals(View.GONE, mine.viewTitleLine.getVisibility());
        assertTrue(lightStatusBar());

        // Past 60 dp the alpha stays clamped at exactly 1, and the icon is back to full with the
        // black drawable.
        mine.scrollView.scrollTo(0, FormatUtils.dp(90));
        assertEquals(1f, mine.viewTitleBg.getAlpha(), 0f);
        assertEquals(1f, mine.ivSetting.getAlpha(), 0.01f);
        assertEquals(R.drawable.app_ic_mine_setting_black, shadowOf(mine.ivSetting.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, mine.viewTitleLine.getVisibility());
    }

    /** A pull reloads the config and stops the spinner, also when the request fails. */
    @Test
    public void pullToRefreshReloadsConfig() throws Exception {
        AppFragmentMockMineBinding mine = showMine();
        pull(mine.swipeRefreshLayout);
        await(() -> !mine.swipeRefreshLayout.isRefreshing());
        // Two 11001 requests: one made before the pull and one from it.
        assertEquals(2, server.requests().stream().filter(q -> "11001".equals(q.get("code"))).count());

        String stopped = server.baseUrl();
        // With the server stopped the pull's request fails, and the spinner must still stop;
        // before() then restarts the server.
        server.after();
        System.setProperty("brivivia.base_url", stopped);
        pull(mine.swipeRefreshLayout);
        await(() -> !mine.swipeRefreshLayout.isRefreshing());
        server.before();
    }

    /**
     * Clicks the fifth indicator tab, index 4, which holds the mine page. It then idles so the
     * fragment is attached and its binding set.
     */
    private AppFragmentMockMineBinding showMine() {
        ((ViewGroup) activity.findViewById(R.id.ppx_simple_view_pager_indicator)).getChildAt(4).performClick();
        idle();
        return fragment(MockMineFragment.class).binding;
    }

    /**
     * Returns and consumes the next intent the activity started, or null if the click started
     * none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * True means the status bar is set for a light background and drawn with dark icons.
     */
    private boolean lightStatusBar() {
        return WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .isAppearanceLightStatusBars();
    }

    /** What a finished pull does: the spinner shows and the layout tells its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection; if the library renames it, getDeclaredField throws
        // NoSuchFieldException. The spinner is turned on before the call, so the listener has one
        // to stop.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Throws an AssertionError naming the type when no attached fragment matches.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private RecyclerView list(Class<? extends BaseListFragment<?, ?>> type) {
        return fragment(type).recyclerView;
    }

    private int count(Class<? extends BaseListFragment<?, ?>> type) {
        return list(type).getAdapter().getItemCount();
    }

    private String text(Class<? extends BaseListFragment<?, ?>> type, int position) {
        return ((TextView) row(type, position)).getText().toString();
    }

    private void tap(Class<? extends BaseListFragment<?, ?>> type, int position) {
        row(type, position).performClick();
        idle();
    }

    /**
     * Idles so the list lays out its rows. A row that is not laid out has no holder, and reading
     * itemView then fails with a NullPointerException.
     */
    private View row(Class<? extends BaseListFragment<?, ?>> type, int position) {
        idle();
        return list(type).findViewHolderForAdapterPosition(position).itemView;
    }

    private String startedUrl() {
        return url(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Reads the web address handed to WebPageActivity; a null intent, as from a tap that started
     * nothing, throws here.
     */
    private static String url(Intent intent) {
        return intent.getStringExtra(WebPageActivity.EXTRA_URL);
    }
}
