// Stand-in of the camera scanner view of the map host's QR library. There is no camera here, so
// no result ever arrives; starting and stopping only record the state.
package com.galdetix.android.icet.qr.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

    /** Gets each decoded code. */
    public interface ResultHandler {
        void handleResult(Result result);
    }

    private ResultHandler resultHandler;
    private boolean started;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** Starts the camera preview. */
    public void f() {
        started = true;
    }

    /** Stops the camera preview. */
    public void h() {
        started = false;
    }
}
