/*
 * Runs on the UI thread after PressTimerTask posts it once a transmit has started. It repaints the
 * pressed holder's card with the given group and logs the start when debug logging is on.
 */
package talvator.icetak;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.coremap.log.Log;

class PressStartRunnable implements Runnable {
    final PressTimerTask timerTask;
    final IceTakTalkGroup group;

    PressStartRunnable(final PressTimerTask timerTask, final IceTakTalkGroup group) {
        this.timerTask = timerTask;
        this.group = group;
    }

    public void run() {
        if (IceTakUtil.debugEnabled) {
            Log.d(ChannelListAdapter.getLogTag(), "##UX## IceChannelTouchTimer starting");
        }

        ChannelListAdapter.rebindGroup(this.timerTask.adapter, this.timerTask.holder, this.group);
    }
}
