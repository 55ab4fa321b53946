package com.renlaro.app.features.barcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import device.CameraSensor;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The survey's barcode scanner opened by its action, with a product's barcode (drawn by ZXing's
 * writer) in front of the stand-in camera: it reads the code and returns it with its photo. A QR
 * code of a link is refused with a dialog and the scanner stays open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraVisionActivityTest {

    @Before
    public void grantTheCamera() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void coverTheLens() {
        CameraSensor.setFrame(null);
    }

    /** A white frame with [contents] drawn in black as [format]. */
    private static Bitmap frameShowing(String contents, BarcodeFormat format, int width, int height) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
        Bitmap frame = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        frame.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return frame;
    }

    private static CameraVisionActivity openScanner() {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.renlaro.app.actions.OPEN_CAMERA_VISION").setPackage(context.getPackageName())
                .putExtra("com.renlaro.app.extras.SURVEY_ID", 1);
        assertEquals(CameraVisionActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return Robolectric.buildActivity(CameraVisionActivity.class, open).setup().get();
    }

    /** Runs the main looper until [done] holds (frames come from the camera's own thread). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aProductBarcodeIsReadAndReturnedWithItsPhoto() throws Exception {
        CameraSensor.setFrame(frameShowing("5901234123457", BarcodeFormat.EAN_13, 600, 300));
        CameraVisionActivity activity = openScanner();

        waitFor(activity::isFinishing);

        assertTrue("the scanner did not finish", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("5901234123457", result.getStringExtra("com.renlaro.app.extras.BARCODE_TEXT"));
        assertEquals("5901234123457", ((TextView) activity.findViewById(com.renlaro.app.R.id.barcode_text)).getText().toString());
        File photo = (File) result.getSerializableExtra("com.renlaro.app.extras.BARCODE_IMAGE");
        assertNotNull("no photo of the barcode", photo);
        assertTrue(photo.length() > 0);
    }

    @Test
    public void aCodeWithLettersIsRefusedAndTheScannerStaysOpen() throws Exception {
        CameraSensor.setFrame(frameShowing("https://renlaro.example/gig/1", BarcodeFormat.QR_CODE, 400, 400));
        CameraVisionActivity activity = openScanner();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Invalid barcode", title.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
