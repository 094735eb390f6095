/*
 * Realm model for one actor, holding display names, a search key, an order, a favorite flag and a
 * nullable search time. All fields are public, and the realmGet$ and realmSet$ accessors simply
 * read or write those fields, like the plain getters and setters. YouTubePlayActivity reads id,
 * actorname and actorSearchkey from these objects to fill its list rows and build the Bundle for
 * the next screen.
 */
package red.green.entertainment.data;

import io.realm.RealmObject;

public class ActorData extends RealmObject {

    public int id;
    public String actorname;
    public String actor_english_name;
    public String actorSearchkey;
    public int actororder;
    public String isFavorite;
    public int actingDataType;
    /**
     * A boxed Long, so a row can have no search time at all. No constructor here sets it.
     */
    public Long actorSearchTime;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows.
     */
    public ActorData() {
    }

    /**
     * Leaves id at 0 and actorSearchTime at null, so callers must assign them separately if
     * needed.
     */
    public ActorData(String actorname, String actor_english_name, String actorSearchkey, int actororder) {
        this.actorname = actorname;
        this.actor_english_name = actor_english_name;
        this.actorSearchkey = actorSearchkey;
        this.actororder = actororder;
    }
    public ActorData(String actorname, String actorSearchkey) {
        this.actorname = actorname;
        this.actorSearchkey = actorSearchkey;
    }
    public String getActorSearchkey() {
        return actorSearchkey;
    }

    public String getActor_english_name() {
        return actor_english_name;
    }

    public String getActorname() {
        return actorname;
    }

    public int getActororder() {
        return actororder;
    }

    public void setActorSearchkey(String actorSearchkey) {
        this.actorSearchkey = actorSearchkey;
    }

    public void setActor_english_name(String actor_english_name) {
        this.actor_english_name = actor_english_name;
    }

    public void setActorname(String actorname) {
        this.actorname = actorname;
    }

    public void setActororder(int actororder) {
        this.actororder = actororder;
    }

    public String realmGet$actorname() {
        return actorname;
    }

    public String realmGet$actorSearchkey() {
        return actorSearchkey;
    }

    public String realmGet$actor_english_name() {
        return actor_english_name;
    }

    public String realmGet$isFavorite() {
        return isFavorite;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$isFavorite(String value) {
        isFavorite = value;
    }

    public void realmSet$actorSearchTime(Long value) {
        actorSearchTime = value;
    }
}
