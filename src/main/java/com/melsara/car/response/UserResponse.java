/*
 * Holds a user-related reply as plain beans: a Results part with the latest version record, a
 * category list and a device id string, and a Data part with three strings. Every field is private
 * with a matching getter and setter and no logic, so values pass through unchanged between
 * whatever fills them and the code that reads them. If the beans are filled by a name-based JSON
 * mapper such as Gson, the capitalized field names must match the keys exactly, so renaming a
 * field would leave it unfilled. All nested types are static, so each can be created on its own.
 */
package com.melsara.car.response;

import java.util.List;

public class UserResponse extends BaseResponse {

    /**
     * Stays null until set, so callers of getResults() must handle a null return.
     */
    private ResultsBean Results;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * A second payload next to Results; both can be set at once and neither reads the other.
     */
    private DataBean Data;

    public ResultsBean getResults() {
        return Results;
    }

    public void setResults(ResultsBean results) {
        Results = results;
    }

    /**
     * Static nested, so it can be created without a UserResponse instance, as a reflection-based
     * mapper or a test needs.
     */
    public static class ResultsBean {

        private LastVersionBean LastVersion;

        /**
         * Held by reference as passed to the setter; it is null, not empty, when never set.
         */
        private List<CategoriesBean> Categories;

        private String AutoDeviceId;

        public String getAutoDeviceId() {
            return AutoDeviceId;
        }

        public void setAutoDeviceId(String AutoDeviceId) {
            this.AutoDeviceId = AutoDeviceId;
        }

        public LastVersionBean getLastVersion() {
            return LastVersion;
        }

        public void setLastVersion(LastVersionBean LastVersion) {
            this.LastVersion = LastVersion;
        }

        public List<CategoriesBean> getCategories() {
            return Categories;
        }

        public void setCategories(List<CategoriesBean> Categories) {
            this.Categories = Categories;
        }

        public static class LastVersionBean {
            /**
             * Kept as a double, so a value such as 2.5 stays 2.5 instead of being cut to 2;
             * compare it as a number, not as text.
             */
            private double VerCode;
            private String VerName;
            private String DownloadUrl;
            private String Description;
            /**
             * The time is held as raw text with no parsing here, so any format rule falls on the
             * code that reads it.
             */
            private String ReleaseTime;
            /**
             * A primitive flag reads false both when the source says false and when it was never
             * set, so the two cases can't be told apart.
             */
            private boolean NeedUpdated;

            public double getVerCode() {
                return VerCode;
            }

            public void setVerCode(double VerCode) {
                this.VerCode = VerCode;
            }

            public String getVerName() {
                return VerName;
            }

            public void setVerName(String VerName) {
                this.VerName = VerName;
            }

            public String getDownloadUrl() {
                return DownloadUrl;
            }

            public void setDownloadUrl(String DownloadUrl) {
                this.DownloadUrl = DownloadUrl;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getReleaseTime() {
                return ReleaseTime;
            }

            public void setReleaseTime(String ReleaseTime) {
                this.ReleaseTime = ReleaseTime;
            }

            public boolean isNeedUpdated() {
                return NeedUpdated;
            }

            public void setNeedUpdated(boolean NeedUpdated) {
                this.NeedUpdated = NeedUpdated;
            }
        }

        public static class CategoriesBean {
            /**
             * The int fields default to 0 when never set, so a 0 can mean a real zero or an absent
             * value.
             */
            private int CategoryId;
            private String CreateTime;
            /**
             * Nothing here sorts by this value; the list keeps whatever order it was given.
             */
            private int SortIndex;
            private int ParentId;
            private String Name;
            private String Image;
            private int Status;

            public int getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(int CategoryId) {
                this.CategoryId = CategoryId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getSortIndex() {
                return SortIndex;
            }

            public void setSortIndex(int SortIndex) {
                this.SortIndex = SortIndex;
            }

            public int getParentId() {
                return ParentId;
            }

            public void setParentId(int ParentId) {
                this.ParentId = ParentId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }
    }

    /**
     * Three strings with no defaults; each getter returns null until its setter runs.
     */
    public static class DataBean {
        private String ApiHost;
        private String AppName;

        public String getBalanceUnit() {
            return BalanceUnit;
        }

        public void setBalanceUnit(String balanceUnit) {
            BalanceUnit = balanceUnit;
        }

        private String BalanceUnit;

        public String getApiHost() {
            return ApiHost;
        }

        public void setApiHost(String apiHost) {
            ApiHost = apiHost;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }
    }
}
