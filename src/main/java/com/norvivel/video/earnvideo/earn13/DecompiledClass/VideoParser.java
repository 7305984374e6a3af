/*
 * Static helpers that map a JSONArray of video objects to a list of VideoModel or VideoItem
 * through their builders. A further helper looks up the theme's touch-feedback background.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.util.TypedValue;

import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.VideoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the backend's video arrays into models. Each entry has id, title, thumbnail and video.
 */
public class VideoParser {

    /**
     * optString returns an empty string for an absent field, so a partial entry still gives a
     * model. Only an element that is not an object throws JSONException, and an empty array gives
     * an empty list.
     */
    public static ArrayList<VideoModel> parseVideoModels(JSONArray array) throws JSONException {
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject video = array.getJSONObject(i);
            videos.add(new VideoModel.VideoModelBuilder()
                    .withVideoId(video.optString("id"))
                    .withTitle(video.optString("title"))
                    .withThumbImage(video.optString("thumbnail"))
                    .withVideoPath(video.optString("video"))
                    .build());
        }
        return videos;
    }

    public static ArrayList<VideoItem> parseVideos(JSONArray array) throws JSONException {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject video = array.getJSONObject(i);
            // Same loop as parseVideoModels, but the id field is not read because VideoItem is not
            // given one.
            videos.add(new VideoItem.VideoItemBuilder()
                    .setTitle(video.optString("title"))
                    .setImageUrl(video.optString("thumbnail"))
                    .setVideoUrl(video.optString("video"))
                    .build());
        }
        return videos;
    }

    /**
     * The resource id of the theme's selectableItemBackground.
     */
    public static int getSelectableItemBackground(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references down to the final resource. If the theme lacks the
        // attribute, resourceId stays 0.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }
}
