/*
 * Presenter for the 648 gift page: the inherited loader pages the list from GIFT_648_LIST, and
 * this class adds gift exchanges and coupon claims. Both check the id first, send through the
 * inherited exchange or claim, and route the answer through Result, which forwards success to the
 * matching callback method and turns failure into a toast plus onLoadFail.
 */
package mvp;

import android.text.TextUtils;

import com.brivivia.android.ui2.welfare.loader.Gift648VipDL;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.entity.AppInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.GiftInfo;

import java.util.function.Consumer;

import api.ApiClient;
import api.ApiCodes;
import toast.ToastUtils;

/**
 * The 648 page: its list, gift claims and coupon receipts. A claim without an id is not sent
 * (onLoadCancel); a refused one shows the server's message (onLoadFail).
 */
public class Gift648Presenter extends Gift648VipDL<AppInfo> {
    private final Callback callback;

    public interface Callback extends ListViewHelper.AdapterDelegate<AppInfo> {
        void onGiftExchanged(GiftInfo giftInfo);

        void onCouponReceived(CouponInfo couponInfo);

        void onLoadFail();

        void onLoadCancel();
    }

    public Gift648Presenter(Callback callback) {
        super(callback, AppInfo.class, ApiCodes.GIFT_648_LIST);
        this.callback = callback;
    }

    public void exchangeGift(String giftId) {
        // A null or empty id never reaches the server; the page only gets onLoadCancel.
        if (TextUtils.isEmpty(giftId)) {
            callback.onLoadCancel();
            return;
        }
        exchange(giftId, new Result<>(callback::onGiftExchanged));
    }

    public void receiveCoupon(CouponInfo coupon) {
        if (TextUtils.isEmpty(coupon.getCouponId())) {
            callback.onLoadCancel();
            return;
        }
        claim(ApiCodes.COUPON_RECEIVE, "couponId", coupon.getCouponId(), CouponInfo.class,
                new Result<>(callback::onCouponReceived));
    }

    /**
     * An inner class so that failures reach the presenter's callback, while success goes to the
     * consumer given with each request.
     */
    private class Result<T> implements ApiClient.Callback<T> {
        private final Consumer<T> onSuccess;

        Result(Consumer<T> onSuccess) {
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(T data) {
            onSuccess.accept(data);
        }

        @Override
        public void onFail(int code, String msg) {
            // The server's message is shown as received before the page is told.
            ToastUtils.show(msg);
            callback.onLoadFail();
        }
    }
}
