/*
 * Lets the user enter a plate number, vehicle type, usage, frame number and engine number, and
 * queries traffic violations for them. Once the plate text is longer than two characters, each
 * edit sends a 300001 request with its first two characters. That reply sets hints for how many
 * trailing frame and engine characters to enter. Submit builds a 300000 parameter map, turns it
 * into sortstring, and runs QuaryTask, which opens the detail screen only for a verified code-200
 * reply.
 */
package com.melsara.car.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.activity.CarLoginActivity;
import com.melsara.car.activity.ViolationRecordDetailActivity;
import com.melsara.car.app.AppApiSetting;
import com.melsara.car.http.HttpFactory;
import com.melsara.car.http.request.Req300001;
import com.melsara.car.http.response.Resp300001;
import com.melsara.car.iml.DialogOnclickIml;
import com.melsara.car.main.MainApplication;
import com.melsara.car.model.CarStyleList;
import com.melsara.car.model.QuaryModel;
import com.melsara.car.response.QueryResponse;
import com.melsara.car.utils.ASCLLSORT;
import com.melsara.car.utils.Car_StyleDialog;
import com.melsara.car.utils.DataInterface;
import com.melsara.car.utils.PayStyleDialog;
import com.alibaba.fastjson.TypeReference;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页查询违章的Fragment页面
 */
public class Homefragment extends BaseFragment implements View.OnClickListener {
    private TextView show_carnumber_dialog;
    private TextView show_enginenumber_dialog;
    private EditText carnumber, carframenumber, carenginenumber;
    private Button bt_submit;
    /**
     * Both lists are static, so every instance shares them; they are cleared and refilled on each
     * onCreateView.
     */
    public static List<CarStyleList> mListStyle = new ArrayList<>();
    public static List<CarStyleList> mListUsage = new ArrayList<>();
    private TextView car_style;
    private TextView car_ueing;

    private Map<String, String> paraMaps;
    private HttpFactory httpFactory;
    private QuaryModel requestmodel;
    /**
     * Points to the fragment whose view was created most recently, and stays null until the first
     * onCreateView.
     */
    public static Homefragment instace;

    public static Homefragment getInstace() {
        return instace;
    }


    private boolean isRefresh = false;
    private int pageCount = 0;
    /**
     * 获取车牌号  车型  排序字符串
     */
    private String CarNumber, CarType = "02", CarFrameNumber, CarEngineNumber;
    private String sortstring;
    private int mycebterUserId;
    private int userid;
    /**
     * The default 2 matches the "2" code of the 私家车 entry in mListUsage.
     */
    private int CarUsage = 2;
    private int PageIndex;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mycenter_page, container, false);
        show_carnumber_dialog = (TextView) view.findViewById(R.id.show_carnumber_dialog);
        show_carnumber_dialog.setOnClickListener(this);
        show_enginenumber_dialog = (TextView) view.findViewById(R.id.show_enginenumber_dialog);
        show_enginenumber_dialog.setOnClickListener(this);
        car_style = (TextView) view.findViewById(R.id.car_style);
        car_style.setOnClickListener(this);
        car_ueing = (TextView) view.findViewById(R.id.car_ueing);
        car_ueing.setOnClickListener(this);
        bt_submit = (Button) view.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        carnumber = (EditText) view.findViewById(R.id.carnumber);
        carnumber.addTextChangedListener(mTextWatcher);
        carframenumber = (EditText) view.findViewById(R.id.carframenumber);
        carenginenumber = (EditText) view.findViewById(R.id.carenginenumber);
        instace = this;
        // Both initializers clear their list before adding, so repeated view creation does not
        // duplicate entries.
        Init_CarListDate();
        Init_CarUsageDate();
        // Query needs this factory. It is set before the view is returned, so any plate edit,
        // which can only come later, finds it ready.
        httpFactory = new HttpFactory();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The analytics call is wrapped in try so that an exception there cannot interrupt
            // onResume.
            MobclickAgent.onEvent(getActivity(), "bt_recharge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.car_style:
                // Whatever string the dialog passes to Onclick becomes CarType and is sent on the
                // next submit; the other callbacks do nothing.
                Car_StyleDialog mCar_StyleDialog = new Car_StyleDialog(getActivity(), R.style.customDialog, R.layout.car_style_itemlayout, new DialogOnclickIml() {

                    @Override
                    public void Onclick(String text_temp) {
                        CarType = text_temp;
                    }

                    @Override
                    public void Sureclick() {
                    }

                    @Override
                    public void Cancleclick() {
                    }

                    @Override
                    public void Onclickfalse(String text_temp) {
                    }
                }, mListStyle);
                mCar_StyleDialog.show();
                break;
            case R.id.show_carnumber_dialog:
                ShowDialog(getActivity(), R.layout.car_numberlayout);
                break;
            case R.id.show_enginenumber_dialog:
                ShowDialog(getActivity(), R.layout.engine_numberlayout);
                break;
            case R.id.bt_submit:
                // Opens the login screen when MainApplication.GetCookie returns an empty string;
                // the code below runs in either case.
                if ("".equals(MainApplication.GetCookie(getActivity()))) {
                    startActivity(new Intent(getActivity(), CarLoginActivity.class));
                }
                CarNumber = carnumber.getText().toString().trim();
                CarFrameNumber = carframenumber.getText().toString().trim();
                CarEngineNumber = carenginenumber.getText().toString().trim();

                // Each submit builds a fresh map with ActionCode 300000 from the current inputs.
                // initParams and formatUrlMap turn it into sortstring, which QuaryTask passes to
                // Car_query.
                Map<String, String> paraMap1 = new HashMap<String, String>();
                paraMap1.put("CarNumber", CarNumber);
                paraMap1.put("CarType", CarType);
                paraMap1.put("CarUsage", CarUsage + "");
                paraMap1.put("CarFrameNumber", CarFrameNumber);
                paraMap1.put("CarEngineNumber", CarEngineNumber);
                paraMap1.put("ActionCode", AppApiSetting.Api300000 + "");
                paraMaps = MainApplication.initParams(paraMap1);
                sortstring = ASCLLSORT.formatUrlMap(paraMaps, true, false);
                // Each click starts a new task that reads the fields set just above when it runs
                // in the background.
                new QuaryTask().execute();
                break;
            case R.id.car_ueing:
                Car_StyleDialog mCar_UserDialog = new Car_StyleDialog(getActivity(), R.style.customDialog, R.layout.car_style_itemlayout, new DialogOnclickIml() {

                    @Override
                    public void Onclick(String text_temp) {
                        // parseInt needs the dialog to pass a numeric string, such as the "1" and
                        // "2" codes in mListUsage; any other text throws inside this click
                        // handler.
                        CarUsage = Integer.parseInt(text_temp);
                    }

                    @Override
                    public void Sureclick() {
                    }

                    @Override
                    public void Cancleclick() {
                    }

                    @Override
                    public void Onclickfalse(String text_temp) {
                    }
                }, mListUsage);
                mCar_UserDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the given layout in a PayStyleDialog; the plate and engine-number help taps both come
     * through here.
     */
    public void ShowDialog(Context mcontext, int id) {
        PayStyleDialog mPayStyleDialog = new PayStyleDialog(mcontext, R.style.customDialog, id);
        mPayStyleDialog.show();
    }

    private int editStart;
    private int editEnd;
    /**
     * Holds the latest text from onTextChanged, which afterTextChanged reads next; editStart and
     * editEnd record the cursor range.
     */
    private CharSequence temp;


    /**
     * 监听查询
     */
    private void Query() {
        try {
            Req300001 reqEntity = new Req300001();
            // The caller only runs this when the text is longer than two characters, so taking the
            // first two is in range; the catch block covers any other failure.
            reqEntity.setPrefix(CarNumber.substring(0, 2));
            reqEntity.setSign(sortstring);
            // Api300001 is the request's "what" value, so onSucceed can match the reply by it. The
            // TypeReference tells the factory to parse the reply as Resp300001.
            httpFactory.get(reqEntity, AppApiSetting.Api300001, mHttpResponseListener, new TypeReference<Resp300001>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听返回数据
     */
    private OnResponseListener mHttpResponseListener = new OnResponseListener() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response response) {
            response.getHeaders().getCookies();
            switch (what) {
                case AppApiSetting.Api300001:
                    // This cast holds because Query requested the reply as Resp300001 for this
                    // code.
                    Resp300001 result = (Resp300001) response.get();
                    CarEngineNumber = "" + result.getEngineNumber();
                    CarFrameNumber = "" + result.getFrameNumber();
                    // For example, a reply with frame number 6 gives the hint "请输入车身架号后6位". Submit
                    // re-reads both fields from the EditTexts, so these counts are never sent as
                    // input.
                    carframenumber.setHint("请输入车身架号后" + CarFrameNumber + "位");
                    carenginenumber.setHint("请输入发动机号后" + CarEngineNumber + "位");
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            Log.e("", "");
            response.getException();
            // The fragment may already have left its activity when the reply arrives, and Toast
            // needs a context.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.net_response, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };


    /**
     * 监听车牌号输入
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before afterTextChanged on every edit, so temp always holds the current text
            // there.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = carnumber.getSelectionStart();
            editEnd = carnumber.getSelectionEnd();
            // Typing "京A1" (length 3) sends a request with prefix "京A". Every later edit that
            // keeps more than two characters sends another request.
            if (temp.length() > 2) {
                Map<String, String> paraMap1 = new HashMap<String, String>();
                // Stores the untrimmed text and replaces sortstring too; submit sets both again
                // from its own inputs.
                CarNumber = temp.toString();
                paraMap1.put("Prefix", CarNumber.substring(0, 2));
                paraMap1.put("ActionCode", AppApiSetting.Api300001 + "");
                paraMaps = MainApplication.initParams(paraMap1);
                sortstring = ASCLLSORT.formatUrlMap(paraMaps, true, false);
                Query();
            }
        }

    };


    /**
     * 初始化数据
     */
    public static void Init_CarListDate() {

        // Eight entries follow; each pairs a label with the code string that the type dialog
        // offers.
        mListStyle.clear();
        CarStyleList list_A1 = new CarStyleList("A1 大型客车", "01A1");
        mListStyle.add(list_A1);
        CarStyleList list_A3 = new CarStyleList("A2 牵引货车", "01A2");
        mListStyle.add(list_A3);
        CarStyleList list_B1 = new CarStyleList("B1 中型客车", "01B1");
        mListStyle.add(list_B1);
        CarStyleList list_B2 = new CarStyleList("B2 大型货车", "01B2");
        mListStyle.add(list_B2);
        CarStyleList list_car = new CarStyleList("小型汽车", "02");
        mListStyle.add(list_car);
        CarStyleList list_Two = new CarStyleList("两三轮摩托车", "07");
        mListStyle.add(list_Two);
        CarStyleList list_out = new CarStyleList("外籍汽车", "05");
        mListStyle.add(list_out);

        CarStyleList list_guache = new CarStyleList("挂车", "15");
        mListStyle.add(list_guache);

    }

    public static void Init_CarUsageDate() {

        // Two entries follow, with codes "1" and "2", which the usage dialog parses with parseInt.
        mListUsage.clear();
        CarStyleList list_1 = new CarStyleList("公司车", "1");
        mListUsage.add(list_1);
        CarStyleList list_2 = new CarStyleList("私家车", "2");
        mListUsage.add(list_2);


    }

    /**
     * 根据数据查询违章
     */
    class QuaryTask extends AsyncTask<String, Void, QueryResponse> {
        public QuaryTask() {

        }

        @Override
        protected QueryResponse doInBackground(String... params) {

            // Runs off the UI thread. It passes the fields set at submit together with the cookie,
            // session id and sid from MainApplication.
            return DataInterface.Car_query(CarNumber, CarFrameNumber, CarEngineNumber, CarType, CarUsage, sortstring, MainApplication.GetCookie(getActivity()), MainApplication.GetsessionId(getActivity()), MainApplication.Getsid(getActivity()));

        }

        @Override
        protected void onPreExecute() {
            // The dialog opens here on the UI thread, and onPostExecute closes it before doing
            // anything else.
            showProgressDialog("正在登陆...");
        }

        @Override
        protected void onPostExecute(QueryResponse result) {
            // Closing the dialog first means it goes away even when the early return below is
            // taken.
            dismissProgressDialog();
            // The fragment has left its activity: there is nothing to show the result on.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                // The server message is shown for every non-null reply, whatever its code.
                Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                int code = result.getCode();
                // Only code 200 goes further. The reply's map and sign must then pass
                // MainApplication.Verification; if they do not, nothing beyond the message is
                // shown.
                if (code == 200) {
                    Map<String, String> returnmap = result.GetReturnMap(result);
                    String sign = result.getSign();
                    boolean boolean_ver = MainApplication.Verification(returnmap, sign);
                    if (boolean_ver) {
                        Intent viointent = new Intent(getActivity(), ViolationRecordDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole response goes to the detail screen as a Serializable under
                        // "user", with the plate under "CarNumber".
                        bundle.putSerializable("user", result);
                        bundle.putString("CarNumber", CarNumber);
                        viointent.putExtras(bundle);
                        startActivity(viointent);
                    }
                }
            } else {
                // A null result gets the same network-error toast that onFailed shows.
                Toast.makeText(getActivity(), R.string.net_response, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
