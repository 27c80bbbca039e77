package com.galdetix.android.icet.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.log.Log;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.Map;

/**
 * Reads a mission or licence QR code from a picture the user takes or picks, and broadcasts its
 * text (extra BarcodeValue) as BARCODE_MISSION_* or BARCODE_LICENSE_* SUCCESS or FAILURE; leaving
 * without a picture broadcasts SCAN_CANCELLED.
 */
public class IceBarcodeCaptureActivity extends Activity {

    private static final String TAG = "IceBarcodeCaptureActivity";
    private static final String RESULT_PREFIX = "com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IceTakQRUtils._cameraActivityAlive = true;
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            AtakBroadcast.getInstance().sendBroadcast(
                    new Intent("com.galdetix.android.icet.barcode.IceBarcodeCaptureActivity.SCAN_CANCELLED"));
            finish();
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            text = decode(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Log.w(TAG, "no QR code in the picture", e);
        }
        String type = getIntent().getBooleanExtra("License_Barcode", false) ? "LICENSE" : "MISSION";
        AtakBroadcast.getInstance().sendBroadcast(new Intent(RESULT_PREFIX + type + (text != null ? "_SUCCESS" : "_FAILURE"))
                .putExtra("BarcodeValue", text));
        finish();
    }

    @Override
    protected void onDestroy() {
        IceTakQRUtils._cameraActivityAlive = false;
        super.onDestroy();
    }

    /**
     * The text of the QR code in the picture.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            // The search for the code's corners misses some codes that fill the picture, such as
            // a screenshot of a shared code; read as the code alone, they decode.
            return new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        }
    }
}
