/*
 * Binds bargain items into the list-style layout mall_rv_item_bargain_list. It fills the title,
 * views, commission and max_price text, loads the photo as a bitmap with Glide, and launches the
 * goods detail screen on tap. The flags passed to the constructor are fixed for the adapter's
 * lifetime and apply to all rows.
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
import kotlinx.android.synthetic.main.mall_rv_item_bargain_list.view.*

class HpBargainListAdapter(private val isShow: String, private val newType: String, val showBtn: String) :
    CommonRecyclerAdapter<HpBargainBean.ItemsBean>(R.layout.mall_rv_item_bargain_list) {

    override fun onBindData(holder: CommonHolder, item: HpBargainBean.ItemsBean) {
        holder.itemView.run {
            ivNewType.visibility = if ("show" == isShow) View.VISIBLE else View.GONE
            ivNewType.setImageResource(
                when (newType) {
                    "color1" -> R.mipmap.ic_mall_new_type_3
                    "color2" -> R.mipmap.ic_mall_new_type_2
                    "color3" -> R.mipmap.ic_mall_new_type_1
                    else -> R.mipmap.ic_mall_new_type_1
                }
            )
            // Only the exact string "show" makes the bargain button visible, and any other value
            // hides it.
            tvBargain.visibility = if (showBtn == "show") View.VISIBLE else View.GONE
            Glide.with(context).asBitmap().load(item.photo).into(ivBanner)
            tvTitle.text = item.title
            tvPrice.text = "￥?"
            tvBrowseCount.text = "${item.views}浏览"
            SpannableString("奖励${item.commission}元").apply {
                // SPAN_EXCLUSIVE_INCLUSIVE covers indices 2 through length - 2, leaving 奖励 and 元
                // in the default color.
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4D5B")), 2, length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tvReward.text = this
            }
            tvReward.visibility = if (item.commission.toDouble() == 0.0) View.GONE else View.VISIBLE
            tvOriginalPrice.text = "￥${item.max_price}"
        }
    }

    override fun onItemClicked(itemView: View, position: Int, item: HpBargainBean.ItemsBean) {
        itemView.context.startActivity(BargainGoodsDetailsActivity.buildIntent(itemView.context, item.product_id))
    }
}
