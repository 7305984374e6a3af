/*
 * Lists the videos of one category, named by the video_id extra, in a RecyclerView fed from a web
 * service. loadVideos posts the category through MyApplication's Volley queue and shuffles the
 * array found under that name. It appends that array to videos and notifies the adapter, or shows
 * the offline layout on failure. Duet_Video picks one column with duetAdapter and any other value
 * two columns with gridAdapter; every notify picks the adapter by the same test. Scrolling near
 * the end re-appends the last answer, while refresh and the retry icon clear and reload.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.github.clans.fab.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CatAdapter extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ImageView backButton;
    private LinearLayout noInternetLayout;
    private ImageView networkIcon;
    private FloatingActionButton floatingButton;
    /**
     * Set to this before super.onCreate and used as the Context for the adapters, layout managers,
     * HUD and toast.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index into VideoList.al_menu; kept across recreation by onSaveInstanceState.
     */
    int position;
    /**
     * Only one of the two is created, chosen by videoId. It wraps the videos list itself, so each
     * change to that list must be followed by its notify.
     */
    private VideoListAdapter gridAdapter;
    private VideoListAdapter duetAdapter;
    String videoId;
    private ArrayList<VideoModel> videos=new ArrayList<>();
    // The videos of the last answer; each further page appends them again.
    private ArrayList<VideoModel> lastLoaded=new ArrayList<>();
    private KProgressHUD progressHud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.activity=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aac);
        // On a fresh start, video_id and position both come from the intent. After recreation both
        // come from the state that onSaveInstanceState kept.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                this.videoId= null;
                position = 0;
            } else {
                this.videoId= extras.getString("video_id");
                position = extras.getInt("position", 0);
            }
        } else {
            // The cast to String matches the putSerializable call in onSaveInstanceState.
            this.videoId= (String) savedInstanceState.getSerializable("video_id");
            position = savedInstanceState.getInt("position", 0);
        }

        TextView textView=(TextView) findViewById(R.id.tvTitle);
        // String concatenation shows a null videoId as the text null instead of throwing.
        textView.setText(videoId+"");
        textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        backButton=(ImageView)findViewById(R.id.imgBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        floatingButton=(FloatingActionButton)findViewById(R.id.mFloatingActionButton);
        // Hidden at start; the snap preference below hides it again, and nothing in this class
        // shows it.
        floatingButton.setVisibility(View.GONE);
        networkIcon=(ImageView)findViewById(R.id.imgInternetNetwork);
        networkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry empties the list and reloads it, with the VideoList.al_menu entry at
                // position first. position must be a valid index in that list.
                videos.clear();
                loadVideos();
                videos.add(VideoList.al_menu.get(position));
            }
        });

        noInternetLayout=(LinearLayout)findViewById(R.id.llInternetNetwork);
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted so it runs after layout, leaving the refresh indicator off at start.
        swipeRefreshLayout.post(new StopRefreshRunnable());


        recyclerView=(RecyclerView)findViewById(R.id.mRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Putting the literal first lets a null videoId fall to the grid branch without throwing.
        if("Duet_Video".equals(videoId)) {
            layoutManager = new GridLayoutManager(activity,1);
            duetAdapter = new VideoListAdapter(activity,videos);
        }else {
            layoutManager = new GridLayoutManager(activity,2);
            gridAdapter = new VideoListAdapter(activity, videos);
        }


        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Each further page appends the last answer's videos again in a new order: 20
                // items become 40, then 60.
                Collections.shuffle(lastLoaded, new Random(System.nanoTime()));
                videos.addAll(lastLoaded);
                if("Duet_Video".equals(videoId)) duetAdapter.notifyDataSetChanged();
                else gridAdapter.notifyDataSetChanged();
            }
        });

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {

            // Snaps the target item to the top edge. The button is hidden whenever the scroller
            // asks for this preference.
            @Override protected int getVerticalSnapPreference() {
                floatingButton.setVisibility(View.GONE);
                return SNAP_TO_START;
            }
        };

        floatingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Tapping the button smooth-scrolls so that item 0 sits at the top.
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        });
        System.out.println("FBNativeAdCustomAdapter................................"+ videoId);
        loadVideos();

        // Attached after loadVideos starts; the answer comes back later on the main thread and
        // notifies this same adapter.
        recyclerView.setAdapter("Duet_Video".equals(videoId) ? duetAdapter : gridAdapter);


    }

    public void loadVideos() {
        // Each call makes a new HUD and overwrites the field, so onDestroy dismisses only the
        // latest one; being cancellable lets back close it.
        this.progressHud = KProgressHUD.create(this.activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        this.progressHud.setCancellable(true);
        this.progressHud.show();
        // A POST, so the map from getParams is sent as the form body.
        Request<String> request = new StringRequest(Request.Method.POST, "http://videos.example/Webservice/generalize_data.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any success value other than "1" shows the offline layout.
                    if (jsonObject.optString("success").equals("1")) {
                        try {
                            // The array is read under the category name itself, so videoId
                            // Duet_Video reads the Duet_Video key. A missing key throws
                            // JSONException and shows the offline layout.
                            ArrayList<VideoModel> al = VideoParser.parseVideoModels(jsonObject.getJSONArray(videoId));
                            Collections.shuffle(al, new Random(System.nanoTime()));
                            videos.addAll(al);
                            // lastLoaded points at the same list just appended, so onLoadMore
                            // shuffles this list and copies its items, leaving earlier entries in
                            // videos where they are.
                            lastLoaded = al;
                            if("Duet_Video".equals(videoId)) duetAdapter.notifyDataSetChanged();
                            else gridAdapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            networkIcon.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        progressHud.dismiss();
                    } else {
                        progressHud.dismiss();
                        recyclerView.setVisibility(View.GONE);
                        networkIcon.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e2) {
                    // Catches anything else, such as a body that is not JSON, and shows the
                    // offline layout.
                    progressHud.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    networkIcon.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressHud.dismiss();
                noInternetLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                networkIcon.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap();
                // The category goes as category_name; the string entry is a fixed value sent with
                // each call.
                hashMap.put("category_name", CatAdapter.this.videoId);
                hashMap.put("string", "string");
                return hashMap;
            }
        };
        // A 60000 ms timeout, one retry and a backoff multiplier of 1.0 allow at most two attempts
        // of 60 s each, about two minutes before onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // The tag lets onDestroy cancel this request by the activity.
        request.setTag(this);
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("video_id", videoId);
        outState.putInt("position", position);
    }

    // A reply that comes after the screen is gone is dropped, and the HUD goes with the screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().getRequestQueue().cancelAll(this);
        progressHud.dismiss();
    }

    @Override
    public void onRefresh() {
        // When online, the list is emptied, notified and loaded again. When offline, it is emptied
        // and the offline layout and a toast appear.
        boolean isNetworkAvailable = isNetworkAvailable();
        if(isNetworkAvailable) {
            videos.clear();
            if("Duet_Video".equals(videoId)) duetAdapter.notifyDataSetChanged();
            else gridAdapter.notifyDataSetChanged();
            loadVideos();
            videos.add(VideoList.al_menu.get(position));
            swipeRefreshLayout.setRefreshing(true);
        } else {
            videos.clear();
            if("Duet_Video".equals(videoId)) duetAdapter.notifyDataSetChanged();
            else gridAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            noInternetLayout.setVisibility(View.VISIBLE);
            networkIcon.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        // Both branches end here with the indicator off.
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean isNetworkAvailable() {
        // True when any active network is known; it does not test that the server is reachable.
        return ((ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Turns the refresh indicator off; it is posted once from onCreate.
     */
    class StopRefreshRunnable implements Runnable {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
