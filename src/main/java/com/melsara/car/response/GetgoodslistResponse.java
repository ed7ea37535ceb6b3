/*
 * Paged goods listing. Data is a ShopList carrying page size, page index, record and page counts,
 * a has-next flag and a list of Shopinfo entries. Both nested types are non-static inner classes
 * bound to an enclosing response. Nothing here computes or cross-checks the paging numbers; they
 * are stored exactly as given.
 */
package com.melsara.car.response;

import java.util.List;

public class GetgoodslistResponse extends BaseResponse {
    private ShopList Data;
    /**
     * This top-level Results is a String and is separate from the Results list held inside
     * ShopList.
     */
    private String Results;

    public ShopList getData() {
        return Data;
    }


    public class ShopList {
        /**
         * The paging fields are public, so callers can read or overwrite them directly as well as
         * through the getters below.
         */
        public int PageSize;
        public int PageIndex;
        public int RecordCount;
        public int PageCount;
        public boolean HasNextPage;
        /**
         * Results stays null rather than empty if never set, so callers that iterate it need a
         * null check.
         */
        private List<Shopinfo> Results;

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

        /**
         * Named isHasNextPage because the field is HasNextPage; the value is stored, not derived
         * from PageIndex and PageCount.
         */
        public boolean isHasNextPage() {
            return HasNextPage;
        }

        public List<Shopinfo> getResults() {
            return Results;
        }
    }

    /**
     * Shopinfo has IsHot where Searchinfo in the search response has IsHost, and it lacks
     * Searchinfo's GoodsStatus field.
     */
    public class Shopinfo {
        private int GoodsId;
        private String GoodsName;
        private int CategoryId;
        private int BrandId;
        /**
         * Price is a double, so amounts are binary approximations, and equality checks can fail
         * for decimal values such as 0.1.
         */
        private double Price;
        private boolean IsRecommend;
        private boolean IsHot;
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
        private String TimesList;
        private boolean IsPurchase;
        private int PeriodId;

        private int PeriodNo;
        private int SoldTimes;

        public String getGoodsName() {
            return GoodsName;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public int getBrandId() {
            return BrandId;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public double getPrice() {
            return Price;
        }

        public boolean isRecommend() {
            return IsRecommend;
        }

        public boolean isHot() {
            return IsHot;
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
