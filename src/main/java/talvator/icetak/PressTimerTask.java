/*
 * Timer task that runs 550 ms after scheduleTouchTimer, on the timer's own thread. It looks up the
 * holder's group in groupsById and logs the press state when debug is on. If the row is still
 * pressed, it starts a transmit and posts a PressStartRunnable to the map view, so the card
 * repaint happens on the UI thread.
 */
package talvator.icetak;


import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.coremap.log.Log;

import java.util.TimerTask;

class PressTimerTask extends TimerTask {
    final ChannelListAdapter adapter;
    final ChannelListAdapter.ChannelViewHolder holder;
    PressTimerTask(final ChannelListAdapter adapter, final ChannelListAdapter.ChannelViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void run() {
        final IceTakTalkGroup holderGroupModel = ChannelListAdapter.getGroupsById(adapter).get(holder.groupId);

        if (holderGroupModel != null) {
            final boolean isInPress = adapter.isPressed(holderGroupModel.getId());
            final boolean isInLongPress = adapter.isLongPressTx(holderGroupModel.getId());

            if (IceTakUtil.debugEnabled) {
                Log.d(ChannelListAdapter.getLogTag(), "##UX## timer schedule isInPress: " + isInPress + ", isInLongPress: " + isInLongPress);
            }
        }

        // A press released before the delay has already lost its entries, so the task then does
        // nothing.
        if (holderGroupModel != null && adapter.isPressed(holderGroupModel.getId())) {
            if (IceTakUtil.debugEnabled) {
                Log.d(ChannelListAdapter.getLogTag(), "##UX## isInPress " + holderGroupModel.getId() + adapter.isPressed(holderGroupModel.getId()));
            }

            ChannelListAdapter.startTransmitFor(adapter, holderGroupModel.getId());
            IceTakUtil.mapView.post(new PressStartRunnable(this, holderGroupModel));
        }
    }
}
