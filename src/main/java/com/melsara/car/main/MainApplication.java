/*
 * Application subclass that holds process-wide state and helpers. onCreate records the singleton
 * and configures Universal Image Loader and NoHttp, so both are ready before any activity runs.
 * Session, user, device and order values live in fields here; sessionId is static, so every reader
 * sees one shared value. Static helpers build request parameter maps with a fresh serial and
 * timestamp, compare a signature string, check connectivity, and keep the cookie, sessionId and
 * sid in the private "config" preferences.
 */
package com.melsara.car.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.melsara.car.constant.Constant;
import com.melsara.car.response.UserResponse;
import com.melsara.car.utils.ASCLLSORT;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.URLConnectionNetworkExecutor;
import com.yolanda.nohttp.cookie.DBCookieStore;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainApplication extends Application {
    /**
     * Set in onCreate, so getInstances returns null until the application has been created.
     */
    private static MainApplication instances;

    private List<UserResponse.ResultsBean.CategoriesBean> classlists;

    public static String name;
    public static String mycenterimg;
    private String orderNo;
    public static final int  RECHARGE= 1;
    public static final int  PAYMENT= 2;
    /**
     * Starts at 0, which matches neither RECHARGE (1) nor PAYMENT (2) until a caller sets it.
     */
    private int weChatPaymentType = 0;
    public static String PromoType = "";
    public static String UserBuyTimes = "";
    private static RequestQueue requestQueueInstance = null;

    /**
     * Synchronized lazy creation, so every caller gets one shared queue, created on first use with
     * the argument 5.
     */
    public static synchronized RequestQueue getRequestQueueInstance() {
        if (requestQueueInstance == null) {
            requestQueueInstance = NoHttp.newRequestQueue(5);
        }
        return requestQueueInstance;
    }

    private String deviceId;
    private String AutoDeviceId;
    /**
     * Static: setSessionId writes this shared value, and getSessionId reads it, whichever instance
     * is used.
     */
    public static String sessionId = "";
    private int UserId;
    public static int sessionId1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstances already works while the rest of startup runs.
        instances = this;
        // Three loader threads at below-normal priority, with LIFO order so the newest requested
        // image loads first. The disc cache keeps 8 files named by the MD5 of their address.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileCount(8)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .enableLogging()
                .build();

        ImageLoader.getInstance().init(config);

        // 30-second connect and read timeouts. Cookies persist in a database-backed store, and
        // requests go through HttpURLConnection.
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(30 * 1000) // 设置连接超时时间
                .setReadTimeout(30 * 1000) // 设置服务器读取超时时间
                // 设置Cookie存储器
                .setCookieStore(new DBCookieStore(this).setEnable(true))
                .setNetworkExecutor(new URLConnectionNetworkExecutor())  // 使用HttpURLConnection
        );

    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAutoDeviceId() {
        return AutoDeviceId;
    }

    public void setAutoDeviceId(String autoDeviceId) {
        AutoDeviceId = autoDeviceId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        MainApplication.sessionId = sessionId;
    }

    /**
     * Returns the value stored by setDeviceId.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public static MainApplication getInstances() {
        return instances;
    }

    public List<UserResponse.ResultsBean.CategoriesBean> getClasslists() {
        return classlists;
    }

    public void setClasslists(List<UserResponse.ResultsBean.CategoriesBean> classlists) {
        this.classlists = classlists;
    }

    public int getWeChatPaymentType() {
        return weChatPaymentType;
    }

    public void setWeChatPaymentType(int weChatPaymentType) {
        this.weChatPaymentType = weChatPaymentType;
    }

    /**
     * Returns true at the first network that getAllNetworkInfo reports as CONNECTED, printing each
     * state and type up to that one. Returns false when there is no manager, no entries, or none
     * connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        //获取手机所有连接管理对象

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            @SuppressWarnings("deprecation")
            //获取网络连接信息
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Places the resource as the text's left drawable at its minimum width and height, 10 px from
     * the text. The other three sides are cleared.
     */
    public static void SetImageview(Context mcontext, TextView mtextview, int Imageint) {
        Drawable drawable = mcontext.getResources().getDrawable(Imageint);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mtextview.setCompoundDrawables(drawable, null, null, null);
        mtextview.setCompoundDrawablePadding(10);
    }

    /**
     * Every call makes a new 32-character serial and the current millisecond timestamp, and also
     * writes both into Constant, so a BaseModel built afterwards copies the same values. The
     * caller's entries go in last and overwrite any base key with the same name. For example,
     * {"ActionCode":"3"} gives a map of six entries.
     */
    public static Map<String, String> initParams(Map<String, String> maps) {
        Map<String, String> paraMap = new HashMap<>();
        paraMap.put("AppId", Constant.AppId);
        paraMap.put("VersionCode", Constant.VersionCode + "");
        paraMap.put("FromChannel", Constant.FromChannel + "");
        Constant.SerialNumber = getRandomString(32);
        paraMap.put("SerialNumber", Constant.SerialNumber);
        Constant.Timestamp = System.currentTimeMillis() + "";
        paraMap.put("Timestamp", Constant.Timestamp);
        paraMap.putAll(maps);
        return paraMap;
    }

    /**
     * Each character is drawn independently from the 36 lowercase letters and digits, so length 32
     * gives 32 characters. Zero or a negative length gives an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    /**
     * True only when the string built by ASCLLSORT.formatUrlMap(paraMap, true, false) equals sign
     * exactly.
     */
    public static boolean Verification(Map<String, String> paraMap, String sign) {
        if (ASCLLSORT.formatUrlMap(paraMap, true, false).equals(sign)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Writes all three keys in one edit. commit writes synchronously, so the values are stored
     * when this returns.
     */
    public static void SaveCookie(Context mcontext, String cookie, String sessionId, String sid) {
        SharedPreferences sp = mcontext.getSharedPreferences("config", mcontext.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("cookie", cookie);
        edit.putString("sessionId", sessionId);
        edit.putString("sid", sid);
        edit.commit();
    }

    /**
     * Returns "" when no cookie has been saved or it was removed.
     */
    public static String GetCookie(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences("config", mcontext.MODE_PRIVATE);
        return sp.getString("cookie", "");
    }

    /**
     * Removes only the cookie; sessionId and sid stay stored.
     */
    public static void RemoveCookie(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences("config", mcontext.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("cookie");
        edit.commit();

    }

    /**
     * Returns "" when nothing was saved.
     */
    public static String GetsessionId(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences("config", mcontext.MODE_PRIVATE);
        return sp.getString("sessionId", "");
    }

    /**
     * Returns "" when nothing was saved.
     */
    public static String Getsid(Context mcontext) {
        SharedPreferences sp = mcontext.getSharedPreferences("config", mcontext.MODE_PRIVATE);
        return sp.getString("sid", "");
    }
}
