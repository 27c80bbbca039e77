package talvator.icetak;

import com.galdetix.android.icet.data.MediaButtonAction;

/**
 * One learnt media button: its key code and name, the action it is bound to and, for
 * PTT_SPECIFIC_CHANNEL, the channel's id (empty otherwise).
 */
public class ButtonMapping {
    private final int keyCode;
    private final String keyName;
    private MediaButtonAction action;
    private String channelId;

    public ButtonMapping(int keyCode, String keyName, MediaButtonAction action, String channelId) {
        this.keyCode = keyCode;
        this.keyName = keyName;
        this.action = action;
        this.channelId = channelId;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public MediaButtonAction getAction() {
        return action;
    }

    public void setAction(MediaButtonAction action) {
        this.action = action;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
