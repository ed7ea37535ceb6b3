/*
 * Carries a list of Lottery entries on the BaseResponse envelope, each pairing a user, a goods
 * item and a period with a nickname, order time and buy count.
 */
package com.melsara.car.response;

import java.util.List;

public class ResultsResponse extends BaseResponse {
    private List<Lottery> Data;

    public List<Lottery> getData() {
        return Data;
    }

    /**
     * Non-static inner class, so each Lottery needs an enclosing ResultsResponse instance. Its
     * fields have getters only and stay at their defaults until set directly.
     */
    public class Lottery {
        private int UserId;
        private int GoodsId;
        private String GoodsName;
        private String LotteryName;
        private int PeriodId;
        private String NickName;
        private String OrderCreateTime;
        private int BuyTimes;

        public int getPeriodId() {
            return PeriodId;
        }

        public int getUserId() {
            return UserId;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getLotteryName() {
            return LotteryName;
        }

        public String getNickName() {
            return NickName;
        }

        public String getOrderCreateTime() {
            return OrderCreateTime;
        }

        public int getBuyTimes() {
            return BuyTimes;
        }
    }
}
