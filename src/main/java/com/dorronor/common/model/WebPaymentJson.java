package com.dorronor.common.model;

/** What a web page hands over to pay: the kind of order (from), the pay method (code) and its ids. */
public class WebPaymentJson {
    public String from;
    public String code;
    public String card_id;
    public String package_id;
    public String order_id;
    /**
     * Arrives as text, unlike the numeric amount of a pay order.
     */
    public String amount;
    public String rebackurl;
}
