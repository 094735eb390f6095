package red.green.entertainment.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a stored video, keyed by its URL. It also holds title, type, date, duration,
 * image URL and a numeric id. The realmGet$ and realmSet$ accessors read and write the same public
 * fields as the plain getters and setters.
 */
public class AllVideoData  extends RealmObject {

    /**
     * Not the key and not unique by itself; identity comes from video_url.
     */
    public int id;
    /**
     * As the primary key, video_url must be distinct across stored objects. Realm rejects a second
     * object created with an existing key.
     */
    @PrimaryKey
    public String video_url;
    public String video_title;
    public String video_type;
    public String video_date;
    public String video_duration;
    public String video_image_url;

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String realmGet$video_title() {
        return video_title;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public String realmGet$video_duration() {
        return video_duration;
    }

    public String realmGet$video_date() {
        return video_date;
    }

    public String realmGet$video_image_url() {
        return video_image_url;
    }

    public void realmSet$id(int value) {
        id = value;
    }

    public void realmSet$video_title(String value) {
        video_title = value;
    }

    public void realmSet$video_image_url(String value) {
        video_image_url = value;
    }

    public void realmSet$video_duration(String value) {
        video_duration = value;
    }

    public void realmSet$video_date(String value) {
        video_date = value;
    }
}
