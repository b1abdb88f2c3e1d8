package api;

/**
 * The request codes of the app server, sent as the {@code code} query parameter.
 */
public final class ApiCodes {
    public static final int APP_UPDATE = 10101;
    public static final int STRATEGY_LIST = 10901;
    public static final int POINTS_LIST = 11104;

    private ApiCodes() {
    }
}
