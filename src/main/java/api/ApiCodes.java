/*
 * Lists the request codes the server understands; each goes into the code query parameter that
 * ApiClient.get puts first in every URL. The values must match the server's, so changing one sends
 * a different request. APP_CONFIG is used by ConfigCenter, APP_UPDATE by UpdateRequest and
 * GAME_RECOMMEND by RecommendApi.
 */
package api;

/**
 * The request codes of the app server, sent as the {@code code} query parameter.
 */
public final class ApiCodes {
    public static final int APP_CONFIG = 10002;
    public static final int APP_UPDATE = 10101;
    public static final int GAME_RECOMMEND = 10301;
    public static final int REBATE_LIST = 10501;
    public static final int MSG_LIST = 10601;
    public static final int USER_INFO = 10701;
    public static final int HOME_DATA = 10702;
    public static final int MINE_MSG_LIST = 10703;
    public static final int SERVICE_INFO = 10801;
    public static final int STRATEGY_LIST = 10901;
    public static final int BANNER_LIST = 10902;
    public static final int GAME_ACTIVITY_LIST = 10903;
    public static final int MINE_CONFIG = 11001;
    public static final int SETTING_CONFIG = 11002;
    public static final int POINTS_LIST = 11104;
    public static final int QA_LIST = 11301;
    public static final int TREASURE_RECORD_LIST = 11401;
    public static final int GIFT_648_LIST = 13101;
    public static final int GIFT_VIP_LIST = 13102;
    public static final int GIFT_EXCHANGE = 13103;
    public static final int COUPON_RECEIVE = 13104;

    /**
     * Private constructor: the class holds only constants and is never instantiated.
     */
    private ApiCodes() {
    }
}
