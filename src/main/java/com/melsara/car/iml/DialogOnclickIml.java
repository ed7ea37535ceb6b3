/*
 * Callbacks for dialog buttons: an order id on confirm or reject, plus plain cancel and sure.
 */
package com.melsara.car.iml;

/**
 * def:dialog 回调
 */

public interface DialogOnclickIml {
    public void Onclick(String orderid);

    public void Onclickfalse(String orderid);
    public void Cancleclick();
    public void Sureclick();
}
