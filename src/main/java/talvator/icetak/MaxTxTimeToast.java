/*
 * Runnable posted to the map view by onGroupMaxTxTimeExceeded; when run it shows a fixed
 * maximum-transmit-time toast, and it keeps a reference to the posting group listener.
 */
package talvator.icetak;

import com.galdetix.android.icet.IceTakUtil;

/**
 * Runnable for handling "Maximum transmit time exceeded" toast
 */
class MaxTxTimeToast implements Runnable {
    final EngineGroupListener groupListener;

    MaxTxTimeToast(final EngineGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public void run() {
        IceTakUtil.showToast("Maximum transmit time exceeded");
    }
}
