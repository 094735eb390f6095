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
 * use; writes are wrapped in a Realm.Transaction passed to realm.Q, and execute works on bgRealm.
 */
public class VideoRepository {
    public RealmResults<TopTab> queryTopTabsBySubId(Realm realm, int subId) {
        return realm.c0(TopTab.class).g("appSubId", subId).j();
    }
    public RealmResults<VideoData> queryVideos(Realm realm, String key) {
        return realm.c0(VideoData.class).h("metakey", key).j();
    }
    public RealmResults<AllVideoData> queryAllVideos(Realm realm) {
        return realm.c0(AllVideoData.class).u("id", Sort.DESCENDING).j();
    }

    /**
     * Returns 0 when no VideoMetaData row has searchKey equal to metakey.
     */
    public Long getLastInsertTime(Realm realm, String metakey) {
        if (hasMetaData(realm, metakey)) {
            VideoMetaData metaData = realm.c0(VideoMetaData.class).h("searchKey", metakey).k();
            return metaData.realmGet$lastInsertTime().longValue();
        }
        return 0L;
    }

    public void deleteVideoByMetaKey(Realm realm, String key) {
        // list is final so the anonymous Transaction below can use it.
        final RealmResults<VideoData> list = realm.c0(VideoData.class).h("metakey", key).j();
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                list.c();
            }
        });
    }

    public void deleteVideoByUrl(Realm realm, String key) {
        final RealmResults<AllVideoData> list = realm.c0(AllVideoData.class).h("video_url", key).j();
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                list.c();
            }
        });
    }

    public void deleteTopTab(Realm realm, String uid) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Only the tab with this uid and appSubId 100 is affected, matching hasTopTab in
                // RealmManager.
                bgRealm.c0(TopTab.class).h("uid", uid).g("appSubId",100).j().c();
            }
        });
    }


    public void saveVideos(Realm realm, List<VideoItem> videos, String metakey) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                for (VideoItem video : videos) {
                    // The key is metakey followed directly by the url; e.g. metakey "ab" and url
                    // "u1" give "abu1", so one url saved under two metakeys gives two rows.
                    VideoData videoData = bgRealm.N(VideoData.class, metakey + video.getUrl());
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
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // Creates the row for key on first use, otherwise updates the existing one; both
                // branches store the current time in milliseconds.
                if (!hasMetaData(bgRealm, key)) {
                    VideoMetaData metaData = bgRealm.N(VideoMetaData.class, key);
                    metaData.realmSet$lastInsertTime(System.currentTimeMillis());
                }  else {
                    VideoMetaData metaData = bgRealm.c0(VideoMetaData.class)
                            .h("searchKey", key).k();
                    metaData.realmSet$lastInsertTime(System.currentTimeMillis());
                }
            }
        });
    }
    public  void saveTopTab(Realm realm, TopTab topTab) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // newsId is maxId + 1, or 1 when maxId is null; e.g. maxId 7 gives 8. It is read
                // inside the same transaction that writes it.
                Number maxId = bgRealm.c0(AllVideoData.class).r("id");
                int newsId = (maxId == null) ? 1 : maxId.intValue() + 1;
                try {
                    // The tab's uid becomes the video_url key. A
                    // RealmPrimaryKeyConstraintException means that key is already taken; it is
                    // swallowed, and the stored row keeps its id and fields.
                    AllVideoData videoData = bgRealm.N(AllVideoData.class, topTab.getUid());
                    videoData.realmSet$id(newsId);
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
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                Number maxId = bgRealm.c0(AllVideoData.class).r("id");
                int newsId = (maxId == null) ? 1 : maxId.intValue() + 1;
                try {
                    AllVideoData videoData = bgRealm.N(AllVideoData.class, item.getUrl());
                    videoData.realmSet$id(newsId);
                    videoData.realmSet$video_title(item.getTitle());
                    videoData.realmSet$video_image_url(item.getThumbUrl());
                    videoData.realmSet$video_duration(item.getDuration());
                    // Fields are joined with single spaces; e.g. channel "C", upload time "T" and
                    // count "5" give "C T 5 views".
                    videoData.realmSet$video_date(item.getChannelTitle() + " " + item.getUploadTime() + " " + item.getViewCount() + " views");
                } catch (RealmPrimaryKeyConstraintException e1) {
                    // an entry with this key is already stored
                }
            }
        });
    }

    public void storeTopTab(Realm realm, final TopTab topTab) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.Z(topTab);
            }
        });
    }

    public boolean hasVideo(Realm realm, String url) {
        return realm.c0(AllVideoData.class).h("video_url", url).b() > 0;
    }

    public boolean hasMetaData(Realm realm, String key) {
        return realm.c0(VideoMetaData.class).h("searchKey", key).b() > 0;
    }
    public RealmResults<ActorData> queryActorsBySearchTime(Realm realm) {
        // Newest actorSearchTime first, then actororder descending, then actorname ascending to
        // break ties.
        return realm.c0(ActorData.class)
                .v(new String[]{"actorSearchTime", "actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING, Sort.ASCENDING})
                .j();
    }
    public RealmResults<ActorData> queryActorsByType(Realm realm) {
        return realm.c0(ActorData.class)
                .q("actingDataType",1)
                .v(new String[]{"actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .j();
    }
    public RealmResults<ActorData> queryActorsByOrder(Realm realm) {
        return realm.c0(ActorData.class)
                .g("actingDataType",1)
                .v(new String[]{"actororder", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .j();
    }

    public RealmResults<ActorData> queryFavoriteActors(Realm realm) {
        return realm.c0(ActorData.class)
                .h("isFavorite", "Y")
                .v(new String[]{"actorSearchTime", "actorname"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING})
                .j();
    }

    /**
     * Same id rule as saveTopTab: maxId + 1, or 1 when maxId is null.
     */
    public int nextActorId(Realm realm) {
        Number maxId = realm.c0(ActorData.class).r("id");
        return (maxId == null) ? 1 : maxId.intValue() + 1;
    }


    public void toggleFavorite(Realm realm, ActorData data) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                ActorData updateActor = bgRealm.c0(ActorData.class)
                        .g("id", data.realmGet$id()).k();
                // The new flag comes from data, not from updateActor: any value containing "Y"
                // becomes "N", and anything else becomes "Y".
                updateActor.realmSet$isFavorite(
                        data.realmGet$isFavorite().contains("Y") ? "N" : "Y");
                // A toggle also refreshes the search time, which moves the actor up in
                // queryActorsBySearchTime and queryFavoriteActors.
                updateActor.realmSet$actorSearchTime(new Date().getTime());
            }
        });
    }
    public void updateActorSearchTime(Realm realm, int actorId) {
        realm.Q(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {

                try {
                    ActorData updateActor = bgRealm.c0(ActorData.class)
                            .g("id", actorId)
                            .k();
                    updateActor.realmSet$actorSearchTime(new Date().getTime());
                } catch (RealmPrimaryKeyConstraintException e1) {
                    // ignored, the search time is not updated
                }
            }
        });
    }

}
