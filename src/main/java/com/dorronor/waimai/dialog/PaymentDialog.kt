/*
 * Shows a bottom-sheet dialog where the user chooses how to pay one order: account balance,
 * Alipay, WeChat Pay or a WeChat friend option. On creation it shows the amount due and asks the
 * server for a payment config. paymentConfig then enables or disables each method, picks default
 * selections and may force single-select mode. Row clicks go through onClick to the single-mode or
 * multi-mode handler, and each handler refreshes the tip texts through changeTextStatus. The
 * `isSelected` flags of the icon ImageViews are the shared state that getPayCode, checkValid and
 * changeTextStatus all read. When the throttled confirm button passes validation, it builds a JSON
 * payload, hands it to OnPaymentListener and dismisses the dialog.
 */
package com.dorronor.waimai.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.NumberFormatUtils
import com.dorronor.common.utils.OnRequestSuccess
import com.dorronor.waimai.R
import com.dorronor.waimai.model.PaymentConfigBean
import com.orhanobut.hawk.Hawk

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * orderAmount and balance are fixed at construction. onPaymentListener can be assigned later, but
 * it must be set before confirm fires, or the payload is dropped.
 */
class PaymentDialog(
    val mContext: Context,
    val orderId: String,
    private val orderAmount: Double,
    private val balance: Double,
    var onPaymentListener: OnPaymentListener? =null
)
    : BottomSheetDialog(mContext,R.style.Dialog), View.OnClickListener {

    private val TAG =  PaymentDialog::class.java.simpleName
    /**
     * True means exactly one method is chosen. False means the balance can be combined with one
     * other channel.
     */
    private var singleSelectMode: Boolean

    //是否是单选模式
    init {
        // Equality counts as covering the order: balance 30 and order 30 gives single mode, while
        // balance 20 and order 30 gives multi mode.
        singleSelectMode = balance >= orderAmount
    }

    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Assigned only when confirm fires. As a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var code: String
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_layout)
        // If this container is not found, behavior stays null and onStart skips expanding the
        // sheet.
        val bottomSheet =
            findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if(bottomSheet != null){
            behavior = BottomSheetBehavior.from(bottomSheet)
        }

        val params = window!!.attributes
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        // Click handlers are attached before the config arrives, so every row reacts to taps using
        // the layout's initial state until paymentConfig runs.
        initClickEvent()
        val tvOrderPrice = findViewById<TextView>(R.id.tvTitle)
        val sb = SpannableStringBuilder()
        sb.append(mContext.getString(R.string.应支付金额))
        val span = ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_FF725C))
        // The span covers only the formatted amount, so only the number is colored.
        sb.append(NumberFormatUtils.getInstance().format(orderAmount),span,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvOrderPrice!!.text = sb
        // The request is asynchronous, so selections and availability are applied later, when the
        // reply reaches paymentConfig.
        requestPaymentConfig()
    }

    private fun requestPaymentConfig() {
       HttpUtils.postUrlWithBaseResponse(context,"magic/getpayments","",false,object :
           OnRequestSuccess<BaseResponse<PaymentConfigBean>>(){
           override fun onSuccess(url: String?, data: BaseResponse<PaymentConfigBean>?) {
               super.onSuccess(url, data)
               // A null response or null data leaves the dialog exactly as created.
               data?.data?.let {
                   paymentConfig(it)
               }
           }

       })
    }

    private fun paymentConfig(paymentConfigBean: PaymentConfigBean) {
        // Only the exact string "1" marks a method as available; any other value disables its row.
        val statusMoney = "1" == paymentConfigBean.money.status
        val statusAli = "1" == paymentConfigBean.alipay.status
        val statusWechat = "1" == paymentConfigBean.wxpay.status
        findViewById<ConstraintLayout>(R.id.clMoney).isEnabled = statusMoney
        findViewById<ConstraintLayout>(R.id.clAli).isEnabled = statusAli
        findViewById<ConstraintLayout>(R.id.clWechat).isEnabled = statusWechat
        // For an unavailable method, its group is shown with the server's reason and its tip line
        // is hidden.
        if(!statusMoney){
            findViewById<Group>(R.id.groupMoney).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMoneyReason).text = paymentConfigBean.money.reason
            findViewById<TextView>(R.id.tvMoneyTip).visibility = View.GONE
        }

        if(!statusAli){
            findViewById<Group>(R.id.groupAli).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAliReason).text = paymentConfigBean.alipay.reason
            findViewById<TextView>(R.id.tvAliTip).visibility = View.GONE
        }
        if(!statusWechat){
            findViewById<Group>(R.id.groupWechat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWechatReason).text = paymentConfigBean.wxpay.reason
            findViewById<TextView>(R.id.tvWechatTip).visibility = View.GONE
        }
        //余额支付不可用,使用单选模式
        if(!statusMoney){
            singleSelectMode = true
        }
        // Single mode selects the first available method in the order money, Alipay, WeChat. If
        // none is available, nothing is preselected.
        if(singleSelectMode){
            if(statusMoney){
                findViewById<ImageView>(R.id.ivMoney).isSelected = true
            }else if(statusAli){
                findViewById<ImageView>(R.id.ivAli).isSelected = true
            }else if(statusWechat){
                findViewById<ImageView>(R.id.ivWechat).isSelected = true
            }
        }else{  //多选模式默认选中余额
            // Multi mode preselects the balance plus the first available of Alipay and WeChat.
            findViewById<ImageView>(R.id.ivMoney).isSelected = true
            if(statusAli){
                findViewById<ImageView>(R.id.ivAli).isSelected = true
            }else if(statusWechat){
                findViewById<ImageView>(R.id.ivWechat).isSelected = true
            }
        }


        // A zero or negative balance overrides the choices above in both modes: the balance icon
        // is cleared and its row is disabled.
        if(balance <= 0){
            findViewById<ImageView>(R.id.ivMoney).isSelected = false
            findViewById<ConstraintLayout>(R.id.clMoney).isEnabled = false
        }


        // Only the balance icon changes style, radio-like in single mode and checkbox-like in
        // multi mode.
        if(singleSelectMode){
            findViewById<ImageView>(R.id.ivMoney).setBackgroundResource(R.drawable.btn_dx_selector)
        }else{
            findViewById<ImageView>(R.id.ivMoney).setBackgroundResource(R.drawable.btn_fx_selector)
        }

        changeTextStatus()

        // The friend row appears only when the stored "wxFriend" flag is "1" and at least one
        // channel is available.
        if("1" == Hawk.get<String>("wxFriend") && (statusMoney || statusAli || statusWechat)){
            findViewById<ConstraintLayout>(R.id.clWechatFriend).visibility = View.VISIBLE
        }else{
            findViewById<ConstraintLayout>(R.id.clWechatFriend).visibility = View.GONE
        }
    }


    @SuppressLint("CheckResult")
    private fun initClickEvent() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clMoney).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clAli).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clWechat).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clWechatFriend).setOnClickListener(this)
        // The subscription is kept in clickDisposable so onDetachedFromWindow can dispose it.
        clickDisposable = RxView.clicks(findViewById<Button>(R.id.btConfirm))
            .throttleFirst(1,TimeUnit.SECONDS)
            .filter {
                // Confirm clicks are throttled to one per second. A click goes through only when
                // checkValid passes.
                return@filter checkValid()
            } .subscribe {
                // In multi mode the code names only the non-balance channel; balance use travels
                // separately as use_money.
                code = getPayCode()
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("order_id" , orderId)
                    jsonObject.put("code" , code)
                    // For example, a multi-mode payload looks like
                    // {"order_id":"…","code":"alipay","use_money":1}, while single mode omits
                    // use_money.
                    if(!singleSelectMode){
                        jsonObject.put("use_money", if (findViewById<ImageView>(R.id.ivMoney).isSelected) 1 else 0)
                    }
                    // Removing the dismiss listener first means a listener set by the caller does
                    // not run for a dismissal that follows a completed payment.
                    setOnDismissListener(null)
                    onPaymentListener?.onPayment(jsonObject.toString(), code)
                    dismiss()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
    }

    private var clickDisposable: Disposable? = null
    /**
     * Disposing the subscription on detach stops the throttled click stream from outliving the
     * dialog's window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(clickDisposable?.isDisposed == false) {
            clickDisposable?.dispose()
        }
    }

    /**
     * Selected icons are checked in a fixed priority order. "friend" is returned when none of the
     * listed icons is selected.
     */
    private fun getPayCode() : String{
        if(singleSelectMode){
            if (findViewById<ImageView>(R.id.ivMoney).isSelected) {
                return "money"
            } else if (findViewById<ImageView>(R.id.ivAli).isSelected) {
                return "alipay"
            } else if (findViewById<ImageView>(R.id.ivWechat).isSelected) {
                return "wxpay"
            }
        }else{
            if (findViewById<ImageView>(R.id.ivAli).isSelected) {
                return "alipay"
            } else if (findViewById<ImageView>(R.id.ivWechat).isSelected) {
                return "wxpay"
            }
        }
        return "friend"
    }

    /**
     * A chained xor is true when an odd number of the flags are set: one selected gives true, none
     * or two give false. In multi mode the balance is excluded, because it is an add-on rather
     * than a channel.
     */
    private fun checkValid(): Boolean {
        return if(singleSelectMode){
            findViewById<ImageView>(R.id.ivMoney).isSelected xor
                    findViewById<ImageView>(R.id.ivAli).isSelected xor
                    findViewById<ImageView>(R.id.ivWechat).isSelected xor
                    findViewById<ImageView>(R.id.ivWechatFriend).isSelected
        } else{
            findViewById<ImageView>(R.id.ivAli).isSelected xor
                    findViewById<ImageView>(R.id.ivWechat).isSelected xor
                    findViewById<ImageView>(R.id.ivWechatFriend).isSelected
        }
    }

    override fun onStart() {
        super.onStart()
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at a
        // collapsed height; each time the dialog starts, the sheet opens fully expanded.
        behavior?.run { skipCollapsed = true
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    interface OnPaymentListener{
        /**
         * paymentParam is the JSON payload string, and code is the same value that getPayCode
         * returned.
         */
        fun onPayment(paymentParam: String, code: String)
    }

    override fun onClick(v: View?) {
        if(singleSelectMode){
            // onClick is registered only on the four rows, so v is a row view here.
            changeSelectStatusForSingleMode(v!!)
        }else{
            changeSelectStatusForMultipleMode(v!!)
        }
    }

    /**
     * Exactly the clicked row's icon ends up selected, and all the others are cleared.
     */
    private fun changeSelectStatusForSingleMode(v: View) {
        findViewById<ImageView>(R.id.ivMoney).isSelected = v.id == R.id.clMoney
        findViewById<ImageView>(R.id.ivAli).isSelected = v.id == R.id.clAli
        findViewById<ImageView>(R.id.ivWechat).isSelected = v.id == R.id.clWechat
        findViewById<ImageView>(R.id.ivWechatFriend).isSelected = v.id == R.id.clWechatFriend
        changeTextStatus()
    }

    private fun changeSelectStatusForMultipleMode(v: View) {
        if(v.id == R.id.clMoney){
            // Balance toggles freely. If neither Alipay nor WeChat is selected afterwards, Alipay
            // is selected and friend is cleared. For example, with friend selected and balance
            // off, tapping balance turns on both balance and Alipay and turns friend off.
            findViewById<ImageView>(R.id.ivMoney).isSelected = !findViewById<ImageView>(R.id.ivMoney).isSelected
            if(!findViewById<ImageView>(R.id.ivAli).isSelected && !findViewById<ImageView>(R.id.ivWechat).isSelected){
                findViewById<ImageView>(R.id.ivAli).isSelected = true
                findViewById<ImageView>(R.id.ivWechatFriend).isSelected = false
            }
            changeTextStatus()
        }else{
            // Tapping the channel that is already selected does nothing, so a channel can only be
            // switched, never cleared.
            if(v.id == R.id.clAli && findViewById<ImageView>(R.id.ivAli).isSelected) return
            if(v.id == R.id.clWechat && findViewById<ImageView>(R.id.ivWechat).isSelected) return
            if (v.id == R.id.clWechatFriend && findViewById<ImageView>(R.id.ivWechatFriend).isSelected) return
            findViewById<ImageView>(R.id.ivAli).isSelected = v.id == R.id.clAli
            findViewById<ImageView>(R.id.ivWechat).isSelected = v.id == R.id.clWechat
            findViewById<ImageView>(R.id.ivWechatFriend).isSelected = v.id == R.id.clWechatFriend
            // The friend option cannot be combined with the balance.
            if(findViewById<ImageView>(R.id.ivWechatFriend).isSelected) {
                findViewById<ImageView>(R.id.ivMoney).isSelected = false
            }
            changeTextStatus()
        }
    }


    private fun changeTextStatus() {
        if(singleSelectMode){
            //单选模式
            val payTipFormat =  mContext.getString(R.string.pay_tip_format,NumberFormatUtils.getInstance().format(orderAmount))
            findViewById<TextView>(R.id.tvMoneyTip).text  = if (findViewById<ImageView>(R.id.ivMoney).isSelected) payTipFormat else ""
            findViewById<TextView>(R.id.tvAliTip).text     = if (findViewById<ImageView>(R.id.ivAli).isSelected) payTipFormat else ""
            findViewById<TextView>(R.id.tvWechatTip).text  = if (findViewById<ImageView>(R.id.ivWechat).isSelected) payTipFormat else ""

         }else{
            //多选模式
            val moneyTip = getMoneyTip()
            findViewById<TextView>(R.id.tvMoneyTip).text  = moneyTip

            // With the balance selected, the tip shows the remainder using pay_tip_format2. For
            // example, order 80 with balance 30 shows 50; otherwise the full amount is shown with
            // pay_tip_format.
            val payTipFormat =  mContext.getString(if (!findViewById<ImageView>(R.id.ivMoney).isSelected) R.string.pay_tip_format else R.string.pay_tip_format2,NumberFormatUtils.getInstance().format(
                if (findViewById<ImageView>(R.id.ivMoney).isSelected) orderAmount - balance else orderAmount
            ))
            findViewById<TextView>(R.id.tvAliTip).text     = if (findViewById<ImageView>(R.id.ivAli).isSelected) payTipFormat else ""
            findViewById<TextView>(R.id.tvWechatTip).text  = if (findViewById<ImageView>(R.id.ivWechat).isSelected) payTipFormat else ""
        }
    }

    /**
     * 获取余额提示
     */
    private fun getMoneyTip(): SpannableString {
        // An empty text is returned when the balance is not selected, which clears the balance tip
        // line.
        if(findViewById<ImageView>(R.id.ivMoney).isSelected){
            val balanceText = NumberFormatUtils.getInstance().format(balance)
            val payTipFormat =  mContext.getString(R.string.pay_tip_format3,balanceText)
            val sp = SpannableString(payTipFormat)
            val indexOf = payTipFormat.indexOf(balanceText)
            // The color runs from the balance figure to the end of the text. It is skipped when
            // the figure is missing (-1) or sits at index 0.
            if(indexOf > 0){
                sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_FF725C)),
                    indexOf,sp.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return sp
        }else{
            return SpannableString("")
        }
    }
}
