package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.listener.IPrivateCallStateListener;

import java.util.Locale;

import talvator.icetak.CallInfoBinding;
import talvator.icetak.SerializableUser;

/**
 * A private call in progress with one contact: who, its state and running time, mute and hang up.
 * It closes when the call ends or fails.
 */
public class ActiveCallView extends IceTakNavigationStackItem implements IPrivateCallStateListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CallInfoBinding binding;
    private final AudioManager audioManager;
    private long establishedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - establishedAt) / 1000;
            binding.callTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000L);
        }
    };

    public ActiveCallView(MapView mapView, Context context, SerializableUser user) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.call_info, null);
        binding = new CallInfoBinding(null, contentView);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String name = user.getDisplayName();
        binding.callUserName.setText(name);
        binding.callAvatar.setText(name == null || name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.ROOT));
        binding.callStatus.setText(R.string.call_status_calling);
        binding.btnEndCall.setOnClickListener(v -> IceTakUtil.mapComponent.getChatManager().endCall());
        binding.btnMute.setOnClickListener(v -> {
            boolean muted = !audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(muted);
            binding.labelMute.setText(muted ? R.string.call_unmute : R.string.call_mute);
        });
        IceTakUtil.mapComponent.getChatManager().addListener(this);
        // The callee's view opens once the call is accepted, possibly after it was established.
        if (IceTakUtil.mapComponent.getChatManager().isCallEstablished()) {
            onPrivateCallEstablished(null);
        }
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.call_title);
    }

    @Override
    public void onPrivateCallEstablished(String target) {
        binding.callStatus.setText(R.string.call_status_connected);
        establishedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onPrivateCallEnded(String cause, boolean noAnswer) {
        close();
    }

    @Override
    public void onPrivateCallFailed(String cause) {
        close();
    }

    private void close() {
        handler.removeCallbacks(tick);
        if (navigationStack != null && navigationStack.getTopItem() == this) {
            popStackItem();
        }
    }

    @Override
    public void onClose() {
        handler.removeCallbacks(tick);
        audioManager.setMicrophoneMute(false);
        IceTakUtil.mapComponent.getChatManager().removeListener(this);
        super.onClose();
    }
}
