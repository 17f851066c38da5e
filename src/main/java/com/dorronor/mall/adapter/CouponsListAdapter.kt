/*
 * Coupon rows over BaseRvAdapter: each bind fills the title and description, marks the selection
 * indicator by comparing ids, and sends a tap to the listener if one is set.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.widget.TextView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.waimai.R

/** Coupon rows; the row whose uniqueId is selected shows as chosen, and a tap reports the row. */
class CouponsListAdapter(context: Context) : BaseRvAdapter<CouponsInterface>(context) {
    private var selectedUniqueId: String? = null

    fun setSelectedUniqueId(id: String?) {
        selectedUniqueId = id
        // Any selection change rebinds every row, since the old and new selected rows aren't
        // tracked.
        notifyDataSetChanged()
    }

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.mall_item_coupon

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        (holder.getView(R.id.tvCouponTitle) as TextView).text = item.couponTitle
        (holder.getView(R.id.tvCouponDesc) as TextView).text = item.couponDesc
        // This is Kotlin == on strings, so a null selection marks the rows whose uniqueId is also
        // null.
        holder.getView(R.id.ivSelected).isSelected = item.uniqueId == selectedUniqueId
        holder.itemView.setOnClickListener { listener?.onItemClick(position, item) }
    }
}
