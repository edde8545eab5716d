package entertainment.hdvideoplayer.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter may destroy off-screen pages and later call getItem again, so each
 * call must return a new fragment.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs; // Store the number of tabs, passed when the ViewPagerAdapter is created


    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter(FragmentManager fm, int NumbOfTabs) {
        super(fm);
        this.NumbOfTabs = NumbOfTabs;

    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        // Every tab position gets its own new Tab1 instance.
        if (position == 0) {
            return new Tab1();
        } else {
            return new Tab1();
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
