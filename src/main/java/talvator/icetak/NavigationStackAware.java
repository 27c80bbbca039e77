package talvator.icetak;

import com.galdetix.android.icet.ui.navigation.IceTakDropDownNavigationStack;

/**
 * An item that the navigation stack hands itself to before showing it.
 */
public interface NavigationStackAware
{
    void attachNavigationStack(IceTakDropDownNavigationStack navigationStack);

    IceTakDropDownNavigationStack getNavigationStack();
}
