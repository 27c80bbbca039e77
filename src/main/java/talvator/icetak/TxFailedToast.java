/*
 * Runnable posted to the map view by onGroupTxFailed that shows one of two failure toasts for the
 * group it was given.
 */
package talvator.icetak;

import com.galdetix.android.icet.IceTakUtil;
import com.obbelix.ice.core.data.engine.EngineGroup;

/**
 * Runnable for handling "Transmit Failed" toast
 */
class TxFailedToast implements Runnable {
    final EngineGroupListener groupListener;
    final EngineGroup group;

    TxFailedToast(final EngineGroupListener groupListener, final EngineGroup group) {
        this.groupListener = groupListener;
        this.group = group;
    }

    @Override
    public void run() {
        // Connection state is read when the runnable runs, not when it was posted. A connected
        // group gets the someone-else-is-speaking text; otherwise the group's name is shown.
        if (this.group.isConnected()) {
            IceTakUtil.showToast("Transmit failed. Another person is already speaking..");
        } else {
            IceTakUtil.showToast("Transmit failed. " + this.group.getName() + " is not connected to the network..");
        }
    }
}
