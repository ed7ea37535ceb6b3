/*
 * Returns a list of Queryinfo records on the BaseResponse envelope, each holding violation
 * details, point and money amounts, and flags. The class can also flatten envelope fields into a
 * string map. Both the class and its inner type are marked Serializable.
 */
package com.melsara.car.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseResponse is not Serializable, so Java serialization writes only this class's own fields. On
 * reading, the inherited fields are rebuilt by BaseResponse's no-argument constructor and come
 * back at their defaults.
 */
public class QueryResponse extends BaseResponse implements Serializable {
    private List<Queryinfo> QueryResults;

    public List<Queryinfo> getQueryResults() {
        return QueryResults;
    }

    /**
     * Reads the argument rather than this. Code and Timestamp become decimal strings, and a null
     * Message turns into the text "null". Unlike MessAuthCodeResponse, no WaitSeconds entry is
     * added.
     */
    public Map<String, String> GetReturnMap(QueryResponse response) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("SerialNumber", response.getSerialNumber());
        paraMap.put("Timestamp", "" + response.getTimestamp());
        paraMap.put("ActionCode", "" + response.getActionCode());
        paraMap.put("Code", "" + response.getCode());
        paraMap.put("Message", "" + response.getMessage());
        return paraMap;
    }

    /**
     * A non-static inner class holds a reference to its enclosing QueryResponse, so serializing
     * one Queryinfo also writes that enclosing response and its list.
     */
    public class Queryinfo implements Serializable {
        private int DemeritPoints;
        /**
         * The money fields are doubles, so sums such as 0.1 + 0.2 can come out as
         * 0.30000000000000004.
         */
        private double Demurrage;
        private String DocNumber;
        private double Forfeit;
        private String Memo;
        private String Category;
        private double Reduction;
        private String ReductionRemark;
        private String Remark;
        private double ServiceCharge;
        private int SwingCard;
        private String ViolationCity;
        private String ViolationCode;
        private String ViolationDesc;
        private String ViolationLocation;
        private String ViolationTime;
        private int CanOrder;

        public String getViolationTime() {
            return ViolationTime;
        }

        public String getViolationCity() {
            return ViolationCity;
        }

        public String getDocNumber() {
            return DocNumber;
        }

        public String getViolationLocation() {
            return ViolationLocation;
        }

        public String getViolationCode() {
            return ViolationCode;
        }

        public String getViolationDesc() {
            return ViolationDesc;
        }

        public int getDemeritPoints() {
            return DemeritPoints;
        }

        public String getCategory() {
            return Category;
        }

        public double getForfeit() {
            return Forfeit;
        }

        public double getDemurrage() {
            return Demurrage;
        }

        public double getServiceCharge() {
            return ServiceCharge;
        }

        public int getSwingCard() {
            return SwingCard;
        }

        public double getReduction() {
            return Reduction;
        }

        public String getReductionRemark() {
            return ReductionRemark;
        }

        public String getRemark() {
            return Remark;
        }

        public int getCanOrder() {
            return CanOrder;
        }
    }
}
