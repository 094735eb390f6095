// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

public interface red_green_entertainment_data_VideoMetaDataRealmProxyInterface {
    Long realmGet$lastInsertTime();
    String realmGet$searchKey();
    void realmSet$lastInsertTime(Long value);
    void realmSet$searchKey(String value);
}
