/*
 * Registers a user in two NoHttp steps. The first requests a verification code for the phone
 * number (Api100101, sent by POST). The second submits the number, the code and the hashed
 * password (Api200101, sent by GET). Each step validates input, builds a map with an ActionCode,
 * and completes it with MainApplication.initParams. ASCLLSORT then sorts it into the sign string,
 * which is stored in shared fields before the request method reads them. One listener handles both
 * replies by the what code, and a verified 200 registration reply opens CarLoginActivity.
 */
package com.melsara.car.activity;

import android.content.Intent;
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
import com.melsara.car.http.request.Req100101;
import com.melsara.car.http.request.Req200101;
import com.melsara.car.http.response.Resp100101;
import com.melsara.car.http.response.Resp200101;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.main.MainApplication;
import com.melsara.car.utils.ASCLLSORT;
import com.melsara.car.utils.MD5;
import com.alibaba.fastjson.TypeReference;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册页面
 */
public class CarRegisterActivity extends BaseActivity implements View.OnClickListener {
    private TextView textView;
    private TextView location;
    private Button bt_registerc,get_auth_code;
    private EditText edit_phone,edit_code,edit_pw_reg;
    private String ed_Password;
    private String  ed_code;
    private String Mobile;
    /**
     * Same rule as the login screen: 11 digits, 1 first and 3–9 second.
     */
    public static final Pattern IS_PHONE = Pattern.compile("^(1(3|4|5|6|7|8|9))\\d{9}$");
    private static final Pattern CHECK_PWD = Pattern.compile("^[A-Za-z_0-9]{6,16}$");
    private String currentSign;


    /**
     * These fields are written by each button tap and read by regist() or loadverfication(). Each
     * request sends the values from the most recent tap.
     */
    private Map<String,String> paraMaps;
    private  String sortstring;
    private String encryption;

    private HttpFactory httpFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_registlayout);
        textView=(TextView)findViewById(R.id.title_text);
        location=(TextView)findViewById(R.id.location);
        edit_phone=(EditText) findViewById(R.id.edit_phone);
        edit_code=(EditText) findViewById(R.id.edit_code);
        edit_pw_reg=(EditText) findViewById(R.id.edit_pw_reg);



        bt_registerc=(Button)findViewById(R.id.bt_registers) ;
        bt_registerc.setOnClickListener(this);


        get_auth_code=(Button)findViewById(R.id.get_auth_code);
        get_auth_code.setOnClickListener(this);




        location.setText("深圳");
        textView.setText("注册");
        httpFactory = new HttpFactory();
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case  R.id.get_auth_code:
                // Requesting a code needs only a valid phone number. The code and password fields
                // are not checked on this path.
                Mobile= edit_phone.getText().toString().trim();

                if(TextUtils.isEmpty(Mobile)){
                    Toast.makeText(CarRegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!IS_PHONE.matcher(Mobile).matches()){
                    Toast.makeText(CarRegisterActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }


                final  Map<String,String> parammp=new HashMap<String,String>();
                parammp.put("Mobile", Mobile);

                parammp.put("ActionCode", AppApiSetting.Api100101 + "");
                paraMaps = MainApplication.initParams(parammp);
                // This overwrites sortstring from any earlier tap, because the code request and
                // registration share the field.
                sortstring=ASCLLSORT.formatUrlMap(paraMaps, true, false);

                loadverfication();

                break;

            case R.id.bt_registers:
                Mobile= edit_phone.getText().toString().trim();
                // The code is neither trimmed nor format-checked. Any non-empty text is sent.
                ed_code=edit_code.getText().toString();
                ed_Password=edit_pw_reg.getText().toString();

                if(TextUtils.isEmpty(Mobile)){
                    Toast.makeText(CarRegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!IS_PHONE.matcher(Mobile).matches()){
                    Toast.makeText(CarRegisterActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(ed_code)){
                    Toast.makeText(CarRegisterActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(ed_Password)){
                    Toast.makeText(CarRegisterActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!CHECK_PWD.matcher(ed_Password).matches()){
                    Toast.makeText(CarRegisterActivity.this, "请输入6-16位由字母、数字、下划线组成的密码！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The hash, not the typed password, goes into both the signed map and the request
                // entity.
                encryption = MD5.get32MD5(ed_Password);
                Map<String, String> paraMap = new HashMap<String, String>();
                paraMap.put("Mobile", Mobile);
                paraMap.put("LoginPassword", encryption);
                // VerifyCode is part of the signed map, so the sign string covers the code as
                // typed.
                paraMap.put("VerifyCode", ed_code);
                paraMap.put("ActionCode", AppApiSetting.Api200101 + "");
                paraMaps = MainApplication.initParams(paraMap);
                sortstring = ASCLLSORT.formatUrlMap(paraMaps, true, false);

                regist();
                break;

        }



    }

    /**
     * Must run after onClick has validated the input and filled Mobile, encryption, ed_code and
     * sortstring. Exceptions during setup are printed and not rethrown.
     */
    private void regist() {
        try {
            Req200101 reqEntity = new Req200101();

            reqEntity.setMobile( Mobile);
            reqEntity.setLoginPassword(encryption);
            // Concatenating with an empty string leaves the already validated, non-empty code
            // unchanged.
            reqEntity.setVerifyCode(""+ed_code);
            reqEntity.setSign(sortstring);
            // Api200101 is passed as the what code. It routes the reply to the first listener
            // case, where it is parsed as Resp200101.
            httpFactory.get(reqEntity, AppApiSetting.Api200101, mHttpResponseListener, new TypeReference<Resp200101>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the phone number and the sign from the get_auth_code tap. The reply is parsed as
     * Resp100101 and routed by Api100101.
     */
    private void loadverfication() {//获取验证码
        try {
            Req100101 reqEntity = new Req100101();

            reqEntity.setMobile( Mobile);
            reqEntity.setSign(sortstring);
            httpFactory.post(reqEntity, AppApiSetting.Api100101, mHttpResponseListener, new TypeReference<Resp100101>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Serves both requests. The what value passed to httpFactory selects the case, so a new
     * request type needs its own case or its reply is ignored.
     */
    private OnResponseListener mHttpResponseListener = new OnResponseListener() {
        @Override
        public void onStart(int what) {

        }
        @Override
        public void onSucceed(int what, Response response) {
            Resp100101 result;
            Resp200101 result1;
            switch (what) {
                case AppApiSetting.Api200101:
                    result1 = (Resp200101) response.get();
                    // A null body counts as a network failure, and break skips the rest of that
                    // case.
                    if(result1==null){
                        Toast.makeText(CarRegisterActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The server message is shown before the code check, so it appears on failures
                    // too.
                    Toast.makeText(CarRegisterActivity.this, result1.getMessage(), Toast.LENGTH_SHORT).show();
                    if (result1.getCode() == 200){
                        Map<String, String> dataMap = result1.GetReturnMap(result1);
                        String sign = result1.getSign();

                        boolean result_verify = MainApplication.Verification(dataMap, sign);

                        // Only a 200 code with a true Verification result opens the login screen.
                        // This activity is not finished, so it stays on the back stack.
                        if (result_verify) {
                            Intent intent = new Intent(CarRegisterActivity.this, CarLoginActivity.class);
                            startActivity(intent);
                        }

                    }
                    break;
                case AppApiSetting.Api100101:
                    result= (Resp100101) response.get();
                    if (result == null) {
                        Toast.makeText(CarRegisterActivity.this,R.string.net_response, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Map<String, String> dataMap = result.GetReturnMap(result);
                    String sign = result.getSign();
                    boolean result_verify = MainApplication.Verification(dataMap, sign);
                    // For the code request, every non-null reply shows the server message, whether
                    // the code is 200 or not.
                    if (result.getCode() == 200) {
                        Toast.makeText(CarRegisterActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CarRegisterActivity.this,result.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                    break;
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            Log.e("", "");

            Exception exception = response.getException();
            // Every failure of either request shows the same net_response text.
            Toast.makeText(CarRegisterActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFinish(int what) {
        }
    };
}
