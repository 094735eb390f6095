// In-memory stand-in for Realm, written from this app's callers.
package io.realm;

public interface red_green_entertainment_data_TopTabRealmProxyInterface {
    String realmGet$CountDuration();
    String realmGet$ThumbUrl();
    int realmGet$appId();
    int realmGet$appSubId();
    int realmGet$currentRunningTime();
    String realmGet$duration();
    int realmGet$id();
    Long realmGet$insertTime();
    int realmGet$lastViewCount();
    String realmGet$pubTime();
    String realmGet$publisherName();
    int realmGet$sortOrder();
    String realmGet$subTitle();
    String realmGet$totalViewCount();
    String realmGet$uTitle();
    String realmGet$uid();
    void realmSet$CountDuration(String value);
    void realmSet$ThumbUrl(String value);
    void realmSet$appId(int value);
    void realmSet$appSubId(int value);
    void realmSet$currentRunningTime(int value);
    void realmSet$duration(String value);
    void realmSet$id(int value);
    void realmSet$insertTime(Long value);
    void realmSet$lastViewCount(int value);
    void realmSet$pubTime(String value);
    void realmSet$publisherName(String value);
    void realmSet$sortOrder(int value);
    void realmSet$subTitle(String value);
    void realmSet$totalViewCount(String value);
    void realmSet$uTitle(String value);
    void realmSet$uid(String value);
}
