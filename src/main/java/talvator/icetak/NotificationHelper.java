package talvator.icetak;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;

/**
 * In-app chat notifications while the host is in the foreground: a banner at the top of the
 * host's window with the title and text; tapping it runs the tap action, and it goes after a few
 * seconds or when cleared.
 */
public final class NotificationHelper {
    private static final long SHOW_MS = 4000L;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static TextView banner;

    public interface TapAction {
        void onTap();
    }

    private NotificationHelper() {
    }

    public static void showChatNotification(String title, String text, TapAction onTap) {
        clearNotifications();
        View root = IceTakUtil.mapView.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        TextView view = new TextView(IceTakUtil.context);
        view.setText(title + "\n" + (text != null ? text : ""));
        view.setTextColor(IceTakUtil.context.getColor(R.color.white));
        view.setBackgroundColor(IceTakUtil.context.getColor(R.color.app_primary));
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(v -> {
            clearNotifications();
            onTap.onTap();
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        ((ViewGroup) root).addView(view, params);
        banner = view;
        handler.postDelayed(NotificationHelper::clearNotifications, SHOW_MS);
    }

    public static void clearNotifications() {
        handler.removeCallbacksAndMessages(null);
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
