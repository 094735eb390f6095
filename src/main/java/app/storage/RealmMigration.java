/*
 * Upgrades the stored schema one step at a time, starting from version 3. Each block handles one
 * source version, and all but the last bump version so the next block runs in the same call. A
 * store at version 3 gets all three steps in order, one at 4 gets the last two, and one at 5 gets
 * only the last. A store at any other version is left unchanged.
 */
package app.storage;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long version, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // int.class makes this a required column, so existing TopTab rows get the int default
        // rather than null.
        if (version == 3) {
            schema.get("TopTab")
                    .addField("currentRunningTime", int.class);
            version++;
        }

        // Creates four classes, each with its primary key set by FieldAttribute.PRIMARY_KEY.
        // Long.class fields are nullable and int.class fields are not.
        if (version == 4) {
            schema.create("VideoMetaData")
                    .addField("lastInsertTime", Long.class)
                    .addField("searchKey", String.class, FieldAttribute.PRIMARY_KEY);
            schema.create("VideoData")
                    .addField("metaIdurl", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("metakey", String.class)
                    .addField("title", String.class)
                    .addField("url", String.class)
                    .addField("duration", String.class)
                    .addField("thumbUrl", String.class)
                    .addField("channelTitle", String.class)
                    .addField("viewcount", String.class)
                    .addField("uploadtime", String.class)
                    .addField("videodetail", String.class)
                    .addField("sortOrder", int.class)
                    .addField("insertTime", Long.class);
            schema.create("AllVideoData")
                    .addField("video_url", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("id", int.class)
                    .addField("video_title", String.class)
                    .addField("video_image_url", String.class)
                    .addField("video_type", String.class)
                    .addField("video_date", String.class)
                    .addField("video_duration", String.class);
            schema.create("ActorData")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("actorname", String.class)
                    .addField("actor_english_name", String.class)
                    .addField("actorSearchkey", String.class)
                    .addField("actororder", int.class)
                    .addField("isFavorite", String.class);
            version++;
        }

        // Must run after the version 4 step, since it edits ActorData, which that step creates. It
        // adds two fields and makes actorname and actorSearchkey non-nullable.
        if (version == 5) {
            schema.get("ActorData")
                    .addField("actorSearchTime", Long.class)
                    .addField("actingDataType", int.class)
                    .setRequired("actorname",true)
                    .setRequired("actorSearchkey",true);
        }

    }
}
