/*
 * Home screen fragment. Two buttons start Spin_And_Win and OfferNew, and the ad slot is filled
 * when ActivityMain.adManager exists. The shared VideoList.al_menu is shown through a
 * RelatedVideoAdapter. loadCategories posts to the backend through the app's Volley queue. On a
 * success answer it refills al_menu in place and notifies the adapter, so the list built in
 * onCreateView updates without a new adapter. Tapping a row starts CatAdapter with that row's
 * title and position.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The first screen: the video categories from the backend, and the ways to Spin_And_Win and
 * OfferNew. A tapped category opens CatAdapter.
 */
public class HomeFragment extends Fragment {
    private RelatedVideoAdapter adapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.spin_win).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Spin_And_Win.class));
            }
        });
        view.findViewById(R.id.offers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OfferNew.class));
            }
        });
        // adManager is static and may not exist yet; in that case the slot is left empty.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.showAd(getActivity(), (LinearLayout) view.findViewById(R.id.ad_view));
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the shared list itself. That is why loadCategories clears and refills
        // this list instead of replacing it.
        adapter = new RelatedVideoAdapter(getActivity(), VideoList.al_menu);
        adapter.setOnItemClickListener(new RelatedVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), CatAdapter.class);
                // The title is sent under the key video_id, even though it is not an id.
                intent.putExtra("video_id", VideoList.al_menu.get(position).getTitle());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadCategories();
        return view;
    }

    private void loadCategories() {
        Request<String> request = new StringRequest(Request.Method.POST, "http://videos.example/Webservice/generalize_data.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString gives an empty string for a missing key and turns a numeric 1 into
                    // "1". So only a success field equal to 1 refreshes the list.
                    if (jsonObject.optString("success").equals("1")) {
                        VideoList.al_menu.clear();
                        VideoList.al_menu.addAll(VideoParser.parseVideoModels(jsonObject.getJSONArray("Categories")));
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The answer can arrive after the fragment is detached, when getActivity is null
                // and a Toast would have no context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            // Volley sends these values as a form-encoded POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("category_name", "Categories");
                params.put("string", "string");
                return params;
            }
        };
        // The policy allows a 60 s timeout and one retry. With multiplier 1.0 the retry waits
        // 60000 + 60000 = 120 s, so a dead connection can take up to three minutes to reach the
        // error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        MyApplication.getInstance().getRequestQueue().add(request);
    }
}
