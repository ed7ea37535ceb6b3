/*
 * Models a paged list reply: Data wraps one page of Withdrawinfo records with paging counters,
 * while the top-level Results is a separate plain string. Two keys named Results exist at two
 * levels, each mapped by its own field of a different type.
 */
package com.melsara.car.response;

import java.util.List;

public class WithdrawResponse extends BaseResponse {
    private Withdraw Data;

    private String Results;

    public Withdraw getData() {
        return Data;
    }

    public String getResults() {
        return this.Results;
    }


    public class Withdraw {
        private List<Withdrawinfo> Results;
        /**
         * The paging counters are public and also have getters; both paths read the same value,
         * and an absent count reads as 0.
         */
        public int PageSize;
        public int PageIndex;
        public int RecordCount;
        public int PageCount;
        /**
         * Not derived from PageIndex and PageCount here; callers paging forward read it as given.
         */
        public boolean HasNextPage;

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

        public List<Withdrawinfo> getResults() {
            return Results;
        }
    }

    /**
     * Declared on the outer class rather than inside Withdraw, yet still a non-static inner class;
     * Withdraw's Results list holds these.
     */
    public class Withdrawinfo {
        private int UserId;
        private double Amount;
        private double CommissionBalance;
        private String CreateTime;
        private int Status;
        /**
         * Only this field and AuditRemark have setters, so they are the only two that calling code
         * can change.
         */
        private String UserBankId;
        private String AuditRemark;

        public String getAuditRemark() {
            return AuditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            AuditRemark = auditRemark;
        }

        public String getUserBankId() {
            return UserBankId;
        }

        public void setUserBankId(String userBankId) {
            UserBankId = userBankId;
        }

        public int getUserId() {
            return UserId;
        }

        public double getAmount() {
            return Amount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getStatus() {
            return Status;
        }

        public double getCommissionBalance() {
            return CommissionBalance;
        }


    }
}
