/*
 * Exercises VideoRepository and RealmManager under Robolectric against the default Realm. Some
 * cases start from an empty store. Others run SplashScreen first so the bundled tabs and actors
 * are seeded. Queries are checked for order and filtering, along with id assignment, favourite
 * toggling, metadata timestamps, per-key search results and tab deletion. A migration from schema
 * version 3 is also run on a bare RealmSchema.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.search.VideoItem;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import red.green.entertainment.banglamovie.SplashScreen;
import red.green.entertainment.data.ActorData;
import red.green.entertainment.data.AllVideoData;
import red.green.entertainment.data.TopTab;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Shared by all tests; every repository method takes the realm to use.
     */
    private final VideoRepository repository = new VideoRepository();

    /** The store as the app's start leaves it: the bundled tabs, stars and movie types. */
    private static Activity startedApp() {
        // setup() drives SplashScreen through onCreate, which seeds an empty store and starts
        // MainActivity.
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private static List<String> names(List<ActorData> actors) {
        List<String> names = new ArrayList<>();
        for (ActorData actor : actors) {
            names.add(actor.getActorname());
        }
        return names;
    }

    /**
     * Builds a tab whose title, subtitle and thumbnail URL are derived from its uid and sub-id,
     * with a fixed timestamp of 1.
     */
    private static TopTab tab(int appSubId, String uid, int sortOrder) {
        TopTab tab = new TopTab(appSubId, uid, "title " + uid, "sub " + appSubId, "https://i.ytimg.com/vi/" + uid + "/hqdefault.jpg", 1L);
        tab.setSortOrder(sortOrder);
        return tab;
    }

    @Test
    public void newIdsAreMaxPlusOneAndATakenKeyKeepsTheStoredRow() {
        Realm realm = Realm.getDefaultInstance();
        // On an empty store, the next actor id is 1.
        assertEquals(1, repository.nextActorId(realm));
        // Video ids here are 11 characters long, the usual length of a YouTube video id.
        repository.saveAllVideoData(realm, new VideoItem("First", "vIdEo000001", "thumb1", "1:00", "C", "5", "T"));
        // Saving a top tab also produces an all-video row, the id-2 video checked below.
        repository.saveTopTab(realm, tab(1, "vIdEo000002", 1));
        // Reuses vIdEo000001. The stored row keeps its first title, and the id count stays at 2.
        repository.saveAllVideoData(realm, new VideoItem("Again", "vIdEo000001", "thumb3", "3:00", "C", "9", "T"));

        List<AllVideoData> videos = repository.queryAllVideos(realm);
        assertEquals(2, videos.size());
        // The highest id comes first, so the tab's video (id 2) precedes the first save (id 1).
        assertEquals("vIdEo000002", videos.get(0).realmGet$video_url());
        assertEquals(2, videos.get(0).id);
        assertEquals("First", videos.get(1).realmGet$video_title());
        assertEquals(1, videos.get(1).id);
        // The date text combines the item's fifth, seventh and sixth fields: C, T, then 5 views.
        assertEquals("C T 5 views", videos.get(1).realmGet$video_date());

        startedApp();
        // The six seeded actors hold ids 1 to 6, so the next id is 7.
        assertEquals(7, repository.nextActorId(realm));
    }

    @Test
    public void toggleFavoriteFlipsTheFlagAndStampsTheSearchTime() {
        startedApp();
        Realm realm = Realm.getDefaultInstance();
        // Index 1 of the stars ordered by actororder is Nadia Islam, the second name in the order
        // checked below.
        ActorData nadia = repository.queryActorsByType(realm).get(1);
        assertEquals("N", nadia.realmGet$isFavorite());
        long before = System.currentTimeMillis();
        repository.toggleFavorite(realm, nadia);
        assertEquals("Y", nadia.realmGet$isFavorite());
        // Toggling also stamps actorSearchTime with the current time.
        assertTrue(nadia.actorSearchTime >= before);
        repository.toggleFavorite(realm, nadia);
        assertEquals("N", nadia.realmGet$isFavorite());
    }

    @Test
    public void actorQueriesOrderAndFilter() throws InterruptedException {
        startedApp();
        Realm realm = Realm.getDefaultInstance();
        // stars are acting type 0, movie types 1; both by actororder, highest first
        assertEquals(List.of("Arif Hasan", "Nadia Islam", "Sumon Das"), names(repository.queryActorsByType(realm)));
        // Movie types are listed in the same actororder, highest first.
        assertEquals(List.of("Comedy", "Action", "Romantic"), names(repository.queryActorsByOrder(realm)));
        // never searched: ties on actororder fall back to the name
        assertEquals(List.of("Arif Hasan", "Comedy", "Action", "Nadia Islam", "Romantic", "Sumon Das"),
                names(repository.queryActorsBySearchTime(realm)));

        List<ActorData> stars = repository.queryActorsByType(realm);
        // Stamps Sumon Das's search time, which moves that actor to the front of the search-time
        // order.
        repository.updateActorSearchTime(realm, stars.get(2).realmGet$id());
        assertEquals("Sumon Das", names(repository.queryActorsBySearchTime(realm)).get(0));

        // No actor starts as favourite, since seeding sets every flag to N.
        assertTrue(repository.queryFavoriteActors(realm).isEmpty());
        repository.toggleFavorite(realm, stars.get(2));
        // The pause gives the two toggles different timestamps, so their order below is fixed.
        Thread.sleep(5);
        repository.toggleFavorite(realm, stars.get(0));
        // Favourites come most recent toggle first: Arif Hasan was toggled after Sumon Das.
        assertEquals(List.of("Arif Hasan", "Sumon Das"), names(repository.queryFavoriteActors(realm)));
    }

    @Test
    public void lastInsertTimeIsZeroUntilTheKeyIsStored() {
        Realm realm = Realm.getDefaultInstance();
        // An unknown key yields 0, not null.
        assertEquals(0L, repository.getLastInsertTime(realm, "unknown key").longValue());
        long before = System.currentTimeMillis();
        repository.updateLastInsertTime(realm, "known key");
        assertTrue(repository.getLastInsertTime(realm, "known key") >= before);
        // A second update for the same key keeps a single metadata entry.
        repository.updateLastInsertTime(realm, "known key");
        assertTrue(repository.hasMetaData(realm, "known key"));
    }

    @Test
    public void searchResultsAreKeptPerKeyAndReplacedWholesale() {
        Realm realm = Realm.getDefaultInstance();
        List<VideoItem> found = List.of(new VideoItem("A", "aaaaaaaaaaa", "ta", "", "", "0", "New"),
                new VideoItem("B", "bbbbbbbbbbb", "tb", "", "", "0", "New"));
        // Each key gets its own set of results, and the same item may appear under several keys.
        repository.saveVideos(realm, found, "one key");
        repository.saveVideos(realm, found.subList(0, 1), "other key");
        assertEquals(2, repository.queryVideos(realm, "one key").size());
        // Deleting by key removes all of that key's results and leaves other keys intact.
        repository.deleteVideoByMetaKey(realm, "one key");
        assertTrue(repository.queryVideos(realm, "one key").isEmpty());
        assertEquals("A", repository.queryVideos(realm, "other key").get(0).realmGet$title());
    }

    @Test
    public void watchHistoryAndCategoryQueries() {
        Activity app = startedApp();
        Realm realm = Realm.getDefaultInstance();
        RealmManager manager = RealmManager.getInstance(app);
        // The seeded tabs have sub-ids 1, 2 and 3.
        assertEquals(List.of(1, 2, 3), subIds(manager.queryAllTopTabs()));

        repository.storeTopTab(realm, tab(100, "lAtEsT00001", 0));
        repository.storeTopTab(realm, tab(100, "sOmEoThEr01", 0));
        TopTab running = tab(100, "rUnNiNg0001", 0);
        running.setCurrentRunningTime(77);
        repository.storeTopTab(realm, running);
        // Three tabs of sub-id 100 show up as a single entry, placed ahead of the seeded sub-ids.
        assertEquals(List.of(100, 1, 2, 3), subIds(manager.queryAllTopTabs()));
        // The running time is read back per uid, so the value set before storing survives.
        assertEquals(77, manager.getRunningTime("rUnNiNg0001"));

        // Deletes only the stored tab with this uid. The sibling of the same sub-id remains.
        repository.deleteTopTab(realm, "lAtEsT00001");
        assertFalse(manager.hasTopTab("lAtEsT00001"));
        assertTrue(manager.hasTopTab("sOmEoThEr01"));
        // the category row's tab of that uid stays
        assertEquals("lAtEsT00001", manager.queryTopTabsBySubId(1).get(0).getUid());
    }

    private static List<Integer> subIds(List<TopTab> tabs) {
        List<Integer> ids = new ArrayList<>();
        for (TopTab tab : tabs) {
            ids.add(tab.getAppSubId());
        }
        return ids;
    }

    @Test
    public void theAppMigratesToSchemaVersion5() {
        // Matches MovieApplication's configuration: version 5 with RealmMigration.
        assertEquals(5, Realm.getDefaultConfiguration().getSchemaVersion());
        assertTrue(Realm.getDefaultConfiguration().getMigration() instanceof RealmMigration);
    }

    @Test
    public void migrationFromVersion3AddsEachStep() {
        // the host's part: the version-3 schema
        RealmSchema schema = new RealmSchema();
        // Only TopTab exists at version 3, with id, appSubId and uid.
        schema.create("TopTab").addField("id", int.class).addField("appSubId", int.class).addField("uid", String.class);

        // Runs every step from 3 to 5 against the bare schema.
        new RealmMigration().migrate(new DynamicRealm(schema), 3, 5);

        assertTrue(schema.get("TopTab").hasField("currentRunningTime"));
        for (String added : new String[]{"VideoMetaData", "VideoData", "AllVideoData", "ActorData"}) {
            assertNotNull(added, schema.get(added));
        }
        // Each added class has its primary key set: searchKey, metaIdurl, video_url and id.
        assertTrue(schema.get("VideoMetaData").isPrimaryKey("searchKey"));
        assertTrue(schema.get("VideoData").isPrimaryKey("metaIdurl"));
        assertTrue(schema.get("AllVideoData").isPrimaryKey("video_url"));
        RealmObjectSchema actors = schema.get("ActorData");
        assertTrue(actors.isPrimaryKey("id"));
        assertTrue(actors.isRequired("actorname"));
        assertTrue(actors.isRequired("actorSearchkey"));
        // Adding a field that the migration already created is refused with
        // IllegalArgumentException.
        assertRefused(actors, "actorSearchTime", Long.class);
        assertRefused(actors, "actingDataType", int.class);
        assertRefused(schema.get("TopTab"), "currentRunningTime", int.class);
        // The migration adds no Book class.
        assertNull(schema.get("Book"));
    }

    /**
     * Passes only if addField throws IllegalArgumentException, which means the field already
     * exists.
     */
    private static void assertRefused(RealmObjectSchema objectSchema, String field, Class<?> type) {
        try {
            objectSchema.addField(field, type, new FieldAttribute[0]);
            fail(field + " was not there");
        } catch (IllegalArgumentException expected) {
            // already added by the migration
        }
    }
}
