/*
 * Presenter for the VIP gift page: the inherited loader pages GiftVipAppEntity items from
 * GIFT_VIP_LIST, and exchangeGift claims a gift and hands the result to the callback.
 */
package mvp;

import com.brivivia.android.ui2.welfare.loader.Gift648VipDL;
import com.brivivia.android.ui2.welfare.model.GiftVipAppEntity;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.entity.GiftInfo;

import api.ApiClient;
import api.ApiCodes;

/**
 * The VIP gift page: its list and gift claims; a refused claim reports the server's code.
 */
public class GiftVipPresenter extends Gift648VipDL<GiftVipAppEntity> {
    private final Callback callback;

    public interface Callback extends ListViewHelper.AdapterDelegate<GiftVipAppEntity> {
        void onGiftExchanged(GiftInfo giftInfo);

        void onError(int code, String msg);
    }

    public GiftVipPresenter(Callback callback) {
        super(callback, GiftVipAppEntity.class, ApiCodes.GIFT_VIP_LIST);
        this.callback = callback;
    }

    public void exchangeGift(String giftId) {
        // The id goes to exchange without a check, and a failure is passed on with its code and
        // message; no toast is shown here, so showing it is left to the page.
        exchange(giftId, new ApiClient.Callback<GiftInfo>() {
            @Override
            public void onSuccess(GiftInfo data) {
                callback.onGiftExchanged(data);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
