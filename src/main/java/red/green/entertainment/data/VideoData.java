/*
 * Describes one video record Realm can store, keyed uniquely by metaIdurl, with its fields public
 * and only the proxy-interface accessors provided. The constructor binds a proxy to its Realm
 * context before writing, then starts insertTime at 0. Every other field begins null, or 0 for
 * sortOrder.
 */
package red.green.entertainment.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.red_green_entertainment_data_VideoDataRealmProxyInterface;

public class VideoData extends RealmObject implements red_green_entertainment_data_VideoDataRealmProxyInterface {
    public String url;
    public String viewcount;
    public String videodetail;
    public String channelTitle;
    public String title;
    public String duration;
    public String thumbUrl;
    public String uploadtime;
    public String metakey;
    /**
     * Realm allows only one stored VideoData per metaIdurl value. Inserting a duplicate with a
     * plain insert fails, while an insert-or-update replaces the existing row.
     */
    @PrimaryKey
    public String metaIdurl;
    public int sortOrder;

    /**
     * Boxed Long: the constructor sets it to 0, but it can still hold null if
     * realmSet$insertTime(null) is called.
     */
    public Long insertTime;


    public VideoData(){
        // Runs before the insertTime write so that, on a proxy, the write goes to the managed row.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$insertTime(0L);
    }

    /**
     * These return the plain fields; for managed objects Realm's proxy overrides them to read the
     * stored values.
     */
    @Override
    public String realmGet$channelTitle() {
        return channelTitle;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public Long realmGet$insertTime() {
        return insertTime;
    }

    @Override
    public String realmGet$metaIdurl() {
        return metaIdurl;
    }

    @Override
    public String realmGet$metakey() {
        return metakey;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uploadtime() {
        return uploadtime;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$videodetail() {
        return videodetail;
    }

    @Override
    public String realmGet$viewcount() {
        return viewcount;
    }

    /**
     * These assign the argument as given, with no null or format checks on any string.
     */
    @Override
    public void realmSet$channelTitle(String value) {
        channelTitle = value;
    }

    @Override
    public void realmSet$duration(String value) {
        duration = value;
    }

    @Override
    public void realmSet$insertTime(Long value) {
        insertTime = value;
    }

    @Override
    public void realmSet$metaIdurl(String value) {
        metaIdurl = value;
    }

    @Override
    public void realmSet$metakey(String value) {
        metakey = value;
    }

    @Override
    public void realmSet$sortOrder(int value) {
        sortOrder = value;
    }

    @Override
    public void realmSet$thumbUrl(String value) {
        thumbUrl = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$uploadtime(String value) {
        uploadtime = value;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }

    @Override
    public void realmSet$videodetail(String value) {
        videodetail = value;
    }

    @Override
    public void realmSet$viewcount(String value) {
        viewcount = value;
    }
}
