package com.dorronor.waimai.model;

/** Which pay methods the server allows: status "1" is on, otherwise reason tells why not. */
public class PaymentConfigBean {
    public Method money;
    public Method alipay;
    public Method wxpay;

    public static class Method {
        /**
         * Compared as the string "1", not as a number.
         */
        public String status;
        public String reason;
    }
}
