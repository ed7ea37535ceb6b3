/*
 * Shared fields for request and response bodies: SerialNumber and Timestamp start from Constant
 * values, and request subclasses set ActionCode.
 */
package com.melsara.car.http;

import com.melsara.car.constant.Constant;

import lombok.Getter;
import lombok.Setter;

/**
 * 请求与响应报文的公共字段
 */
@Setter
@Getter
public class Base {
    public String SerialNumber = Constant.SerialNumber;

    public String Timestamp = Constant.Timestamp;

    public int ActionCode;

    public String Sign;

}
