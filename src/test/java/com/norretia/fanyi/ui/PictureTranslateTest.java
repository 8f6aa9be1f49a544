/*
 * Exercises picture translation end to end: MainActivity starts a picker or camera for a result,
 * that result starts CropActivity for a result, and the cropped file's "path" comes back to
 * MainActivity, which runs OCR and translation into two bubbles. Results are handed between the
 * activities by hand with receiveResult. Native graphics mode makes Robolectric draw real pixels,
 * so textPicture renders TEXT as readable black-on-white lines and crops can be checked pixel by
 * pixel. Other tests call OcrUtil directly through ocr, whose one-slot result array is filled by
 * the listener and polled by waitFor, against replies and counts set on the stub server.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.ui.ad.ad.ListAdapter;
import com.norretia.fanyi.ui.crop.CropActivity;
import com.norretia.fanyi.ui.crop.weight.CropImageView;
import com.norretia.fanyi.ui.crop.weight.ImageViewTouch;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.ui.entity.LanguageEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTranslateTest extends AppTestCase {
    /**
     * Every line ends in "\n", the form OCR output takes; textPicture splits on it and draws two
     * lines.
     */
    private static final String TEXT = "The cat is black.\nWe like to read books.\n";

    /** Job: a chosen picture of English words, cropped, gives the words and their Spanish as two bubbles. */
    @Test
    public void chosenPictureGivesWordsAndSpanish() throws Exception {
        // Source index 0 and the index of "spa" in mDataPhotoTengXun, stored before MainActivity
        // is built so it reads them at start.
        MyApp.getInstances().setFromIdPhoto(0);
        MyApp.getInstances().setToIdPhoto(indexOf(Constants.mDataPhotoTengXun, "spa"));
        MainActivity main = mainWith(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.img_pic);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_chose).getVisibility());
        click(main, R.id.img_chose_pic);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file's Uri comes back as the result's data, after which MainActivity starts
        // CropActivity for a result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(textPicture())));
        Intent toCrop = shadowOf(main).getNextStartedActivityForResult().intent;
        CropActivity crop = openCrop(toCrop);
        click(crop, R.id.title_bar_right);
        waitFor("the crop", crop::isFinishing);
        // The crop's own result code and intent are passed back to MainActivity, standing where
        // the system would deliver them.
        shadowOf(main).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor("two bubbles", () -> bubbles(main).size() == 2);
        List<HistoryEntity> bubbles = bubbles(main);
        // Type 0 holds the recognised text, type 1 its translation; the translation is checked by
        // prefix because the second line is translated too.
        assertEquals(0, bubbles.get(0).getType());
        assertEquals(TEXT, bubbles.get(0).getContent());
        assertEquals(1, bubbles.get(1).getType());
        assertTrue(bubbles.get(1).getContent(), bubbles.get(1).getContent().startsWith("El gato es negro."));
    }

    /** Job: a camera result without data is cropped from the photo's own Uri (photoUri). */
    @Test
    public void photoWithoutDataIsCroppedFromPhotoUri() throws Exception {
        MainActivity main = mainWith(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.img_pic);
        click(main, R.id.img_chose_take_pic);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        byte[] photo = Files.readAllBytes(textPicture().toPath());
        // The camera is expected to write the photo to EXTRA_OUTPUT; registering the bytes for
        // that Uri plays that part, and the null data below forces MainActivity to read the photo
        // from that Uri.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(main.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(photo));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toCrop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), toCrop.getComponent().getClassName());
        // The path handed to CropActivity holds exactly the captured bytes.
        assertArrayEquals(photo, Files.readAllBytes(Paths.get(toCrop.getStringExtra("path"))));
    }

    /** Rule: the crop frame maps to bitmap pixels; a frame beyond the picture is refused with its toast. */
    @Test
    public void cropFrameMapsToBitmapPixelsAndStaysOnPicture() throws Exception {
        // A 400 by 200 blue bitmap whose top-left quarter, x 0 to 200 and y 0 to 100, is red.
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(b).drawRect(0, 0, 200, 100, red);
        CropActivity crop = openCrop(new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("path", save(b).getPath()));
        // The picture's rectangle in view coordinates, used to place the crop frame on screen.
        RectF r = ((ImageViewTouch) crop.findViewById(R.id.img)).getBitmapRect();
        CropImageView frame = crop.findViewById(R.id.img_crop);
        RectF beyond = new RectF(r);
        // Negative insets grow the rectangle by 10 on every side, so the frame reaches past the
        // picture and confirming must be refused with the toast while the activity stays open.
        beyond.inset(-10, -10);
        frame.setRatioCropRect(beyond, -1F);
        click(crop, R.id.title_bar_right);
        waitFor("the refusal", () -> "裁剪范围不可超出图片区域".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(crop.isFinishing());

        frame.setRatioCropRect(r, -1F);
        // With the frame reset to the whole picture, dragging the right edge's midpoint to the
        // centre halves the width.
        drag(frame, r.right, r.centerY(), r.centerX(), r.centerY());
        // The bottom edge is grabbed at a quarter of the width, which lies on the narrowed frame,
        // and dragged to the centre, halving the height; the frame now covers the red quarter,
        // 400×200 halved to 200×100 bitmap pixels.
        drag(frame, r.left + r.width() / 4, r.bottom, r.left + r.width() / 4, r.centerY());
        click(crop, R.id.title_bar_right);
        waitFor("the crop", crop::isFinishing);
        Bitmap out = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("path"));
        // One pixel of slack absorbs rounding from view to bitmap coordinates.
        assertEquals(200, out.getWidth(), 1);
        assertEquals(100, out.getHeight(), 1);
        // Corners are read one pixel in from each edge; both must be red, so no blue crept in.
        assertEquals(Color.RED, out.getPixel(1, 1));
        assertEquals(Color.RED, out.getPixel(out.getWidth() - 2, out.getHeight() - 2));
    }

    /** Rule: OcrUtil reads the lines of both OCR layouts, zt 0 and a nested one, each ending in "\n". */
    @Test
    public void ocrReadsBothNestingLayouts() throws Exception {
        MainActivity main = mainWith();
        String path = textPicture().getPath();
        String[] flat = ocr(main, path);
        waitFor("zt 0 OCR", () -> flat[0] != null);
        assertEquals(TEXT, flat[0]);
        // The stub server then answers in the nested layout; the recognised text must be the same.
        server.setOcrZt(1);
        String[] nested = ocr(main, path);
        waitFor("nested OCR", () -> nested[0] != null);
        assertEquals(TEXT, nested[0]);
    }

    /** Rule: a stored picture source past the list's end falls back to the first for the translation too. */
    @Test
    public void staleStoredPictureSourceFallsBackToFirst() throws Exception {
        // One past the last valid index, a stored source that no longer fits the list; the
        // activity falls back to index 0.
        MyApp.getInstances().setFromIdPhoto(Constants.mDataPhotoTengXun.size());
        MyApp.getInstances().setToIdPhoto(indexOf(Constants.mDataPhotoTengXun, "spa"));
        MainActivity main = mainWith();
        click(main, R.id.img_pic);
        // A result with request code 3 and a path extra is delivered directly, without the picker
        // and crop steps; two bubbles show it ran as a picture translation.
        main.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("path", textPicture().getPath()));
        waitFor("two bubbles", () -> bubbles(main).size() == 2);
        assertEquals(TEXT, bubbles(main).get(0).getContent());
    }

    /** Rule: an unreadable picture, a failed endpoint fetch and a garbled OCR reply each reach the listener as an error. */
    @Test
    public void ocrFailuresReachTheListener() throws Exception {
        MainActivity main = mainWith();
        // An empty temp file with a .png name cannot be decoded, which yields the compression
        // error.
        File notPicture = File.createTempFile("picture", ".png");
        notPicture.deleteOnExit();
        String[] unreadable = ocr(main, notPicture.getPath());
        waitFor("the compression error", () -> unreadable[0] != null);
        assertEquals("error: 文件压缩失败", unreadable[0]);
        // A reply with code 20000 but empty data makes parsing fail; the server replies set here
        // stay for the rest of the test.
        server.setReply("ocr/general", 200, "{\"code\":20000,\"data\":{}}");
        String[] garbled = ocr(main, textPicture().getPath());
        waitFor("the garbled reply", () -> garbled[0] != null);
        assertEquals("error: 数据解析失败", garbled[0]);
        // A 500 from the endpoint fetch also reaches the listener as the parse failure message.
        server.setReply("api/ocr/url", 500, "");
        String[] failed = ocr(main, textPicture().getPath());
        waitFor("the failed fetch", () -> failed[0] != null);
        assertEquals("error: 数据解析失败", failed[0]);
    }

    /** Rule: an exhausted picture count stops before the upload. */
    @Test
    public void exhaustedCountStopsBeforeUpload() throws Exception {
        // Count zero for key "B" with switch 20198 closed, the setup under which OcrUtil refuses
        // with the toast.
        server.setFreeCount("B", 0);
        server.setSwitch("20198", false);
        MainActivity main = mainWith();
        String[] result = ocr(main, textPicture().getPath());
        waitFor("the refusal", () -> "今日免费次数已用完，请明天再来~".equals(ShadowToast.getTextOfLatestToast()));
        // Waits two seconds of wall-clock time so a late upload or listener call would still show
        // up before the checks.
        long end = System.currentTimeMillis() + 2000;
        waitFor("a quiet while", () -> System.currentTimeMillis() > end);
        assertNull(result[0]);
        assertTrue(server.getImageRecords().isEmpty());
    }

    static MainActivity mainWith(String... granted) {
        // Granted before the activity is built so its checks during setup and later clicks see
        // them; an empty list grants nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        // Clicks first and then idles, so work posted by the click is done before the caller reads
        // state.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int indexOf(List<LanguageEntity> list, String code) {
        // A code absent from the list fails at once instead of yielding an index of -1.
        for (int i = 0; i < list.size(); i++) if (list.get(i).getShortName().equals(code)) return i;
        throw new AssertionError(code);
    }

    static List<HistoryEntity> bubbles(MainActivity main) {
        List<HistoryEntity> out = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Adapter data may also hold ad objects; only HistoryEntity items are kept.
        for (Object o : ((ListAdapter) list.getAdapter()).getData()) if (o instanceof HistoryEntity) out.add((HistoryEntity) o);
        return out;
    }

    private static String[] ocr(Activity activity, String path) {
        // Stays null until the listener fires; errors are prefixed with "error: " so both outcomes
        // share one slot and stay distinguishable.
        String[] result = new String[1];
        new OcrUtil().ocr(activity, "B", path, new OcrUtil.OcrListener() {
            @Override
            public void onError(String msg) {
                result[0] = "error: " + msg;
            }

            @Override
            public void onResult(String msg) {
                result[0] = msg;
            }
        });
        return result;
    }

    private static CropActivity openCrop(Intent intent) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Tests read the frame and the picture's rectangle only after the crop frame has become
        // visible.
        waitFor("the crop frame", () -> crop.findViewById(R.id.img_crop).getVisibility() == View.VISIBLE);
        return crop;
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // One down at the start point, a single move straight to the end, and an up there, at
        // event times 0, 10 and 20 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static File textPicture() throws Exception {
        // A 700 by 220 white bitmap; 48 px text at x 30 with baselines at y 90 and 180 for the two
        // lines (90 + 90·i).
        Bitmap b = Bitmap.createBitmap(700, 220, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(48);
        String[] lines = TEXT.split("\n");
        for (int i = 0; i < lines.length; i++) new Canvas(b).drawText(lines[i], 30, 90 + 90 * i, p);
        return save(b);
    }

    private static File save(Bitmap b) throws Exception {
        // A temp file removed when the JVM exits; PNG is lossless, so the pixels read back as
        // drawn.
        File f = File.createTempFile("picture", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
