/*
 * Turns a request entity into an asynchronous HTTP call. The full request method reads the
 * entity's field values by reflection and adds each one to a JavaBeanRequest as a parameter,
 * choosing the add overload by runtime type. It then sets the cache mode and puts the request on
 * the application's shared queue. The shorter overload fills in AppConfig.ApiUrl, and get and post
 * fix the method. Results reach responseListener tagged with requestWhat, parsed into the type
 * given by typeReference.
 */
package com.melsara.car.http;

import com.melsara.car.app.AppConfig;
import com.melsara.car.helpers.ReflectHelper;
import com.melsara.car.http.request.ReqBase;
import com.melsara.car.main.MainApplication;
import com.alibaba.fastjson.TypeReference;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * http请求工厂类
 */
public class HttpFactory {
    private static String TAG = "HttpFactory";

    /**
     * 发起请求，无论是get还是post调用此函数，区别是requestMethod的参数传入
     */
    public <T extends ReqBase> void request(String apiUrl, T entity, RequestMethod requestMethod, int requestWhat,
                                            OnResponseListener responseListener, TypeReference<?> typeReference) throws Exception
    {
        // Field names become parameter keys and field values become parameter values;
        // ReflectHelper.getFieldValues decides which fields are included.
        Map<Object, Object> fieldMap = ReflectHelper.getFieldValues(entity);

        Request<?> request = new JavaBeanRequest<>(apiUrl, requestMethod, typeReference);
        // Files, Binary objects, lists and booleans each use their own add overload; every other
        // value is sent as its toString() text.
        for(Map.Entry<Object, Object> entry: fieldMap.entrySet()){
            Object value = entry.getValue();
            if(value instanceof File){
                request.add(entry.getKey().toString(), (File)value);
            }
            else if(value instanceof Binary){
                request.add(entry.getKey().toString(), (Binary)value);
            }
            else if(value instanceof List)
            {
                request.add(entry.getKey().toString(), (List)value);
            }
            else if(value instanceof Boolean)
            {
                request.add(entry.getKey().toString(), ((Boolean)value).booleanValue());
            }
            else{
                // A value is sent unless it equals String.valueOf(AppConfig.IntNull), in which
                // case that parameter is left out of the request.
                if(!value.equals(String.valueOf(AppConfig.IntNull)))
                {
                    request.add(entry.getKey().toString(), value.toString());
                }
            }
        }

        //设置缓存方式：当网络请求失败使用缓存（注意：请求失败才加载缓存）
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Enqueueing makes the call asynchronous, so this method returns at once; requestWhat
        // comes back to responseListener, which lets one listener tell several requests apart.
        MainApplication.getRequestQueueInstance().add(requestWhat, request, responseListener);
    }

    /**
     * Same as the full request method, with the URL fixed to AppConfig.ApiUrl.
     */
    public <T extends ReqBase> void request(T entity, RequestMethod requestMethod, int requestWhat,
                                            OnResponseListener responseListener, TypeReference<?> typeReference) throws Exception
    {
        request(AppConfig.ApiUrl, entity, requestMethod, requestWhat, responseListener, typeReference);
    }

    /**
     * 发起get请求
     */
    public <T extends ReqBase> void get(T entity, int requestWhat,
                                            OnResponseListener responseListener, TypeReference<?> typeReference) throws Exception
    {
        request(entity, RequestMethod.GET, requestWhat, responseListener, typeReference);
    }

    /**
     * 发起post请求
     */
    public <T extends ReqBase> void post(T entity, int requestWhat,
                                        OnResponseListener responseListener, TypeReference<?> typeReference) throws Exception
    {
        request(entity, RequestMethod.POST, requestWhat, responseListener, typeReference);
    }
}
