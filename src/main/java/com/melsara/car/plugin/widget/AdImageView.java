/*
 * ImageView that shows a default picture for empty addresses, failed loads and missing bitmaps. It
 * loads http and https addresses through Universal Image Loader, with memory and disc caching, and
 * fades each loaded bitmap in. webImageUrl is shared between setImageURI and the load callbacks,
 * so only the latest requested address reaches the view. The last bitmap is kept, so asking again
 * for the same address redraws it without a new load.
 */
package com.melsara.car.plugin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.melsara.car.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * imageview
 */

public class AdImageView extends ImageView {

    /**
     * Shown on an empty address, a failed load or a null bitmap. setDefaultBG replaces it and
     * displays it at once.
     */
    private int defaultBG = R.mipmap.icon_no_image;
    /**
     * Latest web address requested. It is set before loading starts, so the callbacks can match
     * against it.
     */
    private String webImageUrl = null;
    /**
     * Last bitmap shown from the web; it is only set when a bitmap is non-null.
     */
    private Bitmap mBitmap = null;
    /**
     * When false, showDefaultImage does nothing, and the view keeps whatever it already shows.
     */
    private boolean showDef = true;
    public AdImageView(Context context) {
        super(context);
        init(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void disableDef() {
        showDef = false;
    }
    
    public void setDefaultBG(int rid) {
        defaultBG = rid;
        showDefaultImage();
    }
    
    private void init(Context context) {
        getDrawable();
    }

    public void showDefaultImage() {
        if (showDef) {
            setScaleType(ScaleType.FIT_CENTER);
            setImageResource(defaultBG);
        }
    }

    /**
     * A null or empty address shows the default. Anything else is parsed and goes through
     * setImageURI.
     */
    public void setImageURL(String url) {
        if (url == null || url.isEmpty()) {
            showDefaultImage();
        } else {
            Uri uri = Uri.parse(url);
            setImageURI(uri);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null uri is ignored, and the current image stays.
        if(uri != null) {
            setAdjustViewBounds(true);
            String scheme = uri.getScheme();
            // Web addresses, "http" and "https", go through ImageLoader. Every other scheme is
            // handed to ImageView.
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                // The same address again reuses mBitmap instead of reloading. If mBitmap is null,
                // showWebImage falls back to the default.
                if (webImageUrl != null && webImageUrl.equals(uri.toString())) {
                    showWebImage(mBitmap);
                } else {
                    webImageUrl = uri.toString();
                    loadImage(webImageUrl);
                }
            } else {
                super.setImageURI(uri);
            }
        }
    }
    private void loadImage(String url){

        // An empty address returns without starting a load.
        if (TextUtils.isEmpty(url))return;
        try {
            // Empty-address and fail images both use the current defaultBG; results are kept in
            // the memory and disc caches.
            final DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnFail(defaultBG)
                    .showImageForEmptyUri(defaultBG)
                    .showImageOnFail(defaultBG)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .build();
            // Loads without a target view, so the result only reaches this view through the
            // listener below.
            ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A load for an address this view no longer shows is dropped.
                    if (imageUri.equals(webImageUrl)) {
                        showWebImage(loadedImage);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load shows the default image, as the loader's own fail image goes
                    // to no view of ours.
                    if (imageUri.equals(webImageUrl)) {
                        showDefaultImage();
                    }
                }
            });
        }catch (Exception e){

        }
    }
    /**
     * A null bitmap shows the default. Otherwise the bitmap is kept for reuse and faded in over
     * 500 ms.
     */
    private void showWebImage(Bitmap bitmap) {
        if (bitmap != null) {
            mBitmap = bitmap;
            setImageBitmap(bitmap);
            FadeInBitmapDisplayer.animate(this, 500);
        } else {
            showDefaultImage();
        }
    }

}
