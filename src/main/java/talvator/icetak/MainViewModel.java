package talvator.icetak;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;

/**
 * The main view's state: the audio device in use, as the hardware repository reports it.
 */
public class MainViewModel extends ViewModel {
    public LiveData<IceTakAudioDeviceSpeakerType> audioType;

    public void setRepository(HardwareRepository repository) {
        audioType = repository.getAudioType();
    }
}
