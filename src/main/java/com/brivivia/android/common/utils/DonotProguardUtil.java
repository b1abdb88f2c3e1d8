/*
 * Parses a JSON share payload and shows a coupon share dialog on the current activity, and opens
 * the welfare screen when a URL is given. Choosing a share option sends a local broadcast that
 * carries the coupon id. Neither method keeps any state between calls.
 */
package com.brivivia.android.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import share.ShareTarget;

import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.ShareInfo;
import com.brivivia.sdk.common.utils.CommonUtils;

import app.update.AppNavigator;

import java.util.ArrayList;
import java.util.List;

import sharedialog.ShareOptionDialog;

import core.AppContext;

import broadcast.LocalBroadcastHelper;

/**
 * 不参与混淆的工具类
 */
public class DonotProguardUtil {

  /**
   * 分享代金券弹窗
   *
   * @param jsonStr 分享数据
   * @param couponId 代金券Id
   */
  public static void shareCoupon(String jsonStr, String couponId) {
    // This stays null if parsing throws. The check below then skips the dialog instead of failing.
    ShareInfo shareInfo = null;
    try {
      shareInfo = ShareInfo.fromJson(jsonStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The dialog appears only when the current activity passes the validity check and parsing
    // succeeded. Otherwise the call does nothing.
    Activity activity = AppContext.getInstance().getCurrentActivity();
    if (CommonUtils.isActivityValid(activity) && shareInfo != null) {
      List<Integer> shareOptionList = new ArrayList<>();
      // The option ids 2 and 5 are passed to the dialog unchanged as the offered choices.
      shareOptionList.add(2);
      shareOptionList.add(5);
      ShareOptionDialog shareDialog = new ShareOptionDialog(activity, shareInfo, shareOptionList);
      shareDialog.setOnShareOptionSelectedListener(new ShareOptionDialog.OnShareOptionSelectedListener() {
        @Override
        public void onShareOptionSelected(int optionId, ShareTarget shareTarget,
            ShareInfo shareInfo) {
          // This runs for whichever option is picked. optionId and shareTarget are not read; only
          // the captured couponId is sent.
          Intent intent = new Intent(SDKActions.SHARE_COUPON_SUCCESS);
          intent.putExtra("couponId", couponId);
          LocalBroadcastHelper.sendBroadcast(intent);
        }
      });
      shareDialog.show();
    }
  }

  /**
   * 进入福利页面
   */
  public static void showWelfareActivity(String url, Integer mainTabAction) {
    // A null or empty url skips navigation. mainTabAction is forwarded even when it is null.
    if (!TextUtils.isEmpty(url)) {
      AppNavigator.startWelfareActivity(mainTabAction,url);
    }
  }

}
