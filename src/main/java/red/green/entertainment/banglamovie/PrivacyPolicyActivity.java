/*
 * Builds its screen entirely in code, with no layout resource, putting the policy string inside a
 * ScrollView.
 */
package red.green.entertainment.banglamovie;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        policy.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(this);
        // A ScrollView accepts exactly one direct child, so the text view is that child and long
        // text scrolls within it.
        scrollView.addView(policy);
        setContentView(scrollView);
    }
}
