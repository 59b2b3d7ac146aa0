/*
 * Shows an image from a URL inside an AlertDialog. onCreateDialog inflates the dialog layout,
 * reads the URL from the fragment's arguments into mUrl and starts an AsyncImageDownloader. The
 * downloader fetches and decodes the image on a background thread and stores it in the shared
 * image field. On the UI thread it then sets the image and scales the ImageView to the screen
 * width. The dialog has one close button that only dismisses it.
 */
package com.selmelix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class A6_ImageDialogFragment extends DialogFragment {
	private static final String TAG = A0_Prefix.Class_NameA6;
	
	
	/**
	 * Written by doInBackground and handed to onPostExecute; stays null until a download succeeds.
	 */
	private Drawable image = null;

	private ImageView imageView;

	/**
	 * Set in onCreateDialog before the task starts, because doInBackground reads this field rather
	 * than its own argument.
	 */
	private String mUrl = null;

	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 呼び出し元のアクティビティを取得
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


		// カスタムレイアウトの生成
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View layout = inflater.inflate(R.layout.dialog_setting, null);
		
		imageView = (ImageView) layout.findViewById(R.id.imageView_dialog);





		
		// The fragment must carry arguments holding an "image_URL" string; getArguments() is
		// dereferenced without a check.
		builder.setView(layout);
	
		//引数で渡されたURLの受け取り
		mUrl = getArguments().getString("image_URL");	
		if("App completed".equals("App production midway")){
			Log.i(TAG, "Bundle渡されたURLの確認:"+mUrl);
		}
		

		//受け取ったURLからイメージを取得　さらに渡す処理をします
		new AsyncImageDownloader(imageView).execute(mUrl);
		

		
		

		
		// 閉じるボタンを追加します
		builder.setNegativeButton("閉じる",
				new DialogInterface.OnClickListener() {
					// Left empty because an AlertDialog button dismisses the dialog by itself
					// after its listener returns.
					public void onClick(DialogInterface dialog, int id) {
						// 何もしない
					}
				});

		// AlertDialogを作成して返す
		AlertDialog dialog = builder.create();

		return dialog;
	}

	/**
	 * バックグラウンド処理：URLから画像をダウンロードし、Drawファイルに画像を渡す処理
	 */
	private class AsyncImageDownloader extends AsyncTask<String, Integer, Drawable> {

		private final ImageView targetView;

		public AsyncImageDownloader(ImageView view) {
			targetView = view;
		}

		/**
		 * バックグラウンドの処理
		 */
		@Override
		protected Drawable doInBackground(String... urls) {

			// The urls passed to execute are not read; the URL comes from mUrl. The cast assumes
			// getContent yields a stream. On a malformed URL or an I/O error the trace is printed
			// and the field's earlier value is returned, which is null on a first run.
			try {
				// 指定したURLから画像データをダウンロードする
				URL url = new URL(mUrl);
				InputStream in = (InputStream) url.getContent();
				image = Drawable.createFromStream(in, "");

				in.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return image;
		}

		

		protected void onPostExecute(Drawable image) {
			
			if("App completed".equals("App production midway")){
				Log.i(TAG, "ダイアログ内　画像表示処理開始");
				Log.i(TAG,"onPostExecute  mUrl_____:"+mUrl);
				Log.i(TAG,"onPostExecute  imageView:"+imageView);
				Log.i(TAG,"onPostExecute  image____:"+image);
			}
			

			// imageView・画像・呼び出し元のアクティビティがnullでない場合、取得した画像をセットします
			// (ダウンロード失敗時や、ダウンロード中にダイアログが閉じられた場合は何もしない)
			
			
			if (imageView != null && image != null && getActivity() != null) {
				
				if("App completed".equals("App production midway")){
					Log.i(TAG, "判定　imageViewがnullではない"+image);
				}
				imageView.setImageDrawable(image);
				

				
				
				
				/**
				 * ステップ1 画像のサイズを調べる(getIntrinsicで取得)
				 */
				int cWidth = image.getIntrinsicWidth();
				int cHeight = image.getIntrinsicHeight();
				Log.i(TAG, "イメージサイズ　width :" + cWidth);
				Log.i(TAG, "イメージサイズ　height:" + cHeight);

				/**
				 * ステップ2 デバイスの画面サイズを取得
				 */

				// 画面の解像度を取得する(横取得)
				Display display = ((WindowManager) getActivity().getSystemService(
						Context.WINDOW_SERVICE)).getDefaultDisplay();

				// 画面サイズの取得
				Point point = new Point();
				display.getSize(point);

				int width = point.x;
				int height = point.y;
				Log.i(TAG, "画面サイズ　　　width :" + width);
				Log.i(TAG, "画面サイズ　　　height:" + height);
				/**
				 * ステップ3 画面の横幅に合わせて画像の拡大縮小を行う
				 */

				// 倍率を調べる

				float factor = (float) point.x / (float) image.getIntrinsicWidth();
				// The factor makes the image span the screen width while keeping its aspect ratio.
				// For example, a 540x360 image on a 1080-wide screen gives 1080/540 = 2.0, so the
				// layout params become 1080x720.
				Log.i(TAG, "画像変更倍率　　factor:" + factor);

				// 画像変更倍率に合わせてレイアウトサイズを変更する処理
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) (image.getIntrinsicWidth() * factor),
						(int) (image.getIntrinsicHeight() * factor));
				params.gravity = Gravity.CENTER;
				imageView.setLayoutParams(params);

				// 変更倍率に従って画像を変更する処理
				Matrix matrix = imageView.getImageMatrix();
				// Resetting first makes postScale start from identity, so scaling does not stack
				// on earlier transforms. ImageView applies this matrix only when its scale type is
				// MATRIX.
				matrix.reset();
				matrix.postScale(factor, factor);
				imageView.setImageMatrix(matrix);

			}

		}
	}
	


	

}
