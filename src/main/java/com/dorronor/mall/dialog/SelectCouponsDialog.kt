/*
 * Shows a bottom sheet of coupons and reports the user's choice through selectListener, then
 * closes. Tapping a coupon reports its uniqueId, and the close button reports "-1". onCreate
 * builds the list and finds the sheet's behavior, which onStart then uses to open the sheet fully
 * expanded.
 */
package com.dorronor.mall.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorronor.common.listener.BaseListener
import com.dorronor.mall.adapter.CouponsInterface
import com.dorronor.mall.adapter.CouponsListAdapter
import com.dorronor.waimai.R
import kotlinx.android.synthetic.main.mall_dialog_select_coupons_dialog.*

class SelectCouponsDialog(context: Context,
                          val data: List<CouponsInterface>,
                          val title: String,
                          val btnText: String) : BottomSheetDialog(context, R.style.mall_bottom_dialog) {
    private var behavior:BottomSheetBehavior<View>?=null
    var selectUniqueId:String?=null
    var selectListener:((String?)->Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_dialog_select_coupons_dialog)
        tvTitle.text = title

        // The window is sized to fill the screen. window!! throws if the dialog has no window.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes


        // design_bottom_sheet is the container that BottomSheetDialog wraps the content in. If it
        // is not found, behavior stays null and onStart does nothing.
        val bottomSheetInternal = findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            behavior = BottomSheetBehavior.from(bottomSheetInternal)
        }

        rvList.layoutManager = LinearLayoutManager(context)
        val adapter = CouponsListAdapter(context)
        adapter.addData(data)
        // selectUniqueId is read only here, so it must be set before the dialog is first shown to
        // affect which item is marked.
        adapter.setSelectedUniqueId(selectUniqueId)
        adapter.setOnItemClickListener(object: BaseListener<CouponsInterface>() {
            override fun onItemClick(position: Int, t: CouponsInterface) {
                // The choice is reported before dismiss(), so the listener runs while the dialog
                // is still showing.
                selectListener?.invoke(t.uniqueId)
                dismiss()
            }
        })

        rvList.adapter = adapter


        // "-1" signals that no coupon was chosen
        tvClose.setOnClickListener {
            selectListener?.invoke("-1")
            dismiss()
        }
        tvClose.text = btnText
    }

    override fun onStart() {
        super.onStart()
        behavior?.apply {
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
