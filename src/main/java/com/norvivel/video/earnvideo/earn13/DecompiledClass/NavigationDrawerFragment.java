/*
 * Hosts the navigation drawer list. When its view is created, it builds one item per title in a
 * string-array resource, pairs each with an icon by index, hands them to a NavigationAdapter and
 * highlights the first. A tapped row comes back through onItemSelected, which passes the position
 * to the hosting ActivityMain and then moves the highlight, so the fragment must be attached to an
 * ActivityMain.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import java.util.ArrayList;

public class NavigationDrawerFragment extends androidx.fragment.app.Fragment
        implements OnNavigationItemListener {
    public static final String TAG = "r";
    RecyclerView recyclerView;
    NavigationAdapter adapter;

    /**
     * Title i takes icons[i], so the title array can hold at most seven entries before
     * buildNavigationItems throws ArrayIndexOutOfBoundsException.
     */
    int[] icons = new int[]{
            R.drawable.ic_home_pressed,
            R.drawable.ic_home_account,
            R.drawable.ic_watch_video,
            R.drawable.ic_watch_video1,
            R.drawable.ic_invite_pressed,
            R.drawable.ic_rate_pressed,
            R.drawable.ic_wallet_pressed
    };

    public NavigationDrawerFragment() {
    }

    /**
     * The arguments bundle stays empty, and this class never reads it.
     */
    public static NavigationDrawerFragment newInstance() {
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // Fragment creation hook.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Builds the fragment view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rvNavigation);
        // Must come before the next line, because it creates the adapter that selectPosition uses.
        setupRecyclerView();
        adapter.selectPosition(0);
        return view;
    }


    /**
     * The array resource sets the count and order of the items, so its indexes are the positions
     * later passed to ActivityMain.
     */
    private ArrayList<NavigationItem> buildNavigationItems() {

        ArrayList<NavigationItem> navigationItems = new ArrayList<>();

        String[] arrayTitle = getResources().getStringArray(R.array.array_navigation);
        for (int i = 0; i < arrayTitle.length; i++) {
            NavigationItem navigationItem = new NavigationItem();
            navigationItem.setTitle(arrayTitle[i]);
            navigationItem.setIconRes(icons[i]);
            navigationItems.add(navigationItem);
        }
        return navigationItems;
    }

    private void setupRecyclerView() {
        adapter = new NavigationAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setItems(buildNavigationItems());
    }

    @Override
    public void onItemSelected(int position) {
        Log.e(TAG, "View" + position);
        selectItem(position);
    }

    /**
     * ActivityMain is told first, then the adapter re-highlights the tapped row; the cast throws
     * ClassCastException under any other host.
     */
    private void selectItem(int position) {
        ActivityMain activityMain = (ActivityMain) getActivity();
        activityMain.selectDrawerItem(position);
        adapter.selectPosition(position);
    }
}
