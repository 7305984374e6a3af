/*
 * Serializable holder of five strings, each starting empty rather than null; only the URL and
 * thumbnail have getters here, the rest are written through setters.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    /**
     * Package-private, so code in this package can read these fields directly.
     */
    String name = "";
    String url = "";
    String subtitle = "";
    String thumbnail = "";
    String note = "";

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
