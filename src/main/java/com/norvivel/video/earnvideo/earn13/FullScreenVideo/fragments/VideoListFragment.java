/*
 * Shows a two-column grid of videos fetched from a web service. onCreateView raises a blocking
 * progress dialog, shows the ad view, sets up the grid and calls loadVideos. loadVideos posts a
 * form request on the application's request queue; a successful reply is parsed by VideoParser,
 * shuffled, copied into videoList and given to a new EnglishVideoAdapter. Both reply paths close
 * the dialog, and onDestroyView cancels pending requests by the fragment's tag.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.AdManager;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.MyApplication;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoParser;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.adapters.EnglishVideoAdapter;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.VideoItem;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment {
    /**
     * Null until the first successful reply, then replaced by a new instance on each one.
     */
    EnglishVideoAdapter adapter;
    ProgressDialog loadingDialog;
    private RecyclerView recyclerView;
    /**
     * Passed to each new adapter by reference, so every adapter reads this one list.
     */
    private ArrayList<VideoItem> videoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_tamil_video, viewGroup, false);
        // The dialog is shown before the request starts, and every answer or error dismisses it.
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setMessage("LOADING");
        this.loadingDialog.show();
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ad_view);
        // The ad manager is a static field on ActivityMain; it is created and initialised here
        // only when it is still null, and reused otherwise.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.showAd(getActivity(), linearLayout);
        } else {
            ActivityMain.adManager = new AdManager(getActivity());
            ActivityMain.adManager.initAds();
            ActivityMain.adManager.showAd(getActivity(), linearLayout);
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.TamilR);
        // Two columns, so six videos fill three rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        loadVideos();
        return view;
    }

    public void loadVideos() {
        // A POST, so the fields returned below travel in the form body.
        Request<String> request = new StringRequest(Request.Method.POST, "http://video-api.example/Webservice/generalize_data.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String str) {
                try {
                    // The whole reply must be one JSON object; anything else throws into the catch
                    // below.
                    JSONObject jsonObject = new JSONObject(str);
                    // Any value other than "1" leaves the list and the adapter untouched; the
                    // dialog is dismissed all the same.
                    if (jsonObject.optString("success").equals("1")) {
                        // Logs whichever key the reply object yields first.
                        Log.v("list key", jsonObject.keys().next());
                        // The array sits under the key "bhojpuri"; if it is missing, getJSONArray
                        // throws, the catch takes over, and the old list stays.
                        ArrayList<VideoItem> parsedVideos = VideoParser.parseVideos(jsonObject.getJSONArray("bhojpuri"));
                        // Seeded from the clock, so each load gives a different order.
                        Collections.shuffle(parsedVideos, new Random(System.nanoTime()));
                        // Results replace the list, so a second load shows each video once.
                        VideoListFragment.this.videoList.clear();
                        VideoListFragment.this.videoList.addAll(parsedVideos);
                        // A new adapter is built on the refilled list each time, with the activity
                        // as its context.
                        VideoListFragment.this.adapter = new EnglishVideoAdapter(VideoListFragment.this.videoList, VideoListFragment.this.getActivity());
                        VideoListFragment.this.recyclerView.setAdapter(VideoListFragment.this.adapter);
                    }
                } catch (JSONException e) {
                    // A parse error only prints a trace; the dismiss below still runs because it
                    // sits outside the try.
                    e.printStackTrace();
                }
                if (VideoListFragment.this.loadingDialog != null) {
                    VideoListFragment.this.loadingDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps any earlier list and adapter and only closes the dialog.
                if (VideoListFragment.this.loadingDialog != null) {
                    VideoListFragment.this.loadingDialog.dismiss();
                }
            }
        }) {

            // Form fields sent with the request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("category_name", "Full_Screen_Video_Status");
                hashMap.put("string", "string");
                return hashMap;
            }
        };
        // Volley adds the timeout times the multiplier after a timeout, so the first attempt waits
        // 60,000 ms and the one retry 120,000 ms, about three minutes before the error listener
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The app's one request queue; the tag lets onDestroyView cancel what is still pending.
        request.setTag(this);
        // Volley delivers both listeners on the main thread, so they can touch views directly.
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    // A reply that comes after the view is gone is dropped, and the dialog goes with the view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getInstance().getRequestQueue().cancelAll(this);
        // Also covers a reply that never comes because cancelAll dropped it.
        loadingDialog.dismiss();
    }
}
