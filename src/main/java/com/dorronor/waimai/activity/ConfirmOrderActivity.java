/*
 * Order confirmation screen that takes everything from its start intent: the amount shown and the
 * values passed to PaymentDialog come from extras, not from a server call. Paying takes three
 * steps. PaymentDialog calls onPayment with JSON params and a pay code, HttpUtils posts them to
 * client/payment/order behind a loading dialog, and the returned pay order goes to WaiMaiPay,
 * whose result lands in onFinish. The other click cases open the address search or the shop page.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.WaiMaiPay;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.PaymentDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Confirms an order started with its id, amount, the user's balance and its shop as extras; the pay
 * button opens PaymentDialog and the chosen payment goes to the server, then to WaiMaiPay.
 */
public class ConfirmOrderActivity extends AppCompatActivity implements PaymentDialog.OnPaymentListener, WaiMaiPay.OnPayListener {
    /**
     * Extra keys a starter must fill: AMOUNT and BALANCE as doubles, ORDER_ID and SHOP_ID as
     * strings.
     */
    public static final String ORDER_ID = "order_id";
    public static final String AMOUNT = "amount";
    public static final String BALANCE = "balance";
    public static final String SHOP_ID = "shop_id";

    TextView tvTitle;
    Toolbar toolbar;
    TextView tvTobePaid;
    TextView tvToPay;
    LinearLayout llPay;
    TextView tvServiceTime;
    LinearLayout llServiceTime;
    TextView tvPaymentMethod;
    LinearLayout llPaymentMethod;
    TextView tvRed;
    LinearLayout llRed;
    TextView tvCoupon;
    LinearLayout llCoupon;
    LinearLayout llAllcomm;
    LinearLayout llDeliveryFee;
    TextView tvDeliveryFee;
    LinearLayout llPackingFee;
    TextView tvPackingFee;
    TextView tvNumberProducts;
    TextView tvTotal;
    EditText etMessage;
    TextView tvShopName;
    LinearLayout llShopName;
    BottomSheetLayout bottomsheet;
    TextView tvTimeInfo;
    MultipleStatusView statusView;
    LinearLayout llYouhui;
    TextView tvHuangouTotalPrice;
    TextView tvHuangouPackagePrice;
    TextView tvHuangouCount;
    RecyclerView rvHuangou;
    LinearLayout llHuangou;
    TextView tvCardPrice;
    TextView tvValidDay;
    TextView tvVipCardName;
    RelativeLayout rlVipCardContainer;
    LinearLayout llDeliveryVipCard;
    LinearLayout llDeliveryVipCardInfo;
    TextView tvDeliveryVipCard;
    LinearLayout llFirstOrder;
    SwitchCompat scFirstOrder;
    TextView tvWaimai;
    View vWaimai;
    TextView tvZitiTag;
    View vZiti;
    ConstraintLayout clAddress;
    ConstraintLayout clShopAddress;
    TextView tvAddress;
    TextView tvContact;
    TextView tvShopAddress;
    View divider1;
    ImageView ivArrow;
    TextView tvHongbaoName;
    TextView tvHongbaoTip;
    TextView tvHongbaoPackage;
    RelativeLayout rlHongbaoContainer;
    ImageView ivDeliveryArrow;
    LinearLayout llHuangouBottom;
    TextView tvYouhui;
    Group groupTitle;
    SwitchCompat scButton;
    LinearLayout llBaohu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Bound after setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        // A missing amount shows as a formatted 0.
        tvTobePaid.setText(NumberFormatUtils.getInstance().format(getIntent().getDoubleExtra(AMOUNT, 0)));
    }

    /**
     * Dispatches clicks by view id; ids without a case do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toPay:
                Intent intent = getIntent();
                // String.valueOf turns a missing order id into the text "null"; a missing balance
                // becomes 0, as the amount does.
                new PaymentDialog(this, String.valueOf(intent.getStringExtra(ORDER_ID)), intent.getDoubleExtra(AMOUNT, 0),
                        intent.getDoubleExtra(BALANCE, 0), this).show();
                break;
            case R.id.cl_address:
                SearchAddressActivity.start(this);
                break;
            case R.id.ll_shop_name:
                // Passes the shop id straight through; a missing one is forwarded as null.
                startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, getIntent().getStringExtra(SHOP_ID)));
                break;
        }
    }

    @Override
    public void onPayment(String paymentParam, String code) {
        // paymentParam must be the text of a JSON object, since HttpUtils parses it before adding
        // the session fields; true shows a non-cancelable loading dialog.
        HttpUtils.postUrlWithBaseResponse(this, "client/payment/order", paymentParam, true,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_PayOrder>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_PayOrder> data) {
                        // An answer with no pay order closes the screen without starting a pay
                        // method.
                        if (data.data != null) {
                            // This activity is both the Activity that Alipay needs and the
                            // listener for the result.
                            new WaiMaiPay(ConfirmOrderActivity.this, ConfirmOrderActivity.this).pay(code, data.data);
                        } else {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onFinish(boolean success) {
        // Only success closes the screen; a failure leaves it open so the user can pay again. With
        // WeChat this is reached only when WeChat isn't installed.
        if (success) {
            finish();
        }
    }
}
