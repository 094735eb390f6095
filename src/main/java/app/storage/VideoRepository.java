/*
 * Stores and looks up tabs, saved search results, per-key insert times, a list of added videos,
 * and actors. Search results are saved per metakey and paired with a VideoMetaData row whose
 * lastInsertTime records when that key was last written. AllVideoData rows get increasing ids,
 * computed as the current maximum plus one inside the writing transaction, and queryAllVideos
 * sorts on them.
 */
package app.storage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.Date;
import java.util.List;

import app.search.VideoItem;
import red.green.entertainment.data.ActorData;
import red.green.entertainment.data.AllVideoData;
import red.green.entertainment.data.TopTab;
import red.green.entertainment.data.VideoData;
import red.green.entertainment.data.VideoMetaData;

/**
 * Reads and writes for tabs, videos, video metadata and actors. Every method takes the Realm to
 * use; writes are wrapped in a Realm.Transaction passed to realm.executeTransaction, and execute
 * works on bgRealm.
 */
public class VideoRepository {
    public RealmResults<TopTab> queryTopTabsBySubId(Realm realm, int subId) {
        return realm.where(TopTab.class).equalTo("appSubId", subId).findAll();
    }
    /**
     * Returns the rows saveVideos wrote under this metakey.
     */
    public RealmResults<VideoData> queryVideos(Realm realm, String key) {
        return realm.where(VideoData.class).equalTo("metakey", key).findAll();
    }
    /**
     * Highest id first; ids grow by one per added row, so the most recently added video comes
     * first.
     */
    public RealmResults<AllVideoData> queryAllVideos(Realm realm) {
        return realm.where(AllVideoData.class).sort("id", Sort.DESCENDING).findAll();
    }

    /**
     * Returns 0 when no VideoMetaData row has this searchKey, otherwise the stored millisecond
     * time. updateLastInsertTime always sets lastInsertTime, so rows it created unbox without
     * trouble.
     */
    public Long getLastInsertTime(Realm realm, String metakey) {
        if (hasMetaData(realm, metakey)) {
            VideoMetaData metaData = realm.where(VideoMetaData.class).equalTo("searchKey", metakey).findFirst();
            return metaData.realmGet$lastInsertTime().longValue();
        }
        return 0L;
    }

    public void deleteVideoByMetaKey(Realm realm, String key) {
        // The query runs before the transaction; the results are live and are only deleted inside
        // it, because Realm requires writes to happen in a transaction.
        final RealmResults<VideoData> list = realm.where(VideoData.class).equalTo("metakey", key).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                list.deleteAllFromRealm();
            }
        });
    }

    public void deleteVideoByUrl(Realm realm, String key) {
        // video_url is the primary key, so at most one row matches.
        final RealmResults<AllVideoData> list = realm.where(AllVideoData.class).equalTo("video_url", key).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                list.deleteAllFromRealm();
            }
        });
    }

    public void deleteTopTab(Realm realm, String uid) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Only tabs with appSubId 100 are removed, the same set that hasTopTab and
                // getRunningTime in RealmManager look at.
                bgRealm.where(TopTab.class).equalTo("uid", uid).equalTo("appSubId",100).findAll().deleteAllFromRealm();
            }
        });
    }


    public void saveVideos(Realm realm, List<VideoItem> videos, String metakey) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                for (VideoItem video : videos) {
                    // The primary key joins metakey and url, e.g. "k" and "u1" give "ku1".
                    // createObject throws RealmPrimaryKeyConstraintException for a key that
                    // already exists. That exception is not caught here, so executeTransaction
                    // cancels the transaction and none of the batch is kept. An empty list commits
                    // nothing.
                    VideoData videoData = bgRealm.createObject(VideoData.class, metakey + video.getUrl());
                    videoData.realmSet$metakey(metakey);
                    videoData.realmSet$title(video.getTitle());
                    videoData.realmSet$url(video.getUrl());
                    videoData.realmSet$thumbUrl(video.getThumbUrl());
                    videoData.realmSet$duration(video.getDuration());
                    videoData.realmSet$viewcount(video.getViewCount());
                    videoData.realmSet$uploadtime(video.getUploadTime());
                    videoData.realmSet$channelTitle(video.getChannelTitle());
                }
            }
        });
    }

    public void updateLastInsertTime(Realm realm, String key) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // The existence check and the write share one transaction. searchKey is the
                // primary key, so a row is created only when it is absent and updated otherwise;
                // both paths store the current time.
                if (!hasMetaData(bgRealm, key)) {
                    VideoMetaData metaData = bgRealm.createObject(VideoMetaData.class, key);
                    metaData.realmSet$lastInsertTime(System.currentTimeMillis());
                }  else {
                    VideoMetaData metaData = bgRealm.where(VideoMetaData.class)
                            .equalTo("searchKey", key).findFirst();
                    metaData.realmSet$lastInsertTime(System.currentTimeMillis());
                }
            }
        });
    }
    public  void saveTopTab(Realm realm, TopTab topTab) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // newId is maxId + 1, or 1 when maxId is null; e.g. maxId 7 gives 8. It is read
                // inside the same transaction that writes it.
                Number maxId = bgRealm.where(AllVideoData.class).max("id");
                int newId = (maxId == null) ? 1 : maxId.intValue() + 1;
                try {
                    // Copies the tab's fields into an AllVideoData row keyed by its uid;
                    // video_date is left unset here. A duplicate key leaves the stored row
                    // unchanged and no id is used.
                    AllVideoData videoData = bgRealm.createObject(AllVideoData.class, topTab.getUid());
                    videoData.realmSet$id(newId);
                    videoData.realmSet$video_title(topTab.getuTitle());
                    videoData.realmSet$video_image_url(topTab.getThumbUrl());
                    videoData.realmSet$video_duration(topTab.getDuration());
                } catch (RealmPrimaryKeyConstraintException e1) {
                    // an entry with this key is already stored
                }
            }
        });
    }
    public  void saveAllVideoData(Realm realm, final VideoItem item) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                Number maxId = bgRealm.where(AllVideoData.class).max("id");
                // Same max-plus-one rule as in saveTopTab. The row is keyed by the item's url.
                int newId = (maxId == null) ? 1 : maxId.intValue() + 1;
                try {
                    AllVideoData videoData = bgRealm.createObject(AllVideoData.class, item.getUrl());
                    videoData.realmSet$id(newId);
                    videoData.realmSet$video_title(item.getTitle());
                    videoData.realmSet$video_image_url(item.getThumbUrl());
                    videoData.realmSet$video_duration(item.getDuration());
                    // Joins three item fields with spaces, e.g. channel "C", upload "U" and count
                    // "5" give "C U 5 views".
                    videoData.realmSet$video_date(item.getChannelTitle() + " " + item.getUploadTime() + " " + item.getViewCount() + " views");
                } catch (RealmPrimaryKeyConstraintException e1) {
                    // an entry with this key is already stored
                }
            }
        });
    }

    public void storeTopTab(Realm realm, final TopTab topTab) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // insert copies the object into Realm without returning a managed reference, so
                // the passed topTab stays unmanaged.
                bgRealm.insert(topTab);
            }
        });
    }

    public boolean hasVideo(Realm realm, String url) {
        // Counts matches instead of loading them; true for one or more.
        return realm.where(AllVideoData.class).equalTo("video_url", url).count() > 0;
    }

    public boolean hasMetaData(Realm realm, String key) {
        // Used by getLastInsertTime and updateLastInsertTime to choose between the read or create
        // path and the update path.
        return realm.where(VideoMetaData.class).equalTo("searchKey", key).count() > 0;
    }
    /**
     * Most recently searched first; ties go by actororder, highest first, then by name A to Z.
     */
    public RealmResults<ActorData> queryActorsBySearchTime(Realm realm) {
        return realm.where(ActorData.class)
                .sort(new String[]{"actorSearchTime", "actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING, Sort.ASCENDING})
                .findAll();
    }
    /**
     * Keeps actingDataType below 1, such as 0. queryActorsByOrder keeps exactly 1, so values above
     * 1 appear in neither list.
     */
    public RealmResults<ActorData> queryActorsByType(Realm realm) {
        return realm.where(ActorData.class)
                .lessThan("actingDataType",1)
                .sort(new String[]{"actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .findAll();
    }
    public RealmResults<ActorData> queryActorsByOrder(Realm realm) {
        return realm.where(ActorData.class)
                .equalTo("actingDataType",1)
                .sort(new String[]{"actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .findAll();
    }

    public RealmResults<ActorData> queryFavoriteActors(Realm realm) {
        return realm.where(ActorData.class)
                .equalTo("isFavorite", "Y")
                .sort(new String[]{"actorSearchTime", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .findAll();
    }

    /**
     * Max id plus one, or 1 for an empty table; e.g. a max of 41 gives 42. The id is read outside
     * any transaction and not reserved, so two calls before an insert return the same value.
     */
    public int nextActorId(Realm realm) {
        Number maxId = realm.where(ActorData.class).max("id");
        return (maxId == null) ? 1 : maxId.intValue() + 1;
    }


    /**
     * The new flag comes from the passed data, not from the stored row. Any value containing "Y"
     * becomes "N" and everything else becomes "Y"; isFavorite must be non-null. The time stamp
     * also moves the actor to the top of the search-time and favorite lists.
     */
    public void toggleFavorite(Realm realm, ActorData data) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ActorData updateActor = bgRealm.where(ActorData.class)
                        .equalTo("id", data.realmGet$id()).findFirst();
                updateActor.realmSet$isFavorite(
                        data.realmGet$isFavorite().contains("Y") ? "N" : "Y");
                updateActor.realmSet$actorSearchTime(new Date().getTime());
            }
        });
    }
    /**
     * Stamps the current time on the actor with this id, which raises it in
     * queryActorsBySearchTime.
     */
    public void updateActorSearchTime(Realm realm, int actorId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {

                try {
                    ActorData updateActor = bgRealm.where(ActorData.class)
                            .equalTo("id", actorId)
                            .findFirst();
                    updateActor.realmSet$actorSearchTime(new Date().getTime());
                } catch (RealmPrimaryKeyConstraintException e1) {
                    // ignored, the search time is not updated
                }
            }
        });
    }

}
