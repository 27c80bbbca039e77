/*
 * Runs 250 ms after scheduleUnmuteTask, which onGroupTxStarted calls from a 500 ms delayed post,
 * so roughly 750 ms after transmit starts.
 */
package talvator.icetak;

import com.galdetix.android.icet.data.EngageUtils;
import com.obbelix.ice.core.data.engine.EngineGroup;

/**
 * Runnable for delayed unmuting of audio output during transmission
 */
class UnmuteTxTask implements Runnable  {

    final EngineGroupListener groupListener;
    final EngineGroup group;

    UnmuteTxTask(final EngineGroupListener groupListener, final EngineGroup group) {
        this.groupListener = groupListener;
        this.group = group;
    }

    @Override
    public void run() {
        // Rechecked when the task runs, so a transmit that ended during the delay is left alone.
        if (this.group.isTxing())
            EngageUtils.unmuteGroupTx(this.group, false);
    }
}
