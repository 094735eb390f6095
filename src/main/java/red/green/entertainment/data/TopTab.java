/*
 * Holds one record Realm can store: ids, text fields, counters and an insert time, with no primary
 * key declared. Every public getter and setter goes through the matching realmGet$ or realmSet$
 * method. On a plain object these read and write the Java fields below, while on an object managed
 * by Realm the library's proxy subclass overrides them to use the stored row. Both constructors
 * hook a proxy into its Realm context before the first accessor call, then start insertTime at 0
 * unless a value is passed.
 */
package red.green.entertainment.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.red_green_entertainment_data_TopTabRealmProxyInterface;

/**
 * Realm needs the public no-argument constructor below to build instances. The proxy interface
 * fixes the names of the realmGet$ and realmSet$ methods, so renaming a field means renaming its
 * accessors with it.
 */
public class TopTab extends RealmObject implements red_green_entertainment_data_TopTabRealmProxyInterface {
    private int id;

    private int appId;
    private int appSubId;

    private String pubTime;
    private String duration;
    private String publisherName;
    /**
     * Capitalised, like CountDuration. Realm takes the schema field name from the Java field, so
     * changing the case changes the stored column and its accessor names.
     */
    private String ThumbUrl;
    private String totalViewCount;
    private String CountDuration;
    private int lastViewCount;
    private String subTitle;
    private String uTitle;
    private String uid;
    private int currentRunningTime;


    private int sortOrder;


    /**
     * Boxed Long, so it can be null when a caller passes null to setInsertTime or to the second
     * constructor. Unboxing that into a long would throw NullPointerException.
     */
    private Long insertTime;

    public TopTab(){
        // Injecting the context first lets the realmSet$ call below reach the proxy's stored row
        // instead of the plain field.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$insertTime(0L);
    }


    /**
     * Going through realmGet$ rather than the field matters on a managed object, whose plain Java
     * fields are not filled from the database.
     */
    public int getAppId() {
        return realmGet$appId();
    }

    public void setAppId(int appId) {
        realmSet$appId(appId);
    }

    public int getAppSubId() {
        return realmGet$appSubId();
    }

    public void setAppSubId(int appSubId) {
        realmSet$appSubId(appSubId);
    }

    public String getCountDuration() {
        return realmGet$CountDuration();
    }

    public void setCountDuration(String countDuration) {
        realmSet$CountDuration(countDuration);
    }

    public int getCurrentRunningTime() {
        return realmGet$currentRunningTime();
    }

    public void setCurrentRunningTime(int currentRunningTime) {
        realmSet$currentRunningTime(currentRunningTime);
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Long getInsertTime() {
        return realmGet$insertTime();
    }

    public void setInsertTime(Long insertTime) {
        realmSet$insertTime(insertTime);
    }

    public int getLastViewCount() {
        return realmGet$lastViewCount();
    }

    public void setLastViewCount(int lastViewCount) {
        realmSet$lastViewCount(lastViewCount);
    }

    public String getPubTime() {
        return realmGet$pubTime();
    }

    public void setPubTime(String pubTime) {
        realmSet$pubTime(pubTime);
    }

    public String getPublisherName() {
        return realmGet$publisherName();
    }

    public void setPublisherName(String publisherName) {
        realmSet$publisherName(publisherName);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    public String getSubTitle() {
        return realmGet$subTitle();
    }

    public void setSubTitle(String subTitle) {
        realmSet$subTitle(subTitle);
    }

    public String getThumbUrl() {
        return realmGet$ThumbUrl();
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$ThumbUrl(thumbUrl);
    }

    public String getTotalViewCount() {
        return realmGet$totalViewCount();
    }

    public void setTotalViewCount(String totalViewCount) {
        realmSet$totalViewCount(totalViewCount);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getuTitle() {
        return realmGet$uTitle();
    }

    public void setuTitle(String uTitle) {
        realmSet$uTitle(uTitle);
    }

    /**
     * Fields not passed keep their Java defaults: id, appId, the counts and sortOrder are 0, and
     * the other strings are null. For example, new TopTab(5, "u1", "T", "S", "t.jpg", 42L) ends
     * with appSubId 5 and insertTime 42, because the later realmSet$insertTime call replaces the 0
     * written first. Passing null leaves insertTime null.
     */
    public TopTab(int appSubId, String uid,
                  String uTitle, String subTitle, String thumbUrl, Long insertTime){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$insertTime(0L);
        realmSet$appSubId(appSubId);
        realmSet$uid(uid);
        realmSet$uTitle(uTitle);
        realmSet$subTitle(subTitle);
        realmSet$ThumbUrl(thumbUrl);
        realmSet$insertTime(insertTime);
    }

    /**
     * Plain-field reads used on unmanaged objects; on a managed object Realm's proxy overrides
     * each of these.
     */
    @Override
    public String realmGet$CountDuration() {
        return CountDuration;
    }

    @Override
    public String realmGet$ThumbUrl() {
        return ThumbUrl;
    }

    @Override
    public int realmGet$appId() {
        return appId;
    }

    @Override
    public int realmGet$appSubId() {
        return appSubId;
    }

    @Override
    public int realmGet$currentRunningTime() {
        return currentRunningTime;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$insertTime() {
        return insertTime;
    }

    @Override
    public int realmGet$lastViewCount() {
        return lastViewCount;
    }

    @Override
    public String realmGet$pubTime() {
        return pubTime;
    }

    @Override
    public String realmGet$publisherName() {
        return publisherName;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$subTitle() {
        return subTitle;
    }

    @Override
    public String realmGet$totalViewCount() {
        return totalViewCount;
    }

    @Override
    public String realmGet$uTitle() {
        return uTitle;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    /**
     * Plain-field writes with no checks: null strings and any int are stored as given.
     */
    @Override
    public void realmSet$CountDuration(String value) {
        CountDuration = value;
    }

    @Override
    public void realmSet$ThumbUrl(String value) {
        ThumbUrl = value;
    }

    @Override
    public void realmSet$appId(int value) {
        appId = value;
    }

    @Override
    public void realmSet$appSubId(int value) {
        appSubId = value;
    }

    @Override
    public void realmSet$currentRunningTime(int value) {
        currentRunningTime = value;
    }

    @Override
    public void realmSet$duration(String value) {
        duration = value;
    }

    @Override
    public void realmSet$id(int value) {
        id = value;
    }

    @Override
    public void realmSet$insertTime(Long value) {
        insertTime = value;
    }

    @Override
    public void realmSet$lastViewCount(int value) {
        lastViewCount = value;
    }

    @Override
    public void realmSet$pubTime(String value) {
        pubTime = value;
    }

    @Override
    public void realmSet$publisherName(String value) {
        publisherName = value;
    }

    @Override
    public void realmSet$sortOrder(int value) {
        sortOrder = value;
    }

    @Override
    public void realmSet$subTitle(String value) {
        subTitle = value;
    }

    @Override
    public void realmSet$totalViewCount(String value) {
        totalViewCount = value;
    }

    @Override
    public void realmSet$uTitle(String value) {
        uTitle = value;
    }

    @Override
    public void realmSet$uid(String value) {
        uid = value;
    }
}
