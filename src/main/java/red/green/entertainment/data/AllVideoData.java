package red.green.entertainment.data;

import io.realm.RealmObject;

/**
 * Realm model whose fields are public. Only duration and title have accessors; the other fields
 * are read and written directly.
 */
public class AllVideoData  extends RealmObject {

    public int id;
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

}
