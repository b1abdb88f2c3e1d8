/*
 * Pages treasure-draw records from TREASURE_RECORD_LIST through ListDataSource, filtered by the
 * status set as the single request parameter at construction.
 */
package presenter;

import com.brivivia.android.common.entity.SeizeTreasureBaseInfo;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import java.util.HashMap;
import java.util.Map;

import api.ApiCodes;

/**
 * Pages the user's treasure-draw records of one status: 1 in progress, 2 won, 3 not won.
 */
public class TreasureRecordLoader extends ListDataSource<SeizeTreasureBaseInfo> {
    /**
     * Status 1, the in-progress records.
     */
    public static final int DEFAULT_STATUS = 1;

    public interface TreasureRecordCallback extends ListViewHelper.AdapterDelegate<SeizeTreasureBaseInfo> {
    }

    public TreasureRecordLoader(TreasureRecordCallback callback, int status) {
        super(callback, SeizeTreasureBaseInfo.class, ApiCodes.TREASURE_RECORD_LIST, false);
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        // The parameters are fixed here, so a different status needs a new loader.
        setParams(params);
    }
}
