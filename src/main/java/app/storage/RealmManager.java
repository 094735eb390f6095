/*
 * Holds one Realm from Realm.getDefaultInstance, taken when the manager is built, and runs TopTab
 * queries on it. getInstance builds the shared manager on its first call and returns that same
 * object afterwards, whatever activity is passed later. Lookups by uid only consider tabs whose
 * appSubId is 100.
 */
package app.storage;

import android.app.Activity;
import android.app.Application;

import io.realm.Realm;
import io.realm.RealmResults;

import red.green.entertainment.data.TopTab;

public class RealmManager {
    private final Realm realm;
    private static RealmManager instance;

    public RealmManager(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static RealmManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new RealmManager(activity.getApplication());
        }
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public RealmResults<TopTab> queryAllTopTabs() {
        // distinct keeps one tab per appSubId value, greaterThan drops values of 0 or below, and
        // what is left is sorted ascending by sortOrder.
        return realm.where(TopTab.class).distinct("appSubId").greaterThan("appSubId", 0).sort("sortOrder").findAll();
    }

    public RealmResults<TopTab> queryTopTabsBySubId(int sub) {
        return realm.where(TopTab.class).equalTo("appSubId", sub).findAll();
    }

    public boolean hasTopTab(String uid) {
        // True when at least one tab has both this uid and appSubId 100.
        return !realm.where(TopTab.class).equalTo("uid", uid).and().equalTo("appSubId", 100).findAll().isEmpty();
    }

    /**
     * topTab is dereferenced without a check, so a tab matching this uid and appSubId 100 is expected
     * to exist.
     */
    public int getRunningTime(String uid) {
        TopTab topTab = realm.where(TopTab.class).equalTo("uid", uid).and().equalTo("appSubId", 100).findFirst();
        return topTab.getCurrentRunningTime();
    }
}
