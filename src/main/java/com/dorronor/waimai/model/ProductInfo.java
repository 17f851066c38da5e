package com.dorronor.waimai.model;

/**
 * 描述：商品信息实体类
 * <p>
 * 类名：ProductInfo
 */
public class ProductInfo {

    public int sale_sku;//商品已售数量
    public String product_id;//商品id
    public String shop_id;//商家id
    public String name;
    /**
     * A string flag, so compare it with "1" rather than as a number.
     */
    public String is_spec;//是否是多规格商品 0不是 1是
    public String title;//商品标题
    /**
     * Quantity in the shopping cart, separate from sale_sku.
     */
    public int count;//购物车中商品数量
    public String price;//商品单价
    public String good,bad;//好评率  差评率
    public int typeId;//分类id
    public int spec_id;//商品规格id
}
