/*
 * A callback contract that reports a result code with an Android Bundle, an error code with a
 * message, or completion.
 */
package talvator.icetak;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int resultCode, Bundle resultData);

    void onError(int errorCode, String errorMessage);

    void onFinished();
}
