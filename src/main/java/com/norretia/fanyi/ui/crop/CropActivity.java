/*
 * Lets the user crop an image file passed in the "path" intent extra and returns the cropped
 * region as a new PNG file. setData decodes the image on a background task at half the screen
 * size. changeMainBitmap shows it fit to screen and then places the crop overlay over it. The
 * title bar's right button starts a second background task. That task maps the overlay rectangle
 * through the matrix from Matrix3.inverseMatrix(), cuts that region from mainBitmap, saves it and
 * finishes with RESULT_OK and the saved path. mainBitmap is the state shared between loading and
 * cropping.
 */
package com.norretia.fanyi.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.ui.crop.weight.BitmapUtils;
import com.norretia.fanyi.ui.crop.weight.CropImageView;
import com.norretia.fanyi.ui.crop.weight.ImageViewTouch;
import com.norretia.fanyi.ui.crop.weight.ImageViewTouchBase;
import com.norretia.fanyi.ui.crop.weight.Matrix3;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.FileUtil;
import com.norretia.fanyi.widget.TitleBar;
import com.norretia.fanyi.widget.dialog.MyProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseActivityButterKnife {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.img)
    ImageViewTouch mainImage;
    @BindView(R.id.img_crop)
    CropImageView imgCrop;

    /**
     * Bitmap currently shown and the source for cropping; it stays null until a load finishes with
     * a non-null bitmap.
     */
    private Bitmap mainBitmap;
    /**
     * Most recent load task, kept so a newer loadImage call can cancel it.
     */
    private LoadImageTask mLoadImageTask;
    /**
     * Target size passed to BitmapUtils.getSampledBitmap, set in setData to half the screen width
     * and height.
     */
    private int imageWidth;
    private int imageHeight;

    @Override
    protected int getLayoutRes() {
        return R.layout.crop_activity;
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        titleBar.setTitleText("裁剪");
        titleBar.isShowBackImageView(true);
        // Back finishes with no result set; only the right button leads to RESULT_OK.
        titleBar.setOnLeftClickListener(v -> finish());
        titleBar.isShowRightImageView(true);
        titleBar.setRightDrawable(R.mipmap.right_red);
        titleBar.setOnRightClickListener(v -> applyCropImage());
    }

    @Override
    protected void loadData() {
        // loadData, initView and setData each forward to the next, so any of them ends in setData.
        initView();
    }

    @Override
    protected void initView() {
        setData();
    }

    @Override
    protected void setData() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division: for example a 1080x1920 screen gives 540 and 960.
        imageWidth = metrics.widthPixels / 2;
        imageHeight = metrics.heightPixels / 2;
        String path = getIntent().getStringExtra("path");
        // With no path nothing is loaded and mainBitmap stays null.
        if (path == null) {
            return;
        }
        loadImage(path);
    }

    /**
     * load the bitmap into the main image
     **/
    public void loadImage(String path) {

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older load cannot
        // replace the bitmap after a newer one starts; true allows interrupting a running decode.
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }

        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(path);
    }

    public void changeMainBitmap(Bitmap bitmap, boolean clear) {

        // A null result from a failed load and a repeat of the same bitmap are both ignored, so
        // the overlay is not reset.
        if (bitmap == null) return;
        if (mainBitmap != null && mainBitmap == bitmap) {
            return;
        }

        mainBitmap = bitmap;

        // 将bitmap 显示到 imageview中
        mainImage.setImageBitmap(mainBitmap);

        // 显示屏幕大小
        mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // The overlay is shown and sized to mainImage.getBitmapRect() 500 ms later on the main
        // thread, not right after setImageBitmap and setDisplayType.
        new Handler().postDelayed(() -> {
            imgCrop.setVisibility(View.VISIBLE);
            imgCrop.setRatioCropRect(mainImage.getBitmapRect(), -1.0F);
        }, 500);
    }

    /**
     * Apply the current crop rectangle to the current bitmap
     */
    public void applyCropImage() {
        new CropImageTask().execute(mainBitmap);
    }

    /**
     * Replaces any existing file at path; I/O errors are printed and the method returns normally.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return BitmapUtils.getSampledBitmap(params[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            changeMainBitmap(b, false);
        }
    }

    private final class CropImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        /**
         * Created in onPreExecute and dismissed on completion or cancellation.
         */
        MyProgressDialog dialog;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker thread's
         * writes visible there.
         */
        String path;

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new MyProgressDialog(CropActivity.this, "请稍后");
            dialog.show();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // The overlay's rectangle is mapped through the matrix from inverseMatrix() of
            // mainImage's values before it is used as pixel offsets into params[0].
            try {
                RectF cropRect = imgCrop.getCropRect();
                Matrix imageViewMatrix = mainImage.getImageViewMatrix();
                float[] matrixValues = new float[9];
                imageViewMatrix.getValues(matrixValues);
                Matrix3 matrix = new Matrix3(matrixValues);
                Matrix3 inverseMatrix = matrix.inverseMatrix();

                Matrix m = new Matrix();
                m.setValues(inverseMatrix.getValues());
                m.mapRect(cropRect);

                // The casts truncate: for example left 12.7 and width 100.9 become 12 and 100.
                // createBitmap throws IllegalArgumentException when the region is empty or reaches
                // outside the source bitmap.
                Bitmap croppedBitmap = Bitmap.createBitmap(params[0],
                        (int) cropRect.left,
                        (int) cropRect.top,
                        (int) cropRect.width(),
                        (int) cropRect.height());
                // The timestamp is appended directly to whatever getImgTempFile returns, with no
                // separator added here.
                path = FileUtil.getImgTempFile(CropActivity.this) + DateTimeUtil.getCurrentTimeTimestamp() + ".png";
                saveBitmap(croppedBitmap, path);
                return croppedBitmap;
            } catch (IllegalArgumentException ignored) {
                // This runs on a worker thread, so the toast is posted to the UI thread; returning
                // null tells onPostExecute to keep this screen open.
                runOnUiThread(() -> showShortToast("裁剪范围不可超出图片区域"));
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            dialog.dismiss();
            // Null means the crop failed and the toast was already shown, so no result is set.
            if (b == null) return;

            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
