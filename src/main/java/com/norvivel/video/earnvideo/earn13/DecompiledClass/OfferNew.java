/*
 * Static offer screen: it sets the window fullscreen, inflates new_offer_layout, shows a sized ad
 * in ad_view and a regular ad in ad_view1, and wires the back arrow to onBackPressed. The ad
 * manager is the static one kept in ActivityMain. It is reused after refreshAds when present, or
 * created and initialised here when no earlier screen made it.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

public class OfferNew extends BaseActivity {
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested before super.onCreate and setContentView, so the window has no
        // status bar when its content is laid out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_offer_layout);
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.refreshAds();
            // Both containers are looked up after setContentView, since findViewById finds nothing
            // before the layout is inflated.
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            LinearLayout fbAdView1 = (LinearLayout) findViewById(R.id.ad_view1);
            ActivityMain.adManager.showSizedAd(OfferNew.this, fbAdView, 400);
            ActivityMain.adManager.showAd(OfferNew.this, fbAdView1);
        } else {
            ActivityMain.adManager= new AdManager(this);
            ActivityMain.adManager.initAds();
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            LinearLayout fbAdView1 = (LinearLayout) findViewById(R.id.ad_view1);
            ActivityMain.adManager.showSizedAd(OfferNew.this, fbAdView, 400);
            ActivityMain.adManager.showAd(OfferNew.this, fbAdView1);
        }
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

}
