package talvator.icetak;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.galdetix.android.icet.ui.navigation.NavigationHeaderBuilder;

import java.util.List;

public interface NavigationItem
{
    boolean isVisible();
    boolean isEnabled();

    String getTitle();
    @Nullable
    NavigationHeaderBuilder getHeader();
    View getView();
    /**
     * Buttons that belong to this item.
     */
    List<ImageButton> getButtons();

    /**
     * onShow has an empty default, but implementers must supply onClose.
     */
    default void onShow()
    {
    }

    void onClose();
}
