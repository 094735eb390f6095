// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

public interface red_green_entertainment_data_VideoDataRealmProxyInterface {
    String realmGet$channelTitle();
    String realmGet$duration();
    Long realmGet$insertTime();
    String realmGet$metaIdurl();
    String realmGet$metakey();
    int realmGet$sortOrder();
    String realmGet$thumbUrl();
    String realmGet$title();
    String realmGet$uploadtime();
    String realmGet$url();
    String realmGet$videodetail();
    String realmGet$viewcount();
    void realmSet$channelTitle(String value);
    void realmSet$duration(String value);
    void realmSet$insertTime(Long value);
    void realmSet$metaIdurl(String value);
    void realmSet$metakey(String value);
    void realmSet$sortOrder(int value);
    void realmSet$thumbUrl(String value);
    void realmSet$title(String value);
    void realmSet$uploadtime(String value);
    void realmSet$url(String value);
    void realmSet$videodetail(String value);
    void realmSet$viewcount(String value);
}
