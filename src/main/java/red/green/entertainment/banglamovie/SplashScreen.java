/*
 * Acts as the launcher. It opens the default Realm and seeds it from a bundled JSON resource when
 * no TopTab rows exist yet. It then starts MainActivity with this intent's extras, so anything
 * delivered to the launcher (such as a notification's extras) reaches the main screen, and
 * finishes itself.
 */
package red.green.entertainment.banglamovie;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import io.realm.Realm;
import io.realm.RealmObject;

import red.green.entertainment.data.ActorData;
import red.green.entertainment.data.TopTab;

/**
 * Launcher. Fills an empty store from the bundled res/raw/bundled_data, then opens MainActivity
 * with the extras it was started with.
 */
public class SplashScreen extends AppCompatActivity {
    /** Default-preference keys of string values. */
    public static final String AD_GAP_COUNT_KEY = "ad_gap_count";
    public static final String API_KEY_PREF = "api_keys";
    public static final String API_ROOT_URL_PREF = "api_root_url";

    /**
     * Parses both the topTabs and actors arrays before writing anything. Any missing or mistyped
     * JSON field throws before the transaction, so a bad resource leaves the store untouched.
     */
    private void fillStore(Realm realm) throws JSONException {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one string.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.bundled_data), "UTF-8").useDelimiter("\\A");
        JSONObject data = new JSONObject(scanner.next());
        scanner.close();
        JSONArray tabs = data.getJSONArray("topTabs");
        JSONArray actors = data.getJSONArray("actors");
        final List<RealmObject> rows = new ArrayList<>();
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject t = tabs.getJSONObject(i);
            // Every bundled tab gets the current time as its timestamp, not a value from the JSON.
            TopTab topTab = new TopTab(t.getInt("appSubId"), t.getString("uid"), t.getString("uTitle"),
                    t.getString("subTitle"), t.getString("thumbUrl"), System.currentTimeMillis());
            // Ids start at 1 and follow array order, for example the third tab in the file gets id
            // 3.
            topTab.setId(i + 1);
            topTab.setSortOrder(t.getInt("sortOrder"));
            topTab.setDuration(t.getString("duration"));
            topTab.setPublisherName(t.getString("publisherName"));
            topTab.setPubTime(t.getString("pubTime"));
            topTab.setTotalViewCount(t.getString("totalViewCount"));
            topTab.setCountDuration(t.getString("countDuration"));
            topTab.setLastViewCount(t.getInt("lastViewCount"));
            rows.add(topTab);
        }
        for (int i = 0; i < actors.length(); i++) {
            JSONObject a = actors.getJSONObject(i);
            ActorData actor = new ActorData(a.getString("actorname"), a.getString("actor_english_name"),
                    a.getString("actorSearchkey"), a.getInt("actororder"));
            // Actor ids likewise follow array order from 1. Later ids are derived from the highest
            // stored one, so six bundled actors lead to 7 next.
            actor.id = i + 1;
            actor.actingDataType = a.getInt("actingDataType");
            // Every bundled actor starts out not favourite.
            actor.isFavorite = "N";
            rows.add(actor);
        }
        // All rows go in one transaction, so either all of them are stored or none are.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                for (RealmObject row : rows) {
                    bgRealm.insert(row);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm realm = Realm.getDefaultInstance();
        // Seeding is keyed on TopTab alone, so actors are seeded only together with tabs, on a
        // store with no tabs.
        if (realm.where(TopTab.class).count() == 0) {
            try {
                fillStore(realm);
            } catch (JSONException e) {
                // A broken bundled resource stops startup rather than launching with an empty
                // store.
                throw new IllegalStateException(e);
            }
        }
        realm.close();
        Intent intent = new Intent(this, MainActivity.class);
        // Forwards extras only when there are any, so a plain launch starts MainActivity without
        // extras.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
