package red.green.entertainment.banglamovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app's start: SplashScreen fills an empty store from the bundled data and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFillsTheStoreAndHomeShowsTheBundledCategories() {
        MainActivity home = AppRunner.startApp().get();
        List<String> rows = AppRunner.homeRows(home);
        // what the README's start command shows
        for (String line : rows) {
            System.out.println(line);
        }
        assertEquals("Latest Movies", rows.get(0));
        assertTrue(rows.contains("Comedy Movies"));
        assertTrue(rows.contains("Action Movies"));
        assertTrue(rows.contains("  Golden Harvest"));
        assertEquals(3, home.pagerAdapter.getCount());
    }
}
