/*
 * Binds bargain items from HpBargainBean into card-style rows and opens
 * BargainGoodsDetailsActivity for the tapped product. The three constructor strings act as
 * switches fixed for the adapter. isShow and showBtn show their views only when equal to "show",
 * and newType picks the badge icon for every row.
 */
package com.dorronor.mall.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bumptech.glide.Glide
import com.dorronor.mall.activity.BargainGoodsDetailsActivity
import com.dorronor.mall.model.HpBargainBean
import com.dorronor.waimai.R
import kotlinx.android.synthetic.main.mall_rv_item_bargain_card.view.*

/**
 * Desc 首页砍价卡片
 */
class HpBargainCardAdapter(private val isShow: String, private val newType: String, val showBtn: String) :
    CommonRecyclerAdapter<HpBargainBean.ItemsBean>(R.layout.mall_rv_item_bargain_card) {


    override fun onBindData(holder: CommonHolder, item: HpBargainBean.ItemsBean) {
        holder.itemView.run {
            ivNewType.visibility = if ("show" == isShow) View.VISIBLE else View.GONE
            // "color3" and any unlisted value share the same icon.
            ivNewType.setImageResource(
                when (newType) {
                    "color1" -> R.mipmap.ic_mall_new_type_3
                    "color2" -> R.mipmap.ic_mall_new_type_2
                    "color3" -> R.mipmap.ic_mall_new_type_1
                    else -> R.mipmap.ic_mall_new_type_1
                }
            )
            tvBargain.visibility = if (showBtn == "show") View.VISIBLE else View.GONE
            Glide.with(context).asBitmap().load(item.photo).into(ivBanner)
            tvTitle.text = item.title
            tvPrice.text = "￥?"
            tvBrowseCount.text = "${item.views}浏览"
            SpannableString("奖励${item.commission}元").apply {
                // The span runs from index 2, after the two-character prefix, to length - 1,
                // before the trailing 元, so only the amount is colored. For commission "5.00" the
                // text has length 7 and the span covers indices 2 until 6.
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4D5B")), 2, length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tvReward.text = this
            }
            // A commission that converts to zero hides the reward line.
            tvReward.visibility = if (item.commission.toDouble() == 0.0) View.GONE else View.VISIBLE
            tvOriginalPrice.text = "￥${item.max_price}"
        }

    }

    override fun onItemClicked(itemView: View, position: Int, item: HpBargainBean.ItemsBean) {
        itemView.context.startActivity(BargainGoodsDetailsActivity.buildIntent(itemView.context, item.product_id))
    }
}
