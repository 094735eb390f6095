/*
 * Builds the pages of a pager. create stores only a position in the fragment's arguments, and
 * TabFragment reads that position back when its view is built, looking up the tab in the static
 * MainActivity.topTabs list. Each page is assembled in code: a fixed-height thumbnail above a
 * title, with the whole page clickable. Because the lookup happens at view creation, the list must
 * already hold an entry at that position by then.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import red.green.entertainment.banglamovie.MainActivity;
import red.green.entertainment.data.TopTab;

/**
 * Pages of MainActivity's featured pager: the thumbnail and title of MainActivity.topTabs' tab at
 * the page's position. A tap plays it through MainActivity.selectVideo.
 */
public class TabFragmentFactory {
    /**
     * Argument key shared by create and onCreateView. If the two ever differ, Bundle.getInt falls
     * back to 0 and every page shows the first tab.
     */
    private static final String POSITION = "position";

    /**
     * Only the position goes into the arguments, which the framework keeps when it recreates the
     * fragment; the tab itself is fetched fresh each time the view is built.
     */
    public static Fragment create(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class TabFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A position at or beyond the list's current size fails here, for example position 5
            // when only 3 tabs are loaded.
            final TopTab tab = MainActivity.topTabs.get(getArguments().getInt(POSITION));
            LinearLayout page = new LinearLayout(getActivity());
            page.setOrientation(LinearLayout.VERTICAL);
            ImageView thumbnail = new ImageView(getActivity());
            // Converts 180 dp to pixels. At density 2.0 the thumbnail is 360 px tall, and it fills
            // the page's width.
            int height = (int) (180 * getResources().getDisplayMetrics().density);
            page.addView(thumbnail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            TextView title = new TextView(getActivity());
            title.setText(tab.getuTitle());
            page.addView(title);
            // fit() scales the image to the ImageView's measured size, which the fixed height
            // above guarantees.
            Picasso.with(getActivity()).load(tab.getThumbUrl()).fit().into(thumbnail);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).selectVideo(tab.getUid(), tab.getuTitle(), tab.getSubTitle(),
                            tab.getThumbUrl(), tab.getDuration(), tab.getTotalViewCount());
                }
            });
            return page;
        }
    }
}
