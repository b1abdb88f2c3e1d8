/*
 * Fetches the game to recommend with one blocking network call, so callers must stay off the
 * Android main thread.
 */
package api;

import com.brivivia.android.common.entity.GameRecommendInfo;

/**
 * The game recommendation request.
 */
public class RecommendApi {

    /**
     * Blocking; null when the request fails or there is nothing to recommend.
     */
    public static GameRecommendInfo getRecommend() {
        ApiResponse response = ApiClient.get(ApiCodes.GAME_RECOMMEND, null);
        // A success with no data field also gives null, since getData maps null to null.
        return response.isSuccess() ? response.getData(GameRecommendInfo.class) : null;
    }
}
