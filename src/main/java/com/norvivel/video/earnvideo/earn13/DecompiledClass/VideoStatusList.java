/*
 * Hosts a fullscreen tabbed screen whose ViewPager holds a single VideoListFragment page titled
 * "Video Status", supplied through TabPagerAdapter, with a TabLayout showing the tab. onCreate
 * first shows or creates the shared ad manager. It then reads "is_download_fragment" into a static
 * flag, stores this activity in the static instance field and builds the pager. The flag chooses
 * the page the pager starts on.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusList extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public static int defaultTab = 1;
    /**
     * Set in onCreate and never cleared here, so it keeps referring to the most recently created
     * screen.
     */
    public static VideoStatusList instance;
    public static Boolean isDownloadFragment = false;
    TabLayout tabLayout;
    TabPagerAdapter adapter;
    ViewPager viewPager;

    PrefsManager prefs;
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.aah);

        prefs = new PrefsManager(this);

        // When no ad manager exists yet, this screen creates one and calls loadAds, whereas the
        // other screens call loadInterstitialAd.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.showInterstitialAd();
        } else {
            ActivityMain.adManager = new AdManager(this);
            ActivityMain.adManager.loadAds();
        }
        VideoStatusList.isDownloadFragment = getIntent().getBooleanExtra("is_download_fragment", false);
        instance = this;
        setupViewPager();
    }

    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * Pages and titles are kept in two parallel lists that addFragment appends together, so
         * index i in both refers to the same tab.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String str) {
            fragments.add(fragment);
            titles.add(str);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(VideoListFragment.newInstance(0), "Video Status");
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(this.viewPager);
        if (isDownloadFragment) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back on page 0 closes the activity. On any other page it first returns to page 0, so
        // leaving takes two presses.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; this screen reacts to none of the page events.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
