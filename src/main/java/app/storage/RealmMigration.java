package app.storage;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {

    /**
     * version is the stored schema version; newVersion is not read.
     */
    @Override
    public void migrate(DynamicRealm realm, long version, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.w();

        // Steps run in ascending order and each one increments version, so a database at 3 passes
        // through the 3, 4 and 5 steps in one call. A database at 5 runs only the last step; below
        // 3 or above 5, no step matches.
        if (version == 3) {
            schema.e("TopTab")
                    .a("currentRunningTime", int.class);
            version++;
        }

        // The version 4 step lists four classes, each with exactly one PRIMARY_KEY field:
        // searchKey, metaIdurl, video_url and id.
        if (version == 4) {
            schema.c("VideoMetaData")
                    .a("lastInsertTime", Long.class)
                    .a("searchKey", String.class, FieldAttribute.PRIMARY_KEY);
            schema.c("VideoData")
                    .a("metaIdurl", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("metakey", String.class)
                    .a("title", String.class)
                    .a("url", String.class)
                    .a("duration", String.class)
                    .a("thumbUrl", String.class)
                    .a("channelTitle", String.class)
                    .a("viewcount", String.class)
                    .a("uploadtime", String.class)
                    .a("videodetail", String.class)
                    .a("sortOrder", int.class)
                    .a("insertTime", Long.class);
            schema.c("AllVideoData")
                    .a("video_url", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("id", int.class)
                    .a("video_title", String.class)
                    .a("video_image_url", String.class)
                    .a("video_type", String.class)
                    .a("video_date", String.class)
                    .a("video_duration", String.class);
            schema.c("ActorData")
                    .a("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .a("actorname", String.class)
                    .a("actor_english_name", String.class)
                    .a("actorSearchkey", String.class)
                    .a("actororder", int.class)
                    .a("isFavorite", String.class);
            version++;
        }

        // Last step, so version is not incremented; nothing after it reads the value.
        if (version == 5) {
            schema.e("ActorData")
                    .a("actorSearchTime", Long.class)
                    .a("actingDataType", int.class)
                    .m("actorname",true)
                    .m("actorSearchkey",true);
        }

    }
}
