/*
 * One row of a member-center list: an icon resource for the left, a label on the left and info
 * text on the right. Getters and setters hold the values; toString is for reading them out.
 */
package com.melsara.car.model;

public class MemberCenterModel {
    /**
     * A drawable resource id, not a bitmap.
     */
    private int leftimage;//左边图标
    private String leftfunction;//左边名称
    private String rightinfo;//右边信息

    public int getLeftimage() {
        return leftimage;
    }

    public void setLeftimage(int leftimage) {
        this.leftimage = leftimage;
    }

    public String getLeftfunction() {
        return leftfunction;
    }

    public void setLeftfunction(String leftfunction) {
        this.leftfunction = leftfunction;
    }

    public String getRightinfo() {
        return rightinfo;
    }

    public void setRightinfo(String rightinfo) {
        this.rightinfo = rightinfo;
    }


    /**
     * Wraps both strings in single quotes; a null one prints as null.
     */
    @Override
    public String toString() {
        return "MemberCenterModel{" +
                "leftimage=" + leftimage +
                ", leftfunction='" + leftfunction + '\'' +
                ", rightinfo='" + rightinfo + '\'' +
                '}';
    }
}
