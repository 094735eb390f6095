/*
 * Stores one Realm record per unique searchKey, holding a lastInsertTime that starts at 0 and is
 * changed through setLastInsertTime.
 */
package red.green.entertainment.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.red_green_entertainment_data_VideoMetaDataRealmProxyInterface;

public class VideoMetaData extends RealmObject implements red_green_entertainment_data_VideoMetaDataRealmProxyInterface {
    /**
     * Primary key: Realm allows only one stored VideoMetaData per searchKey value.
     */
    @PrimaryKey
    public String searchKey;
    public Long lastInsertTime;


    public VideoMetaData(){
        // Injects the Realm context first, so the 0 written next reaches a managed row when this
        // object is a proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lastInsertTime(0L);
    }
    public void setLastInsertTime(Long onValue) {
        realmSet$lastInsertTime(onValue);
    }

    @Override
    public Long realmGet$lastInsertTime() {
        return lastInsertTime;
    }

    @Override
    public String realmGet$searchKey() {
        return searchKey;
    }

    @Override
    public void realmSet$lastInsertTime(Long value) {
        lastInsertTime=value;

    }

    @Override
    public void realmSet$searchKey(String value) {
        searchKey=value;

    }
}
