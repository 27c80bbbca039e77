/*
 * Pager adapter that serves fragments from a list supplied after construction. The page count is
 * the list size when a global palette setting selects the fragment list, and a fixed three
 * otherwise. getItem returns null for any position the list cannot fill, including when no list
 * has been set. Because getItemPosition reports POSITION_NONE, the pager rebuilds its pages after
 * setFragments signals a change.
 */
package talvator.icetak;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdetix.android.icet.IceTakUtil;

import java.util.List;

public class IceTPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "IceTViewAdapter";
    List<Fragment> fragments;


    public IceTPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = null;
    }


    public synchronized void setFragments(List<Fragment> frags) {
        fragments = frags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (IceTakUtil.ColorPalette.getInstance().useFragmentList()) {
            return fragments != null ? fragments.size() : 0;
        } else
            return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || fragments.size() == 0 || position >= fragments.size()) {
            return null;
        } else {
            return fragments.get(position);
        }


    }

    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
