/*
 * Immutable option for the car type and usage lists: the name that CarStyleAdapter shows, and the
 * code kept alongside it.
 */
package com.melsara.car.model;

/**
 * 车辆类型或用途的一项：显示名称和提交的代码
 */
public class CarStyleList {
    private String name;
    private String code;

    public CarStyleList(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
