package talvator.icetak;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.galdetix.android.icet.ui.navigation.NavigationHeaderBuilder;

import java.util.List;

public interface NavigationItem
{
    String getTitle();
    @Nullable
    NavigationHeaderBuilder buildHeader();
    View getContentView();
    /**
     * Buttons that belong to this item.
     */
    List<ImageButton> getToolbarButtons();

    /**
     * @return true when the item consumed the back press; otherwise the stack pops it.
     */
    boolean handleBackPressed();

    /**
     * @return true when the item vetoes the header's close button.
     */
    boolean isCloseSuppressed();

    /**
     * onShow has an empty default, but implementers must supply onClose.
     */
    default void onShow()
    {
    }

    void onClose();

    /**
     * Releases the item for good when its drop-down closes.
     */
    void dispose();
}
