package com.dorronor.mall.adapter

/** A coupon as a row of the coupon picker shows it. */
interface CouponsInterface {
    /**
     * Rows are matched to the selection by this id, so it should be unique.
     */
    val uniqueId: String?
    val couponTitle: String?
    val couponDesc: String?
}
