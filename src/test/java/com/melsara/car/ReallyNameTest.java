/*
 * Walks ReallyNameActivity's photo flow by feeding results back to the intents Robolectric
 * recorded: the popup's pick button starts ACTION_PICK, the picked URI leads to a crop request,
 * and the cropped bitmap is shown and uploaded, which ends with a toast and one file in the
 * backend's upload directory.
 */
package com.melsara.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melsara.car.activity.ReallyNameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Real name: pick a photo, crop it, show it, save it and upload it to the backend stand-in. */
public class ReallyNameTest extends AppTestCase {

    @Test
    public void pickedPhotoIsCroppedShownAndUploaded() {
        ReallyNameActivity activity = Robolectric.buildActivity(ReallyNameActivity.class).setup().visible().get();
        click(activity, R.id.obtain_image);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_photo_pick).performClick();
        assertTrue(!popup.isShowing());
        // getNextStartedActivityForResult returns the recorded request, which receiveResult then
        // answers as if the picker had returned.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A picked content URI returned with RESULT_OK makes the activity start the crop action on
        // it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop result carries its bitmap in the "data" extra; the image view must show that
        // same bitmap.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(photo, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.obtain_image)).getDrawable()).getBitmap());
        waitForToast("上传传功！");
        // Exactly one file must reach the upload directory.
        assertEquals(1, backend.uploadDir().listFiles().length);
    }
}
