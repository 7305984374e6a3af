/*
 * Rate-for-coins screen: it shows the "reward_coins" balance and a button that opens the app's
 * store page. The first tap sets "is_app_rated" to 1, opens the store, and schedules a 500-coin
 * credit 10 seconds later. Every later tap shows a full-screen "already claimed" dialog instead.
 * onResume rereads the balance, so a credit that lands while the user is in the store shows on
 * return.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

public class Rate_App extends BaseActivity {
    TextView rateButton, coinsText;
    ImageView backButton;
    PrefsManager prefs;
    Dialog congratsDialog;

    @Override
    protected void onResume() {
        // The balance is reread from prefs each time the screen comes back to the front, picking
        // up coins credited after it was built.
        if (coinsText != null && prefs != null)
            coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_layout);
        prefs = new PrefsManager(this);
        // Unlike the other screens, an existing manager is used here without calling refreshAds
        // first.
        if (ActivityMain.adManager != null) {
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            ActivityMain.adManager.showSizedAd(Rate_App.this, fbAdView, 300);

        } else {
            ActivityMain.adManager= new AdManager(this);
            ActivityMain.adManager.initAds();
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            ActivityMain.adManager.showSizedAd(Rate_App.this, fbAdView, 300);
        }
        rateButton = (TextView) findViewById(R.id.rate_user);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        coinsText = (TextView) findViewById(R.id.coins);
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The flag is set before the store opens, so a second tap, even within the
                // 10-second delay, goes to showAlreadyRated and cannot schedule a second credit.
                if (prefs.getInt("is_app_rated", 0) != 1) {
                    prefs.putInt2("is_app_rated", 1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + getPackageName()));
                    // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
                    }
                    // Credit the reward 10 seconds after the store page was opened
                    Handler handler = new Handler();
                    // The Handler is created on the main thread, so the credit runs there. It
                    // reads the balance when it fires, so 200 becomes 700, and it leaves coinsText
                    // for onResume to update.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prefs.putInt2("reward_coins", prefs.getInt("reward_coins", 0) + 500);
                        }
                    }, 10000);
                } else {
                    showAlreadyRated();
                }
            }
        });
    }

    private void showAlreadyRated() {
        // Each call builds a new dialog and replaces the one held in congratsDialog.
        congratsDialog = new Dialog(Rate_App.this, R.style.creativeDialogTheme);
        congratsDialog.setContentView(R.layout.rate_congretulation_dialog);
        // MATCH_PARENT on both axes makes the dialog fill the screen; it is set after
        // setContentView, once the dialog's window has its content.
        congratsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        congratsDialog.setCancelable(true);
        TextView dialogBtn = (TextView) congratsDialog.findViewById(R.id.dialog_btn);
        TextView dialogTitle = (TextView) congratsDialog.findViewById(R.id.dialog_title);
        TextView rewardText = (TextView) congratsDialog.findViewById(R.id.reward_text);
        LinearLayout fbAdView = (LinearLayout) congratsDialog.findViewById(R.id.ad_view);
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.showAd(Rate_App.this, fbAdView);
        } else {
            ActivityMain.adManager= new AdManager(this);
            ActivityMain.adManager.initAds();
            ActivityMain.adManager.showAd(Rate_App.this, fbAdView);
        }
        // The title and message are set in code, so this dialog always shows the refusal text.
        dialogTitle.setText("Sorry");
        rewardText.setText("You have already claimed your coins");
        dialogBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                congratsDialog.dismiss();
            }
        });
        // Tapping outside, the back key (enabled by setCancelable) or the button all close the
        // dialog.
        congratsDialog.setCanceledOnTouchOutside(true);
        congratsDialog.show();
    }
}
