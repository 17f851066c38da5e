/*
 * Looks up the confirm-order screen's views under one root view, stores each in a field of the
 * given ConfirmOrderActivity, and attaches click handlers to eleven of them. The two-argument
 * constructor does all the work, and unbind() later undoes it by nulling those fields and
 * detaching the listeners. Each clickable view follows the same steps: find it, cast it into the
 * activity field, keep the raw View in this object, and set a debouncing listener that forwards to
 * the activity's single onClick(View). A binding supports exactly one unbind; the target field
 * doubles as the "still bound" flag.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dorronor.waimai.R;

/**
 * Implements Butter Knife's Unbinder so the owner can release every view reference with one call.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs. unbind() checks it for null to reject a
     * second call, so it must stay non-null while the binding is live.
     */
    private ConfirmOrderActivity target;

    /**
     * This stores the view that received the pay click listener, kept only so unbind() can detach
     * it. The other fields named after a view follow the same rule for their own listeners.
     */
    private View tvToPayView;

    private View llServiceTimeView;

    private View llPaymentMethodView;

    private View llRedView;

    private View llCouponView;

    private View llShopNameView;

    private View tvVipCardNameView;

    private View rlVipCardContainerView;

    private View llDeliveryVipCardInfoView;

    private View clAddressView;

    private View clShopAddressView;

    /**
     * Uses the window's decor view as the search root, so any view anywhere in the activity's
     * window can be found. The activity's content must already be set by this point, or each
     * required lookup below fails.
     */
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns every view field on target in one pass. Any missing id or wrong view class throws at
     * once, leaving the fields assigned before it set and the rest untouched.
     */
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // One scratch variable reused for every clickable view, so it only holds the view
        // currently being wired.
        View view;
        // findRequiredViewAsType fails both when the id is absent and when the found view is not
        // of the requested class. The quoted field name is only used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTobePaid = Utils.findRequiredViewAsType(source, R.id.tv_tobePaid, "field 'tvTobePaid'", TextView.class);
        // Clickable views are found and cast in two steps instead of one. The uncast View has to
        // be kept for unbind() and given the listener, while the cast result goes into the
        // activity field.
        view = Utils.findRequiredView(source, R.id.tv_toPay, "field 'tvToPay' and method 'onClick'");
        // castView fails with the same kind of error as the typed lookups if the layout puts a
        // different class under tv_toPay.
        target.tvToPay = Utils.castView(view, R.id.tv_toPay, "field 'tvToPay'", TextView.class);
        // Without this saved reference, unbind() could not reach the view to remove its listener
        // once target's fields are nulled.
        tvToPayView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind() clears the listener. Butter Knife's debouncing base drops a repeat click that
        // arrives before the previous one has been let through, so a fast double tap triggers
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick and passes the tapped
                // view. The activity therefore has to tell sources apart, for example by
                // v.getId(), and must handle all eleven ids wired here.
                target.onClick(v);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        // The service-time row gets the same find, cast, save and listen sequence as the pay
        // button. The label inside it above is bound without a listener.
        view = Utils.findRequiredView(source, R.id.ll_service_time, "field 'llServiceTime' and method 'onClick'");
        target.llServiceTime = Utils.castView(view, R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
        llServiceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
        // The row is clickable, and the text view bound just before it is a plain field.
        view = Utils.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
        target.llPaymentMethod = Utils.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'", LinearLayout.class);
        llPaymentMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        // Same clickable-row sequence for ll_red; tv_red above it is display-only.
        view = Utils.findRequiredView(source, R.id.ll_red, "field 'llRed' and method 'onClick'");
        target.llRed = Utils.castView(view, R.id.ll_red, "field 'llRed'", LinearLayout.class);
        llRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        // Same clickable-row sequence for ll_coupon.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        llCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to tv_shop_name, every view is display-only: no listener is attached and no
        // extra reference is kept, so unbind() only nulls the activity field.
        target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
        target.llDeliveryFee = Utils.findRequiredViewAsType(source, R.id.ll_delivery_fee, "field 'llDeliveryFee'", LinearLayout.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        target.llPackingFee = Utils.findRequiredViewAsType(source, R.id.ll_packing_fee, "field 'llPackingFee'", LinearLayout.class);
        target.tvPackingFee = Utils.findRequiredViewAsType(source, R.id.tv_packing_fee, "field 'tvPackingFee'", TextView.class);
        target.tvNumberProducts = Utils.findRequiredViewAsType(source, R.id.tv_number_products, "field 'tvNumberProducts'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // The shop-name row is clickable, while tv_shop_name itself is a plain field.
        view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
        target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        llShopNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The typed lookups also check third-party view classes. The layout must declare
        // BottomSheetLayout and MultipleStatusView under these ids, not a subclass of something
        // else.
        target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
        target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_timeInfo, "field 'tvTimeInfo'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'statusView'", MultipleStatusView.class);
        target.llYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'llYouhui'", LinearLayout.class);
        target.tvHuangouTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_total_price, "field 'tvHuangouTotalPrice'", TextView.class);
        target.tvHuangouPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_huangou_package_price, "field 'tvHuangouPackagePrice'", TextView.class);
        target.tvHuangouCount = Utils.findRequiredViewAsType(source, R.id.tv_huangou_count, "field 'tvHuangouCount'", TextView.class);
        // The RecyclerView is only located here. Attaching an adapter or layout manager is left to
        // the activity.
        target.rvHuangou = Utils.findRequiredViewAsType(source, R.id.rv_huangou, "field 'rvHuangou'", RecyclerView.class);
        target.llHuangou = Utils.findRequiredViewAsType(source, R.id.ll_huangou, "field 'llHuangou'", LinearLayout.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvValidDay = Utils.findRequiredViewAsType(source, R.id.tv_valid_day, "field 'tvValidDay'", TextView.class);
        // Both the card-name text and, next, its container are wired to onClick. A tap on either
        // reaches the activity with a different view id.
        view = Utils.findRequiredView(source, R.id.tv_vip_card_name, "field 'tvVipCardName' and method 'onClick'");
        target.tvVipCardName = Utils.castView(view, R.id.tv_vip_card_name, "field 'tvVipCardName'", TextView.class);
        tvVipCardNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container is cast to RelativeLayout. Changing its tag in the layout without changing
        // this class makes binding throw.
        view = Utils.findRequiredView(source, R.id.rl_vip_card_container, "field 'rlVipCardContainer' and method 'onClick'");
        target.rlVipCardContainer = Utils.castView(view, R.id.rl_vip_card_container, "field 'rlVipCardContainer'", RelativeLayout.class);
        rlVipCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.ll_delivery_vip_card, "field 'llDeliveryVipCard'", LinearLayout.class);
        // Same clickable-row sequence. The ll_delivery_vip_card row above it has no listener.
        view = Utils.findRequiredView(source, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo' and method 'onClick'");
        target.llDeliveryVipCardInfo = Utils.castView(view, R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo'", LinearLayout.class);
        llDeliveryVipCardInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDeliveryVipCard = Utils.findRequiredViewAsType(source, R.id.tv_delivery_vip_card, "field 'tvDeliveryVipCard'", TextView.class);
        target.llFirstOrder = Utils.findRequiredViewAsType(source, R.id.ll_first_order, "field 'llFirstOrder'", LinearLayout.class);
        target.scFirstOrder = Utils.findRequiredViewAsType(source, R.id.sc_first_order, "field 'scFirstOrder'", SwitchCompat.class);
        target.tvWaimai = Utils.findRequiredViewAsType(source, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
        // findRequiredView without a class performs no cast, so vWaimai and vZiti accept any View
        // subclass.
        target.vWaimai = Utils.findRequiredView(source, R.id.v_waimai, "field 'vWaimai'");
        target.tvZitiTag = Utils.findRequiredViewAsType(source, R.id.tv_ziti_tag, "field 'tvZitiTag'", TextView.class);
        target.vZiti = Utils.findRequiredView(source, R.id.v_ziti, "field 'vZiti'");
        // The delivery address block and, next, the shop address block are both cast to
        // ConstraintLayout and both forward to onClick.
        view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onClick'");
        target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        clAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last clickable view. Its saved reference is released at the end of unbind().
        view = Utils.findRequiredView(source, R.id.cl_shop_address, "field 'clShopAddress' and method 'onClick'");
        target.clShopAddress = Utils.castView(view, R.id.cl_shop_address, "field 'clShopAddress'", ConstraintLayout.class);
        clShopAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        // Like the rest, this id has to match a view present under source, or this line throws.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvHongbaoName = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_name, "field 'tvHongbaoName'", TextView.class);
        target.tvHongbaoTip = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_tip, "field 'tvHongbaoTip'", TextView.class);
        target.tvHongbaoPackage = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_package, "field 'tvHongbaoPackage'", TextView.class);
        target.rlHongbaoContainer = Utils.findRequiredViewAsType(source, R.id.rl_hongbao_container, "field 'rlHongbaoContainer'", RelativeLayout.class);
        target.ivDeliveryArrow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_arrow, "field 'ivDeliveryArrow'", ImageView.class);
        target.llHuangouBottom = Utils.findRequiredViewAsType(source, R.id.ll_huangou_bottom, "field 'llHuangouBottom'", LinearLayout.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        // Group is ConstraintLayout's helper for controlling several views' visibility together.
        // The lookup checks only that the id resolves to a Group.
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
        // The second SwitchCompat, after scFirstOrder. Neither switch gets a listener here, so
        // reacting to toggles is up to the activity.
        target.scButton = Utils.findRequiredViewAsType(source, R.id.sc_button, "field 'scButton'", SwitchCompat.class);
        target.llBaohu = Utils.findRequiredViewAsType(source, R.id.ll_baohu, "field 'llBaohu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so target can be cleared before the fields are nulled.
        ConfirmOrderActivity target = this.target;
        // A second unbind() call on the same instance throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing first marks the binding as released. A repeat call then fails at the check
        // above even if something below throws.
        this.target = null;

        // Drops each view reference held by the activity. Activity code that reads these fields
        // after unbind() gets null, so it must not touch them once unbound.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTobePaid = null;
        target.tvToPay = null;
        target.llPay = null;
        target.tvServiceTime = null;
        target.llServiceTime = null;
        target.tvPaymentMethod = null;
        target.llPaymentMethod = null;
        target.tvRed = null;
        target.llRed = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.llAllcomm = null;
        target.llDeliveryFee = null;
        target.tvDeliveryFee = null;
        target.llPackingFee = null;
        target.tvPackingFee = null;
        target.tvNumberProducts = null;
        target.tvTotal = null;
        target.etMessage = null;
        target.tvShopName = null;
        target.llShopName = null;
        target.bottomsheet = null;
        target.tvTimeInfo = null;
        target.statusView = null;
        target.llYouhui = null;
        target.tvHuangouTotalPrice = null;
        target.tvHuangouPackagePrice = null;
        target.tvHuangouCount = null;
        target.rvHuangou = null;
        target.llHuangou = null;
        target.tvCardPrice = null;
        target.tvValidDay = null;
        target.tvVipCardName = null;
        target.rlVipCardContainer = null;
        target.llDeliveryVipCard = null;
        target.llDeliveryVipCardInfo = null;
        target.tvDeliveryVipCard = null;
        target.llFirstOrder = null;
        target.scFirstOrder = null;
        target.tvWaimai = null;
        target.vWaimai = null;
        target.tvZitiTag = null;
        target.vZiti = null;
        target.clAddress = null;
        target.clShopAddress = null;
        target.tvAddress = null;
        target.tvContact = null;
        target.tvShopAddress = null;
        target.divider1 = null;
        target.ivArrow = null;
        target.tvHongbaoName = null;
        target.tvHongbaoTip = null;
        target.tvHongbaoPackage = null;
        target.rlHongbaoContainer = null;
        target.ivDeliveryArrow = null;
        target.llHuangouBottom = null;
        target.tvYouhui = null;
        target.groupTitle = null;
        target.scButton = null;
        target.llBaohu = null;

        // Removing each listener breaks the view-to-activity link that the anonymous listeners
        // held through the captured target. Nulling the saved field then releases the view from
        // this object too.
        tvToPayView.setOnClickListener(null);
        tvToPayView = null;
        llServiceTimeView.setOnClickListener(null);
        llServiceTimeView = null;
        llPaymentMethodView.setOnClickListener(null);
        llPaymentMethodView = null;
        llRedView.setOnClickListener(null);
        llRedView = null;
        llCouponView.setOnClickListener(null);
        llCouponView = null;
        llShopNameView.setOnClickListener(null);
        llShopNameView = null;
        // The card-name text and its container are detached separately because each received its
        // own listener.
        tvVipCardNameView.setOnClickListener(null);
        tvVipCardNameView = null;
        rlVipCardContainerView.setOnClickListener(null);
        rlVipCardContainerView = null;
        llDeliveryVipCardInfoView.setOnClickListener(null);
        llDeliveryVipCardInfoView = null;
        clAddressView.setOnClickListener(null);
        clAddressView = null;
        // After this last pair, the binding holds no view and no activity, and it cannot be
        // reused.
        clShopAddressView.setOnClickListener(null);
        clShopAddressView = null;
    }
}
