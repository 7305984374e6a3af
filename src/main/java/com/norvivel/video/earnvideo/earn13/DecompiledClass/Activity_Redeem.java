/*
 * Shows the user's coin balance and twelve redeem options, then hands a chosen option to User_Pay.
 * onCreate shows ads through ActivityMain's static adManager and reads reward_coins from
 * PrefsManager into the balance text. It also makes this activity the click listener of the back
 * button and of every option row. onClick maps each row id to a paytm flag and a coin amount, and
 * startPayment packs both into the intent. onResume shows the balance again each time the screen
 * returns.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

public class Activity_Redeem extends BaseActivity implements View.OnClickListener{
    ImageView backButton;
    /**
     * Six paytm rows and six paypal rows; onClick tells them apart only by view id.
     */
    LinearLayout paytm1Layout,paytm2Layout,paytm3Layout,paytm4Layout,paytm5Layout,paytm6Layout,paypal1Layout,paypal2Layout,paypal3Layout,paypal4Layout,paypal5Layout,paypal6Layout;
    TextView coinsText;
    PrefsManager preferences;

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate; the checks skip the refresh when the view or
        // preferences are missing. A missing reward_coins key shows 0.
        if(coinsText!=null) {
            if(preferences!=null) {
                coinsText.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
            }
        }

        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.redeem_money);
        preferences = new PrefsManager(Activity_Redeem.this);
        LinearLayout ab = (LinearLayout)findViewById(R.id.ad_view);
        // With a manager present, the interstitial shows before the banner. When it is null, a new
        // one is stored in the shared static field and only the banner is requested, so no
        // interstitial shows on that visit.
        if(ActivityMain.adManager!=null) {
            ActivityMain.adManager.showInterstitialAd();
            ActivityMain.adManager.showBannerAd(this, ab);
        } else {
            ActivityMain.adManager = new AdManager(Activity_Redeem.this);
            ActivityMain.adManager.loadAds();
            ActivityMain.adManager.showBannerAd(this, ab);
        }

        paytm1Layout=(LinearLayout)findViewById(R.id.paytm1);
        paytm2Layout=(LinearLayout)findViewById(R.id.paytm2);
        paytm3Layout=(LinearLayout)findViewById(R.id.paytm3);
        paytm4Layout=(LinearLayout)findViewById(R.id.paytm4);
        paytm5Layout=(LinearLayout)findViewById(R.id.paytm5);
        paytm6Layout=(LinearLayout)findViewById(R.id.paytm6);
        paypal1Layout=(LinearLayout)findViewById(R.id.paypal1);
        paypal2Layout=(LinearLayout)findViewById(R.id.paypal2);
        paypal3Layout=(LinearLayout)findViewById(R.id.paypal3);
        paypal4Layout=(LinearLayout)findViewById(R.id.paypal4);
        paypal5Layout=(LinearLayout)findViewById(R.id.paypal5);
        paypal6Layout=(LinearLayout)findViewById(R.id.paypal6);

        backButton=(ImageView)findViewById(R.id.back);
        coinsText=(TextView)findViewById(R.id.coins);
        coinsText.setText(String.valueOf(preferences.getInt("reward_coins",0)));
        backButton.setOnClickListener(this);
        paytm1Layout.setOnClickListener(this);
        paytm2Layout.setOnClickListener(this);
        paytm3Layout.setOnClickListener(this);
        paytm4Layout.setOnClickListener(this);
        paytm5Layout.setOnClickListener(this);
        paytm6Layout.setOnClickListener(this);
        paypal1Layout.setOnClickListener(this);
        paypal2Layout.setOnClickListener(this);
        paypal3Layout.setOnClickListener(this);
        paypal4Layout.setOnClickListener(this);
        paypal5Layout.setOnClickListener(this);
        paypal6Layout.setOnClickListener(this);



    }



    @Override
    public void onClick(View v) {
        // The paytm rows rise by 6000 at each step, from 6000 to 36000; the paypal rows go 6000,
        // 10000, 14000, 18000, 24000, 30000. Example: tapping paypal3 calls startPayment(false,
        // 14000).
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;

            case R.id.paytm1:
                startPayment(true,6000);
                break;

            case R.id.paytm2:
                startPayment(true,12000);
                break;

            case R.id.paytm3:
                startPayment(true,18000);
                break;

            case R.id.paytm4:
                startPayment(true,24000);
                break;

            case R.id.paytm5:
                startPayment(true,30000);
                break;

            case R.id.paytm6:
                startPayment(true,36000);
                break;

            case R.id.paypal1:
                startPayment(false,6000);
                break;

            case R.id.paypal2:
                startPayment(false,10000);
                break;

            case R.id.paypal3:
                startPayment(false,14000);
                break;

            case R.id.paypal4:
                startPayment(false,18000);
                break;

            case R.id.paypal5:
                startPayment(false,24000);
                break;

            case R.id.paypal6:
                startPayment(false,30000);
                break;
        }
    }

    /**
     * The balance is not read here; User_Pay receives the flag as extra paytm and the amount as
     * extra coins.
     */
    private void startPayment(Boolean paytm,int coins) {
        Intent intent = new Intent(Activity_Redeem.this, User_Pay.class);
        intent.putExtra("paytm",paytm);
        intent.putExtra("coins",coins);
        startActivity(intent);
    }
}
