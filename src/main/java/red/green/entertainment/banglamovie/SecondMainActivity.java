/*
 * Hosts the screen that MainActivity opens from its search action: a tabbed ViewPager driven by
 * TabsPagerAdapter under a toolbar with a white title.
 */
package red.green.entertainment.banglamovie;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.TabsPagerAdapter;

public class SecondMainActivity extends AppCompatActivity {
    static ViewPager viewPager;
    public TabsPagerAdapter pagerAdapter;

    /**
     * API 23 and later resolve the color through ContextCompat; older versions use the Resources
     * call directly.
     */
    public static final int getThemeColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;

        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);

        } else {
            return context.getResources().getColor(id);
        }
    }

    private void setupToolbar(Context context) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_name));
        int primaryColor = getThemeColor(context, android.R.color.white);
        toolbar.setTitleTextColor(primaryColor);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
         pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the pager setup, sets the toolbar as action bar again, and sets the app name
        // as a white title.
        setupToolbar(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, whatever the superclass handled.
        super.onOptionsItemSelected(item);
        return true;
    }
}
