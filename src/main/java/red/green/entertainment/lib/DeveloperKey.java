package red.green.entertainment.lib;

/**
 * YouTube Data API keys. Placeholders: put the app's own keys here, or a comma-separated list
 * under SplashScreen.API_KEY_PREF in the default preferences.
 */
public class DeveloperKey {
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";
    public static final String FALLBACK_KEY = "YOUR_FALLBACK_API_KEY";
    public static final String DEFAULT_KEYS = DEVELOPER_KEY + "," + FALLBACK_KEY;
}
