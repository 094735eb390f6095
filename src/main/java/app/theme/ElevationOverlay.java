/*
 * Tints a theme surface color more strongly the higher a view sits. applyOverlay checks the
 * enabled flag and whether the color matches the theme surface once made opaque. compositeOverlay
 * then layers the overlay color at an alpha that calculateOverlayAlpha derives from elevation,
 * adds the accent color faintly on top, and restores the input's alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {
    /**
     * Rounds to 5, the fixed alpha out of 255 used for the accent layer.
     */
    private static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
    private static final float FLOAT_CONTRIBUTION_DIVIDEND = 4.5F;
    private static final float FLOAT_CONTRIBUTION_SUMMAND = 2.0F;
    private final int opaqueColor;
    private final int overlayColor;
    private final int surfaceColor;
    private final float displayDensity;
    private final boolean enabled;

    /**
     * Missing theme attributes default to disabled and to color 0, and when disabled applyOverlay
     * returns its input unchanged.
     */
    public ElevationOverlay(Context context) {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0), MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0), MaterialColors.getColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    /**
     * Forces full alpha before comparing, so a translucent input of the theme surface color still
     * matches, but a stored surface color that is itself translucent never matches.
     */
    private boolean isOpaqueSurface(int surfaceColor) {
        return ColorUtils.setAlphaComponent(surfaceColor, 255) == this.surfaceColor;
    }

    /**
     * Works on the opaque form and reapplies the original alpha last, so an input with alpha 0x80
     * comes back with alpha 0x80. At zero fraction the accent layer is skipped.
     */
    public int compositeOverlay(int surfaceColor, float elevation) {
        float overlayAlphaFraction = this.calculateOverlayAlpha(elevation);
        int originalAlpha = Color.alpha(surfaceColor);
        surfaceColor = ColorUtils.setAlphaComponent(surfaceColor, 255);
        int compositeColor = MaterialColors.layer(surfaceColor, this.opaqueColor, overlayAlphaFraction);
        if (overlayAlphaFraction > 0.0F && this.overlayColor != 0) {
            compositeColor = MaterialColors.layer(compositeColor, ColorUtils.setAlphaComponent(this.overlayColor, OVERLAY_ACCENT_ALPHA));
        }
        return ColorUtils.setAlphaComponent(compositeColor, originalAlpha);
    }

    public ElevationOverlay(boolean enabled, int backgroundColor, int overlayColor, int surfaceColor, float displayDensity) {
        this.enabled = enabled;
        this.opaqueColor = backgroundColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Scales elevation by density, then applies a logarithmic curve. Elevation 8 at density 2
     * gives log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, divided by 100 ≈ 0.092. Non-positive
     * density or elevation gives 0, and results are capped at 1.
     */
    public float calculateOverlayAlpha(float elevation) {
        if (!(this.displayDensity <= 0.0F) && !(elevation <= 0.0F)) {
            elevation = (float) Math.log1p(elevation / this.displayDensity);
            float dist = (elevation * FLOAT_CONTRIBUTION_DIVIDEND + FLOAT_CONTRIBUTION_SUMMAND) / 100.0F;
            return Math.min(dist, 1.0F);
        } else {
            return 0.0F;
        }
    }

    public int applyOverlay(int backgroundColor, float elevation) {
        return this.enabled && this.isOpaqueSurface(backgroundColor) ? this.compositeOverlay(backgroundColor, elevation) : backgroundColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
