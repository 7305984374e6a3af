/*
 * Runs a daily spin-the-wheel screen that awards coins. It keeps the spin quota under the
 * "daily_limit" key and the coin balance under "reward_coins" in PrefsManager. onCreate resets the
 * quota to 10 on a new day, builds ten prizes worth 5 to 50 coins, and wires the play button,
 * which picks a random target and starts the wheel. When the wheel stops, its selected listener
 * spends one spin and adds that slot's coins. An extra-spin dialog leads to a StartApp rewarded
 * video, and completing it adds 5 to the quota.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.model.NetworkChecker;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Spin_And_Win extends BaseActivity {

    /**
     * Wheel slots in order. The wheel's selected index is a position in this list, and each
     * topText is parsed as the coin amount it pays.
     */
    List<LuckyItem> prizes = new ArrayList<>();
    StartAppAd startAppAd;
    PrefsManager prefs;

    TextView coinsText;

    TextView spinQuotaText;

    LuckyWheelView wheelView;
    TextView playButton;
    ImageView backButton;
    /**
     * Spins left today, mirroring "daily_limit". The play handler reloads it from prefs before
     * each spin, because the rewarded-video callback writes only the stored value.
     */
    int remainingSpins = 0;
    ImageView extraSpinButton;

    Dialog dialog;
    /**
     * Running coin balance. It is re-read from "reward_coins" before each award, so changes made
     * by other screens are kept.
     */
    int rewardCoins = 0;
    @Override
    protected void onResume() {
        // Re-reads the stored balance each time the screen comes back to the foreground, so a
        // balance changed on another screen in the meantime is shown.
        if(coinsText!=null && prefs!=null)
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins",0)));
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_and_win);
        prefs = new PrefsManager(Spin_And_Win.this);



        LinearLayout ad=findViewById(R.id.ad_view);
        // When another screen has already created the shared ad manager, its interstitial is shown
        // now. Otherwise one is created and only starts loading, so no interstitial appears on
        // this visit.
        if(ActivityMain.adManager!=null)
        {
            ActivityMain.adManager.showInterstitialAd();
            ActivityMain.adManager.showBannerAd(Spin_And_Win.this,ad);
        }
        else{
            ActivityMain.adManager=new AdManager(Spin_And_Win.this);
            ActivityMain.adManager.loadInterstitialAd();
            ActivityMain.adManager.showBannerAd(Spin_And_Win.this,ad);
        }


        // The rewarded-ad object must exist before loadRewardedAd runs and before the video
        // listener is attached.
        startAppAd = new StartAppAd(Spin_And_Win.this);
        loadRewardedAd();

        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                Toast.makeText(Spin_And_Win.this, "You are rewarded with 5 spin quota", Toast.LENGTH_SHORT).show();
                // Only the stored quota grows here; remainingSpins catches up when the play button
                // reloads it. Example: with 0 spins left, the stored value becomes 5.
                int n = prefs.getInt("daily_limit",0) + 5;
                prefs.putInt2("daily_limit",n);
                spinQuotaText.setText(String.valueOf(n));

            }
        });
        coinsText=findViewById(R.id.coins);
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins",0)));
        spinQuotaText = findViewById(R.id.spin_quota);
        wheelView = findViewById(R.id.luckyWheel);
        wheelView.setLuckyWheelTextColor(getResources().getColor(R.color.white));
        playButton = findViewById(R.id.play);
        backButton = findViewById(R.id.back);
        extraSpinButton = findViewById(R.id.get_extra_spin);
        // isSameDay is asked about "spin_date" here, while the play handler asks about
        // "daily_limit_date". On a false result the quota is set to 10; otherwise the stored quota
        // is kept. Both branches then load the same two values.
        if(isSameDay("spin_date")){
            remainingSpins = prefs.getInt("daily_limit",0);
            rewardCoins = prefs.getInt("reward_coins",0);
            spinQuotaText.setText(String.valueOf(remainingSpins));
        }else{
            prefs.putInt2("daily_limit",10);
            remainingSpins = prefs.getInt("daily_limit",0);
            rewardCoins = prefs.getInt("reward_coins",0);
            spinQuotaText.setText(String.valueOf(remainingSpins));
        }

        extraSpinButton.setBackgroundResource(R.drawable.animation_list_filling);
        ((AnimationDrawable)extraSpinButton.getBackground()).start();
        // The extra-spin button and an empty quota both open this same dialog.
        extraSpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCongratsDialog(true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Spinning needs a connection as reported by NetworkChecker.isConnected. Without
                // one, the click only shows a toast.
                if(NetworkChecker.isConnected())
                {
                    // Reloads the quota so that spins added by a completed rewarded video count.
                    remainingSpins = prefs.getInt("daily_limit",0);
                    // On a new day this click only resets the quota to 10; the wheel does not turn
                    // until the next click.
                    if(!isSameDay("daily_limit_date")){

                        prefs.putInt2("daily_limit",10);

                    }else {

                        if(remainingSpins>0){
                            // The result is decided here, before the wheel moves; the wheel only
                            // animates toward that slot.
                            int index = pickRandomPrize();
                            wheelView.startLuckyWheelWithTargetIndex(index);
                        }
                        else{
                            showCongratsDialog(false);
                        }
                    }
                }
                else
                {
                    Toast.makeText(Spin_And_Win.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }



            }
        });

        // Ten slots worth 5, 10, up to 50 coins in list order. Index 0 is the 5-coin slot, which
        // pickRandomPrize never targets, so a spin started from the play button pays 10 to 50
        // coins.
        LuckyItem prize = new LuckyItem();
        prize.topText = "5";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_1);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "10";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_2);
        prizes.add(prize);



        prize = new LuckyItem();
        prize.topText = "15";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_3);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "20";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_4);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "25";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_5);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "30";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_6);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "35";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_7);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "40";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_8);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "45";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_9);
        prizes.add(prize);

        prize = new LuckyItem();
        prize.topText = "50";
        prize.icon = R.drawable.ic_coin;
        prize.color = getResources().getColor(R.color.spin_color_10);
        prizes.add(prize);


        wheelView.setData(prizes);

        // Passes a value from 7 to 10 that is picked once here, so every spin on this screen uses
        // the same value.
        wheelView.setRound(pickWheelRound());

        wheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                if (remainingSpins > 0) {
                    if(ActivityMain.adManager!=null)
                    {
                        ActivityMain.adManager.showInterstitialAd();

                    }
                    else{
                        ActivityMain.adManager=new AdManager(Spin_And_Win.this);
                        ActivityMain.adManager.loadInterstitialAd();

                    }

                    remainingSpins -= 1;
                    prefs.putInt2("daily_limit",remainingSpins);
                    // Example: a stored balance of 100 and index 3, whose topText is "20", gives
                    // 120, which is saved back to "reward_coins".
                    rewardCoins=prefs.getInt("reward_coins",0);
                    // The selected index is zero-based: the place in prizes of the prize shown
                    if (index > 0) {
                        rewardCoins += Integer.parseInt(prizes.get(index).topText);
                        prefs.putInt2("reward_coins",rewardCoins);
                        spinQuotaText.setText(String.valueOf(remainingSpins));

                    } else {
                        // An index of 0 or below pays the first slot, 5 coins.
                        rewardCoins += Integer.parseInt(prizes.get(0).topText);
                        prefs.putInt2("reward_coins",rewardCoins);
                        spinQuotaText.setText(String.valueOf(remainingSpins));

                    }
                }
                else{
                    // With no spins left, the stop pays nothing and sets the stored quota to 0.
                    remainingSpins =0;
                    prefs.putInt2("daily_limit",remainingSpins);

                }
            }
        });
    }

    private void loadRewardedAd() {

        // On failure the method calls itself again at once, so loading repeats until an ad is
        // received. onReceiveAd keeps nothing, because showAd later plays the ad through the same
        // startAppAd object.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {}

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("ActivityMain", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                loadRewardedAd();
            }
        });
    }

    /**
     * Builds a full-screen, cancellable dialog with a native ad in its ad_view container. Its
     * button calls showAd, and spins reach the quota only through the video listener set in
     * onCreate, once the video completes.
     */
    private void showCongratsDialog(Boolean watchAd){

        dialog = new Dialog(Spin_And_Win.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        LinearLayout ad=dialog.findViewById(R.id.ad_view);
        TextView dbtn = (TextView) dialog.findViewById(R.id.dialog_btn);
        TextView rew_text = (TextView) dialog.findViewById(R.id.reward_text);
        if(ActivityMain.adManager!=null)
        {
            ActivityMain.adManager.showNativeAd(Spin_And_Win.this,ad,400);

        }
        else{
            ActivityMain.adManager=new AdManager(Spin_And_Win.this);
            ActivityMain.adManager.loadInterstitialAd();
            ActivityMain.adManager.showNativeAd(Spin_And_Win.this,ad,400);

        }



        rew_text.setText("Watch ad to get more spin");


        dbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is started before the dialog closes. If the video is not completed,
                // onVideoCompleted never fires and no spins are added.
                showAd();
                dialog.dismiss();
            }
        });


        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showAd(){

        startAppAd.showAd();
    }

    private int pickWheelRound(){
        Random rand = new Random();
        return rand.nextInt(4) + 7;
    }

    // Random target index from 1 to prizes.size() - 1
    private int pickRandomPrize(){
        // With ten prizes, nextInt(9) gives 0 to 8, and adding 1 gives 1 to 9.
        Random rand = new Random();
        return rand.nextInt(prizes.size() - 1) + 1;
    }

}
