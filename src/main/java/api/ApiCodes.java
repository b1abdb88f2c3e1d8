package api;

/**
 * The request codes of the app server, sent as the {@code code} query parameter.
 */
public final class ApiCodes {
    /** The sign-in stand-in's request: answers the stub server's user. */
    public static final int LOGIN = 10001;
    public static final int APP_CONFIG = 10002;
    public static final int APP_UPDATE = 10101;
    public static final int SERVICE_INFO = 10801;
    public static final int STRATEGY_LIST = 10901;
    public static final int POINTS_LIST = 11104;
    public static final int QA_LIST = 11301;
    public static final int TREASURE_RECORD_LIST = 11401;

    private ApiCodes() {
    }
}
