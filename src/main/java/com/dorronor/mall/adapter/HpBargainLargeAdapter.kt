/*
 * Renders the same bargain item fields and click behavior as the card adapter, but inflates
 * mall_rv_item_bargain_large. The badge and bargain button visibility, and the badge image, depend
 * only on the constructor strings, so every row shows them alike.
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
import kotlinx.android.synthetic.main.mall_rv_item_bargain_large.view.*

class HpBargainLargeAdapter(private val isShow: String, private val newType: String, val showBtn: String) :
    CommonRecyclerAdapter<HpBargainBean.ItemsBean>(R.layout.mall_rv_item_bargain_large) {
    override fun onBindData(holder: CommonHolder, item: HpBargainBean.ItemsBean) {
        holder.itemView.run {
            ivNewType.visibility = if ("show" == isShow) View.VISIBLE else View.GONE
            // color1 and color2 get their own icons, while color3 and anything else fall back to
            // ic_mall_new_type_1.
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
                // Coloring starts after 奖励 and stops before 元. For example, 奖励12元 has length 5, so
                // indices 2 to 3 ("12") get the #FF4D5B color.
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4D5B")), 2, length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tvReward.text = this
            }
            tvReward.visibility = if (item.commission.toDouble() == 0.0) View.GONE else View.VISIBLE
            tvOriginalPrice.text = "￥${item.max_price}"
        }
    }

    override fun onItemClicked(itemView: View, position: Int, item: HpBargainBean.ItemsBean) {
        // position is unused, and the detail screen is opened from the item's product_id alone.
        itemView.context.startActivity(BargainGoodsDetailsActivity.buildIntent(itemView.context, item.product_id))

    }

}
