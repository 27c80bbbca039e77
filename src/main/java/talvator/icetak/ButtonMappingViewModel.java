package talvator.icetak;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import com.galdetix.android.icet.data.MediaButtonAction;
import com.obbelix.ice.core.data.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * The media buttons learnt in config mode and their actions, kept in the map's preferences as
 * media_button_mapping.count and media_button_mapping.&lt;i&gt;.{keycode,action,channel} for i from
 * 1, where IceMediaButton reads them.
 */
public class ButtonMappingViewModel extends ViewModel {
    private final List<ButtonMapping> mappings = new ArrayList<>();
    private SharedPreferences preferences;
    private ButtonMappingAdapter adapter;

    /**
     * Reloads the stored mappings; the adapter is made once and kept.
     */
    public void initialize(Context mapContext, Context pluginContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(mapContext);
        if (adapter == null) {
            adapter = new ButtonMappingAdapter(pluginContext, mappings);
        }
        mappings.clear();
        int count = preferences.getInt(PreferenceKeys.MEDIA_BUTTON_MAPPING_COUNT, 0);
        for (int i = 1; i <= count; i++) {
            String base = PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i;
            int keyCode = preferences.getInt(base + ".keycode", -1);
            mappings.add(new ButtonMapping(keyCode, KeyEvent.keyCodeToString(keyCode),
                    MediaButtonAction.fromString(preferences.getString(base + ".action", "NONE")),
                    preferences.getString(base + ".channel", "")));
        }
    }

    public List<ButtonMapping> getMappings() {
        return mappings;
    }

    public ButtonMappingAdapter getAdapter() {
        return adapter;
    }

    /**
     * A key pressed in config mode: a key not learnt yet is added, with no action until one is
     * chosen.
     */
    public void updateMapping(int keyCode, String keyName) {
        for (ButtonMapping mapping : mappings) {
            if (mapping.getKeyCode() == keyCode) {
                return;
            }
        }
        mappings.add(new ButtonMapping(keyCode, keyName, MediaButtonAction.NONE, ""));
        adapter.notifyItemInserted(mappings.size() - 1);
    }

    public void saveMappings() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PreferenceKeys.MEDIA_BUTTON_MAPPING_COUNT, mappings.size());
        for (int i = 1; i <= mappings.size(); i++) {
            ButtonMapping mapping = mappings.get(i - 1);
            String base = PreferenceKeys.MEDIA_BUTTON_MAPPING_BASE + i;
            editor.putInt(base + ".keycode", mapping.getKeyCode());
            editor.putString(base + ".action", mapping.getAction().name());
            editor.putString(base + ".channel", mapping.getChannelId());
        }
        editor.apply();
    }

    public void clearAll() {
        mappings.clear();
        saveMappings();
        adapter.notifyDataSetChanged();
    }
}
