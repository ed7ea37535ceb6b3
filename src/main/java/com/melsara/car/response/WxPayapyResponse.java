/*
 * Models a payment reply of the same shape as WXRechargeResponse: a channel number, a PayResult
 * group of string parameters and an OrderInfo summary. With getters only, the fields can be filled
 * from outside solely by reflection, as Gson does. Field order in wxapyinfo differs from the other
 * reply class, which has no effect on name-based mapping.
 */
package com.melsara.car.response;

import com.google.gson.annotations.SerializedName;

public class WxPayapyResponse extends BaseResponse {

    private wxapy Results;


    public wxapy getResults() {
        return Results;
    }

    public class wxapy {

        /**
         * An int with no constants defined here; it reads 0 when never filled.
         */
        private int PayChannel;
        private wxapyinfo PayResult;
        private wxOrderInfo OrderInfo;

        public int getPayChannel() {
            return PayChannel;
        }


        public wxapyinfo getPayResult() {
            return PayResult;
        }

        public wxOrderInfo getOrderInfo() {
            return OrderInfo;
        }


        public class wxOrderInfo {

            private String OrderNo;
            /**
             * Kept as received; no rounding or unit conversion happens here.
             */
            private double TotalAmount;
            private String CreateTime;

            public String getOrderNo() {
                return OrderNo;
            }


            public double getTotalAmount() {
                return TotalAmount;
            }


            public String getCreateTime() {
                return CreateTime;
            }


        }

        /**
         * 微信支付
         */
        public class wxapyinfo {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String codeurl;
            /**
             * Java can't name a field package since it is a keyword, so this Gson annotation maps
             * that JSON key onto s_package.
             */
            @SerializedName("package")
            private String s_package = "";
            private String noncestr;
            /**
             * Kept as a string, so its digits pass through exactly as received.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }


            public String getPartnerid() {
                return partnerid;
            }


            public String getPrepayid() {
                return prepayid;
            }


            public String getS_package() {
                return s_package;
            }


            public String getNoncestr() {
                return noncestr;
            }


            public String getTimestamp() {
                return timestamp;
            }


            public String getSign() {
                return sign;
            }

            public String getCodeurl() {
                return codeurl;
            }


        }

    }

}
