package com.dorronor.mall.model;

public class HpBargainBean {
    /** A bargain item; commission is numeric text. */
    public static class ItemsBean {
        public String photo;
        public String title;
        public String views;
        public String commission;
        public String max_price;
        public String product_id;
    }
}
