/*
 * Tests UpdateChecker against a StubServerRule that offers a newer version than the app's own. A
 * manual check, checkUpdate(false), always ends in the update dialog or a toast. An automatic
 * check, checkUpdate(true), also weighs the network type, an APK already cached at apk, and how
 * often this user has been shown the dialog. setUp clears both singletons, builds a fresh activity
 * and starts every test on a connected mobile network. The dialog is found through ShadowDialog,
 * so tests reset it between rounds.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static testing.MainLooper.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.dialog.UpdateAppDialog;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import account.LoginManager;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private Activity activity;
    private File apk;

    @Before
    public void setUp() {
        // Both singletons are cleared, so that state such as updateAvailable doesn't survive from
        // an earlier test.
        UpdateChecker.instance = null;
        UpdateAppManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The path where the download lands and where a cached APK is looked for.
        apk = new File(activity.getFilesDir(), "download/com.brivivia.android.apk");
        setNetwork(ConnectivityManager.TYPE_MOBILE);
    }

    private void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of the given type, which is what the
        // checker's wifi test reads.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }


    /** Waits for the update dialog and returns its button. */
    private static Button updateDialogButton() throws InterruptedException {
        // Waits until the latest dialog is a showing UpdateAppDialog, since the check answers on
        // another thread.
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_update);
    }

    private void setCachedApkVersion(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.brivivia.android";
        info.versionCode = versionCode;
        // Makes the package manager read the file at apk as this package with the given
        // versionCode, whatever bytes the file holds.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }

    @Test
    public void manualCheckShowsTheDialogAtOnceAndItsButtonDownloadsAndInstalls() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        UpdateChecker.getInstance().checkUpdate(false);
        Button button = updateDialogButton();
        Map<String, String> request = server.requests().get(0);
        // The check sends the installed versionCode, 1 by default in this environment, with the
        // request.
        assertEquals("10101", request.get("code"));
        assertEquals("1", request.get("versionCode"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("立即更新", button.getText().toString());
        // A manual check shows the dialog without downloading first.
        assertFalse(apk.exists());

        button.performClick();
        Intent[] started = new Intent[1];
        // The click downloads the APK, then starts the installer; the test waits until that intent
        // appears.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the APK, not a file path.
        assertEquals("content", install.getData().getScheme());
        assertTrue(apk.isFile());
        // After the download, the same button switches from its download text to its install text.
        assertEquals("安装", button.getText().toString());
    }

    @Test
    public void manualCheckToastsLatestVersionOrTheServersMessage() throws Exception {
        // With the installed versionCode at 2, the server's version is no longer newer, so the
        // check toasts that the app is up to date.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        UpdateChecker.getInstance().checkUpdate(false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A base URL at port 1 on loopback makes the request fail, so the toast carries some
        // other, non-empty message and no dialog appears.
        System.setProperty("brivivia.base_url", "http://127.0.0.1:1/?");
        UpdateChecker.getInstance().checkUpdate(false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void autoCheckOnWifiDownloadsSilentlyThenOffersTheUpgradeWithoutTraffic() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        UpdateChecker.getInstance().checkUpdate(true);
        // On wifi the automatic check downloads the APK first and offers the traffic-free upgrade
        // text, without any toast.
        assertEquals("免流量升级", updateDialogButton().getText().toString());
        assertTrue(apk.isFile());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void autoCheckOffWifiOrAfterAFailedDownloadShowsTheDialogToDownload() throws Exception {
        // On the mobile network from setUp, the automatic check shows the dialog but leaves the
        // download to the button.
        UpdateChecker.getInstance().checkUpdate(true);
        assertEquals("立即更新", updateDialogButton().getText().toString());
        assertFalse(apk.exists());

        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // a file where the download folder should be makes the download fail
        assertTrue(apk.getParentFile().createNewFile());
        UpdateChecker.getInstance().checkUpdate(true);
        assertEquals("立即更新", updateDialogButton().getText().toString());
    }

    @Test
    public void autoCheckShowsAtMostMaxShowCountTimesPerUserWhileTheManualOneAlwaysShows() throws Exception {
        // With the count stored under update_2 already at 3, the automatic check finds the update
        // but shows nothing.
        UserConfigManager.getInstance().setShownCount("update_2", 3);
        UpdateChecker.getInstance().checkUpdate(true);
        await(() -> UpdateChecker.getInstance().updateAvailable);
        // Runs any dialog the checker posted, so the null check below covers it too.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, UserConfigManager.getInstance().getShownCount("update_2"));

        // A manual check ignores the count and shows the dialog anyway.
        UpdateChecker.getInstance().checkUpdate(false);
        updateDialogButton();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        UserInfo user = new UserInfo();
        user.userId = "42";
        LoginManager.login(user);
        UpdateChecker.getInstance().checkUpdate(true);
        updateDialogButton();
        // A new user starts their own count, so the automatic check shows the dialog again and the
        // count becomes 1.
        assertEquals(1, UserConfigManager.getInstance().getShownCount("update_2"));
    }

    @Test
    public void autoCheckOffersACachedApkOfTheSameVersionAndDeletesAnOlderOne() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        apk.getParentFile().mkdirs();
        // A one-byte file stands where a download would land; setCachedApkVersion makes the
        // package manager read it as a valid APK.
        Files.write(apk.toPath(), new byte[] {1});
        setCachedApkVersion(2);
        UpdateChecker.getInstance().checkUpdate(true);
        assertEquals("免流量升级", updateDialogButton().getText().toString());
        // The size is still one byte, so the cached APK of the same version was offered without
        // being downloaded again.
        assertEquals(1, Files.size(apk.toPath()));

        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // Now the cached APK is older than the server's version, so the check deletes it and
        // offers a normal download.
        setCachedApkVersion(1);
        UpdateChecker.getInstance().checkUpdate(true);
        assertEquals("立即更新", updateDialogButton().getText().toString());
        assertFalse(apk.exists());
    }
}
