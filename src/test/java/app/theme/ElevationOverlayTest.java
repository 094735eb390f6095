/*
 * Checks an elevation overlay that lightens a surface colour according to elevation. Built from a
 * themed context, it reads whether the overlay is on and which colour it targets. Built from
 * explicit arguments, its alpha and its composite can be checked against fixed numbers.
 * applyOverlay changes only the surface colour it was given and returns other colours, such as red
 * here, as they are.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayTest {

    private static ElevationOverlay fromTheme(int theme) {
        return new ElevationOverlay(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme));
    }

    @Test
    public void readsTheThemesOverlayAttributes() {
        // the dark material theme turns the overlay on over its #121212 surface; the light one leaves it off
        ElevationOverlay dark = fromTheme(com.google.android.material.R.style.Theme_MaterialComponents);
        assertTrue(dark.isEnabled());
        int surface = 0xFF121212;
        // The dark theme's surface is the colour the overlay targets, so at elevation 8 it comes
        // back changed, while red is returned as given.
        assertNotEquals(surface, dark.applyOverlay(surface, 8f));
        assertEquals(Color.RED, dark.applyOverlay(Color.RED, 8f));

        ElevationOverlay light = fromTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        assertFalse(light.isEnabled());
        assertEquals(Color.WHITE, light.applyOverlay(Color.WHITE, 8f));
    }

    @Test
    public void overlayAlphaAndCompositeFollowTheFormula() {
        ElevationOverlay overlay = new ElevationOverlay(true, Color.WHITE, 0, Color.BLACK, 2f);
        // With 2 as the last argument, an elevation of 8 gives an alpha of about 0.092. Zero
        // elevation, or zero as that last argument, gives 0, and a huge elevation is capped at 1.
        assertEquals(0.092f, overlay.calculateOverlayAlpha(8f), 0.001f);
        assertEquals(0f, overlay.calculateOverlayAlpha(0f), 0f);
        assertEquals(0f, new ElevationOverlay(true, Color.WHITE, 0, Color.BLACK, 0f).calculateOverlayAlpha(8f), 0f);
        assertEquals(1f, overlay.calculateOverlayAlpha(1e30f), 0f);

        // about 9 % white over black, keeping a translucent surface's alpha
        int composite = overlay.compositeOverlay(0x80000000, 8f);
        assertEquals(0x80, Color.alpha(composite));
        // 0.092 of white's 255 is about 23.5, so the red channel lands on 24 give or take one,
        // while the surface's alpha of 0x80 is kept.
        assertEquals(24, Color.red(composite), 1);
        assertEquals(composite, overlay.applyOverlay(0x80000000, 8f));
        // Only the black surface colour is composited; a translucent red is not that colour and
        // comes back unchanged.
        assertEquals(0x80FF0000, overlay.applyOverlay(0x80FF0000, 8f));

        // an accent colour adds its faint layer on top
        ElevationOverlay accented = new ElevationOverlay(true, Color.WHITE, Color.BLUE, Color.BLACK, 2f);
        assertTrue(Color.blue(accented.compositeOverlay(Color.BLACK, 8f)) > Color.blue(composite));
    }
}
