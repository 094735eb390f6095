package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.TabFragmentFactory;
import red.green.entertainment.banglamovie.MainActivity;

/**
 * Page count follows the shared MainActivity.topTabs, and TabFragmentFactory builds each page's
 * fragment from its position.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {


    int defaultIndex=1;

    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return MainActivity.topTabs.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = TabFragmentFactory.create(i);

        return fragment;
    }
}
