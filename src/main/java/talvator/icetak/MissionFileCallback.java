package talvator.icetak;

/**
 * Plug-in side of "open the app and import this mission": OpenFileHandler calls it,
 * HardwareService's binder forwards the data to the map's OpenFileApi.
 */
public interface MissionFileCallback {

    /**
     * Reply to one import request.
     */
    interface MissionFileResultCallback<T> {
        void onResult(T result);
    }

    void openAppAndImportMissionFromFile(String data, MissionFileResultCallback<Boolean> callback);
}
