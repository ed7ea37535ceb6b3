/*
 * Wraps a list of banner entries in the shared BaseResponse envelope. Each entry is a bannerinfo
 * holding display, ordering and scheduling fields. The outer class and the entries have getters
 * only. Every value therefore keeps its Java default (null or 0) until something sets the private
 * fields directly.
 */
package com.melsara.car.response;

import java.util.List;

public class BannerlistResponse extends BaseResponse {
    private List<bannerinfo> Data;
    private String Results;

    public List<bannerinfo> getData() {
        return Data;
    }

    public String getResults() {
        return Results;
    }

    /**
     * Non-static inner class, so each bannerinfo instance must be tied to an enclosing
     * BannerlistResponse instance when it is created.
     */
    public class bannerinfo {
    private String CreateTime;
    private int SortIndex;
    private int Status;
    private String Target;
    private String ImageUrl;
    private int BannerId;
    private String EndTime;
    private String StartTime;
    private String FromChannel;
    private String Remark;
    private String Name;

    public String getFromChannel() {
        return FromChannel;
    }

    public String getRemark() {
        return Remark;
    }

    public String getName() {
        return Name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getBannerId() {
        return BannerId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getTarget() {
        return Target;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getStatus() {
        return Status;
    }

    public int getSortIndex() {
        return SortIndex;
    }
    }
}
