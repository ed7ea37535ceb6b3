/*
 * Single callback that an implementer uses to show its required-update dialog.
 */
package com.melsara.car.iml;

/**
 * 必须升级的全局接口
 */

public interface MustUpdate {
    public  void show_dialog();
}
