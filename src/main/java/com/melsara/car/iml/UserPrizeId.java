/*
 * Callback pair that receives a prize id when the user cancels or confirms it.
 */
package com.melsara.car.iml;

/**
 * UserPrizeId
 */

public interface UserPrizeId {
    public void cancelUserPrizeId(String UserPrizeId);
    public void sureUserPrizeId(String UserPrizeId);
}
