/*
 * Pages strategy entries from STRATEGY_LIST through ListDataSource with no extra request
 * parameters, reporting to the typed callback it is built with.
 */
package presenter;

import com.brivivia.android.common.entity.StrategyInfo;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import api.ApiCodes;

public class StrategyListLoader extends ListDataSource<StrategyInfo> {

    public interface StrategyListCallback extends ListViewHelper.AdapterDelegate<StrategyInfo> {
    }

    public StrategyListLoader(StrategyListCallback callback) {
        super(callback, StrategyInfo.class, ApiCodes.STRATEGY_LIST, false);
    }
}
