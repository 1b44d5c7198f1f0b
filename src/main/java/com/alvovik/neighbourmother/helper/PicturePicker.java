/*
 * Lets the user choose an image from the gallery or the camera through a bottom dialog. It turns
 * the result into either a cropped Bitmap or a size-limited file path. The host activity must
 * forward onActivityResult here, since every request is started on that activity. With
 * processDirectly true, dispatchActivityResult handles results at once: it crops and reports to
 * the PicClipCallback. Otherwise a progress dialog is shown and a ResultDispatchThread receives
 * the result. handlePickResult and handleCameraResult resolve a file path, shrink files over 3 MB
 * and report the path to the PictureCallback.
 */
package com.alvovik.neighbourmother.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.AppPaths;
import com.alvovik.neighbourmother.util.ImageUtil;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class PicturePicker implements View.OnClickListener {

	/**
	 * These codes let results from the gallery, the camera and the crop be told apart. They must
	 * not clash with other request codes the host activity uses.
	 */
	static final int REQUEST_CAMERA = 0x5a; //90
	static final int REQUEST_PICK = 0x5b;
	private static final int REQUEST_CROP = 0x5c;

	/**
	 * Appended to a millisecond timestamp to name the camera output file under AppPaths.dirPath.
	 */
	private final String cameraFileSuffix = "cfn.jpg";//camera file name
	/**
	 * Appended to a millisecond timestamp to name the shrunk copy that shrinkToLimit writes.
	 */
	private final String croppedFileSuffix = "lfn.jpg";//large file name

	/**
	 * 3 × 1024 × 1024 = 3 145 728 bytes. Any file larger than this is shrunk.
	 */
	private static final int MAX_FILE_SIZE = 1024 * 1024 * 3;// 3M

	private Dialog dialog;
	private boolean processDirectly;

	public PicturePicker(Activity activity, Handler handler,
			boolean processDirectly) {
		this.activity = activity;
		this.handler = handler;
		this.processDirectly = processDirectly;
	}

	/**
	 * The dialog is built on first use and reused afterwards.
	 */
	public void showDialog() {
		if (dialog == null)
			buildPickerView();
		dialog.show();
	}

	private void buildPickerView() {
		View view = activity.getLayoutInflater().inflate(R.layout.wgt_picture_picker, null);
		view.findViewById(R.id.btn_picture_picker_gal).setOnClickListener(this);
		view.findViewById(R.id.btn_picture_picker_cam).setOnClickListener(this);
		view.findViewById(R.id.btn_picture_picker_cancel).setOnClickListener(this);
		createDialog(activity, view, R.style.PicturePicker, R.style.animSlideDownAlpha, false);
	}

	/**
	 * The window spans the full width and wraps its content. With center false, y is set to the
	 * display height instead of centering. Touches outside the dialog do not dismiss it.
	 */
	private Dialog createDialog(Activity activity, View view, int style, int animRes, boolean center) {
		dialog = new Dialog(activity, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(animRes); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        if (center) {
            lp.gravity = Gravity.CENTER_VERTICAL;// 居中
        } else {
            lp.y = activity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false); // 触摸扩散处dialog不消失

		return dialog;
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_picture_picker_cam:
                // dialog cannot be null here, since these buttons exist only inside it. It is
                // closed before the camera or gallery starts.
                dialog.cancel();
                takePhoto();
                break;
            case R.id.btn_picture_picker_gal:
                dialog.cancel();
                pickFromGallery();
                break;
            case R.id.btn_picture_picker_cancel:
                if (dialog != null && dialog.isShowing())
                    dialog.cancel();
                break;
            default:
            	break;
        }
	}

	Activity activity;
	Handler handler;
	/**
	 * Set by takePhoto and read again when the camera result arrives, so it must hold its value
	 * until then.
	 */
	private String cameraFileName;

	private void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	private void takePhoto() {
		// The camera writes to external storage. Without mounted media, only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent cap = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFileName = System.currentTimeMillis() + cameraFileSuffix;
			// EXTRA_OUTPUT makes the camera write the full photo to this file instead of returning
			// it in the result.
			cap.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(AppPaths.dirPath + cameraFileName)));
			activity.startActivityForResult(cap, REQUEST_CAMERA);
		} else
			ToastUtil.toastLong(activity, R.string.error_insert_sdcard);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (processDirectly) {
			dispatchActivityResult(requestCode, resultCode, data);
		} else {
			((BaseActivity) activity).showProgressDialog();
			// The result is handed to a separate thread once the progress dialog is showing.
			new ResultDispatchThread(this, requestCode, resultCode, data).start();
		}
	}
	
	/**
	 * Gallery and camera results both lead to a crop request, the camera's only once a photo was
	 * taken. Because return-data is true, the crop returns its Bitmap in the "data" extra. head
	 * stays null if the crop returned nothing, and picClipListener still receives that null.
	 */
	private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery result needs only non-null data. A camera result needs RESULT_OK, because the
		// photo is in the file rather than in data.
		if (requestCode == REQUEST_PICK) {
			if (data != null)
				startCrop(data.getData(), REQUEST_CROP, activity);
		} else if (requestCode == REQUEST_CAMERA) {
			if (resultCode == Activity.RESULT_OK)
				startCrop(Uri.fromFile(new File(AppPaths.dirPath + cameraFileName)), REQUEST_CROP, activity);
		} else if (requestCode == REQUEST_CROP) {
			Bitmap head = null;
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					head = extras.getParcelable("data");	
				}
			}
			if(picClipListener != null) {
				picClipListener.picClipCall(head);
			}
		}
	}
	
	void handlePickResult(int resultCode, Intent data) {
		if (data != null) {
			Uri originUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };

			// The cursor reads the MediaStore DATA column, the picked image's file path.
			// managedQuery ties the cursor to the activity's lifecycle.
			Cursor cursor = activity.managedQuery(originUri, proj, null, null, null);
			if (cursor != null) {
				int originIndex = cursor.getColumnIndexOrThrow("_data");
				cursor.moveToFirst();
				 
				String currentImagePath = cursor.getString(originIndex);
				LogUtil.D("currentImagePath:" + currentImagePath);
				//currentImagePath就是该图片的路径，最原始的路径；
				if (pictureListener != null) {
			        // Passing true makes shrinkToLimit write a shrunk copy instead of rewriting
			        // the gallery file.
			        deliverPicture(currentImagePath, true);
				}
			} else {
				// Without a cursor, the URI path is used directly, but only when it ends in .jpg
				// or .png.
				if (originUri.getPath() != null) {
					if(originUri.getPath().endsWith(".jpg") || originUri.getPath().endsWith(".png")){
						LogUtil.D("uriuriuri:" + originUri.getPath());
						if (pictureListener != null) {
					        deliverPicture(originUri.getPath(), true);
						}
					}
				}
			}

		}
	}
	
	void handleCameraResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			File file = new File(AppPaths.dirPath + cameraFileName);
			if (file.exists()) {
				LogUtil.D("camara_theLarge:" + AppPaths.dirPath + cameraFileName);
				if (pictureListener != null ) {
			        // Passing false makes shrinkToLimit rewrite this camera file in place.
			        deliverPicture(AppPaths.dirPath + cameraFileName, false);
				}
			}
		}
	}
	
	PictureCallback pictureListener;
	PicClipCallback picClipListener;

	public void setOnPictureListener(PictureCallback listener) {
		this.pictureListener = listener;
	}
	
	public void setOnPicClipListener(PicClipCallback listener) {
		this.picClipListener = listener;
	}

	/**
	 * Requests a square 300 × 300 scaled crop, reported under requestCode.
	 */
	private void startCrop(Uri uri, int requestCode, Activity context) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY",1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		context.startActivityForResult(intent, requestCode);
	}

	private void deliverPicture(String path, boolean deleteOriginBm) {
		String netPath = shrinkToLimit(path, deleteOriginBm);// 压缩大于3M的图片
		// The listener may receive null when a save fails, or a path still over 3 MB when a decode
		// fails.
		pictureListener.pictureCall(netPath);
	}

	// 将图片压缩至3M以下
	private String shrinkToLimit(String path, boolean deleteOriginBm) {
		// Each pass decodes the current file at half its width and height and rewrites it as JPEG
		// at quality 100, until its length is at most 3 MB. A file already within the limit comes
		// back unchanged. With deleteOriginBm true, the first pass moves the work to targetPath,
		// so the source file is never rewritten. For example, a 5 MB photo of 4000 × 3000 becomes
		// 2000 × 1500, and if that still exceeds 3 145 728 bytes, it becomes 1000 × 750.
		String targetPath = AppPaths.dirPath + System.currentTimeMillis()	+ croppedFileSuffix;
		File file1 = new File(path);
		LogUtil.D("file.length():" + file1.length());
		boolean first = true;
		String tmpPath = path;
		while (file1.length() > MAX_FILE_SIZE) {
			Bitmap bmp = null;
			if (deleteOriginBm) {
				if (first) {
					bmp = this.decodeSampled(path, 2);
					ImageUtil.saveBitmap(bmp, targetPath);
					file1 = new File(targetPath);
					tmpPath = targetPath;
				} else {
					bmp = this.decodeSampled(targetPath, 2);
				}
				first = false;
			} else {
				bmp = this.decodeSampled(path, 2);
			}
			// A failed decode ends the loop and returns the current path, even if that file is
			// still over the limit.
			if (bmp == null) {
				break;
			}
			// A false result shows the unsupported-image toast and returns null.
			if (!saveBitmap(bmp, tmpPath)) {
				ToastUtil.toastLong(activity, R.string.error_unsupported_image);
				tmpPath = null;
				break;
			}
		}
		return tmpPath;
	}

	/**
	 * Writes JPEG at quality 100 and then recycles bmp, so the bitmap cannot be drawn after this
	 * call.
	 */
	private boolean saveBitmap(Bitmap bmp, String path) {
		try {
			FileOutputStream fos2 = new FileOutputStream(path);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
			fos2.close();
			if (!bmp.isRecycled()) {
				bmp.recycle();
				System.gc();
			}
			File file1 = new File(path);
			LogUtil.D("file1.length():" + file1.length());
			return true;
		} catch (IOException e) {
		}

		return true;
	}

	private Bitmap decodeSampled(String path, int inSampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inTempStorage = new byte[12 * 1024 * 1024];
		// A sample size of 2 yields half the width and half the height, a quarter of the pixels.
		opts.inSampleSize = inSampleSize;

		File file = new File(path);
		Bitmap bmp = null;
		FileInputStream bis = null;
		try {
			bis = new FileInputStream(file);
			bmp = null;
			if (bis != null) {
				bmp = BitmapFactory.decodeFileDescriptor(bis.getFD(), null, opts);
				bis.close();
			}
			LogUtil.D("bmp:" + bmp);
		} catch (Exception e) {
			// Any exception leaves bmp null, which makes shrinkToLimit stop its loop.
			e.printStackTrace();
		}

		return bmp;
	}
}
