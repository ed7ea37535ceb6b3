/*
 * Delivers a list of recent winner records on the BaseResponse envelope. Each NewestWinner is a
 * non-static inner class with private fields and getters only. Its fields cover goods, period,
 * award, winner, order and client details, and all stay at their defaults until set directly.
 */
package com.melsara.car.response;

import java.util.List;

public class NewestWinnerResponse extends BaseResponse {

    /**
     * Null if never set, not an empty list.
     */
    private List<NewestWinner> Data;

    public List<NewestWinner> getData() {
        return Data;
    }

    public class NewestWinner {

        private int GoodsId;
        private String GoodsName;
        private int WinnerUserId;
        private String WinnerOrderNo;
        private String WinnerNickName;
        private String WinnerHeadImage;
        private int PeriodId;
        private int PeriodNo;
        /**
         * AwardTime and OrderCreateTime are kept as unparsed strings, so any ordering or date
         * arithmetic needs parsing first.
         */
        private String AwardTime;
        /**
         * AwardNumber is a long here, while FindgoodResponse keeps its AwardNumber as a String, so
         * comparing the two needs a conversion.
         */
        private long AwardNumber;
        private String Thumbnail;
        private int TotalTimes;
        private String LotteryName;
        /**
         * BuyTimes and TotalBuyTimes are separate stored counts; nothing here sums them or checks
         * one against the other.
         */
        private int BuyTimes;
        private String OrderCreateTime;
        private String ClientIp;
        private String ClientIpInfo;
        private int TotalBuyTimes;


        public int getPeriodId() {
            return PeriodId;
        }

        public int getPeriodNo() {
            return PeriodNo;
        }


        public long getAwardNumber() {
            return AwardNumber;
        }

        public String getAwardTime() {
            return AwardTime;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public String getWinnerOrderNo() {
            return WinnerOrderNo;
        }

        public int getWinnerUserId() {
            return WinnerUserId;
        }

        public String getLotteryName() {
            return LotteryName;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public int getTotalTimes() {
            return TotalTimes;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getWinnerNickName() {
            return WinnerNickName;
        }

        public String getWinnerHeadImage() {
            return WinnerHeadImage;
        }

        public String getClientIp() {
            return ClientIp;
        }

        public String getClientIpInfo() {
            return ClientIpInfo;
        }

        public int getBuyTimes() {
            return BuyTimes;
        }

        public String getOrderCreateTime() {
            return OrderCreateTime;
        }

        public int getTotalBuyTimes() {
            return TotalBuyTimes;
        }
    }
}
