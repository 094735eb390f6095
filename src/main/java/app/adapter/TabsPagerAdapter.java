/*
 * Supplies the four pages of a tabbed screen, pairing each title in titles with the fragment that
 * getItem builds for the same position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import red.green.entertainment.fragment.ActorFragment;
import red.green.entertainment.fragment.FavoriteActorFragment;
import red.green.entertainment.fragment.FavouriteVideoFragment;
import red.green.entertainment.fragment.MovieTypeFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    int defaultIndex=1;


    String[] titles = { "Favorite", "Category", "Favorite Star", "Star"};

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any non-negative position inside the array, e.g. position 5 gives
        // titles[1], shown as "CATEGORY".
        return titles[position % titles.length].toUpperCase();
    }

    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:
                return new FavouriteVideoFragment();
            case 1:
                return new MovieTypeFragment();
            case 2:
                return new FavoriteActorFragment();
            case 3:
                return new ActorFragment();
        }
        // Any position other than 0 to 3 falls through to null.
        return null;
    }
}
