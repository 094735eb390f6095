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
        realm = Realm.T();
    }

    /**
     * Only the first call creates the instance; later calls return it and do not use their
     * activity argument.
     */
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
        return realm.c0(TopTab.class).e("appSubId").m("appSubId", 0).t("sortOrder").j();
    }

    public RealmResults<TopTab> queryTopTabsBySubId(int sub) {
        return realm.c0(TopTab.class).g("appSubId", sub).j();
    }

    /**
     * The lookup uses the uid together with the appSubId value 100, the same pair used by
     * getRunningTime and deleteTopTab.
     */
    public boolean hasTopTab(String uid) {
        return !realm.c0(TopTab.class).h("uid", uid).a().g("appSubId", 100).j().isEmpty();
    }

    /**
     * b is dereferenced without a check, so a tab matching this uid and appSubId 100 is expected
     * to exist.
     */
    public int getRunningTime(String uid) {
        TopTab b = realm.c0(TopTab.class).h("uid", uid).a().g("appSubId", 100).k();
        return b.getCurrentRunningTime();
    }
}
