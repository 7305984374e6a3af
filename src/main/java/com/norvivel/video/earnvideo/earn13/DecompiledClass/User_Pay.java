/*
 * Shows a payment-request screen that spends coins from the "reward_coins" balance in
 * PrefsManager. The starting intent supplies the cost under "coins", and the screen shows the
 * stored "mobile_name" value after a hint string. Pressing the request button compares the cost
 * with the stored balance and opens a non-cancellable dialog with a banner ad. The balance is
 * lowered only when the user taps OK and the check passed. Like the other screens, it creates the
 * shared ActivityMain.adManager when none exists yet.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

public class User_Pay extends BaseActivity {

    TextView numberText,requestButton;

    ImageView backButton;


    PrefsManager prefs;

    Boolean paytm = false;
    Boolean enoughCoins = false;
    /**
     * Cost in coins taken from the starting intent. It is 0 when the extra is missing, which
     * passes the balance check and deducts nothing.
     */
    int requestedCoins=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_pay);

        prefs = new PrefsManager(User_Pay.this);

        LinearLayout ad=findViewById(R.id.ad_view);
        // If the shared ad manager exists, its interstitial is shown. Otherwise it is created and
        // starts loading, so this visit shows no interstitial.
        if(ActivityMain.adManager!=null)
        {
            ActivityMain.adManager.showInterstitialAd();
            ActivityMain.adManager.showBannerAd(User_Pay.this,ad);

        }
        else
        {
            ActivityMain.adManager=new AdManager(User_Pay.this);
            ActivityMain.adManager.loadInterstitialAd();
            ActivityMain.adManager.showBannerAd(User_Pay.this,ad);
        }


        Intent i = getIntent();
        paytm = i.getBooleanExtra("paytm",false);
        requestedCoins=i.getIntExtra("coins",0);

        numberText = findViewById(R.id.number);
        requestButton = findViewById(R.id.request_payment);

        numberText.setText(getResources().getString(R.string.number_hint) + " " + prefs.getString("mobile_name"));


        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });



        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityMain.adManager!=null)
                {
                    ActivityMain.adManager.showInterstitialAd();

                }
                else{
                    ActivityMain.adManager=new AdManager(User_Pay.this);
                    ActivityMain.adManager.loadInterstitialAd();

                }

                // Equality passes: a balance of 100 covers a request of 100.
                if (requestedCoins <= prefs.getInt("reward_coins",0)) {
                    enoughCoins = true;
                } else {
                    enoughCoins = false;
                }

                final Dialog dialog = new Dialog(User_Pay.this, R.style.custom_dialog_theme);
                dialog.setContentView(R.layout.successfull_payment_dialog);
                // The dialog cannot be cancelled, so the OK button is the only way out and the
                // deduction step always runs through its handler.
                dialog.setCancelable(false);

                TextView confirmText = (TextView) dialog.findViewById(R.id.dialog_title);

                LinearLayout layout=dialog.findViewById(R.id.ad_view);
                TextView info = (TextView) dialog.findViewById(R.id.dialog_message);
                TextView okButton = (TextView) dialog.findViewById(R.id.ok);
                if(ActivityMain.adManager!=null)
                {
                    ActivityMain.adManager.showBannerAd(User_Pay.this,layout);

                }
                else{
                    ActivityMain.adManager=new AdManager(User_Pay.this);
                    ActivityMain.adManager.loadInterstitialAd();
                    ActivityMain.adManager.showBannerAd(User_Pay.this,layout);
                }
                // When the check passes, the title and message from the dialog layout are left as
                // they are.
                if(!enoughCoins){
                    confirmText.setText("Sorry");
                    info.setText("You have not enough coins");
                }


                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Coins are deducted only once the request is confirmed
                        if (enoughCoins) {
                            // The balance is read again at tap time rather than reused from the
                            // check. Example: a balance of 120 and a request of 100 leave 20. With
                            // a balance of 80, the dialog says Sorry and the balance stays at 80.
                            int n = prefs.getInt("reward_coins",0) - requestedCoins;
                            prefs.putInt2("reward_coins",n);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        });




    }

}
