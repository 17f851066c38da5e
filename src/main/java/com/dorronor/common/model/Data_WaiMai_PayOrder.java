package com.dorronor.common.model;

import com.google.gson.annotations.SerializedName;

/** A pay order from the server: Alipay's order string, or the fields of a WeChat pay request. */
public class Data_WaiMai_PayOrder {
    public String order_id;
    public String code;
    public double amount;
    public String alipay;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
