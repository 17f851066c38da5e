/*
 * Runs a payment requested by a web page: requestPay posts the order to an endpoint chosen by its
 * "from" value, parses the reply with Gson and hands any returned order data to WaiMaiPay. The
 * page's return address is kept in rebackUrl. It is published through paymentResultUrl when
 * WaiMaiPay reports success via onFinish, when a "weixin_pay_success" RefreshEvent arrives on
 * EventBus, or when the reply carries no order data. Failures become text in tip.
 */
package com.dorronor.mall.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorronor.common.dialog.DialogTransformer
import com.dorronor.common.model.Data_WaiMai_PayOrder
import com.dorronor.common.model.RefreshEvent
import com.dorronor.common.model.WebPaymentJson
import com.dorronor.common.utils.BaseResponse
import com.dorronor.common.utils.HttpUtils
import com.dorronor.common.utils.WaiMaiPay
import com.dorronor.mall.net.AbsApiSubscriber
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class WebPayViewModel(application: Application) : BaseViewModel(application), WaiMaiPay.OnPayListener {

    /**
     * Its value is whatever rebackUrl holds at the moment a result arrives, which can be null.
     */
    val paymentResultUrl = MutableLiveData<String>()
    /**
     * Holds the server's error text if there is any, otherwise the exception message; if both are
     * empty, nothing is posted.
     */
    val tip = MutableLiveData<String>()

    /**
     * Overwritten by each requestPay and read only when a result comes in, so it always holds the
     * address from the most recent request.
     */
    private var rebackUrl: String? = null
    private var waimaiPay: WaiMaiPay? = null

    init {
        // The unregister in onCleared balances this call; without it, EventBus would keep this
        // object alive after its screen is gone.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun requestPay(webPaymentJson: WebPaymentJson, context: Context) {
        // Each call binds the payer to the context passed in it, so a recreated page pays from
        // itself and not from the page it replaced.
        waimaiPay = WaiMaiPay(context, this)
        rebackUrl = webPaymentJson.rebackurl
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which setting LiveData.value requires.
        addDisposable(getRequest(webPaymentJson).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer<BaseResponse<Data_WaiMai_PayOrder>>(context, true))
                .subscribeWith(object : AbsApiSubscriber<BaseResponse<Data_WaiMai_PayOrder>>() {

                    override fun onSuccess(t: BaseResponse<Data_WaiMai_PayOrder>?) {
                        t?.apply {
                            // A nonzero error code does not arrive here: HttpUtils.postWithObserver
                            // turns it into a failure, and onFailure shows the server's message as a tip.
                            if (error == 0) {
                                if (data != null) {
                                    // This view model is WaiMaiPay's listener, so the outcome of
                                    // the payment comes back through onFinish.
                                    waimaiPay?.pay(webPaymentJson.code, data)
                                } else {
                                    // When there is no order data, WaiMaiPay is skipped and the
                                    // return address is published at once.
                                    paymentResultUrl.value = rebackUrl
                                }
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?, error: String?) {
                        t?.printStackTrace()
                        if (!TextUtils.isEmpty(error)) {
                            tip.value = error
                        } else if (t != null && !TextUtils.isEmpty(t.message)) {
                            tip.value = t.message
                        }
                    }

                }))
    }

    // Picks the payment endpoint and its parameters by the kind of order being paid.
    private fun getRequest(webPaymentJson: WebPaymentJson): Flowable<BaseResponse<Data_WaiMai_PayOrder>> {
        val json = JSONObject()
        // For example, from = "tip" posts code, order_id and amount to client/payment/addtip.
        val url = when (webPaymentJson.from) {
            "card" -> {
                json.put("code", webPaymentJson.code)
                json.put("card_id", webPaymentJson.card_id)
                "client/payment/peicard"
            }
            "hbPackage" -> {
                json.put("code", webPaymentJson.code)
                json.put("package_id", webPaymentJson.package_id)
                "client/payment/hbPackage"
            }
            "tip" -> {
                json.put("code", webPaymentJson.code)
                json.put("order_id", webPaymentJson.order_id)
                json.put("amount", webPaymentJson.amount)
                "client/payment/addtip"
            }
            else -> {
                // An unknown "from" value is rejected; its message reaches onFailure as a tip.
                return Flowable.error(IllegalArgumentException("参数错误！"))
            }
        }
        // The TypeToken keeps the generic Data_WaiMai_PayOrder type, which a plain class literal
        // would lose to erasure. A reply that Gson cannot parse throws inside map and reaches
        // onFailure.
        return HttpUtils.postWithObserver(url, json.toString())
                .map(object : Function<String, BaseResponse<Data_WaiMai_PayOrder>> {
                    override fun apply(response: String): BaseResponse<Data_WaiMai_PayOrder> {
                        return Gson().fromJson(response, object : TypeToken<BaseResponse<Data_WaiMai_PayOrder>>() {}.type)
                    }
                })
    }

    override fun onFinish(success: Boolean) {
        // A failed payment publishes nothing, so the page stays where it is.
        if (success) {
            paymentResultUrl.value = rebackUrl
        }
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        val msg = event.getMsg()
        // Any other message carried by a RefreshEvent is ignored.
        if ("weixin_pay_success" == msg) {
            paymentResultUrl.value = rebackUrl
        }
    }

}
