/*
 * Checks that the main layout's data binding swaps the audio device icon when the view model's
 * audio type changes. A dynamic proxy stands in for HardwareRepository, returning one
 * MutableLiveData from getAudioType and null from every other method. The main looper is idled
 * after each change so the binding observer runs, then the drawable's source resource is read
 * through its shadow.
 */
package talvator.icetak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;
import com.galdetix.android.icet.plugin.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenBindingTest {

    @Test
    public void audioIconFollowsTheAudioDeviceInUse() {
        View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.main_layout, null);
        MainBinding binding = MainBinding.bind(main);
        MutableLiveData<IceTakAudioDeviceSpeakerType> audioType = new MutableLiveData<>(IceTakAudioDeviceSpeakerType.EXTERNAL);
        MainViewModel viewModel = new MainViewModel();
        viewModel.setRepository((HardwareRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HardwareRepository.class},
                (proxy, method, args) -> "getAudioType".equals(method.getName()) ? audioType : null));
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();
        // The starting EXTERNAL value maps to the mobile speaker icon.
        assertEquals(R.drawable.ic_mobile_speaker, shadowOf(binding.audioDeviceIcon.getDrawable()).getCreatedFromResId());

        audioType.setValue(IceTakAudioDeviceSpeakerType.BLUETOOTH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_bluetooth, shadowOf(binding.audioDeviceIcon.getDrawable()).getCreatedFromResId());
        // The binding's talkGroupsTab field is the view with id home_dashboard.
        assertEquals(main.findViewById(R.id.home_dashboard), binding.talkGroupsTab);
    }
}
