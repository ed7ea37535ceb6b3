/*
 * Declares a class with no fields or methods.
 */
package com.melsara.car.constant;

public class CommonData {
}
