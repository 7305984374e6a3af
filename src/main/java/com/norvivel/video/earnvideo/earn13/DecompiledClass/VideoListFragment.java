/*
 * Shows a one-column grid of videos fetched from a web service by POST, with pull-to-refresh and
 * an endless scroll that adds no new data. loadVideos shows a progress HUD and sends the request
 * through the app-wide Volley queue. On a success reply it shuffles the parsed videos, appends
 * them to videos and keeps them in lastLoaded. Each further scroll page shuffles and appends
 * lastLoaded again instead of fetching. The request is tagged with the fragment so that
 * onDestroyView can cancel it.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.github.clans.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private VideoStore database;
    private SwipeRefreshLayout swipeRefresh;
    private CacheManager cacheManager;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;

    private FloatingActionButton fab;

    private com.kaopiz.kprogresshud.KProgressHUD progressDialog;
    private LinearLayout noInternetLayout;
    private ImageView noInternetIcon;
    /**
     * Appended to by loadVideos and onLoadMore and cleared by onRefresh; each change is followed
     * by notifyDataSetChanged on the adapter built from it.
     */
    ArrayList<VideoModel> videos = new ArrayList<>();
    // The videos of the last answer; each further page appends them again.
    ArrayList<VideoModel> lastLoaded = new ArrayList<>();

    // Builds the fragment view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fratra, container, false);
        setHasOptionsMenu(true);
        // The ad helper is a static field on ActivityMain, so it outlives this view: the first
        // view creates and initialises it, and later views only refresh it.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.refreshAds();
        } else {
            ActivityMain.adManager = new AdManager(getActivity());
            ActivityMain.adManager.initAds();
        }

        database = new VideoStore(getActivity());
        cacheManager = new CacheManager(getActivity());
        fab = (FloatingActionButton) view.findViewById(R.id.mFloatingActionButton);
        noInternetIcon = (ImageView) view.findViewById(R.id.imgInternetNetwork);
        noInternetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideos();

            }
        });
        noInternetLayout = (LinearLayout) view.findViewById(R.id.llInternetNetwork);
        fab.setVisibility(View.GONE);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        // Posting delays the clear until the current message has run and the view is attached.
        swipeRefresh.post(new StopRefreshRunnable());
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        adapter = new VideoListAdapter(getActivity(), videos);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        // A span count of 1 makes the grid lay out as a single vertical column.
        layoutManager = new GridLayoutManager(
                getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // lastLoaded is shuffled in place and its same objects appended again: a reply of
                // 20 videos gives 20, then 40, then 60 rows. Before any reply it is empty, so
                // nothing is added.
                Collections.shuffle(lastLoaded, new Random(System.nanoTime()));
                videos.addAll(lastLoaded);
                adapter.notifyDataSetChanged();
            }
        });
        // LinearSmoothScroller asks for this preference while scrolling, so the button hides once
        // the scroll to the top begins; SNAP_TO_START brings row 0 to the top edge.
        RecyclerView.SmoothScroller smoothScroller = new androidx.recyclerview.widget.LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                fab.setVisibility(View.GONE);
                return SNAP_TO_START;

            }
        };
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is set again before each start, because a smooth scroll needs a
                // target position.
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
        recyclerView.setAdapter(adapter);

        loadVideos();

        return view;
    }

    /**
     * A field, because the scroll listener and the button's click handler both use it.
     */
    GridLayoutManager layoutManager;

    private void loadVideos() {
        // Each call replaces the field with a new HUD, so only the latest one is dismissed by the
        // reply handlers and onDestroyView.
        progressDialog = com.kaopiz.kprogresshud.KProgressHUD.create(getContext())
                .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        progressDialog.setCancellable(true);
        progressDialog.show();

        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, "http://backend.example/Webservice/generalize_data.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject obj = new JSONObject(s);

                            // Only a "success" value of "1" fills the list; any other value shows
                            // the no-internet layout. optString does not throw on a missing key.
                            if (obj.optString("success").equals("1")) {
                                Iterator keys = obj.keys();

                                // The array is read once, whatever the number of keys.
                                if (keys.hasNext()) {

                                    // The first key is only logged; the array is always read by
                                    // the fixed name passed to getJSONArray.
                                    String currentDynamicKey = (String) keys.next();
                                    Log.v("list key", currentDynamicKey);
                                    JSONArray vj = obj.getJSONArray("duet_videos");
                                    ArrayList<VideoModel> lis = VideoParser.parseVideoModels(vj);
                                    // Seeded from nanoTime, so each load gives a different order.
                                    Collections.shuffle(lis, new Random(System.nanoTime()));
                                    videos.addAll(lis);
                                    // lastLoaded now refers to the same list just appended, so
                                    // each later scroll page repeats exactly this reply.
                                    lastLoaded = lis;
                                    adapter.notifyDataSetChanged();
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noInternetLayout.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                            } else {
                                progressDialog.dismiss();
                                noInternetLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // Reached when the body is not JSON or the array is absent: the
                            // no-internet layout is shown, as for a network error.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                progressDialog.dismiss();
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }) {
            // POST parameters of the request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("category_name", "Duet_Video");
                params.put("string", "string");
                return params;
            }
        };

        // 60 s timeout and one retry; Volley grows the timeout by the multiplier on retry, so with
        // 1.0 the retry waits up to 120 s before the error listener runs.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        // The tag matches the cancelAll call in onDestroyView.
        request.setTag(this);
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    // A reply that comes after the view is gone is dropped, and the HUD goes with the view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.getInstance().getRequestQueue().cancelAll(this);
        // progressDialog is always set by now, since onCreateView calls loadVideos.
        progressDialog.dismiss();
    }


    /**
     * Stores the position under "pos", which this class never reads back.
     */
    public static VideoListFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt("pos", position);
        VideoListFragment myf = new VideoListFragment();
        myf.setArguments(b);
        return myf;
    }

    // Called on pull-to-refresh.
    @Override
    public void onRefresh() {
        // With a network, the list is emptied and reloaded; without one, it is emptied and the
        // no-internet layout and a toast take its place.
        if (isNetworkAvailable()) {
            videos.clear();
            adapter.notifyDataSetChanged();
            loadVideos();
            swipeRefresh.setRefreshing(true);
        } else {
            videos.clear();
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, so the spinner clears right after the request is queued, not when
        // the reply arrives.
        swipeRefresh.setRefreshing(false);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network entry exists; its connection state is not checked.
        return activeNetworkInfo != null;
    }


    /**
     * Clears the refresh spinner; onCreateView posts it once.
     */
    class StopRefreshRunnable implements Runnable {

        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }
}
