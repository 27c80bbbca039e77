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
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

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
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
