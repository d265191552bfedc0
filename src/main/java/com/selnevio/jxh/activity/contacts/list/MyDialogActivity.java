/*
 * Avatar picker dialog offering camera, gallery or cancel. Both sources write to the same external
 * "image.jpg" held in imageUri: the camera returns with request 21, which then launches a 1:1 crop
 * of that file with request 20, while the gallery asks for the crop itself and returns straight to
 * 20. On 20 the cropped image is decoded and re-saved as small_photo.jpg under photoDir. For
 * avatarType 1 it is then uploaded on a background thread behind a progress dialog; for type 2 its
 * path is handed back to the caller. Any result other than OK closes the dialog.
 */
package com.selnevio.jxh.activity.contacts.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnevio.jxh.activity.ExitApplication;
import com.selnevio.jxh.activity.R;
import com.selnevio.lib.config.AppConfig;
import com.selnevio.lib.utils.storage.SettingsHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyDialogActivity extends Activity implements View.OnClickListener {
	private Context context=this;
	private final String logTag="MyDialogActivity";
	public static final String photoDir = AppConfig.PHOTO_DIR;
	/**
	 * Static, so the last decoded crop outlives this instance; it is reset to null before each
	 * decode.
	 */
	public  static Bitmap avatarBitmap;
	/**
	 * userId and dataStore are copied from MainActivity's static fields when the instance is
	 * created, so later changes there are not seen here.
	 */
	public int userId = MainActivity.currentUserId;

	public SettingsHelper dataStore = MainActivity.settingsHelper;
	private TextView galleryView,cameraView,cancelView;
	/**
	 * A fixed file name, so each crop overwrites the previous small photo.
	 */
	String smallPhotoPath=photoDir+"small_photo.jpg";
	Uri imageUri;
	
	private final int typeUserAvatar = 1;
	private final int typeForumAvatar = 2;
	/**
	 * Stays 0 unless the "type" extra is present, and with 0 neither the upload branch nor the
	 * return branch runs after saving.
	 */
	private int avatarType = 0;

	
	
	/**
	 * Reads through the content resolver, so it works for both file and content URIs, and returns
	 * null on an IOException or when the data cannot be decoded.
	 */
	private Bitmap decodeBitmap(Uri uri) {
		Bitmap bm=null;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			bm = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/*** 上传失败提示 ***/
	void showUploadFailDialog() {
		failDialog = new AlertDialog.Builder(this).setTitle("上传失败")
				.setMessage("网络连接不稳定，请稍后重试。")
				.setPositiveButton("呵呵一笑", new AvatarUploadFailListener(this)).create();
		failDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		File smallPhoto;
		// 320 by 320 matches the crop size that the gallery path requests.
		int outWidth=320,outHeight=320;
		String filePath="";
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20://裁剪完成
				try {
					// A null decode becomes an IOException, which skips saving and shows the
					// failure dialog.
					if(data!=null){
						avatarBitmap=null;
						File folderPhoto = new File(photoDir);
						if (!folderPhoto.exists())folderPhoto.mkdir();
						smallPhoto = new File(smallPhotoPath);
						if (null != imageUri ) {
							avatarBitmap=decodeBitmap(imageUri);
							if (avatarBitmap == null) throw new IOException("图片无法解码：" + imageUri);
						BufferedOutputStream bos;
						// The try/finally closes the file even if compress or flush throws.
						bos = new BufferedOutputStream(new FileOutputStream(smallPhoto));
						try {
						avatarBitmap.compress(CompressFormat.JPEG, 80, bos);
						bos.flush();
						} finally {
						bos.close();
						}
						}

						// Type 1 starts the upload thread first and shows the progress dialog
						// afterwards.
						if (avatarType == typeUserAvatar) {
							String url = "http://www.app.example/apiV2/onUserUploadAvatar.php?eid="
									+ AppConfig.EID + "&uid=" + userId + "&token=" + dataStore.getUserValue(userId, "token")
									+ "&cut_flag=0";
							new Thread(new InsertBitmapToDBTask(this, url)).start();
							
						} else if (avatarType == typeForumAvatar) {
							Intent intent=new Intent();
							intent.putExtra("path", smallPhotoPath);
							setResult(RESULT_OK, intent);
							finish();
						}

						if (avatarType == typeUserAvatar) {
							progressDialog = ProgressDialog.show(
									MyDialogActivity.this, "正在上传", "正在上传，请稍候...");
							// ProgressDialog.show already displays the dialog, and it stays in
							// progressDialog for later dismissal.
							progressDialog.show();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					showUploadFailDialog();
				}
				break;
			case 21:
				if(data!=null){					
					if (data.getData() != null) {					
						Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
						if (cursor.moveToFirst()) {					
							filePath = cursor.getString(cursor.getColumnIndex("_data"));
						}
						cursor.close();
					} else if (data.getExtras() != null) {
						data.getExtras().get("data");
					}
				}
				try {
					// The crop reads and writes the same imageUri, and with return-data false the
					// result arrives as that file rather than inside the intent.
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("crop","true");
					intent.putExtra("aspectX", 1);//裁剪块横纵比
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", outWidth);//输出图片大小
					intent.putExtra("outputY", outHeight);
					intent.putExtra("scale", true);
					intent.putExtra("output",imageUri);
					intent.putExtra( "return-data",false);
					intent.putExtra("outputFormat", "JPEG");// 返回格式
					intent.putExtra( "noFaceDetection", true); // no face detection
					startActivityForResult(intent, 20);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
		else {
			// Cancelling the camera, gallery or crop closes the dialog; super.onActivityResult
			// still runs below.
			finish(); 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_tv_camera:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its full-size photo to a fixed external path, overwriting any
			// earlier one.
			imageUri = Uri.fromFile(new File(((Environment.getExternalStorageDirectory()).getAbsolutePath()) + "/image.jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
			startActivityForResult(intent, 21);
			break;
		case R.id.avatar_tv_gallery:
			// The gallery request carries the crop extras itself and goes straight to request 20,
			// skipping the 21 step.
			imageUri = Uri.fromFile(new File(((Environment.getExternalStorageDirectory()).getAbsolutePath()) + "/image.jpg"));
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT,null);
			getImage.setType("image/*");
			getImage.putExtra("crop", "true");
			getImage.putExtra("aspectX", 1);
			getImage.putExtra("aspectY", 1);
			getImage.putExtra("outputX", 320);
			getImage.putExtra("outputY", 320);
			getImage.putExtra("noFaceDetection", true); 
			getImage.putExtra("scale", true);
			getImage.putExtra("return-data",false);
			getImage.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
			getImage.putExtra("outputFormat", "JPEG");
			startActivityForResult(getImage, 20);
			break;
		case R.id.avatar_tv_cancel:
			finish();
			break;
		default:	
			break;
		}
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A landscape configuration is rewritten as portrait before being passed to super.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			newConfig.orientation =Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}
	
	Handler handler = new AvatarUploadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		// requestWindowFeature must come before setContentView, otherwise Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// avatarType is changed only when the caller supplied a "type" extra.
		if(getIntent().hasExtra("type")){
			avatarType=getIntent().getIntExtra("type", 0);
		}
		setContentView(R.layout.select_avatar);
		cameraView =(TextView)findViewById(R.id.avatar_tv_camera);
		galleryView =(TextView)findViewById(R.id.avatar_tv_gallery);
		cancelView =(TextView)findViewById(R.id.avatar_tv_cancel);


		cameraView.setOnClickListener(this);
		galleryView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}
	
	public static String  cropPath  ;
	public static boolean isCropping = false;
	AlertDialog failDialog;
    final int typeCropOk  = 1;
    final int typeCropFail = 2 ;
    ProgressDialog progressDialog;
}
