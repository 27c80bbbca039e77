/*
 * Redraws the tapped row when run; handleTouch posts it 100 ms after a selection toggle, with the
 * position captured at bind time.
 */
package talvator.icetak;

class SelectionRefreshRunnable implements Runnable {
    final ChannelListAdapter adapter;
    final int position;

    SelectionRefreshRunnable(final ChannelListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void run() {
        this.adapter.notifyItemChanged(this.position);
    }
}
