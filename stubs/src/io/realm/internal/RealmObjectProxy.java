// In-memory stand-in for Realm, written from this app's callers.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
