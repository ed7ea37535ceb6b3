/*
 * Static calls to the server, each building one request, sending it and parsing the reply into the
 * named response class. Login, violation query, banner list and goods search go through
 * HttpUtil.post with named string parameters. The avatar upload uses a NoHttp JavaBeanRequest run
 * synchronously. Only the violation query hands HttpUtil a cookie, session id and sid, and the
 * login and query signs arrive already computed.
 */
package com.melsara.car.utils;

import com.alibaba.fastjson.TypeReference;
import com.melsara.car.app.AppApiSetting;
import com.melsara.car.constant.Constant;
import com.melsara.car.http.JavaBeanRequest;
import com.melsara.car.response.BannerlistResponse;
import com.melsara.car.response.QueryResponse;
import com.melsara.car.response.RegisterResponse;
import com.melsara.car.response.SearchgoodsResponse;
import com.melsara.car.response.UploadHeadImageResponse;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

/**
 * 服务端接口，在子线程中调用，失败时返回null
 */
public class DataInterface {

    /**
     * 登录，成功后HttpUtil保存服务端的Cookie
     */
    public static RegisterResponse Car_loging(String mobile, String password, String sign) {
        // Login and query call initParams before adding their own parameters; the banner list and
        // goods search do not call it.
        HttpUtil httpUtil = new HttpUtil(Constant.TEXTCARNET);
        httpUtil.initParams();
        httpUtil.addParam("Mobile", mobile);
        httpUtil.addParam("LoginPassword", password);
        // Numbers such as the action code become strings by appending to "", because every
        // parameter is a string. For example, pageIndex 2 is sent as "2".
        httpUtil.addParam("ActionCode", AppApiSetting.Api200102 + "");
        httpUtil.addParam("Sign", sign);
        return httpUtil.post(RegisterResponse.class);
    }

    /**
     * 查询违章，带登录会话
     */
    public static QueryResponse Car_query(String carNumber, String carFrameNumber, String carEngineNumber, String carType,
                                          int carUsage, String sign, String cookie, String sessionId, String sid) {
        HttpUtil httpUtil = new HttpUtil(Constant.CARNET, cookie, sessionId, sid);
        httpUtil.initParams();
        httpUtil.addParam("CarNumber", carNumber);
        httpUtil.addParam("CarFrameNumber", carFrameNumber);
        httpUtil.addParam("CarEngineNumber", carEngineNumber);
        httpUtil.addParam("CarType", carType);
        httpUtil.addParam("CarUsage", carUsage + "");
        httpUtil.addParam("ActionCode", AppApiSetting.Api300000 + "");
        httpUtil.addParam("Sign", sign);
        return httpUtil.post(QueryResponse.class);
    }

    /**
     * 轮播图列表
     */
    public static BannerlistResponse bannerlist() {
        // The banner list and the goods search both form their URL by appending the endpoint name
        // to Constant.NET.
        return new HttpUtil(Constant.NET + "bannerlist").post(BannerlistResponse.class);
    }

    /**
     * 搜索商品，按SortType排序并分页
     */
    public static SearchgoodsResponse searchgoods(String keyword, String sortType, int categoryId, int pageIndex, int pageSize) {
        HttpUtil httpUtil = new HttpUtil(Constant.NET + "searchgoods");
        httpUtil.addParam("Keyword", keyword);
        httpUtil.addParam("SortType", sortType);
        httpUtil.addParam("CategoryId", categoryId + "");
        httpUtil.addParam("PageIndex", pageIndex + "");
        httpUtil.addParam("PageSize", pageSize + "");
        return httpUtil.post(SearchgoodsResponse.class);
    }

    /**
     * 上传头像图片（multipart）
     */
    public static UploadHeadImageResponse uploadHeadImageResponse(File file) {
        // The anonymous TypeReference keeps the generic response type at runtime, so the body can
        // be parsed into UploadHeadImageResponse. The file goes in as the HeadImage part.
        Request<UploadHeadImageResponse> request = new JavaBeanRequest<>(Constant.NET + "uploadheadimage", RequestMethod.POST,
                new TypeReference<UploadHeadImageResponse>() {
                });
        request.add("HeadImage", file);
        // startRequestSync runs the request on the calling thread, and get() returns the parsed
        // object from the response.
        return NoHttp.startRequestSync(request).get();
    }
}
