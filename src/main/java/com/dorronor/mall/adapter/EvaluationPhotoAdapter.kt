/*
 * Shows a list of photo URLs as equal square tiles sized to fit columnCount across the screen. The
 * constructor computes itemWidth once, and onBindViewHolder applies it to each image, loads the
 * URL into the image and passes taps to the inherited listener.
 */
package com.dorronor.mall.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorronor.common.adapter.BaseRvAdapter
import com.dorronor.common.adapter.BaseViewHolder
import com.dorronor.common.utils.Utils
import com.dorronor.mall.widget.dp2px
import com.dorronor.waimai.R
import com.umeng.socialize.utils.Log

class EvaluationPhotoAdapter(
    context: Context,
    val columnCount: Int,
    var itemMargin: Int
) : BaseRvAdapter<String>(context) {
    val TAG = EvaluationPhotoAdapter::class.java.simpleName

    var itemWidth: Int

    init {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val sideMargin = dp2px(16, context).toInt()
        // itemMargin arrives in dp and is overwritten here with its pixel value, so after
        // construction the field holds pixels.
        itemMargin = dp2px(itemMargin, context).toInt()
        // Subtracts a 16 dp margin on each side and one gap between each pair of columns. Integer
        // division drops leftover pixels, and columnCount must be positive. Example: a 1080 px
        // screen, 48 px margins, 12 px gaps and three columns give (1080 - 96 - 24) / 3 = 320.
        itemWidth = (screenWidth - sideMargin * 2 - itemMargin * (columnCount - 1)) / columnCount

        Log.e(
            TAG,
            "screenWidth:$screenWidth,sideMargin:$sideMargin,itemMargin:$itemMargin,itemWidth:$itemWidth"
        )
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.mall_list_item_evaluation_photo_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val ivImage = holder.getView(R.id.iv_image) as ImageView
        ivImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick(position, data.get(position))
            }
        })
        Utils.LoadStrPicture(context, data[position], ivImage)
        // The cast requires iv_image's parent in the item layout to be a FrameLayout. Setting
        // width and height to the same value makes each tile square.
        val layoutParams = ivImage.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.topMargin = dp2px(8, context).toInt()
        ivImage.layoutParams = layoutParams

        Log.e(
            TAG,
            "position:$position,leftMargin:${layoutParams
                .marginStart},rightMargin:${layoutParams.marginEnd}"
        )
    }
}
