package talvator.icetak;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by IceService when the timeline playback it opened has played to its end.
 */
public interface PlaybackListener extends IInterface {
    void onPlaybackComplete() throws RemoteException;
}
