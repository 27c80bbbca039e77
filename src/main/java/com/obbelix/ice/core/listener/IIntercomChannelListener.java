/*
 * Results of opening and closing an intercom channel. A successful open gives the channel alias,
 * and failures give an error message.
 */
package com.obbelix.ice.core.listener;

public interface IIntercomChannelListener {
    void onChannelOpened(String channelAlias);
    void onChannelOpenFailed(String errorMessage);
    void onChannelClosed();
    void onChannelCloseFailed(String errorMessage);
}
