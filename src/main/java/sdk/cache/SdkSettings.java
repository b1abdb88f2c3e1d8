/*
 * Persists SDK-wide and per-user settings as typed key/value entries through the inherited
 * PreferenceStore getters and putters, in one shared store reached via getDefault or getInstance.
 * Per-user keys append LoginManager.getUserId(), so the same method reads a different entry after
 * the account changes. Reminder pairs work together: a setter stores a deadline in epoch seconds
 * from getTodayTimestamp or getThreeDayTimestamp, the matching canShow method compares it with the
 * clock, and 0 means no suppression. Several values are stored as JSON and parsed with Gson,
 * falling back to defaults on failure.
 */
package sdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.sdk.common.entity.SdkAcceleratorConfigInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.GiftCopyConfig;
import core.AppContext;
import storage.PreferenceStore;
import account.LoginManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SdkSettings extends PreferenceStore {

    public SdkSettings(Context context, String prefName) {
        super(context, prefName);
    }

    /**
     * Created once, with the context from the first getInstance call; contexts passed on later
     * calls are ignored.
     */
    public static SdkSettings instance;

    /**
     * Takes the context from AppContext, so callers need no Context of their own.
     */
    public static synchronized SdkSettings getDefault() {
        return getInstance(AppContext.getContext());
    }

    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSettings(context, "btgo_setting");
        }
        return instance;
    }

    public long getFirstInstallDate() {
        return getLong("FIRST_INSTALL_DATE", 0);
    }

    public void setFirstInstallDate(long value) {
        putLong("FIRST_INSTALL_DATE", value);
    }

    /**
     * Writes only a positive value, and only while no positive date is stored, so the first
     * recorded install date wins.
     */
    public void setFirstInstallDateIfAbsent(long value) {
        if (value > 0 && getFirstInstallDate() <= 0) {
            setFirstInstallDate(value);
        }
    }

    public final void setUserIsAutoLogin(boolean value) {
        putBoolean("USER_IS_AUTO_LOGIN", value);
    }

    public final boolean isUserIsAutoLogin() {
        return getBoolean("USER_IS_AUTO_LOGIN", false);
    }

    public void setUserIsLogout(boolean value) {
        putBoolean("USER_IS_LOGOUT", value);
    }

    public boolean isUserIsLogout() {
        return getBoolean("USER_IS_LOGOUT", false);
    }

    public void setSdkIsOpenPhoneReg(boolean value) {
        putBoolean("SDK_IS_OPEN_PHONE_REG", value);
    }

    public boolean isSdkOpenPhoneReg() {
        return getBoolean("SDK_IS_OPEN_PHONE_REG", false);
    }

    public void setSdkOpenAccountLoginInPhonePage(boolean value) {
        putBoolean("SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE", value);
    }

    public boolean isSdkOpenAccountLoginInPhonePage() {
        return getBoolean("SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE", false);
    }

    public String getQiyuAppKey() {
        return getString("QIYU_APP_KEY", "");
    }

    public void setQiyuAppKey(String value) {
        putString("QIYU_APP_KEY", value);
    }

    public int getServerHostType() {
        // Returns -1 until a host type has been stored.
        return getInt("SERVER_HOST_TYPE", -1);
    }

    public void setServerHostType(int value) {
        putInt("SERVER_HOST_TYPE", value);
    }

    public long getApkChannelId() {
        return getLong("APK_CHANNEL_ID", 0);
    }

    public void setApkChannelId(long value) {
        putLong("APK_CHANNEL_ID", value);
    }

    public int getPayTypeWhenClickPayNow() {
        return getInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", 0);
    }

    public void setPayTypeWhenClickPayNow(int value) {
        putInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", value);
    }

    public long getUpdateDownloadManagerRequestId() {
        return getLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", 0);
    }

    public void setUpdateDownloadManagerRequestId(long value) {
        putLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", value);
    }

    public long getPersonalMsgLastTime() {
        return getLong("PERSONAL_MSG_LAST_TIME", 0);
    }

    public void setPersonalMsgLastTime(long value) {
        putLong("PERSONAL_MSG_LAST_TIME", value);
    }

    public long getSystemMsgLastTime() {
        return getLong("SYSTEM_MSG_LAST_TIME", 0);
    }

    public void setSystemMsgLastTime(long value) {
        putLong("SYSTEM_MSG_LAST_TIME", value);
    }

    public String getRebateListLastPayTime() {
        return getString("REBATE_LIST_LAST_PAY_TIME", "");
    }

    public void setRebateListLastPayTime(String value) {
        putString("REBATE_LIST_LAST_PAY_TIME", value);
    }

    public String getLastUserDataFilePath() {
        return getString("LAST_USER_DATA_FILE_PATH", "");
    }

    public void setLastUserDataFilePath(String value) {
        putString("LAST_USER_DATA_FILE_PATH", value);
    }

    public String getCommentMsgLastId() {
        return getString("COMMENT_MSG_LASTID", "");
    }

    public void setCommentMsgLastId(String value) {
        putString("COMMENT_MSG_LASTID", value);
    }

    public int getTextPushMsgId() {
        // This and the two push ids below return -1 until a value is stored.
        return getInt("TEXT_PUSH_MSG_ID", -1);
    }

    public void setTextPushMsgId(int value) {
        putInt("TEXT_PUSH_MSG_ID", value);
    }

    public int getAppPushMsgId() {
        return getInt("APP_PUSH_MSG_ID", -1);
    }

    public void setAppPushMsgId(int value) {
        putInt("APP_PUSH_MSG_ID", value);
    }

    public int getUpdatePushMsgId() {
        return getInt("UPDATE_PUSH_MSG_ID", -1);
    }

    public void setUpdatePushMsgId(int value) {
        putInt("UPDATE_PUSH_MSG_ID", value);
    }

    public int getRedDotMsgId() {
        // Keyed per user: switching accounts reads a separate counter, and a value set under one
        // account is not seen under another.
        return getInt("SDK_RED_DOT_MSG_" + LoginManager.getUserId(), 0);
    }

    public void setRedDotMsgId(int value) {
        putInt("SDK_RED_DOT_MSG_" + LoginManager.getUserId(), value);
    }

    public String getRedDotVersion(int category) {
        // Key combines user id and category, e.g. user "42" and category 3 give
        // "SDK_RED_DOT_VERSION_42_3"; the last-time pair below uses the same layout.
        return getString("SDK_RED_DOT_VERSION_" + LoginManager.getUserId() + "_" + category, "");
    }

    public void setRedDotVersion(int category, String value) {
        putString("SDK_RED_DOT_VERSION_" + LoginManager.getUserId() + "_" + category, value);
    }

    /**
     * 获取上次`查看`时间
     */
    public long getRedDotLastTime(int category) {
        return getLong("SDK_RED_DOT_LAST_TIME_" + LoginManager.getUserId() + "_" + category, 0);
    }

    /**
     * 设置上次`查看`时间
     */
    public void setRedDotLastTime(int category, long value) {
        putLong("SDK_RED_DOT_LAST_TIME_" + LoginManager.getUserId() + "_" + category, value);
    }

    public boolean isShowDownloadAppTip() {
        // Defaults to true, so the tip shows until it is explicitly turned off.
        return getBoolean("IS_SHOW_DOWNLOAD_APP_TIP", true);
    }

    public void setShowDownloadAppTip(boolean show) {
        putBoolean("IS_SHOW_DOWNLOAD_APP_TIP", show);
    }

    public boolean isAppHasUsedAlipay() {
        return getBoolean("APP_HAS_USED_ALIPAY", false);
    }

    public void setAppHasUsedAlipay(boolean value) {
        putBoolean("APP_HAS_USED_ALIPAY", value);
    }

    public long getLastReportAppStartTime() {
        return getLong("LAST_REPORT_APP_START_TIME", 0);
    }

    public void setLastReportAppStartTime(long value) {
        putLong("LAST_REPORT_APP_START_TIME", value);
    }

    public boolean isHadUnlockDebugPage() {
        return getBoolean("HAD_UNLOCK_DEBUG_PAGE", false);
    }

    public void setHadUnlockDebugPage(boolean unlocked) {
        putBoolean("HAD_UNLOCK_DEBUG_PAGE", unlocked);
    }

    public boolean isHasReportStatisActivation() {
        return getBoolean("HAS_REPORT_STATIS_ACTIVATION", false);
    }

    public void setHasReportStatisActivation(boolean value) {
        putBoolean("HAS_REPORT_STATIS_ACTIVATION", value);
    }

    public String getTouTiaoOaidCache() {
        return getString("TOU_TIAO_OAID_CACHE", "");
    }

    public void setTouTiaoOaidCache(String value) {
        putString("TOU_TIAO_OAID_CACHE", value);
    }

    public boolean isHasReportStatisAgreePrivacyAgreement() {
        return getBoolean("HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT", false);
    }

    public void setHasReportStatisAgreePrivacyAgreement(boolean value) {
        putBoolean("HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT", value);
    }

    /**
     * Reads the list through the default singleton rather than this instance, then picks an entry
     * at random. A missing, empty or unparsable list, or any exception, gives an empty string.
     */
    public String getRandomTip() {
        try {
            List<String> appTipsList = SdkSettings.getDefault().getAppTipsList();
            if (appTipsList == null || appTipsList.size() == 0) {
                return "";
            } else {
                return appTipsList.get(new Random().nextInt(appTipsList.size()));
            }
        } catch (Exception e) {
        }
        return "";
    }

    public List<String> getAppTipsList() {
        try {
            // When nothing is stored, Gson returns null for the empty string; malformed JSON
            // throws, is caught, and also gives null.
            String str = getString("APP_TIPS_LIST_JSON", "");
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            return new Gson().fromJson(str, type);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The JSON text is stored without validation; bad JSON only shows up later as a null list.
     */
    public void setAppTipsListJson(String tips) {
        putString("APP_TIPS_LIST_JSON", tips);
    }

    public boolean isQjlLoginSuccess() {
        return getBoolean("IS_QJL_LOGIN_SUCCESS", false);
    }
    public void setQjlLoginSuccess(boolean isQjlLoginSuccess) {
        putBoolean("IS_QJL_LOGIN_SUCCESS", isQjlLoginSuccess);
    }

    public String getKeySdkReceiveBoxBrand() {
        return getString("KEY_SDK_RECEIVE_BOX_BRAND", "");
    }

    public void setKeySdkReceiveBoxBrand(String value) {
        putString("KEY_SDK_RECEIVE_BOX_BRAND", value);
    }

    // 是否是第一次进入游戏
    public int getFirstOpenGame() {
        return getInt("IS_FIRST_OPEN_GAME", -1);
    }

    public void setFirstOpenGame(int value) {
        putInt("IS_FIRST_OPEN_GAME", value);
    }

    public int getFirstLoadSdkConfigFlag() {
        // Defaults to 1, so a fresh install reads the flag as set until setFirstLoadSdkConfig
        // stores another value.
        return getInt("IS_FIRST_LOAD_SDK_CONFIG", 1);
    }

    public void setFirstLoadSdkConfig(int value) {
        putInt("IS_FIRST_LOAD_SDK_CONFIG", value);
    }

    public boolean isHasConfirmPrivacyPolicy() {
        return getBoolean("HAS_CONFIRM_PRIVACY_POLICY", false);
    }

    public void setHasConfirmPrivacyPolicy(boolean value) {
        putBoolean("HAS_CONFIRM_PRIVACY_POLICY", value);
    }

    public boolean isSdkForceRegGuideDialogShowed() {
        return getBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", false);
    }
    public void setSdkForceRegGuideDialogShowed(boolean showed) {
        putBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", showed);
    }

    /**
     * 设置debug页面的屏幕方向
     *
     */
    public void setSdkDebugScreenOrientation(int orientation) {
        putInt("SDK_DEBUG_SCREEN_ORIENTATION", orientation);
    }
    /**
     * 获取debug页面的屏幕方向
     *
     */
    public int getSdkDebugScreenOrientation() {
        // Returns 0 when unset, which looks the same as a stored 0; isSdkDebugScreenOrientationSet
        // tells the two apart.
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", 0);
    }

    public boolean isSdkDebugScreenOrientationSet(){
        // Uses -100 as the unset marker, so a stored -100 also reads as not set.
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", -100) != -100;
    }

    public int getPrivacyVersionCode() {
        return getInt("PRIVACY_VERSION_CODE", 0);
    }

    public void setPrivacyVersionCode(int versionCode) {
        putInt("PRIVACY_VERSION_CODE", versionCode);
    }

    public int getShowPmdTopNoticeTimes() {
        return getInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", 0);
    }

    public void setShowPmdTopNoticeTimes(int times) {
        putInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", times);
    }

    public boolean canShowPmdTopNotice() {
        // Not keyed per user, unlike the other reminder pairs; the value is a deadline in epoch
        // seconds.
        long lastTime = getLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        if (lastTime <= 0) {
            return true;
        }
        long curTime = System.currentTimeMillis() / 1000;
        // True once the clock passes the stored deadline, so a deadline three local midnights
        // ahead hides the notice until that midnight.
        return lastTime < curTime;
    }

    public void setShowPmdTopNoticeReminder(boolean threeDay) {
        if (threeDay) {
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", getThreeDayTimestamp());
        } else {
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        }
    }

    public int getPromotionFloatViewId(String promotionId) {
        if (TextUtils.isEmpty(promotionId)) {
            return 0;
        }
        // An empty promotion id returns 0 without a lookup; the setter likewise ignores it.
        return getInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + promotionId , 0);
    }

    public void setPromotionFloatViewId(String promotionId, int id) {
        if (TextUtils.isEmpty(promotionId)) {
            return;
        }
        putInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + promotionId, id);
    }
    public void setGameActivityNoticeNoRemindToday(boolean today) {
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + LoginManager.getUserId();
        if (today) {
            // Stores today's local midnight. Until the next midnight the stored value equals
            // getTodayTimestamp rather than preceding it, so canShowGameActivityNotice returns
            // false for the rest of this local day.
            putLong(key, getTodayTimestamp());
        } else {
            putLong(key, 0);
        }
    }

    public boolean canShowGameActivityNotice() {
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + LoginManager.getUserId();
        long lastTime = getLong(key, 0);
        if (lastTime <= 0) {
            return true;
        }
        return lastTime < getTodayTimestamp();
    }

    public void setSuperCardNoRemindThreeDay(boolean threeDay) {
        String key = "SUPER_CARD_NO_REMINDER_THREEDAY_" + LoginManager.getUserId();
        if (threeDay) {
            putLong(key, getThreeDayTimestamp());
        } else {
            putLong(key, 0);
        }
    }

    public boolean canShowSuperCard() {
        String key = "SUPER_CARD_NO_REMINDER_THREEDAY_" + LoginManager.getUserId();
        long lastTime = getLong(key, 0);
        if (lastTime <= 0) {
            return true;
        }
        long curTime = System.currentTimeMillis() / 1000;
        return lastTime < curTime;
    }

    public SdkAcceleratorConfigInfo getSpeedConfig() {
        try {
            String user = LoginManager.getUserId();
            String configJson = getString("SDK_SPEED_CONFIG_" + user, "");
            if (!TextUtils.isEmpty(configJson)) {
                Gson gson = new Gson();
                // Missing JSON, or an exception while parsing, gives a default-constructed config.
                // The read uses the current user id even when it is empty, while the setter writes
                // nothing in that case.
                return gson.fromJson(configJson, SdkAcceleratorConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SdkAcceleratorConfigInfo();
    }

    public void setSpeedConfig(SdkAcceleratorConfigInfo config) {
        String user = LoginManager.getUserId();
        // With no user id nothing is written, so a speed config is only kept for a logged-in
        // account.
        if (TextUtils.isEmpty(user)) {
            return;
        }
        putString("SDK_SPEED_CONFIG_" + user, new Gson().toJson(config));
    }

    public void setIsSupportSpeed(int isSupportSpeed){
        putInt("IS_SUPPORT_SPEED", isSupportSpeed);
    }

    public final long getThreeDayTimestamp() {
        long curTime = System.currentTimeMillis() / 1000;
        long zone = TimeZone.getDefault().getRawOffset() / 1000;
        // Local midnight three days ahead, in epoch seconds, using the raw offset and so ignoring
        // daylight saving. Example: UTC+8 gives zone 28800; curTime 100000 gives (128800 % 86400)
        // = 42400 and a local midnight of 57600; adding 259200 gives 316800.
        return curTime - (curTime + zone) % (24 * 3600) + 3 * 24 * 3600;
    }

    public final long getTodayTimestamp() {
        long curTime = System.currentTimeMillis() / 1000;
        long zone = TimeZone.getDefault().getRawOffset() / 1000;
        // Same arithmetic without the three days: curTime 100000 in UTC+8 gives 57600, the start
        // of the current local day.
        return curTime - (curTime + zone) % (24 * 3600);
    }

    /**
     * Same fallback as getSpeedConfig: a default GiftCopyConfig when nothing is stored for the
     * user or parsing throws.
     */
    public GiftCopyConfig getFloatWindowGiftCopyConfig() {
        try {
            String user = LoginManager.getUserId();
            String configJson = getString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_" + user, "");
            if (!TextUtils.isEmpty(configJson)) {
                Gson gson = new Gson();
                return gson.fromJson(configJson, GiftCopyConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GiftCopyConfig();
    }

    public void setFloatWindowGiftCopyConfig(GiftCopyConfig config) {
        String user = LoginManager.getUserId();
        if (TextUtils.isEmpty(user)) {
            return;
        }
        putString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_" + user, new Gson().toJson(config));
    }

    public boolean canShowBuildConnectionVipDialog() {
        // The three-day key here and the _TODAY_ key below are independent; setting one does not
        // change what the other check returns.
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + LoginManager.getUserId();
        long lastTime = getLong(key, 0);
        if (lastTime <= 0) {
            return true;
        }
        long curTime = System.currentTimeMillis() / 1000;
        return lastTime < curTime;
    }

    public void setBuildConnectionVipDialogNoRemind(boolean threeDay) {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + LoginManager.getUserId();
        if (threeDay) {
            putLong(key, getThreeDayTimestamp());
        } else {
            putLong(key, 0);
        }
    }

    public boolean canShowBuildConnectionVipDialogToday() {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + LoginManager.getUserId();
        long lastTime = getLong(key, 0);
        if (lastTime <= 0) {
            return true;
        }
        return lastTime < getTodayTimestamp();
    }

    public void setBuildConnectionVipDialogNoRemindToday(boolean today) {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + LoginManager.getUserId();
        if (today) {
            putLong(key, getTodayTimestamp());
        } else {
            putLong(key, 0);
        }
    }

    public boolean canShowBoxNotice() {
        String key = "BOX_NOTICE_NO_REMINDER_THREEDAY_" + LoginManager.getUserId();
        long lastTime = getLong(key, 0);
        if (lastTime <= 0) {
            return true;
        }
        long curTime = System.currentTimeMillis() / 1000;
        return lastTime < curTime;
    }

    public void setBoxNoticeNoRemindThreeDay(boolean threeDay) {
        String key = "BOX_NOTICE_NO_REMINDER_THREEDAY_" + LoginManager.getUserId();
        if (threeDay) {
            putLong(key, getThreeDayTimestamp());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 设置游戏HD红点上次时间
     */
    public void setGameHdRedDotLastTime(long time) {
        // The user id follows the prefix directly, with no underscore, unlike the other per-user
        // keys; the getter below must build the key the same way.
        putLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + LoginManager.getUserId(), time);
    }

    /**
     * 获取游戏HD红点上次时间
     */
    public long getGameHdRedDotLastTime() {
        return getLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + LoginManager.getUserId(), 0);
    }
}
