/*
 * Shows a web page for a tapped banner. It reads the target URL and the banner title from the
 * launching intent and shows the title. It then configures the WebView with JavaScript and
 * wide-viewport fitting and loads the target with a fromType=20 parameter appended. A button on
 * the page opens SearchGoodActivity with the "search" and "oneactivity" extras both set to "1".
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;

/**
 * 图片banner web页面
 */

public class BannerPhotoActivity extends BaseActivity {
    private WebView bannerwe;
    private Button bt_login;
    private TextView bannertv;
    private String target;
    private  String bannername;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bannerview_layout);
        bannerwe=(WebView)findViewById(R.id.bannerwb);
        bannertv=(TextView)findViewById(R.id.tv_bannertitle);
        bt_login=(Button) findViewById(R.id.bt_login);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(BannerPhotoActivity.this,SearchGoodActivity.class);
                intent.putExtra("search","1");
                intent.putExtra("oneactivity","1");
                startActivity(intent);

            }
        });

        // Both extras are read without defaults. When either is missing, the value is null.
        target=getIntent().getStringExtra("target");
        bannername=getIntent().getStringExtra("bannername");
        // A null title passed to setText leaves the label empty.
        bannertv.setText(bannername);

            WebSettings setting=bannerwe.getSettings();
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setJavaScriptEnabled(true);
            // Wide viewport together with overview mode scales the page to fit the WebView width,
            // and zoom is turned off.
            setting.setUseWideViewPort(true);
            setting.setLoadWithOverviewMode(true);
            setting.setDefaultTextEncodingName("UTF-8");
            setting.setSupportZoom(false);//不支持缩放
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The suffix begins with '&', so the target is expected to carry a query string
            // already. A missing target turns into the literal text "null&fromType=20" through
            // string concatenation.
            String targeturl=target+"&fromType=20";
        bannerwe.loadUrl(targeturl);



    }
}
