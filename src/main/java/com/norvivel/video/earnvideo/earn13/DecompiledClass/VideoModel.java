/*
 * Serializable data for one video: sixteen scalar fields, most with getters and setters, three
 * public string lists and a toString that prints a subset. The nested builder sets seven of those
 * fields through chained with-methods. build copies every builder field into a new VideoModel, so
 * the rest stay null or zero, favorite stays false and the lists stay empty.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoModel implements Serializable {
    private String videoId;
    private String title;
    private String thumbImage;
    private String category;
    private String views;
    private String uploadDate;
    private String channel;
    private String author;
    private String description;
    private String tags;
    private String language;
    private String region;
    private String videoPath;
    /**
     * Zero until set, both here and through the builder's default.
     */
    private long duration = 0;
    private String likes;
    /**
     * Changed only by setFavorite; build never sets it, so built models start false.
     */
    private boolean favorite = false;
    /**
     * The three lists start empty on every instance and are public, so callers fill them directly;
     * the builder never touches them.
     */
    public ArrayList<String> primaryList = new ArrayList<>();
    public ArrayList<String> secondaryList = new ArrayList<>();
    public ArrayList<String> tertiaryList = new ArrayList<>();

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * tags, likes and favorite have setters but no getters here, so toString is their only reader
     * in this class.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        // Prints seven of the fields; labels such as videoID and isFav differ from the Java names.
        return "ModelVideo{" +
                "videoID='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", tags='" + tags + '\'' +
                ", likes='" + likes + '\'' +
                ", isFav=" + favorite +
                '}';
    }

    /**
     * Eight fields have no with-method (category through region, except tags), so build copies
     * null into them; duration defaults to 0 when withDuration is not called.
     */
    public static class VideoModelBuilder {

        private String videoId;
        private String title;
        private String thumbImage;
        private String category;
        private String views;
        private String uploadDate;
        private String channel;
        private String author;
        private String description;
        private String tags;
        private String language;
        private String region;
        private String videoPath;
        private long duration;
        private String likes;

        public VideoModelBuilder() {
        }

        /**
         * Each with-method stores its value and returns this, so calls chain, and a repeated call
         * keeps the last value.
         */
        public VideoModelBuilder withLikes(String likes) {
            this.likes = likes;
            return this;
        }

        public VideoModelBuilder withTags(String tags) {
            this.tags = tags;
            return this;
        }

        public VideoModelBuilder withThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
            return this;
        }

        public VideoModelBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoModelBuilder withVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public VideoModelBuilder withVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public VideoModelBuilder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * A nested class may write the private fields of VideoModel directly. Each call makes a
         * fresh object, so one builder can make several models with the same values, and later
         * with-calls do not change models already built.
         */
        public VideoModel build() {
            VideoModel videoModel = new VideoModel();
            videoModel.videoId = videoId;
            videoModel.title = title;
            videoModel.thumbImage = thumbImage;
            videoModel.category = category;
            videoModel.views = views;
            videoModel.uploadDate = uploadDate;
            videoModel.channel = channel;
            videoModel.author = author;
            videoModel.description = description;
            videoModel.language = language;
            videoModel.region = region;
            videoModel.videoPath = videoPath;
            videoModel.tags = tags;
            videoModel.likes = likes;
            videoModel.duration = duration;
            return videoModel;
        }
    }
}
