/*
 * Holds the display fields of one search result as strings, read back only through getters. The
 * five-argument constructor fills description and leaves channel title, view count and upload time
 * null. The seven-argument one fills those but leaves description null. Being Serializable lets
 * lists of these travel inside a VideoLibrary in a Bundle.
 */
package app.search;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String title;
    private String description;
    private String duration;
    private String uploadTime;
    private String channelTitle;
    private String viewCount;
    private String thumbUrl;
    private String url;

    public VideoItem(String title, String url, String thumbUrl, String duration, String description) {
        this.title = title;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.duration = duration;
        this.description = description;
    }

    /**
     * SearchTask uses this form for both network and cached results.
     */
    public VideoItem(String title, String url, String thumbUrl, String duration, String channelTitle, String viewCount, String uploadTime) {
        this.title = title;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.duration = duration;
        this.channelTitle = channelTitle;
        this.viewCount = viewCount;
        this.uploadTime = uploadTime;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getDuration() {
        return duration;
    }
}
