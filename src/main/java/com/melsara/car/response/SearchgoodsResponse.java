/*
 * Paged search results. Data is a SearchList with page size, page index, record and page counts, a
 * has-next flag and a list of Searchinfo entries, while Results is a separate String with its own
 * getter. Both nested types are non-static inner classes bound to an enclosing response. The
 * paging values are stored exactly as given, not computed.
 */
package com.melsara.car.response;

import java.util.List;

public class SearchgoodsResponse extends BaseResponse {

    private SearchList Data;
    private String Results;

    public String getResults() {
        return Results;
    }

    public SearchList getData() {
        return Data;
    }


    public class SearchList {
        /**
         * The public paging fields can be read or changed directly, bypassing the getters below.
         */
        public int PageSize;
        public int PageIndex;
        public int RecordCount;
        public int PageCount;
        public boolean HasNextPage;
        /**
         * Null rather than empty if never set, so callers that iterate it should check for null.
         */
        private List<Searchinfo> Results;

        public int getPageSize() {
            return PageSize;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public boolean isHasNextPage() {
            return HasNextPage;
        }

        public List<Searchinfo> getResults() {
            return Results;
        }
    }

    /**
     * Same fields as Shopinfo in the goods list response, except that this class has IsHost
     * instead of IsHot and adds GoodsStatus.
     */
    public class Searchinfo {
        private int GoodsId;
        private String GoodsName;
        private int CategoryId;
        private int BrandId;
        /**
         * Price is a double, so decimal amounts are approximations and exact equality tests on
         * them are unreliable.
         */
        private double Price;
        private boolean IsRecommend;
        private boolean IsHost;
        private boolean IsSole;
        private boolean IsNew;
        private String Thumbnail;
        private int SortIndex;
        private String GoodsCreateTime;
        private String LotteryName;
        private int TotalTimes;
        private int MinTimes;
        private int MaxTimes;
        private int SeedTimes;
        private int DefaultTimes;
        /**
         * TimesList is a single String rather than a list, and nothing here splits it.
         */
        private String TimesList;
        private boolean IsPurchase;
        private int PeriodId;
        private int PeriodNo;
        private int SoldTimes;

        /**
         * GoodsStatus is a raw int; no values are named or range-checked here.
         */
        private int GoodsStatus;

        public int getGoodsStatus() {
            return GoodsStatus;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public int getBrandId() {
            return BrandId;
        }

        public double getPrice() {
            return Price;
        }

        public boolean isRecommend() {
            return IsRecommend;
        }

        /**
         * The getter drops the Is prefix and returns IsHost through isHost.
         */
        public boolean isHost() {
            return IsHost;
        }

        public boolean isSole() {
            return IsSole;
        }

        public boolean isNew() {
            return IsNew;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public int getSortIndex() {
            return SortIndex;
        }

        public String getGoodsCreateTime() {
            return GoodsCreateTime;
        }

        public String getLotteryName() {
            return LotteryName;
        }

        public int getTotalTimes() {
            return TotalTimes;
        }

        public int getMinTimes() {
            return MinTimes;
        }

        public int getMaxTimes() {
            return MaxTimes;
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

        public boolean isPurchase() {
            return IsPurchase;
        }

        public int getPeriodId() {
            return PeriodId;
        }

        public int getPeriodNo() {
            return PeriodNo;
        }

        public int getSoldTimes() {
            return SoldTimes;
        }
    }
}
