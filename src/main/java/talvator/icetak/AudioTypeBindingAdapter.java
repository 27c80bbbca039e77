package talvator.icetak;

import android.widget.ImageView;

import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;
import com.galdetix.android.icet.plugin.R;

/**
 * Shows the audio device in use as the main view's audio icon; an unknown type keeps the icon.
 */
public class AudioTypeBindingAdapter {

    public static void setAudioTypeImage(ImageView view, IceTakAudioDeviceSpeakerType type) {
        if (type == null) {
            return;
        }
        switch (type) {
            case EXTERNAL:
                view.setImageResource(R.drawable.ic_mobile_speaker);
                break;
            case INTERNAL:
                view.setImageResource(R.drawable.headphones);
                break;
            case BLUETOOTH:
                view.setImageResource(R.drawable.ic_bluetooth);
                break;
        }
    }
}
