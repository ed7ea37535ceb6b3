/*
 * Logs a user in with a mobile number and a password. On submit, both inputs are checked against
 * regexes and the password is hashed with MD5. The values go into a map that
 * MainApplication.initParams completes, and ASCLLSORT turns that map into a sorted string sent as
 * the request's sign. A LoginTask then calls DataInterface.Car_loging off the main thread. On a
 * 200 code it stores the session cookie, passes the response fields and sign to
 * MainApplication.Verification, and opens MainActivity only if that returns true. login() and
 * mHttpResponseListener implement the same flow through HttpFactory and NoHttp.
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.app.AppApiSetting;
import com.melsara.car.http.HttpFactory;
import com.melsara.car.http.request.Req200102;
import com.melsara.car.http.response.Resp200101;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.main.MainActivity;
import com.melsara.car.main.MainApplication;
import com.melsara.car.response.RegisterResponse;
import com.melsara.car.utils.ASCLLSORT;
import com.melsara.car.utils.DataInterface;
import com.melsara.car.utils.MD5;
import com.alibaba.fastjson.TypeReference;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class CarLoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView textView;
    private TextView location,textV_regist;
    private Button bt_registerc;
    private EditText edit_phone,edit_pw_reg;
    private String ed_Password;

    private String Mobile;
    /**
     * Accepts exactly 11 digits with 1 first and 3–9 second. A number beginning with 12 fails on
     * the second digit, and a 10-digit number fails the \d{9} count.
     */
    public static final Pattern IS_PHONE = Pattern.compile("^(1(3|4|5|6|7|8|9))\\d{9}$");
    /**
     * Accepts 6 to 16 letters, digits or underscores. "abc12" fails on length (5), and "abc-123"
     * fails on the hyphen.
     */
    private static final Pattern CHECK_PWD = Pattern.compile("^[A-Za-z_0-9]{6,16}$");

    /**
     * These three fields are written in onClick and read later by LoginTask and login(). They must
     * be set before either request runs.
     */
    private Map<String,String> paraMaps;
    private  String sortstring;
    private String encryption;

    private HttpFactory httpFactory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_loginlayout);
        textView=(TextView)findViewById(R.id.title_text);
        location=(TextView)findViewById(R.id.location);
        edit_phone=(EditText) findViewById(R.id.edit_phone);
        edit_pw_reg=(EditText) findViewById(R.id.edit_pw_reg);
        bt_registerc=(Button)findViewById(R.id.bt_registers) ;
        bt_registerc.setOnClickListener(this);
        textV_regist=(TextView)findViewById(R.id.textV_regist);
        textV_regist.setOnClickListener(this);
        location.setText("深圳");
        textView.setText("登录");

        httpFactory = new HttpFactory();
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case  R.id.bt_registers:
                // Only the mobile number is trimmed. Leading or trailing spaces in the password
                // make CHECK_PWD reject it.
                Mobile= edit_phone.getText().toString().trim();
                ed_Password=edit_pw_reg.getText().toString();
                if(TextUtils.isEmpty(Mobile)){
                    Toast.makeText(CarLoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!IS_PHONE.matcher(Mobile).matches()){
                    Toast.makeText(CarLoginActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(ed_Password)){
                    Toast.makeText(CarLoginActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!CHECK_PWD.matcher(ed_Password).matches()){
                    Toast.makeText(CarLoginActivity.this, "请输入6-16位由字母、数字、下划线组成的密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries the 32-character MD5 hash, not the typed password. The same
                // hash also goes into the signed map.
                encryption = MD5.get32MD5(ed_Password);
                Map<String, String> paraMap = new HashMap<String, String>();
                paraMap.put("Mobile", Mobile);
                paraMap.put("LoginPassword", encryption);
                // ActionCode is added before initParams and sorting, so the operation code becomes
                // part of the sign string.
                paraMap.put("ActionCode", AppApiSetting.Api200102 + "");
                paraMaps = MainApplication.initParams(paraMap);
                sortstring = ASCLLSORT.formatUrlMap(paraMaps, true, false);
                // The mobile number and the hash are captured by the constructor. sortstring is
                // read from the activity field when doInBackground runs.
                new LoginTask(Mobile, encryption).execute();

                break;
            case R.id.textV_regist:
                Intent intent =new Intent(CarLoginActivity.this,CarRegisterActivity.class);
                startActivity(intent);
                break;

        }



    }
    /**
     * Runs the login call on a background thread and handles the reply on the UI thread. execute()
     * passes no arguments, and the inputs come from the constructor and the outer sortstring.
     */
    class LoginTask extends AsyncTask<String,Void, RegisterResponse> {

        String enname,enpwd;
        public LoginTask(String enname,String enpwd){

            this.enname=enname;
            this.enpwd=enpwd;
        }
        @Override
        protected RegisterResponse doInBackground(String... strings) {


            RegisterResponse registerResponse= DataInterface.Car_loging(enname,enpwd,sortstring);
            return  registerResponse;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog shown here is dismissed first in onPostExecute, whatever the
            // result.
            showProgressDialog("正在登陆...");
        }

        @Override
        protected void onPostExecute(RegisterResponse result) {
            dismissProgressDialog();

            // A null result counts as a network failure and shows the generic net_response text.
            if(result!=null){
                String SessionId = result.getSessionId();

                String Sid = result.getSid();

                // The server message is shown for every non-null reply, whether the code is 200 or
                // not.
                Toast.makeText(CarLoginActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                if(result.getCode()==200){
                    // The cookie is stored before signature verification. A 200 reply that fails
                    // verification still saves the session but does not navigate. The format is
                    // _car=_sessionId=<SessionId>&_sid=<Sid>.
                    MainApplication.SaveCookie(CarLoginActivity.this, "_car=_sessionId=" + SessionId + "&_sid=" + Sid, SessionId, Sid);


                    Map<String, String> dataMap = result.GetReturnMap(result);
                    String sign = result.getSign();
                    // Verification gets the reply's field map and its sign. Only a true result
                    // leads to MainActivity, and this activity stays on the back stack.
                    boolean result_verify = MainApplication.Verification(dataMap, sign);

                    if(result_verify){

                        Intent intent=new Intent(CarLoginActivity.this,MainActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(CarLoginActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Sends the same Mobile, encryption and sortstring fields through HttpFactory.get, so it
     * depends on onClick having filled them. The reply reaches mHttpResponseListener with what
     * equal to Api200102 and is parsed as Resp200101. Exceptions during setup are printed and not
     * rethrown.
     */
    private void login() {
        try {
            Req200102 reqEntity = new Req200102();
            reqEntity.setMobile( Mobile);
            reqEntity.setLoginPassword(encryption);
            reqEntity.setSign(sortstring);
            httpFactory.get(reqEntity, AppApiSetting.Api200102, mHttpResponseListener, new TypeReference<Resp200101>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Routes replies by the what code given to httpFactory. Only Api200102 is handled, and other
     * codes fall through silently.
     */
    private OnResponseListener mHttpResponseListener = new OnResponseListener() {
        @Override
        public void onStart(int what) {

        }
        @Override
        public void onSucceed(int what, Response response) {
            Resp200101 result1;
            switch (what) {
                case AppApiSetting.Api200102:
                    result1 = (Resp200101) response.get();
                    if(result1!=null){
                        String SessionId=result1.getSessionId();
                        String Sid=result1.getSid();
                        // Unlike LoginTask, this path saves the cookie before checking the code,
                        // so it is stored even for non-200 replies.
                        MainApplication.SaveCookie(CarLoginActivity.this,"_car=_sessionId="+SessionId+"&_sid="+Sid,SessionId,Sid);
                        Toast.makeText(CarLoginActivity.this,result1.getMessage(),Toast.LENGTH_SHORT).show();
                        if (result1.getCode() == 200){
                            Map<String, String> dataMap = result1.GetReturnMap(result1);
                            String sign = result1.getSign();

                            // Navigation again requires both code 200 and a true Verification
                            // result.
                            boolean result = MainApplication.Verification(dataMap, sign);

                            if (result) {
                                Intent intent = new Intent(CarLoginActivity.this, MainActivity.class);
                           startActivity(intent);
                            }

                        }
                    }
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            Log.e("", "");

            Exception exception = response.getException();
            // Every failure shows the same net_response text, whatever its cause.
            Toast.makeText(CarLoginActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFinish(int what) {
        }
    };
}
