/*
 * Pairs a query name with its video list, so one Serializable object carries a search result
 * through a Bundle.
 */
package app.search;

import java.io.Serializable;
import java.util.List;

public class VideoLibrary implements Serializable {
    private String name;
    private List<VideoItem> videos;

    public VideoLibrary(String name, List<VideoItem> videos) {
        this.name = name;
        this.videos = videos;
    }

    public List<VideoItem> getVideos() {
        return videos;
    }
}
