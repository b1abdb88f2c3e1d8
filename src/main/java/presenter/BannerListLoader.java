/*
 * Pages banners from BANNER_LIST through ListDataSource with no extra request parameters,
 * reporting to the banner-typed callback it is built with.
 */
package presenter;

import com.brivivia.android.common.entity.BannerInfo;
import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;

import api.ApiCodes;

public class BannerListLoader extends ListDataSource<BannerInfo> {

    public interface BannerListCallback extends ListViewHelper.AdapterDelegate<BannerInfo> {
    }

    public BannerListLoader(BannerListCallback callback) {
        super(callback, BannerInfo.class, ApiCodes.BANNER_LIST, false);
    }
}
