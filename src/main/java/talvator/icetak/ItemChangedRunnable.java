/*
 * Redraws one adapter row when run; handleTouch posts it 100 ms after a transmit ends, with the
 * position captured at bind time.
 */
package talvator.icetak;

class ItemChangedRunnable implements Runnable {
    final ChannelListAdapter adapter;
    final int position;

    ItemChangedRunnable(final ChannelListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void run() {
        this.adapter.notifyItemChanged(this.position);
    }
}
