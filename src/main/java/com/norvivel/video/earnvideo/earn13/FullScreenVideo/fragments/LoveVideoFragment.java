/*
 * Shows full-screen status videos in a two-column grid, read from the "hindis" array of the reply
 * and displayed with HindiVideoAdapter. onCreateView first keeps the ad container in a field, then
 * shows a progress dialog, places an ad via the shared ActivityMain.adManager and prepares the
 * grid before calling loadVideos. loadVideos queues a POST on the application-wide Volley queue.
 * Its reply is parsed by VideoParser and shuffled, and the result replaces the list's contents;
 * success and failure both close the dialog. onDestroyView cancels whatever is still tagged with
 * the fragment.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.AdManager;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.MyApplication;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoParser;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.VideoItem;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.adapters.HindiVideoAdapter;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoveVideoFragment extends androidx.fragment.app.Fragment {

    /**
     * The adapter holds this same list. Every successful reply clears it and adds the new items.
     */
    private ArrayList<VideoItem> videoList=new ArrayList<>();
    HindiVideoAdapter adapter;
    LinearLayout adLayout;
    ProgressDialog progressDialog;

    private RecyclerView recyclerView;

    // creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootview = inflater.inflate(R.layout.fragment_love_video,container,false);
        // Unlike in the sibling fragments, the ad container is stored in a field. It is used only
        // here in onCreateView.
        adLayout=rootview.findViewById(R.id.ad_view);
        // Shown before the request. Any answer or the error callback closes it;
        // touching outside does not.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("LOADING");
        progressDialog.show();
        // The static ad manager is built and initialised only when no screen has done so yet.
        // Otherwise it just shows an ad in adLayout.
        if(ActivityMain.adManager !=null){
            ActivityMain.adManager.showAd(getActivity(), adLayout);
        }else
        {
            ActivityMain.adManager=new AdManager(getActivity());
            ActivityMain.adManager.initAds();
            ActivityMain.adManager.showAd(getActivity(), adLayout);
        }

        recyclerView = rootview.findViewById(R.id.loveR);
        // The grid has two columns and no adapter until a reply is parsed.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The call comes after the grid is ready, because the callback sets its adapter.
        loadVideos();

        return rootview;
    }

    /**
     * Each successful reply replaces what videoList held, so a reload shows each item once.
     */
    public void loadVideos() {

        Request<String> stringRequest = new StringRequest(Request.Method.POST, "http://api.example/Webservice/generalize_data.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing flag reads as "", so anything but "1" shows nothing.
                    if(jsonObject.optString("success").equals("1")){
                        // Since "success" was just read, the object has at least one key, so
                        // next() does not run out. The key is only logged.
                        String key = jsonObject.keys().next();
                        Log.v("list key", key);
                        // This throws if "hindis" is absent. The catch then only prints.
                        JSONArray jsonArray = jsonObject.getJSONArray("hindis");
                        ArrayList<VideoItem> videos =  VideoParser.parseVideos(jsonArray);
                        // The seed comes from System.nanoTime, so the order changes on every load,
                        // even for an identical reply.
                        Collections.shuffle(videos, new Random(System.nanoTime()));
                        videoList.clear();
                        videoList.addAll(videos);
                        // A new HindiVideoAdapter is attached on every reply, wrapping the same
                        // list.
                        adapter = new HindiVideoAdapter(videoList,getActivity());
                        recyclerView.setAdapter(adapter);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // Every answer closes the dialog, whatever it held.
                if(progressDialog !=null) {
                    progressDialog.dismiss();
                }
            }


        } , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the dialog. The grid keeps whatever it showed
                // before.
                if(progressDialog !=null) {
                    progressDialog.dismiss();
                }
            }
        })

        {
            // request parameters
            @Override
            protected Map<String, String> getParams() {
                // These POST form fields are the same ones the other video fragments here send;
                // what differs is the array read from the reply.
                Map<String, String> params = new HashMap<>();
                params.put("category_name", "Full_Screen_Video_Status");
                params.put("string", "string");
                return params;
            }
        };
        // The timeout is 60000 ms, with one retry and a multiplier of 1.0. The retry gets 60000 +
        // 60000 = 120000 ms, and if that also fails the error listener runs.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
        // The fragment instance is the tag, so cancelAll(this) in onDestroyView finds this
        // request.
        stringRequest.setTag(this);
        MyApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    // A reply that comes after the view is gone is dropped, and the dialog goes with the view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getInstance().getRequestQueue().cancelAll(this);
        // onCreateView always assigns progressDialog before loadVideos, so it is set whenever
        // there was a view to destroy.
        progressDialog.dismiss();
    }
}
