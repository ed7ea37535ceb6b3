/*
 * Adds no members to BaseResponse and only gives that envelope a type of its own.
 */
package com.melsara.car.response;

public class UploadHeadImageResponse extends BaseResponse {
}
