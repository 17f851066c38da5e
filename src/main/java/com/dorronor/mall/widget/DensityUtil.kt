/*
 * Converts dp to pixels by display density; 4 dp at density 2.5 gives 10.0.
 */
package com.dorronor.mall.widget

import android.content.Context

fun dp2px(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
