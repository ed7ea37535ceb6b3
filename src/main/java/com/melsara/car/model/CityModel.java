/*
 * Plain record of a city: id, code, name and the code of its province.
 */
package com.melsara.car.model;

public class CityModel {
    public String ID;
    public String CODE;
    public String NAME;
    public String PROVINCE_CODE;
}
