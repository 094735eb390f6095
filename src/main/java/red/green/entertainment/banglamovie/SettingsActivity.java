/*
 * Builds a single switch in code. It reads its starting state from the default SharedPreferences
 * and writes the new value back under the same key on every change.
 */
package red.green.entertainment.banglamovie;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The notifications switch, stored in the default preferences under notifications_new_message
 * (on by default). The home screen reads it when it is created.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key comes from a string resource, so the writer here and the reader elsewhere stay
        // in step only if both resolve the same resource.
        final String key = getString(R.string.notifications_new_message);
        SwitchCompat notifications = new SwitchCompat(this);
        notifications.setText(R.string.notifications_title);
        // The default of true means notifications count as on until the user switches them off.
        notifications.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, true));
        notifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply() writes asynchronously. A screen created right after still sees the new
                // value, because the in-memory preferences update at once.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit().putBoolean(key, isChecked).apply();
            }
        });
        setContentView(notifications);
    }
}
