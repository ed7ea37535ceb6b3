/*
 * Response for a vehicle violation query. Beside the RespBase fields it holds QueryResults, a list
 * whose elements are QueryResponse.Queryinfo from the com.melsara.car.response package. It also
 * declares its own inner Queryinfo, a separate type that describes one violation record: city,
 * document number, place, time, code, description, points, category, money amounts, two integer
 * flags and remarks. Because that inner class is not static, an instance can only exist together
 * with an enclosing Resp300000.
 */
package com.melsara.car.http.response;

import com.melsara.car.response.QueryResponse;

import java.io.Serializable;
import java.util.List;

public class Resp300000 extends RespBase {

    /**
     * Stays null when the response JSON has no QueryResults entry, so callers must check it before
     * iterating.
     */
    private List<QueryResponse.Queryinfo> QueryResults;

    public List<QueryResponse.Queryinfo> getQueryResults() {
        return QueryResults;
    }

    public void setQueryResults(List<QueryResponse.Queryinfo> queryResults) {
        QueryResults = queryResults;
    }

    /**
     * Serializing an instance also writes its hidden reference to the enclosing Resp300000, which
     * must itself be serializable for that to succeed.
     */
    public class Queryinfo implements Serializable {
        /// <summary>
        /// 违章城市
        /// </summary>
        private String ViolationCity;

        /// <summary>
        /// 文书编号
        /// </summary>
        private String DocNumber;

        /// <summary>
        /// 违章地点
        /// </summary>
        private String ViolationLocation;

        /// <summary>
        /// 违章时间
        /// </summary>
        private String ViolationTime;

        /// <summary>
        /// 违章代码
        /// </summary>
        private String ViolationCode;

        /// <summary>
        /// 违章描述
        /// </summary>
        private String ViolationDesc;

        /// <summary>
        /// 扣分累计分值（扣分）
        /// </summary>
        private int DemeritPoints;

        /// <summary>
        /// 违章分类
        /// </summary>
        private String Category;

        /// <summary>
        /// 罚款
        /// </summary>
        private double Forfeit;

        /// <summary>
        /// 滞纳金
        /// </summary>
        private double Demurrage;

        /// <summary>
        /// 服务费
        /// </summary>
        private double ServiceCharge;

        /**
         * Carried as a plain int; it stays 0 when the response JSON omits it.
         */
        private int SwingCard;

        /// <summary>
        /// 减免金额
        /// </summary>
        private double Reduction;

        /// <summary>
        /// 减免原因
        /// </summary>
        private String ReductionRemark;

        /// <summary>
        /// 备注
        /// </summary>
        private String Remark;

        /**
         * Like SwingCard, a plain int that stays 0 when absent.
         */
        private int CanOrder;

        /// <summary>
        /// 补充说明
        /// </summary>
        private String Memo;

        /**
         * The accessors below all follow one pattern: each reads or writes the matching field with
         * no checks or conversion.
         */
        public String getViolationCity() {
            return ViolationCity;
        }

        public void setViolationCity(String violationCity) {
            ViolationCity = violationCity;
        }

        public String getDocNumber() {
            return DocNumber;
        }

        public void setDocNumber(String docNumber) {
            DocNumber = docNumber;
        }

        public String getViolationLocation() {
            return ViolationLocation;
        }

        public void setViolationLocation(String violationLocation) {
            ViolationLocation = violationLocation;
        }

        /**
         * Kept as the String received; nothing here parses it, so comparing two values compares
         * text, not points in time.
         */
        public String getViolationTime() {
            return ViolationTime;
        }

        public void setViolationTime(String violationTime) {
            ViolationTime = violationTime;
        }

        public String getViolationCode() {
            return ViolationCode;
        }

        public void setViolationCode(String violationCode) {
            ViolationCode = violationCode;
        }

        public String getViolationDesc() {
            return ViolationDesc;
        }

        public void setViolationDesc(String violationDesc) {
            ViolationDesc = violationDesc;
        }

        /**
         * An int, so a missing value reads as 0 points rather than as unknown.
         */
        public int getDemeritPoints() {
            return DemeritPoints;
        }

        public void setDemeritPoints(int demeritPoints) {
            DemeritPoints = demeritPoints;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        /**
         * Forfeit, Demurrage, ServiceCharge and Reduction are doubles, so 0.1 plus 0.2 gives
         * 0.30000000000000004; round the result before showing or comparing totals.
         */
        public double getForfeit() {
            return Forfeit;
        }

        public void setForfeit(double forfeit) {
            Forfeit = forfeit;
        }

        public double getDemurrage() {
            return Demurrage;
        }

        public void setDemurrage(double demurrage) {
            Demurrage = demurrage;
        }

        public double getServiceCharge() {
            return ServiceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            ServiceCharge = serviceCharge;
        }

        public int getSwingCard() {
            return SwingCard;
        }

        public void setSwingCard(int swingCard) {
            SwingCard = swingCard;
        }

        public double getReduction() {
            return Reduction;
        }

        public void setReduction(double reduction) {
            Reduction = reduction;
        }

        public String getReductionRemark() {
            return ReductionRemark;
        }

        public void setReductionRemark(String reductionRemark) {
            ReductionRemark = reductionRemark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getCanOrder() {
            return CanOrder;
        }

        public void setCanOrder(int canOrder) {
            CanOrder = canOrder;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }
    }


}
