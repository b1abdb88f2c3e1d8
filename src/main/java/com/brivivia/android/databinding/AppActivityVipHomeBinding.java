/*
 * Holds typed references to the root RelativeLayout and the 47 child views of the
 * app_activity_vip_home layout. inflate builds the view tree, optionally attaches it to a parent,
 * and passes the root to bind. bind resolves each child by id in a fixed order and hands them all
 * to the constructor, which only stores them. Because bind stops at the first absent id, every
 * instance it returns has all fields set, and since the fields are final the references never
 * change afterwards. getRoot returns the same root that bind received.
 */
package com.brivivia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.GradientImageView;
import com.brivivia.android.ui.widget.GradientTextView;
import com.brivivia.android.ui2.vip.widget.RoundedCornerLayout;
import com.brivivia.android.ui2.vip.widget.VipEquityEntranceView;
import com.brivivia.android.ui2.vip.widget.VipGoodsHView;
import com.brivivia.sdk.ui.widget.AutoFitLayout;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public final class AppActivityVipHomeBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the view it receives to RelativeLayout, so
   * a root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.btn_receive and typed as a plain TextView, not as a button class.
   */
  @NonNull
  public final TextView btnReceive;

  /**
   * Bound from R.id.btn_submit_bottom as the SDK's AlphaButton widget.
   */
  @NonNull
  public final AlphaButton btnSubmitBottom;

  /**
   * A custom VipEquityEntranceView bound from R.id.equity_entrance_view.
   */
  @NonNull
  public final VipEquityEntranceView equityEntranceView;

  /**
   * Bound from R.id.iv_bg. Like every field here, bind checks it for null before the instance is
   * built.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReturnLeftIcon;

  @NonNull
  public final ImageView ivReturnRightIcon;

  /**
   * One of three GradientImageView fields, together with ivTagLeft and ivTagRight. The other
   * fields starting with iv are plain ImageViews.
   */
  @NonNull
  public final GradientImageView ivRightIcon;

  @NonNull
  public final ImageView ivSupportGameRight;

  @NonNull
  public final GradientImageView ivTagLeft;

  @NonNull
  public final GradientImageView ivTagRight;

  @NonNull
  public final ImageView ivVipIcon;

  /**
   * An AutoFitLayout from the SDK widget package, bound from R.id.layout_autofit.
   */
  @NonNull
  public final AutoFitLayout layoutAutofit;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEquityCheck;

  /**
   * bind requires both layoutOpened and layoutUnopen, so the tree always holds the two of them at
   * once.
   */
  @NonNull
  public final LinearLayout layoutOpened;

  @NonNull
  public final LinearLayout layoutTableContentView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTopContent;

  @NonNull
  public final LinearLayout layoutUnopen;

  /**
   * A RoundedCornerLayout bound from R.id.layout_vip_table_clip_round. rclTableTitle is the only
   * other field of this type.
   */
  @NonNull
  public final RoundedCornerLayout layoutVipTableClipRound;

  @NonNull
  public final LinearLayout llEquity;

  /**
   * Declared as a RelativeLayout for R.id.ll_info. If the view class in the layout changes, this
   * type and its lookup in bind must change together, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llInfo;

  @NonNull
  public final LinearLayout llReturnInfo;

  @NonNull
  public final LinearLayout llReturnLeft;

  @NonNull
  public final LinearLayout llReturnRight;

  /**
   * A FrameLayout bound from R.id.ll_table_title.
   */
  @NonNull
  public final FrameLayout llTableTitle;

  @NonNull
  public final RoundedCornerLayout rclTableTitle;

  @NonNull
  public final RelativeLayout rlEquityTitle;

  /**
   * The first of seven GradientTextView fields; the remaining tv fields are plain TextViews.
   */
  @NonNull
  public final GradientTextView tvCoin;

  @NonNull
  public final GradientTextView tvCoinTips;

  @NonNull
  public final GradientTextView tvEquityCheck;

  @NonNull
  public final TextView tvEquityDesc;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvReturnLeftDesc;

  @NonNull
  public final TextView tvReturnLeftTitle;

  @NonNull
  public final TextView tvReturnRightDesc;

  @NonNull
  public final TextView tvReturnRightTitle;

  @NonNull
  public final TextView tvSupportGameRight;

  @NonNull
  public final TextView tvVipComparisonTitle;

  @NonNull
  public final GradientTextView tvVipExpire;

  @NonNull
  public final GradientTextView tvVipName;

  @NonNull
  public final GradientTextView tvVipUnopenDesc;

  @NonNull
  public final GradientTextView tvVipUnopenTitle;

  /**
   * An AndroidX NestedScrollView bound from R.id.view_scroll.
   */
  @NonNull
  public final NestedScrollView viewScroll;

  /**
   * Typed only as View, so any view class under R.id.view_status satisfies bind.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Bound from R.id.vip_goods_view, which is the last id bind checks.
   */
  @NonNull
  public final VipGoodsHView vipGoodsView;

  public AppActivityVipHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReceive,
                                    @NonNull AlphaButton btnSubmitBottom,
                                    @NonNull VipEquityEntranceView equityEntranceView,
                                    @NonNull ImageView ivBg, @NonNull ImageView ivReturnLeftIcon,
                                    @NonNull ImageView ivReturnRightIcon,
                                    @NonNull GradientImageView ivRightIcon,
                                    @NonNull ImageView ivSupportGameRight,
                                    @NonNull GradientImageView ivTagLeft,
                                    @NonNull GradientImageView ivTagRight,
                                    @NonNull ImageView ivVipIcon,
                                    @NonNull AutoFitLayout layoutAutofit,
                                    @NonNull LinearLayout layoutBottom,
                                    @NonNull LinearLayout layoutContent,
                                    @NonNull LinearLayout layoutEquityCheck,
                                    @NonNull LinearLayout layoutOpened,
                                    @NonNull LinearLayout layoutTableContentView,
                                    @NonNull LinearLayout layoutTitle,
                                    @NonNull LinearLayout layoutTopContent,
                                    @NonNull LinearLayout layoutUnopen,
                                    @NonNull RoundedCornerLayout layoutVipTableClipRound,
                                    @NonNull LinearLayout llEquity, @NonNull RelativeLayout llInfo,
                                    @NonNull LinearLayout llReturnInfo,
                                    @NonNull LinearLayout llReturnLeft,
                                    @NonNull LinearLayout llReturnRight,
                                    @NonNull FrameLayout llTableTitle,
                                    @NonNull RoundedCornerLayout rclTableTitle,
                                    @NonNull RelativeLayout rlEquityTitle,
                                    @NonNull GradientTextView tvCoin,
                                    @NonNull GradientTextView tvCoinTips,
                                    @NonNull GradientTextView tvEquityCheck,
                                    @NonNull TextView tvEquityDesc, @NonNull TextView tvEquityTitle,
                                    @NonNull TextView tvReturnLeftDesc,
                                    @NonNull TextView tvReturnLeftTitle,
                                    @NonNull TextView tvReturnRightDesc,
                                    @NonNull TextView tvReturnRightTitle,
                                    @NonNull TextView tvSupportGameRight,
                                    @NonNull TextView tvVipComparisonTitle,
                                    @NonNull GradientTextView tvVipExpire,
                                    @NonNull GradientTextView tvVipName,
                                    @NonNull GradientTextView tvVipUnopenDesc,
                                    @NonNull GradientTextView tvVipUnopenTitle,
                                    @NonNull NestedScrollView viewScroll,
                                    @NonNull View viewStatus,
                                    @NonNull VipGoodsHView vipGoodsView) {
    // The parameters are positional and many share a type, such as the LinearLayout and TextView
    // runs. Passing them in a different order from bind would still compile, but the fields would
    // point at the wrong views.
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.btnSubmitBottom = btnSubmitBottom;
    this.equityEntranceView = equityEntranceView;
    this.ivBg = ivBg;
    this.ivReturnLeftIcon = ivReturnLeftIcon;
    this.ivReturnRightIcon = ivReturnRightIcon;
    this.ivRightIcon = ivRightIcon;
    this.ivSupportGameRight = ivSupportGameRight;
    this.ivTagLeft = ivTagLeft;
    this.ivTagRight = ivTagRight;
    this.ivVipIcon = ivVipIcon;
    this.layoutAutofit = layoutAutofit;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutEquityCheck = layoutEquityCheck;
    this.layoutOpened = layoutOpened;
    this.layoutTableContentView = layoutTableContentView;
    this.layoutTitle = layoutTitle;
    this.layoutTopContent = layoutTopContent;
    this.layoutUnopen = layoutUnopen;
    this.layoutVipTableClipRound = layoutVipTableClipRound;
    this.llEquity = llEquity;
    this.llInfo = llInfo;
    this.llReturnInfo = llReturnInfo;
    this.llReturnLeft = llReturnLeft;
    this.llReturnRight = llReturnRight;
    this.llTableTitle = llTableTitle;
    this.rclTableTitle = rclTableTitle;
    this.rlEquityTitle = rlEquityTitle;
    this.tvCoin = tvCoin;
    this.tvCoinTips = tvCoinTips;
    this.tvEquityCheck = tvEquityCheck;
    this.tvEquityDesc = tvEquityDesc;
    this.tvEquityTitle = tvEquityTitle;
    this.tvReturnLeftDesc = tvReturnLeftDesc;
    this.tvReturnLeftTitle = tvReturnLeftTitle;
    this.tvReturnRightDesc = tvReturnRightDesc;
    this.tvReturnRightTitle = tvReturnRightTitle;
    this.tvSupportGameRight = tvSupportGameRight;
    this.tvVipComparisonTitle = tvVipComparisonTitle;
    this.tvVipExpire = tvVipExpire;
    this.tvVipName = tvVipName;
    this.tvVipUnopenDesc = tvVipUnopenDesc;
    this.tvVipUnopenTitle = tvVipUnopenTitle;
    this.viewScroll = viewScroll;
    this.viewStatus = viewStatus;
    this.vipGoodsView = vipGoodsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding by returning the exact root view that bind received, typed as a
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static AppActivityVipHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityVipHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the parent is used only to build layout
    // params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_activity_vip_home, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView,
    // even though the inflate call above accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the view is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static AppActivityVipHomeBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path below, with id
    // still holding the failing resource id. Reaching the return means all 47 lookups succeeded.
    missingId: {
      // id is reassigned before every lookup so the error names the view that was actually absent.
      // For example, if tv_coin is missing, id holds R.id.tv_coin when the block exits.
      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_submit_bottom;
      // The lookup returns whatever type the assignment asks for. A view of another class under
      // this id throws ClassCastException here, not the missing-view error.
      AlphaButton btnSubmitBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBottom == null) {
        break missingId;
      }

      id = R.id.equity_entrance_view;
      VipEquityEntranceView equityEntranceView = ViewBindings.findChildViewById(rootView, id);
      if (equityEntranceView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_return_left_icon;
      ImageView ivReturnLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_return_right_icon;
      ImageView ivReturnRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      GradientImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_support_game_right;
      ImageView ivSupportGameRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSupportGameRight == null) {
        break missingId;
      }

      id = R.id.iv_tag_left;
      GradientImageView ivTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.iv_tag_right;
      GradientImageView ivTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRight == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_autofit;
      AutoFitLayout layoutAutofit = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutofit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_equity_check;
      LinearLayout layoutEquityCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquityCheck == null) {
        break missingId;
      }

      id = R.id.layout_opened;
      LinearLayout layoutOpened = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpened == null) {
        break missingId;
      }

      // The id is referenced exactly as it is spelled in resources, including its mixed case. A
      // failure reports that same spelling.
      id = R.id.layout_table_contentView;
      LinearLayout layoutTableContentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableContentView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top_content;
      LinearLayout layoutTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContent == null) {
        break missingId;
      }

      id = R.id.layout_unopen;
      LinearLayout layoutUnopen = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnopen == null) {
        break missingId;
      }

      id = R.id.layout_vip_table_clip_round;
      RoundedCornerLayout layoutVipTableClipRound = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTableClipRound == null) {
        break missingId;
      }

      id = R.id.ll_equity;
      LinearLayout llEquity = ViewBindings.findChildViewById(rootView, id);
      if (llEquity == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // Assigned to a RelativeLayout to match the llInfo field type.
      RelativeLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_return_info;
      LinearLayout llReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (llReturnInfo == null) {
        break missingId;
      }

      id = R.id.ll_return_left;
      LinearLayout llReturnLeft = ViewBindings.findChildViewById(rootView, id);
      if (llReturnLeft == null) {
        break missingId;
      }

      id = R.id.ll_return_right;
      LinearLayout llReturnRight = ViewBindings.findChildViewById(rootView, id);
      if (llReturnRight == null) {
        break missingId;
      }

      id = R.id.ll_table_title;
      FrameLayout llTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTableTitle == null) {
        break missingId;
      }

      id = R.id.rcl_table_title;
      RoundedCornerLayout rclTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (rclTableTitle == null) {
        break missingId;
      }

      id = R.id.rl_equity_title;
      RelativeLayout rlEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlEquityTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      GradientTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_tips;
      GradientTextView tvCoinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTips == null) {
        break missingId;
      }

      id = R.id.tv_equity_check;
      GradientTextView tvEquityCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityCheck == null) {
        break missingId;
      }

      id = R.id.tv_equity_desc;
      TextView tvEquityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityDesc == null) {
        break missingId;
      }

      id = R.id.tv_equity_title;
      TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_left_desc;
      TextView tvReturnLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnLeftDesc == null) {
        break missingId;
      }

      id = R.id.tv_return_left_title;
      TextView tvReturnLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_right_desc;
      TextView tvReturnRightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRightDesc == null) {
        break missingId;
      }

      id = R.id.tv_return_right_title;
      TextView tvReturnRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_support_game_right;
      TextView tvSupportGameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportGameRight == null) {
        break missingId;
      }

      id = R.id.tv_vip_comparison_title;
      TextView tvVipComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipComparisonTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire;
      GradientTextView tvVipExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      GradientTextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_unopen_desc;
      GradientTextView tvVipUnopenDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUnopenDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_unopen_title;
      GradientTextView tvVipUnopenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUnopenTitle == null) {
        break missingId;
      }

      id = R.id.view_scroll;
      NestedScrollView viewScroll = ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Any View subclass satisfies this lookup, so only the absence of the id can fail it.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.vip_goods_view;
      VipGoodsHView vipGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (vipGoodsView == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child has resolved. A non-RelativeLayout
      // root that contains all 47 ids still fails, but with ClassCastException instead of the
      // missing-view error.
      return new AppActivityVipHomeBinding((RelativeLayout) rootView, btnReceive, btnSubmitBottom,
          equityEntranceView, ivBg, ivReturnLeftIcon, ivReturnRightIcon, ivRightIcon,
          ivSupportGameRight, ivTagLeft, ivTagRight, ivVipIcon, layoutAutofit, layoutBottom,
          layoutContent, layoutEquityCheck, layoutOpened, layoutTableContentView, layoutTitle,
          layoutTopContent, layoutUnopen, layoutVipTableClipRound, llEquity, llInfo, llReturnInfo, llReturnLeft, llReturnRight, llTableTitle, rclTableTitle,
          rlEquityTitle, tvCoin, tvCoinTips, tvEquityCheck, tvEquityDesc, tvEquityTitle, tvReturnLeftDesc, tvReturnLeftTitle, tvReturnRightDesc, tvReturnRightTitle, tvSupportGameRight, tvVipComparisonTitle, tvVipExpire, tvVipName, tvVipUnopenDesc, tvVipUnopenTitle, viewScroll, viewStatus, vipGoodsView);
    }
    // getResourceName turns the int id into its full package:type/entry form. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException reaches callers of both bind and inflate unwrapped. No
    // child views are kept and the view tree is left as it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
