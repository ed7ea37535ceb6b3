/*
 * Response for a single goods item. Data holds a Findgood with goods, period, award and winner
 * fields, and Results holds a Latest with number strings, a buy count and a user id. Both nested
 * types are non-static inner classes, so their instances exist only alongside an enclosing
 * FindgoodResponse. The fields have getters only and stay at Java defaults (null, 0, false) until
 * set directly.
 */
package com.melsara.car.response;

public class FindgoodResponse extends BaseResponse {
    private Findgood Data;
    /**
     * Results is typed as Latest here, while several other responses in this package declare a
     * field of the same name as a String.
     */
    private Latest Results;

    public Findgood getData() {
        return Data;
    }

    public Latest getResults() {
        return Results;
    }

    public class Findgood {
        /**
         * GoodsId is a String in this class, whereas the goods list, search and winner types here
         * hold it as an int, so comparing ids across them needs a conversion.
         */
        private String GoodsId;
        private String GoodsName;
        private int CategoryId;
        private int BrandId;
        /**
         * Price is a binary double, so decimal amounts are approximate; for example, 0.1 + 0.2
         * evaluates to 0.30000000000000004.
         */
        private double Price;
        private String Thumbnail;
        private String LotteryName;
        private int TotalTimes;
        private int MaxTimes;
        private int PeriodNo;    //期别
        private int PeriodId;
        private int SoldTimes;
        private int MinTimes;
        private int SeedTimes;
        private boolean IsSole;
        private int DefaultTimes;
        private String TimesList;
        private boolean IsRecommend;
        private boolean IsPurchase;
        private boolean IsHost;
        private boolean IsCanShow;
        private boolean IsNew;
        /**
         * GoodsStatus and the other status ints are raw codes; this class maps none of them to
         * names and does not check their range.
         */
        private int GoodsStatus;
        /**
         * The Latest fields are stored separately from PeriodId, PeriodNo and SoldTimes above, so
         * the two sets can hold different values.
         */
        private int LatestPeriodId;
        private int LatestPeriodNo;
        private int LatestSoldTimes;


        private String ShowImages;

        private String SubTitle;
        private String SubTitleColor;
        private boolean SubTitleIsBold;

        private int PeriodStatus;
        private String FinishedTime;
        private String AwardTime;
        private String AwardNumber;
        /**
         * Kept as a long because an int overflows past 2,147,483,647 milliseconds, which is about
         * 24.8 days.
         */
        private long RemainMillSeconds;
        private String Number1;
        private String Number2;
        private String Number2PeriodNo;

        /**
         * If never set, WinnerUserId stays 0 and the winner strings stay null, so a 0 here cannot
         * be told apart from an unset value.
         */
        private int WinnerUserId;
        private String WinnerNickName;
        private String WinnerHeadImage;
        private String OrderCreateTime;
        private String ClientIp;
        private String ClientIpInfo;
        private int TotalBuyTimes;

        public int getGoodsStatus() {
            return GoodsStatus;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public String getSubTitleColor() {
            return SubTitleColor;
        }

        /**
         * The getter name keeps both Is prefixes, giving isSubTitleIsBold for the SubTitleIsBold
         * field.
         */
        public boolean isSubTitleIsBold() {
            return SubTitleIsBold;
        }

        public String getShowImages() {
            return ShowImages;
        }

        public int getPeriodStatus() {
            return PeriodStatus;
        }

        public String getFinishedTime() {
            return FinishedTime;
        }

        public String getAwardTime() {
            return AwardTime;
        }

        public String getAwardNumber() {
            return AwardNumber;
        }

        public long getRemainMillSeconds() {
            return RemainMillSeconds;
        }

        public String getNumber1() {
            return Number1;
        }

        public String getNumber2() {
            return Number2;
        }

        public String getNumber2PeriodNo() {
            return Number2PeriodNo;
        }

        public int getWinnerUserId() {
            return WinnerUserId;
        }

        public String getWinnerNickName() {
            return WinnerNickName;
        }

        public String getWinnerHeadImage() {
            return WinnerHeadImage;
        }

        public String getOrderCreateTime() {
            return OrderCreateTime;
        }

        public String getClientIp() {
            return ClientIp;
        }

        public String getClientIpInfo() {
            return ClientIpInfo;
        }

        public int getTotalBuyTimes() {
            return TotalBuyTimes;
        }

        public int getLatestPeriodId() {
            return LatestPeriodId;
        }

        public int getLatestPeriodNo() {
            return LatestPeriodNo;
        }

        public int getLatestSoldTimes() {
            return LatestSoldTimes;
        }

        public int getBrandId() {
            return BrandId;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public double getPrice() {
            return Price;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public String getLotteryName() {
            return LotteryName;
        }

        public int getTotalTimes() {
            return TotalTimes;
        }

        public int getMaxTimes() {
            return MaxTimes;
        }

        public int getPeriodNo() {
            return PeriodNo;
        }

        public int getPeriodId() {
            return PeriodId;
        }

        public int getSoldTimes() {
            return SoldTimes;
        }

        public int getMinTimes() {
            return MinTimes;
        }

        public int getSeedTimes() {
            return SeedTimes;
        }

        public int getDefaultTimes() {
            return DefaultTimes;
        }

        public String getTimesList() {
            return TimesList;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        /**
         * Boolean getters drop the field's Is prefix, so isRecommend returns IsRecommend.
         */
        public boolean isRecommend() {
            return IsRecommend;
        }

        public boolean isHost() {
            return IsHost;
        }

        public boolean isSole() {
            return IsSole;
        }

        public boolean isNew() {
            return IsNew;
        }

        public boolean isPurchase() {
            return IsPurchase;
        }

        public boolean isCanShow() {
            return IsCanShow;
        }
    }

    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly, not only through the getters.
     */
    public class Latest {
        String[] MyNumbers;
        int MyTotalBuyTimes;
        int MyUserId;

        public int getMyUserId() {
            return MyUserId;
        }

        /**
         * Returns the held array itself, not a copy, so any element changes a caller makes are
         * visible through this object.
         */
        public String[] getMyNumbers() {
            return MyNumbers;
        }

        public int getMyTotalBuyTimes() {
            return MyTotalBuyTimes;
        }
    }

}
