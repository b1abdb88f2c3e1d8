/*
 * Pages the user's questions or answers from QA_LIST through ListDataSource, with the type and an
 * optional keyword set as request parameters at construction.
 */
package presenter;

import android.text.TextUtils;

import com.brivivia.android.common.entity.QaInfo;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import java.util.HashMap;
import java.util.Map;

import api.ApiCodes;

/**
 * Pages the user's questions (type 1) or answers (type 2), narrowed by an optional keyword.
 */
public class QaListLoader extends ListDataSource<QaInfo> {

    public interface QaListCallback extends ListViewHelper.AdapterDelegate<QaInfo> {
    }

    public QaListLoader(QaListCallback callback, int type, String keyword) {
        super(callback, QaInfo.class, ApiCodes.QA_LIST, false);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // A null or empty keyword leaves the parameter out entirely, so the list is not narrowed.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        setParams(params);
    }
}
