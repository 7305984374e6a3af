/*
 * Holds a video's title, image URL and video URL, usually filled through the nested builder.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo.model;

public class VideoItem {
    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The fields are public, so they can also be set directly without the builder.
     */
    public String imageUrl;
    public String title;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String videoUrl;




    /**
     * The setters can be chained in any order before build. build copies the three fields into a
     * new VideoItem, so a field whose setter was never called stays null.
     */
    public static class VideoItemBuilder {
        public String imageUrl;

        public VideoItemBuilder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public String videoUrl;

        public VideoItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String title;

        public VideoItemBuilder() {
        }

        public VideoItemBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public VideoItem build(){
            VideoItem item=new VideoItem();
            item.title =title;
            item.imageUrl=imageUrl;
            item.videoUrl=videoUrl;
            return item;
        }
    }
}
