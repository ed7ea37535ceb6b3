/*
 * Plain record of a district: id, code, name and the code of its city.
 */
package com.melsara.car.model;

public class DistrictModel {
    public String ID;
    public String CODE;
    public String NAME;
    public String CITY_CODE;
}
