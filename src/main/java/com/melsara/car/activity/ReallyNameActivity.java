/*
 * Lets the user take or pick a photo, crop it to a square bitmap, save it as a PNG and upload it.
 * Tapping obtain_image shows MyAccountPopupWindowsmb, whose buttons feed the click listener, which
 * starts either the camera (TAKE_PHOTO) or the gallery (LOCAL_PHOTO). onActivityResult passes
 * either image URI to CutPhoto; its crop result (SET_ACCOUNT_IMG) is shown in obtain_image,
 * written by saveImage and uploaded by HeadImageTask. The aFile field carries state along this
 * chain: first it names the camera target, then the saved PNG that the upload reads.
 */
package com.melsara.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.main.BaseActivity;
import com.melsara.car.plugin.widget.MyAccountPopupWindowsmb;
import com.melsara.car.response.UploadHeadImageResponse;
import com.melsara.car.utils.DataInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReallyNameActivity extends BaseActivity implements View.OnClickListener {
	private TextView textView,location;
	/**
	 * Camera photos are written under DCIM/Camera on the primary external storage; the path is
	 * fixed when the class loads.
	 */
	public   static final String  CAMERA_PATH=Environment.getExternalStorageDirectory()+File.separator+"DCIM"+File.separator+"Camera";
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; they only
	 * need to be distinct.
	 */
	private static final int  TAKE_PHOTO=8888;//拍照
	private static final int  LOCAL_PHOTO=9999;//本地相册
	private static final int  SET_ACCOUNT_IMG=7777;//设置头像
	private static final int LOCAL =2;//昵称
	private String logoPath;
	private ImageView obtain_image;
	private MyAccountPopupWindowsmb Popup;
	private File aFile;
	private String usernm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reallyname_layout);
		textView=(TextView)findViewById(R.id.title_text);
		location=(TextView)findViewById(R.id.location);
		obtain_image=(ImageView)findViewById(R.id.obtain_image);
		obtain_image.setOnClickListener(this);
		location.setText("深圳");
		textView.setText("实名认证");
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.obtain_image:
			Popup=new MyAccountPopupWindowsmb(ReallyNameActivity.this,click);
			// The popup is anchored to the mainimg view, at the bottom centre of the screen.
			Popup.showAtLocation((View) findViewById(R.id.mainimg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}
	    /*
	     * 创建文件名称
	     * @param photoFileName 文件名称
	     */
		private  File setSaveFile(String photoFileName){
			// When storage is not mounted, aFile keeps its earlier value, which is null until a
			// first photo file has been named.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				aFile = new File(CAMERA_PATH,photoFileName);
			}
			return aFile;
		}
		/*
		 * 创建时间格式化
		 */
		private String getPhotoFileName() {
			Date date = new Date(System.currentTimeMillis());
			// The quoted IMG is literal text, so names read IMG_, then the eight-digit date, an
			// underscore, six digits of time and .jpg; photos taken in the same second share a
			// name.
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
			return dateFormat.format(date) + ".jpg";
		}
		
		private boolean isSelectHeadPic = false;
		
		private View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isSelectHeadPic = false;
				if (Popup != null && Popup.isShowing()) {
					Popup.dismiss();
				}
				switch (v.getId()) {
				case R.id.btn_photo_upload:
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						setSaveFile(getPhotoFileName());
						// EXTRA_OUTPUT makes the camera write to aFile, so the TAKE_PHOTO result
						// is read from that file rather than from the returned intent.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(aFile));
						startActivityForResult(intent, TAKE_PHOTO);
						isSelectHeadPic = true;
					} else {
						Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.btn_photo_pick:
					Intent pickIntent = new Intent();
					pickIntent.setAction(Intent.ACTION_PICK);
					pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(pickIntent, LOCAL_PHOTO);
					isSelectHeadPic = true;
					break;
				default:
					break;
				}
			}
		};

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
             // Cancelled or failed results of every request are ignored.
             if (resultCode==RESULT_OK) {
				switch (requestCode) {
				case LOCAL_PHOTO:
					Uri uri = data.getData();
					CutPhoto(uri);

					break;
				case TAKE_PHOTO:
					if (resultCode == RESULT_OK) {
						// 拍摄照片
						if (aFile != null && aFile.exists()) {
							Uri fileUri = Uri.fromFile(aFile);
							Log.i("TAKE_PHOTO","拍摄照片");
							CutPhoto(fileUri);
						} else {
							Toast.makeText(this, "图片没有找到,请重新选择！", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case SET_ACCOUNT_IMG:
					if (data != null) {
						Bundle extras = data.getExtras();
						// The crop intent asked for return-data, so the cropped bitmap arrives in
						// the data extra rather than as a file.
						Bitmap bitmap = (Bitmap) extras.get("data");
						obtain_image.setImageBitmap(bitmap);
						aFile = saveImage(bitmap);
						new HeadImageTask().execute();
					}
	
					break;
				case LOCAL://昵称返回的 
					Bundle b = data.getExtras();
				    if (b!=null) {
					usernm = b.getString("Edit_name");// 获取用户名
				
			     	}
					break;
				default:
					break;
				}
        }
    }
		// 图片裁剪
		private void CutPhoto(Uri uri) {
			// Asks for a 1:1 crop scaled to 150 by 150 pixels; the result comes back under
			// SET_ACCOUNT_IMG.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, SET_ACCOUNT_IMG);
			isSelectHeadPic = true;
		}

		
		private File saveImage(Bitmap photo) {
			if (photo == null) {
				return null;
			}
			File imgFile = null;
			FileOutputStream fos = null;
			try {
				// Because the file name is fixed, each save replaces the previous logo image.
				String path = getSDCaredPath() + "/shlz/shlz_logoimg.png";
				File file = new File(getSDCaredPath() + "/shlz");
				if (!file.exists()) {
					file.mkdir();
				}
				imgFile = new File(path);
				if (imgFile.isFile() && imgFile.exists()) {
					imgFile.delete();
				}
				imgFile.createNewFile();
				fos = new FileOutputStream(imgFile);
				// PNG is lossless, so the quality value 100 has no effect.
				photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				logoPath = path;
			} catch (IOException e) {
				return null;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
			return imgFile;
		}


		private String getSDCaredPath() {
			return Environment.getExternalStorageDirectory().getPath();
		}

		/**
		 * Shows a progress dialog, then uploads on a worker thread whatever aFile holds when
		 * doInBackground runs. It then dismisses the dialog and reports the outcome in a toast.
		 */
		class HeadImageTask extends AsyncTask<Void, Void, UploadHeadImageResponse> {

			@Override
			protected UploadHeadImageResponse doInBackground(Void... arg0) {
				return DataInterface.uploadHeadImageResponse(aFile);
			}

			@Override
			protected void onPreExecute() {
				showProgressDialog("上传中");
			}

			@Override
			protected void onPostExecute(UploadHeadImageResponse result) {
				dismissProgressDialog();
				// A null response is reported with the net_response string; otherwise the server's
				// success flag picks the success text or the server's own message.
				if (result == null) {
					Toast.makeText(ReallyNameActivity.this, R.string.net_response, Toast.LENGTH_SHORT).show();
				} else if (result.isSuccess()) {
					Toast.makeText(ReallyNameActivity.this,"上传传功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ReallyNameActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

		}
}
