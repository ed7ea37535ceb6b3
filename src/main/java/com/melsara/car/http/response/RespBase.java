package com.melsara.car.http.response;

import com.melsara.car.http.Base;

import lombok.Getter;
import lombok.Setter;

/**
 * 响应基类
 */
@Setter
@Getter
public class RespBase extends Base {
    /// <summary>
    /// 返回码，200为成功
    /// </summary>
    public int Code;

    /// <summary>
    /// 返回消息
    /// </summary>
    public String Message;
}
