/*
 * Tests the cache and settings singletons. They cover AppCache's asynchronous writes under a key
 * suffix, BitmapLoader's decoding of base64, data URIs and files, the per-user values kept by
 * SdkSettings and WifiAutoDownloadPrefs, and the time-based holds. Each test sets the static
 * instance fields to null first, so the getters build fresh objects.
 */
package sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.SdkAcceleratorConfigInfo;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.LoginManager;
import app.update.WifiAutoDownloadPrefs;
import common.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class SdkCacheTest {

    private static void signIn(String userId) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        LoginManager.login(user);
    }

    @Test
    public void appCacheFindsAsyncWritesUnderTheCurrentKeySuffixOnly() throws Exception {
        // Nulling the instance makes getInstance build a new cache.
        AppCache.cache = null;
        AppCache cache = AppCache.getInstance(RuntimeEnvironment.getApplication());
        // Values are stored under the current suffix, here built from 25 and "7"; reads under
        // another suffix miss.
        AppCache.updateKeySuffix(25, "7");
        SdkGlobalConfig config = new SdkGlobalConfig();
        config.setFilingNumber("F-1");
        cache.putStringAsync("tips", "[\"a\"]");
        cache.putParcelableAsync("config", config);
        // The latch counts down in a task queued after the two writes, so the test waits for the
        // executor to reach it before reading back.
        CountDownLatch written = new CountDownLatch(1);
        TaskExecutor.execute(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));

        assertEquals("[\"a\"]", cache.getStringValue("tips"));
        // The stored bytes come back as a Parcel that the config's creator reads.
        assertEquals("F-1", SdkGlobalConfig.CREATOR.createFromParcel(cache.getParcel("config")).getFilingNumber());
        AppCache.updateKeySuffix(26, "7");
        // Moving the suffix to 26 hides both values without deleting them.
        assertNull(cache.getStringValue("tips"));
        assertNull(cache.getParcel("config"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapLoaderDecodesBase64AndDataUrisAndGivesNullOnJunk() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertEquals(40, BitmapLoader.decodeBitmap(base64).getWidth());
        assertEquals(20, BitmapLoader.decodeBitmap("data:image/png;base64," + base64).getHeight());
        // Valid base64 that is not an image gives null.
        assertNull(BitmapLoader.decodeBitmap(Base64.encodeToString("junk".getBytes(), Base64.NO_WRAP)));
        // A data URI with no comma and no payload gives null.
        assertNull(BitmapLoader.decodeBitmap("data:image/png;base64"));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        assertEquals(40, BitmapLoader.decodeBitmapFile(file.getPath()).getWidth());
        // Asked for 10 by 5 from a 40 by 20 file, the decoded width is 10, a quarter of the
        // original.
        assertEquals(10, BitmapLoader.decodeSampledBitmap(file.getPath(), 10, 5).getWidth());
        // A missing file gives null rather than an exception.
        assertNull(BitmapLoader.decodeBitmapFile(file.getPath() + ".none"));
    }

    @Test
    public void perUserSettingsAndHoldsFollowTheSignedInUser() {
        SdkSettings.instance = null;
        WifiAutoDownloadPrefs.instance = null;
        SdkSettings settings = SdkSettings.getDefault();
        WifiAutoDownloadPrefs wifi = WifiAutoDownloadPrefs.getInstance();
        settings.setSpeedConfig(new SdkAcceleratorConfigInfo());
        assertEquals("", settings.getString("SDK_SPEED_CONFIG_", ""));
        signIn("1");
        settings.setRedDotMsgId(5);
        settings.setSuperCardNoRemindThreeDay(true);
        settings.setGameActivityNoticeNoRemindToday(true);
        wifi.setWifiAutoDownload("game", true);
        assertFalse(settings.canShowSuperCard());
        assertFalse(settings.canShowGameActivityNotice());

        // Another user sees the defaults, so these values are stored per user.
        signIn("2");
        assertEquals(0, settings.getRedDotMsgId());
        assertTrue(settings.canShowSuperCard());
        assertTrue(settings.canShowGameActivityNotice());
        assertFalse(wifi.hasWifiAutoDownload("game"));

        // Signing user 1 back in restores what that user set.
        signIn("1");
        assertEquals(5, settings.getRedDotMsgId());
        assertTrue(wifi.isWifiAutoDownload("game"));
        wifi.removeWifiAutoDownload("game");
        assertFalse(wifi.hasWifiAutoDownload("game"));
    }

    @Test
    public void holdsEndAtLocalMidnightAndTipsComeFromTheStoredList() {
        SdkSettings.instance = null;
        SdkSettings settings = SdkSettings.getDefault();
        long now = System.currentTimeMillis() / 1000;
        long today = settings.getTodayTimestamp();
        // getTodayTimestamp is in seconds and lies within the last 24 hours of now.
        assertTrue(today <= now && now < today + 24 * 3600);
        // The three-day hold ends exactly 3 × 86400 seconds after today's start.
        assertEquals(today + 3 * 24 * 3600, settings.getThreeDayTimestamp());
        settings.setShowPmdTopNoticeReminder(true);
        assertFalse(settings.canShowPmdTopNotice());

        // With no stored list, the tip is empty.
        assertEquals("", settings.getRandomTip());
        settings.setAppTipsListJson("[\"only tip\"]");
        assertEquals("only tip", settings.getRandomTip());
    }
}
