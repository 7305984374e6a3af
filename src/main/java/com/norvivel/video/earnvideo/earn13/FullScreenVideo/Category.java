/*
 * Builds a tabbed browser of six video categories: a ViewPager filled by FullScreenPagerAdapter is
 * linked both ways to a TabLayout, so swiping selects a tab and tapping a tab moves the pager. On
 * creation it also makes sure the ad manager held in ActivityMain's static field exists and
 * applies the Cabin.ttf asset font to the title text. It then configures the process-wide
 * ImageLoader with memory and disk caching, which Display relies on when it calls displayImage.
 */
package com.norvivel.video.earnvideo.earn13.FullScreenVideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.AdManager;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.EnglishVideoFragment;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.GujaratiVideoFragment;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.LoveVideoFragment;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.MarathiVideoFragment;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.NavaratriVideoFragment;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.fragments.VideoListFragment;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.google.android.material.tabs.TabLayout;

public class Category extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        TextView name = (TextView) findViewById(R.id.TextD);
        Typeface tfb = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        name.setTypeface(tfb);
        // ActivityMain.adManager is a static field shared across screens: an existing manager is
        // only refreshed, while a missing one is created with this activity as its context and
        // then loaded.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.refreshAds();
        } else {
            ActivityMain.adManager = new AdManager(this);
            ActivityMain.adManager.loadAds();
        }

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        FullScreenPagerAdapter fullScreenPagerAdapter = new FullScreenPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fullScreenPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab index i and pager position i are treated as the same category, so the order of the
        // tabs and of the getItem cases must agree.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Initialize the image loader with a global configuration
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // ImageLoader is a singleton, and Universal Image Loader ignores init on an instance that
        // is already configured, so reopening this screen keeps the first configuration.
        ImageLoader.getInstance().init(config);


    }

    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and reuses it by
     * position, so getItem runs only the first time a position is needed and must return a new
     * instance each time.
     */
    public class FullScreenPagerAdapter extends FragmentPagerAdapter {

        FullScreenPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new LoveVideoFragment();
                case 1:
                    return new EnglishVideoFragment();
                case 2:
                    return new GujaratiVideoFragment();
                case 3:
                    return new NavaratriVideoFragment();
                case 4:
                    return new MarathiVideoFragment();
                case 5:
                    return new VideoListFragment();

            }

            // Unreached while getCount returns 6, since the pager only asks for positions 0 to 5.
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem; raising it without adding a case would
            // hand the pager null.
            return 6;
        }
    }
}
