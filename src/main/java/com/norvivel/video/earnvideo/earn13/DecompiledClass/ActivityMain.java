/*
 * Runs the main screen around a navigation drawer. onCreate sets a fullscreen layout, replaces the
 * static adManager with a fresh one and starts its loads, and shows a StartApp splash when the
 * intent asks for it. It then puts the home fragment in the content frame and
 * NavigationDrawerFragment in the drawer's menu container. selectDrawerItem maps a menu position
 * either to a fragment swap or to starting another activity. Back closes an open drawer first and
 * only then offers the exit dialog, and onResume reloads the stored profile picture.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Category;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.NetworkChecker;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMain extends BaseActivity implements View.OnClickListener{

    private DrawerLayout drawerLayout;
    Toolbar toolbar;
    CircleImageView profileImage;
    ImageView navigationIcon;
    PrefsManager preferences;
    /**
     * Static and shared: Activity_Redeem reads it and fills it when null, and this activity
     * replaces it on every onCreate.
     */
    public static AdManager adManager;


    @Override
    public void onBackPressed() {
        // With the start drawer open, back only closes it; the exit dialog appears only once the
        // drawer is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
        else showExitDialog();
    }

    private void showExitDialog() {

        // A new dialog is built on each back press; typeface is an inherited field applied to each
        // text and button in it.
        final Dialog dialog = new Dialog(ActivityMain.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);
        TextView tv_ch = (TextView) dialog.findViewById(R.id.txtTitle);
        tv_ch.setTypeface(typeface);
        TextView tv_ch1 = (TextView) dialog.findViewById(R.id.exithint1);
        tv_ch1.setTypeface(typeface);
        LinearLayout ll = (LinearLayout)dialog.findViewById(R.id.ads_layout);
        // When a manager exists, its native ad fills ads_layout. When it is null, a manager is
        // created and loading begins, so this dialog opens without that ad.
        if(adManager!=null) {
            adManager.showNativeAd(this, ll, 400);
        }else {
            adManager = new AdManager(this);
            adManager.loadAds();
        }

        Button btnyes = (Button) dialog.findViewById(R.id.btnexitapp);
        btnyes.setTypeface(typeface);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Yes finishes the activity and then dismisses the dialog; No only dismisses it.
               finish();
               dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.btncancelexit);
        btnno.setTypeface(typeface);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onResume() {
        // Each resume re-reads user_image, so a picture saved while another screen was in front
        // shows on return. An empty string means none is stored and the view keeps its image. The
        // null checks skip the work if the view or preferences are not set yet.
        if(profileImage!=null) {
            if(preferences!=null) {
                if (!preferences.getString("user_image").equals("") && !preferences.getString("user_image").equals(null)) {
                    profileImage.setImageBitmap(stringToBitmap(preferences.getString("user_image")));
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window has
        // it before its views are built.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationview);
        preferences = new PrefsManager(ActivityMain.this);
        // Replaces any manager another screen left in the static field and starts its loads,
        // including the interstitial that Activity_Redeem later shows.
        adManager = new AdManager(ActivityMain.this);
        adManager.loadAds();
        adManager.loadInterstitialAd();
        // The splash shows only when the starting intent carries splash_ad as true; the automatic
        // interstitial is switched off first.
        if(getIntent().getBooleanExtra("splash_ad", false)){
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this,savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );
        }



        navigationIcon = (ImageView) findViewById(R.id.toolbar_ivNavigation);
        // The listener reads drawerLayout only when tapped, so its assignment a few lines below
        // comes in time.
        navigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationIcon = (ImageView) findViewById(R.id.toolbar_ivNavigation);
        profileImage = (CircleImageView) findViewById(R.id.profile_image);
        setSupportActionBar(toolbar);

        // drawerLayout must be set before this call, since case 0 closes it; the screen opens on
        // Home, and then the menu fragment fills the drawer.
        selectDrawerItem(0);
        loadNavigationFragment();
    }



    public void loadNavigationFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerNavigationMenu, NavigationDrawerFragment.newInstance(), "Navigation").commit();
    }

    public void selectDrawerItem(int position)
    {
        // Positions 0 to 6 are handled and any other value does nothing. Only 2 and 3 check
        // NetworkChecker; when offline they show a toast and leave the drawer open. Example:
        // position 3 while connected starts Category and closes the drawer.
        switch (position)
        {
            case 0:
                showFragment(HomeFragment.newInstance(), "Home");
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 1:
                openUserDetail();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 2:
                if (NetworkChecker.isConnected()){
                    Intent myIntent = new Intent(ActivityMain.this, VideoStatusList.class);
                    myIntent.putExtra("is_download_fragment", false);
                    startActivity(myIntent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }else{
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (NetworkChecker.isConnected()){
                    Intent myIntent = new Intent(ActivityMain.this, Category.class);
                    startActivity(myIntent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }else{
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case 4:
                Intent myIntent = new Intent(ActivityMain.this, Invite_User.class);
                startActivity(myIntent);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 5:
                openRateApp();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case 6:
                openRedeem();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
        }
    }

    /**
     * The new fragment replaces whatever is in flContainerFragment under the given tag; commit
     * schedules the change rather than running it at once.
     */
    public void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerFragment, fragment, tag).commit();
        closeDrawer();
    }

    public void closeDrawer() {
        // Checks only a drawer at RIGHT gravity; the START drawer is closed by the explicit calls
        // in selectDrawerItem.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Like openUserDetail and openRedeem, this starts its screen with no extras and leaves closing
     * the drawer to the caller.
     */
    private void openRateApp(){
        Intent myIntent = new Intent(ActivityMain.this, Rate_App.class);
        startActivity(myIntent);
    }

    private void openUserDetail(){
        Intent myIntent = new Intent(ActivityMain.this, Detail_User.class);
        startActivity(myIntent);
    }

    private void openRedeem(){
        Intent myIntent = new Intent(ActivityMain.this, Activity_Redeem.class);
        startActivity(myIntent);
    }
}
