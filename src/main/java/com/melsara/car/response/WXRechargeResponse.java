/*
 * Models a payment reply: Results holds a channel number, a PayResult group of string parameters
 * and an OrderInfo summary. The fields have no setters, so from outside the class they can only be
 * filled by reflection, as a mapper like Gson does, and nothing here checks or converts them. The
 * nested types are non-static inner classes, each tied to an enclosing instance.
 */
package com.melsara.car.response;

import com.google.gson.annotations.SerializedName;

public class WXRechargeResponse extends BaseResponse {

    private WXrechageRs Results;


    public WXrechageRs getResults() {
        return Results;
    }

    public class WXrechageRs{

        /**
         * An int with no constants defined here; it reads 0 when never filled.
         */
        private int PayChannel;
        private WXrechageRsinfo PayResult;
        private WXrechageRsorderinfo OrderInfo;

        public int getPayChannel() {
            return PayChannel;
        }


        public WXrechageRsinfo getPayResult() {
            return PayResult;
        }

        public WXrechageRsorderinfo getOrderInfo() {
            return OrderInfo;
        }






        public class WXrechageRsorderinfo{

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
         * 返回微信支付数据
         */
        public class WXrechageRsinfo {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * The JSON key is package, a Java keyword that can't be a field name, so this
             * annotation maps that key onto s_package.
             */
            @SerializedName("package")
            private String s_package = "";
            private String noncestr;
            /**
             * Kept as a string rather than a number, so it passes through exactly as received.
             */
            private String timestamp;
            private String sign;
            private String codeurl;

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
