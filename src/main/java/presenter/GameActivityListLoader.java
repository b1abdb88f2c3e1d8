/*
 * Pages game activity entries of type MockGameActivityInfo from GAME_ACTIVITY_LIST through
 * ListDataSource, with no extra parameters, reporting to the typed callback it is built with.
 */
package presenter;

import com.brivivia.android.common.entity.MockGameActivityInfo;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import api.ApiCodes;

public class GameActivityListLoader extends ListDataSource<MockGameActivityInfo> {

    public interface GameActivityListCallback extends ListViewHelper.AdapterDelegate<MockGameActivityInfo> {
    }

    public GameActivityListLoader(GameActivityListCallback callback) {
        super(callback, MockGameActivityInfo.class, ApiCodes.GAME_ACTIVITY_LIST, false);
    }
}
