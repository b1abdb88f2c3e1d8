/*
 * Extends ListDataSource so each page is parsed as a Gift648VipResp of the item type given at
 * construction, along with the page-level URLs and user code. Claims go through claim, which
 * builds a map holding the id under the caller's key plus LoginManager's user id. It then hands
 * that map to ApiClient.request with the expected answer type.
 */
package com.brivivia.android.ui2.welfare.loader;

import com.brivivia.sdk.common.base.list.ListDataSource;
import com.brivivia.sdk.common.base.list.ListViewHelper;
import com.brivivia.sdk.common.entity.GiftInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import account.LoginManager;
import api.ApiClient;
import api.ApiCodes;
import paging.PageResult;

/**
 * Loads the pages of a gift page (648 or VIP) for the signed-in user, each with the page's header,
 * and claims gifts.
 */
public class Gift648VipDL<M> extends ListDataSource<M> {

    public static class Gift648VipResp<T> extends PageResult<T> {
        private String bannerUrl;
        private String headerUrl;
        /** The activity rules as text. */
        private String ruleUrl;
        private String userCode;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getRuleUrl() {
            return ruleUrl;
        }

        public String getUserCode() {
            return userCode;
        }
    }

    public Gift648VipDL(ListViewHelper.AdapterDelegate<M> delegate, Class<M> itemClass, int apiCode) {
        // Erasure stops a class literal from naming Gift648VipResp<itemClass>, so getParameterized
        // builds that type at runtime; for example, GiftInfo.class gives Gift648VipResp<GiftInfo>.
        super(delegate, TypeToken.getParameterized(Gift648VipResp.class, itemClass).getType(), apiCode, true);
    }

    /** Claims the gift for the signed-in user; the answer is the gift with its code, as type 2. */
    protected void exchange(String giftId, ApiClient.Callback<GiftInfo> callback) {
        claim(ApiCodes.GIFT_EXCHANGE, "giftId", giftId, GiftInfo.class, callback);
    }

    /**
     * Generic over the answer type so any claim endpoint can share this parameter building; idName
     * is the request key for the id.
     */
    protected <T> void claim(int apiCode, String idName, String id, Class<T> answerType, ApiClient.Callback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put(idName, id);
        // The user id is read at call time, so a claim follows the current sign-in.
        params.put("userId", LoginManager.getUserId());
        ApiClient.request(apiCode, params, answerType, callback);
    }
}
