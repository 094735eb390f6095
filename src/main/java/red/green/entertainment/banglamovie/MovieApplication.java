/*
 * Runs once per process, before any activity. As a result, every later Realm.getDefaultInstance()
 * opens the store with this version and migration.
 */
package red.green.entertainment.banglamovie;

import android.app.Application;

import app.storage.RealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up Realm: schema version 5, migrated by app.storage.RealmMigration.
 */
public class MovieApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before the configuration is built and set as the default.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(new RealmMigration())
                .build());
    }
}
