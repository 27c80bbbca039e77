package talvator.icetak;

/**
 * Plug-in side of the media buttons: MediaButtonHandler calls it, HardwareService's binder forwards
 * each key to the map's MediaButtonApi.
 */
public interface MediaButtonCallback {

    /**
     * Reply to one key.
     */
    interface MediaButtonResultCallback<T> {
        void onResult(T result);
    }

    void onMediaButtonPressed(long keyCode, boolean isKeyUp, MediaButtonResultCallback<Boolean> callback);
}
