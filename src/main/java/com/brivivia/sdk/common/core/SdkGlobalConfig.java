/*
 * Holds SDK-wide settings as one lazily created shared instance that other code fills through
 * setters and reads through getters. Most accessors pass values straight through. The control
 * getters wrap an optional ControlInfo and fall back to fixed defaults when it is absent, and the
 * agreement-page URL getters build a default from the DeviceInfo base URL when no URL was set. Two
 * kinds of setter do more than assign: the classify setters run ArrayUtils.checkArrays on the pair
 * before storing, and setSupportSpeed also copies its value into SdkSettings. The Parcelable code
 * writes every instance field in one fixed sequence, and the Parcel constructor reads them back in
 * that same sequence, so the two must change together.
 */
package com.brivivia.sdk.common.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivia.sdk.common.entity.AltIntroInfo;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.ChuDianShuShuInfo;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.entity.GameCloudConfigInfo;
import com.brivivia.sdk.common.entity.GameCloudHookConfigInfo;
import com.brivivia.sdk.common.entity.GivingScoreInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.RegConnectionInfo;
import com.brivivia.sdk.common.entity.SdkConnectionInfo;
import com.brivivia.sdk.common.entity.SdkEntryControlInfo;
import com.brivivia.sdk.common.entity.SdkGameIssueTypeInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.entity.UserWelfareConfigInfo;

import api.DeviceInfo;

import mode.ModeChecker;

import java.util.List;

import utils.ArrayUtils;

import sdk.cache.SdkSettings;

/**
 * 全局配置
 */
public class SdkGlobalConfig implements Parcelable {

    private ServiceInfo mServiceInfo;// 在线客服信息

    /**
     * Set only through setInit; it crosses a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isInit;

    private RebateIntroInfo mRebateIntroInfo; // 礼包返利说明

    /**
     * Optional source for every getControl* accessor. While it is null, those accessors return
     * defaults (0, an empty string, or 5 for the default level) instead of failing on a null
     * reference.
     */
    private ControlInfo mControlInfo;

    private AltIntroInfo altIntro;

    private ChlConfInfo chlConfInfo; // 渠道信息

    /**
     * Starts at 1 both here and in the no-arg constructor. The Parcel constructor overwrites it
     * with the parcelled value.
     */
    private int isAutoLogin = 1; // 是否自动登录

    private String sdkExchangeCodeTip; //sdk 兑换码输入提示

    //显示用户福利平台券
    public boolean isShowWelfareCoupon;
    //用户福利平台券/金额说明
    private String welfareTips;
    /**
     * Public as well as reachable through its getter and setter, so callers may also assign it
     * directly.
     */
    public UserWelfareConfigInfo userWelfareConfigInfo;
    /**
     * A second, separately stored UserWelfareConfigInfo with its own accessor pair and its own
     * slot in the parcel, written right after userWelfareConfigInfo.
     */
    public UserWelfareConfigInfo userWelfareConfigInfo1;
    public BtgoAppInfo btgoAppInfo;
    private GivingScoreInfo givingScoreInfo;
    private OtherConfigInfo otherScatteredConfigInfo;
    private String licenseTips;
    //虚拟道具支付上报时间
    private int virtualPayReportDelayTime;
    /**
     * The four shield values are kept as ints. This class only stores, returns and parcels them
     * and never interprets their values.
     */
    private int specialShieldProperty;
    private int specialShieldGamebox;
    private int specialShieldService;
    private int specialshieldMoneyCard;
    // 游戏上云配置
    private GameCloudConfigInfo gameCloudConfigInfo;

    private String moneyCardTitle;
    private String moneyCardSubTitle;

    /**
     * Both are null until set. Replacing either one runs ArrayUtils.checkArrays on the pair first,
     * and a null array round-trips through writeStringArray and createStringArray as null.
     */
    private String[] gamePlayClassify;
    private String[] subjectClassify;

    private RegConnectionInfo regConnectionInfo;
    private SdkConnectionInfo sdkConnectionInfo;

    private ChuDianShuShuInfo chuDianShuShuInfo;

    private int privacyCode;
    /**
     * When these are null or empty, the matching URL getters build a page address under the
     * DeviceInfo base URL instead of returning the stored value.
     */
    private String protocolUrl;
    private String privacyUrl;
    private String protocolChildUrl;

    /**
     * Kept as raw JSON text and parcelled as a plain string; nothing in this class parses it.
     */
    private String promotionGameInfoJson;

    /**
     * Uses the same empty-means-derived rule as the agreement URLs, through getSdkUrl.
     */
    private String sdkUrl;

    private String filingNumber;
    private int allowComment;

    private int allowCloseLoginPage;

    private int isGrayMode;

    private GameCloudHookConfigInfo gameCloudHookConfigInfo;

    /**
     * Assigning through setSupportSpeed also pushes the value to SdkSettings.getDefault().
     * Restoring from a Parcel assigns this field directly and does not push it.
     */
    private int isSupportSpeed;
    private String toolSpeedTip;

    private String[] linkUrlWords; // 链接地址的关键字
    /**
     * Both typed lists are parcelled with writeTypedList and rebuilt with the element type's
     * CREATOR. A null list comes back null, and a non-null list comes back as a new ArrayList.
     */
    private List<SdkEntryControlInfo> entryControlInfos;
    private int isOpenSessionVerify;

    private int isShowWelfareCoinRecord;
    private int isShowExchangeWelfareCoin;

    private List<SdkGameIssueTypeInfo> sdkIssueTypeInfoList;
    private int forceUsePhoneLogin;

    /**
     * Process-wide instance created on the first getInstance call. Objects made by the public
     * constructors or by CREATOR are separate and do not replace it.
     */
    private static SdkGlobalConfig sGlobalConfig;

    /**
     * Synchronized so that concurrent first calls create a single instance. The getters and
     * setters themselves take no lock.
     */
    public static synchronized SdkGlobalConfig getInstance() {
        if (sGlobalConfig == null) {
            sGlobalConfig = new SdkGlobalConfig();
        }
        return sGlobalConfig;
    }

    /**
     * 设置是否已经初始化
     */
    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }

    /**
     * 获取返利文案介绍
     */
    public RebateIntroInfo getRebateIntroInfo() {
        return mRebateIntroInfo;
    }

    /**
     * 设置返利文案介绍
     */
    public void setRebateIntroInfo(RebateIntroInfo mRebateIntroInfo) {
        this.mRebateIntroInfo = mRebateIntroInfo;
    }

    /**
     * 获取客服信息
     */
    public ServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    /**
     * 设置客服信息
     */
    public void setServiceInfo(ServiceInfo mServiceInfo) {
        this.mServiceInfo = mServiceInfo;
    }

    public ControlInfo getControlInfo() {
        return mControlInfo;
    }

    public void setControlInfo(ControlInfo mControlInfo) {
        this.mControlInfo = mControlInfo;
    }

    public int getControlState() {
        if (mControlInfo != null) {
            return mControlInfo.getState();
        }
        return 0;
    }

    /**
     * The string control getters from here on share one pattern: they return the ControlInfo value
     * when one is set, otherwise an empty string instead of null.
     */
    public String getControlLabel() {
        if (mControlInfo != null) {
            return mControlInfo.getLabel();
        }
        return "";
    }

    public String getControlTip() {
        if (mControlInfo != null) {
            return mControlInfo.getTip();
        }
        return "";
    }

    public String getControlText() {
        if (mControlInfo != null) {
            return mControlInfo.getText();
        }
        return "";
    }

    public String getControlUrl() {
        if (mControlInfo != null) {
            return mControlInfo.getUrl();
        }
        return "";
    }

    public String getControlNotice() {
        if (mControlInfo != null) {
            return mControlInfo.getNotice();
        }
        return "";
    }

    public int getControlTimeout() {
        if (mControlInfo != null) {
            return mControlInfo.getTimeout();
        }
        return 0;
    }

    /**
     * The other numeric control getters fall back to 0, but the default level falls back to 5 when
     * no ControlInfo has been set.
     */
    public int getControlDefaultLevel() {
        if (mControlInfo != null) {
            return mControlInfo.getDefaultLevel();
        }
        return 5;
    }

    public int getControlCount() {
        if (mControlInfo != null) {
            return mControlInfo.getCount();
        }
        return 0;
    }

    public int getControlOption() {
        if (mControlInfo != null) {
            return mControlInfo.getOption();
        }
        return 0;
    }

    public int getControlLevel() {
        if (mControlInfo != null) {
            return mControlInfo.getLevel();
        }
        return 0;
    }

    public int getControlMode() {
        // 该模式开启时固定返回 1
        if (ModeChecker.isEnabled()) {
            return 1;
        }

        // The ModeChecker test runs before the null check, so 1 is returned even when mControlInfo
        // is null. Otherwise the mode comes from ControlInfo, or 0 without one.
        if (mControlInfo != null) {
            return mControlInfo.getMode();
        }
        return 0;
    }

    public AltIntroInfo getAltIntro() {
        return altIntro;
    }

    public void setAltIntro(AltIntroInfo altIntro) {
        this.altIntro = altIntro;
    }

    public ChlConfInfo getChlConfInfo() {
        return chlConfInfo;
    }

    public void setChlConfInfo(ChlConfInfo chlConfInfo) {
        this.chlConfInfo = chlConfInfo;
    }

    /**
     * Checks the incoming array against the currently stored subjectClassify before assigning. If
     * checkArrays throws, the assignment is skipped and the old array stays.
     */
    public void setGamePlayClassify(String[] gamePlayClassify) {
        // 新分类与当前专题分类一起校验
        ArrayUtils.checkArrays(gamePlayClassify, subjectClassify);
        this.gamePlayClassify = gamePlayClassify;
    }

    /**
     * The parameter shadows the field, so the call pairs the stored gamePlayClassify with the new
     * subjectClassify, which is the pair that exists after assignment.
     */
    public void setSubjectClassify(String[] subjectClassify) {
        // 当前玩法分类与新分类一起校验
        ArrayUtils.checkArrays(gamePlayClassify, subjectClassify);
        this.subjectClassify = subjectClassify;
    }

    public int getAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(int isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public void setGivingScoreInfo(GivingScoreInfo givingScoreInfo) {
        this.givingScoreInfo = givingScoreInfo;
    }

    public int getVirtualPayReportDelayTime() {
        return virtualPayReportDelayTime;
    }

    public void setVirtualPayReportDelayTime(int virtualPayReportDelayTime) {
        this.virtualPayReportDelayTime = virtualPayReportDelayTime;
    }

    public int getSpecialShieldProperty() {
        return specialShieldProperty;
    }

    public void setSpecialShieldProperty(int specialShieldProperty) {
        this.specialShieldProperty = specialShieldProperty;
    }

    public int getSpecialShieldGamebox() {
        return specialShieldGamebox;
    }

    public void setSpecialShieldGamebox(int specialShieldGamebox) {
        this.specialShieldGamebox = specialShieldGamebox;
    }

    public int getSpecialShieldService() {
        return specialShieldService;
    }

    public void setSpecialShieldService(int specialShieldService) {
        this.specialShieldService = specialShieldService;
    }

    public int getSpecialshieldMoneyCard() {
        return specialshieldMoneyCard;
    }

    public void setSpecialshieldMoneyCard(int specialshieldMoneyCard) {
        this.specialshieldMoneyCard = specialshieldMoneyCard;
    }

    public String getLicenseTips() {
        return licenseTips;
    }

    public OtherConfigInfo getOtherScatteredConfigInfo() {
        return otherScatteredConfigInfo;
    }

    public void setOtherScatteredConfigInfo(OtherConfigInfo otherScatteredConfigInfo) {
        this.otherScatteredConfigInfo = otherScatteredConfigInfo;
    }

    public void setLicenseTips(String licenseTips) {
        this.licenseTips = licenseTips;
    }


    public String getMoneyCardTitle() {
        return moneyCardTitle;
    }

    public void setMoneyCardTitle(String moneyCardTitle) {
        this.moneyCardTitle = moneyCardTitle;
    }

    public String getMoneyCardSubTitle() {
        return moneyCardSubTitle;
    }

    public void setMoneyCardSubTitle(String moneyCardSubTitle) {
        this.moneyCardSubTitle = moneyCardSubTitle;
    }

    public GameCloudConfigInfo getGameCloudConfigInfo() {
        return gameCloudConfigInfo;
    }

    public void setGameCloudConfigInfo(GameCloudConfigInfo gameCloudConfigInfo) {
        this.gameCloudConfigInfo = gameCloudConfigInfo;
    }

    public String[] getGamePlayClassify() {
        return gamePlayClassify;
    }

    public String[] getSubjectClassify() {
        return subjectClassify;
    }

    public RegConnectionInfo getRegConnectionInfo() {
        return regConnectionInfo;
    }

    public void setRegConnectionInfo(RegConnectionInfo regConnectionInfo) {
        this.regConnectionInfo = regConnectionInfo;
    }

    public SdkConnectionInfo getSdkConnectionInfo() {
        return sdkConnectionInfo;
    }

    public void setSdkConnectionInfo(SdkConnectionInfo sdkConnectionInfo) {
        this.sdkConnectionInfo = sdkConnectionInfo;
    }

    public ChuDianShuShuInfo getChuDianShuShuInfo() {
        return chuDianShuShuInfo;
    }

    public void setChuDianShuShuInfo(ChuDianShuShuInfo chuDianShuShuInfo) {
        this.chuDianShuShuInfo = chuDianShuShuInfo;
    }

    public int getPrivacyCode() {
        return privacyCode;
    }

    public void setPrivacyCode(int privacyCode) {
        this.privacyCode = privacyCode;
    }

    /**
     * Falls back when protocolUrl is null or empty: String.replace removes every "/?" in the base
     * URL, not just a trailing one, and the page path is then appended. For example, base/?
     * becomes base/html/protocol.html. The fallback is rebuilt on each call and never stored.
     */
    public String getProtocolUrl() {
        if (TextUtils.isEmpty(protocolUrl)) {
            return DeviceInfo.getBaseUrl().replace("/?", "") + "/html/protocol.html";
        }
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    /**
     * Uses the same fallback rule as getProtocolUrl, giving the base URL plus /html/privacy.html
     * when privacyUrl is null or empty.
     */
    public String getPrivacyUrl() {
        if (TextUtils.isEmpty(privacyUrl)) {
            return DeviceInfo.getBaseUrl().replace("/?", "") + "/html/privacy.html";
        }
        return privacyUrl;
    }

    /**
     * Uses the same fallback rule, giving /html/protocol_child.html under the base URL when
     * protocolChildUrl is unset or empty.
     */
    public String getProtocolChildUrl() {
        if (TextUtils.isEmpty(protocolChildUrl)) {
            return DeviceInfo.getBaseUrl().replace("/?", "") + "/html/protocol_child.html";
        }
        return protocolChildUrl;
    }

    public void setProtocolChildUrl(String protocolChildUrl) {
        this.protocolChildUrl = protocolChildUrl;
    }

    public void setPromotionGameInfoJson(String promotionGameInfoJson) {
        this.promotionGameInfoJson = promotionGameInfoJson;
    }

    /**
     * Uses the same derivation with /html/sdk.html. Setting an empty string counts as unset and
     * brings back the derived address.
     */
    public String getSdkUrl() {
        if (TextUtils.isEmpty(sdkUrl)) {
            return DeviceInfo.getBaseUrl().replace("/?", "") + "/html/sdk.html";
        }
        return sdkUrl;
    }

    public void setSdkUrl(String sdkUrl) {
        this.sdkUrl = sdkUrl;
    }

    public String getFilingNumber() {
        return filingNumber;
    }

    public void setFilingNumber(String filingNumber) {
        this.filingNumber = filingNumber;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getAllowCloseLoginPage() {
        return allowCloseLoginPage;
    }

    public void setAllowCloseLoginPage(int allowCloseLoginPage) {
        this.allowCloseLoginPage = allowCloseLoginPage;
    }

    public int getGrayMode() {
        return isGrayMode;
    }

    public void setGrayMode(int grayMode) {
        isGrayMode = grayMode;
    }

    public GameCloudHookConfigInfo getGameCloudHookConfigInfo() {
        return gameCloudHookConfigInfo;
    }

    public void setGameCloudHookConfigInfo(GameCloudHookConfigInfo gameCloudHookConfigInfo) {
        this.gameCloudHookConfigInfo = gameCloudHookConfigInfo;
    }

    public int getSupportSpeed() {
        return isSupportSpeed;
    }

    /**
     * Assigns the field first and then forwards the stored value to
     * SdkSettings.getDefault().setIsSupportSpeed, so both hold the same value after any call to
     * this setter.
     */
    public void setSupportSpeed(int supportSpeed) {
        isSupportSpeed = supportSpeed;
        SdkSettings.getDefault().setIsSupportSpeed(isSupportSpeed);
    }

    public String getToolSpeedTip() {
        return toolSpeedTip;
    }

    public void setToolSpeedTip(String toolSpeedTip) {
        this.toolSpeedTip = toolSpeedTip;
    }

    public String[] getLinkUrlWords() {
        return linkUrlWords;
    }

    public void setLinkUrlWords(String[] linkUrlWords) {
        this.linkUrlWords = linkUrlWords;
    }

    public List<SdkEntryControlInfo> getEntryControlInfos() {
        return entryControlInfos;
    }

    public void setEntryControlInfos(List<SdkEntryControlInfo> entryControlInfos) {
        this.entryControlInfos = entryControlInfos;
    }

    public void setOpenSessionVerify(int openSessionVerify) {
        isOpenSessionVerify = openSessionVerify;
    }

    public int getOpenSessionVerify() {
        return isOpenSessionVerify;
    }

    public int getShowWelfareCoinRecord() {
        return isShowWelfareCoinRecord;
    }

    public void setShowWelfareCoinRecord(int showWelfareCoinRecord) {
        isShowWelfareCoinRecord = showWelfareCoinRecord;
    }

    public int getShowExchangeWelfareCoin() {
        return isShowExchangeWelfareCoin;
    }

    public void setShowExchangeWelfareCoin(int showExchangeWelfareCoin) {
        isShowExchangeWelfareCoin = showExchangeWelfareCoin;
    }

    public List<SdkGameIssueTypeInfo> getSdkIssueTypeInfoList() {
        return sdkIssueTypeInfoList;
    }

    public void setSdkIssueTypeInfoList(List<SdkGameIssueTypeInfo> sdkIssueTypeInfoList) {
        this.sdkIssueTypeInfoList = sdkIssueTypeInfoList;
    }

    public int getForceUsePhoneLogin() {
        return forceUsePhoneLogin;
    }

    public void setForceUsePhoneLogin(int forceUsePhoneLogin) {
        this.forceUsePhoneLogin = forceUsePhoneLogin;
    }

    public String getSdkExchangeCodeTip() {
        return sdkExchangeCodeTip;
    }

    public void setSdkExchangeCodeTip(String sdkExchangeCodeTip) {
        this.sdkExchangeCodeTip = sdkExchangeCodeTip;
    }

    public UserWelfareConfigInfo getUserWelfareConfigInfo1() {
        return userWelfareConfigInfo1;
    }

    public void setUserWelfareConfigInfo1(UserWelfareConfigInfo userWelfareConfigInfo) {
        this.userWelfareConfigInfo1 = userWelfareConfigInfo;
    }

    public UserWelfareConfigInfo getUserWelfareConfigInfo() {
        return userWelfareConfigInfo;
    }

    public void setUserWelfareConfigInfo(UserWelfareConfigInfo userWelfareConfigInfo) {
        this.userWelfareConfigInfo = userWelfareConfigInfo;
    }

    public void setBtgoAppInfo(BtgoAppInfo btgoAppInfo) {
        this.btgoAppInfo = btgoAppInfo;
    }

    public BtgoAppInfo getBtgoAppInfo() {
        return btgoAppInfo;
    }

    /**
     * Readers access the public isShowWelfareCoupon field directly.
     */
    public void setShowWelfareCoupon(boolean showWelfareCoupon) {
        isShowWelfareCoupon = showWelfareCoupon;
    }

    public String getWelfareTips() {
        return welfareTips;
    }

    public void setWelfareTips(String welfareTips) {
        this.welfareTips = welfareTips;
    }

    /**
     * Defaults for a fresh instance: auto-login 1; speed support, session verify and both
     * welfare-coin flags 0; and an empty speed tip, so getToolSpeedTip returns "" rather than null
     * until it is set. The Parcel constructor does not apply these defaults.
     */
    public SdkGlobalConfig() {
        isAutoLogin = 1;
        isSupportSpeed = 0;
        toolSpeedTip = "";
        isOpenSessionVerify = 0;
        isShowWelfareCoinRecord = 0;
        isShowExchangeWelfareCoin = 0;
    }

    /**
     * Returning 0 reports no CONTENTS_FILE_DESCRIPTOR bit for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 or 0, because the reader decodes any non-zero byte as
        // true.
        dest.writeByte((byte) (isInit ? 1 : 0));
        // writeParcelable records each object's class name ahead of its data, or a null marker, so
        // a sub-config that was never set comes back as null.
        dest.writeParcelable(mServiceInfo, flags);
        dest.writeParcelable(mRebateIntroInfo, flags);
        dest.writeParcelable(mControlInfo, flags);
        dest.writeParcelable(altIntro, flags);
        dest.writeParcelable(chlConfInfo, flags);
        dest.writeParcelable(userWelfareConfigInfo, flags);
        dest.writeParcelable(userWelfareConfigInfo1, flags);
        dest.writeParcelable(btgoAppInfo, flags);
        dest.writeParcelable(givingScoreInfo, flags);
        dest.writeByte((byte) (isShowWelfareCoupon ? 1 : 0));
        dest.writeString(welfareTips);
        dest.writeParcelable(otherScatteredConfigInfo, flags);
        dest.writeString(licenseTips);
        dest.writeInt(virtualPayReportDelayTime);
        dest.writeInt(specialShieldProperty);
        dest.writeInt(specialShieldGamebox);
        dest.writeInt(specialShieldService);
        dest.writeInt(specialshieldMoneyCard);
        dest.writeParcelable(gameCloudConfigInfo, flags);
        dest.writeInt(privacyCode);
        dest.writeString(protocolUrl);
        dest.writeString(privacyUrl);
        dest.writeString(protocolChildUrl);
        dest.writeString(sdkUrl);
        dest.writeInt(isGrayMode);
        dest.writeString(sdkExchangeCodeTip);
        dest.writeString(moneyCardTitle);
        dest.writeString(moneyCardSubTitle);
        // writeStringArray writes the length, or -1 for null, followed by each element.
        // createStringArray in the reader mirrors this layout.
        dest.writeStringArray(gamePlayClassify);
        dest.writeStringArray(subjectClassify);

        // The stream continues in this fixed order. A field added to either method must go in at
        // the matching position in the other, or every later read shifts onto the wrong value.
        dest.writeInt(isAutoLogin);
        dest.writeString(promotionGameInfoJson);
        dest.writeInt(allowComment);
        dest.writeString(filingNumber);
        dest.writeParcelable(regConnectionInfo, flags);
        dest.writeParcelable(sdkConnectionInfo, flags);
        dest.writeParcelable(chuDianShuShuInfo, flags);
        dest.writeInt(allowCloseLoginPage);
        dest.writeParcelable(gameCloudHookConfigInfo, flags);
        dest.writeInt(isSupportSpeed);
        dest.writeString(toolSpeedTip);
        dest.writeStringArray(linkUrlWords);
        // writeTypedList writes the size, or -1 for null, and then each element without its class
        // name. For that reason the reader must supply the element type's CREATOR.
        dest.writeTypedList(entryControlInfos);
        dest.writeInt(isOpenSessionVerify);
        dest.writeInt(isShowWelfareCoinRecord);
        dest.writeInt(isShowExchangeWelfareCoin);
        dest.writeTypedList(sdkIssueTypeInfoList);
        // Last value in the stream. New fields appended after it must also be read after
        // forceUsePhoneLogin in the Parcel constructor.
        dest.writeInt(forceUsePhoneLogin);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The no-arg constructor body
     * does not run here; the isAutoLogin field initializer still runs first and is then
     * overwritten by the parcelled int.
     */
    public SdkGlobalConfig(Parcel in) {
        isInit = in.readByte() != 0;
        // Each readParcelable is given the class loader of the expected type, so the class name
        // recorded by writeParcelable can be resolved.
        mServiceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        mRebateIntroInfo = in.readParcelable(RebateIntroInfo.class.getClassLoader());
        mControlInfo = in.readParcelable(ControlInfo.class.getClassLoader());
        altIntro = in.readParcelable(AltIntroInfo.class.getClassLoader());
        chlConfInfo = in.readParcelable(ChlConfInfo.class.getClassLoader());
        userWelfareConfigInfo = in.readParcelable(UserWelfareConfigInfo.class.getClassLoader());
        userWelfareConfigInfo1 = in.readParcelable(UserWelfareConfigInfo.class.getClassLoader());
        btgoAppInfo = in.readParcelable(BtgoAppInfo.class.getClassLoader());
        givingScoreInfo = in.readParcelable(GivingScoreInfo.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written for isShowWelfareCoupon.
        isShowWelfareCoupon = in.readByte() != 0;
        welfareTips = in.readString();
        otherScatteredConfigInfo = in.readParcelable(OtherConfigInfo.class.getClassLoader());
        licenseTips = in.readString();
        virtualPayReportDelayTime = in.readInt();
        specialShieldProperty = in.readInt();
        specialShieldGamebox = in.readInt();
        specialShieldService = in.readInt();
        specialshieldMoneyCard = in.readInt();
        gameCloudConfigInfo = in.readParcelable(GameCloudConfigInfo.class.getClassLoader());
        privacyCode = in.readInt();
        protocolUrl = in.readString();
        privacyUrl = in.readString();
        protocolChildUrl = in.readString();
        sdkUrl = in.readString();
        isGrayMode = in.readInt();
        sdkExchangeCodeTip = in.readString();
        moneyCardTitle = in.readString();
        moneyCardSubTitle = in.readString();
        // Returns null when the writer stored a null array, so a restored instance can hold null
        // classify arrays.
        gamePlayClassify = in.createStringArray();
        subjectClassify = in.createStringArray();
        isAutoLogin = in.readInt();
        promotionGameInfoJson = in.readString();
        allowComment = in.readInt();
        filingNumber = in.readString();
        regConnectionInfo = in.readParcelable(RegConnectionInfo.class.getClassLoader());
        sdkConnectionInfo = in.readParcelable(SdkConnectionInfo.class.getClassLoader());
        chuDianShuShuInfo = in.readParcelable(ChuDianShuShuInfo.class.getClassLoader());
        allowCloseLoginPage = in.readInt();
        gameCloudHookConfigInfo = in.readParcelable(GameCloudHookConfigInfo.class.getClassLoader());
        isSupportSpeed = in.readInt();
        toolSpeedTip = in.readString();
        linkUrlWords = in.createStringArray();
        // createTypedArrayList needs the element CREATOR because writeTypedList stored no class
        // names; a stored size of -1 yields null.
        entryControlInfos = in.createTypedArrayList(SdkEntryControlInfo.CREATOR);
        isOpenSessionVerify = in.readInt();
        isShowWelfareCoinRecord = in.readInt();
        isShowExchangeWelfareCoin = in.readInt();
        sdkIssueTypeInfoList = in.createTypedArrayList(SdkGameIssueTypeInfo.CREATOR);
        forceUsePhoneLogin = in.readInt();
    }

    /**
     * Entry point the Parcelable machinery uses. createFromParcel returns a new instance, not the
     * shared one from getInstance.
     */
    public static final Creator<SdkGlobalConfig> CREATOR = new Creator<SdkGlobalConfig>() {
        @Override
        public SdkGlobalConfig createFromParcel(Parcel in) {
            return new SdkGlobalConfig(in);
        }

        @Override
        public SdkGlobalConfig[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start null, for the
            // framework's typed-array reads.
            return new SdkGlobalConfig[size];
        }
    };
}
