/*
 * Referral screen: it shows the coin balance, a six-character refer code and a share button. The
 * code is read from "refer_code" in PrefsManager, or made by generateReferCode, which also stores
 * it, so later visits show the same code. shareApp builds the share text from string resources,
 * the stored code and the app's store link, and hands it to a chooser. onResume rereads
 * "reward_coins", so coins credited on other screens show when the user returns.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

public class Invite_User extends BaseActivity {
    TextView shareButton, coinsText, referCodeText, referTextView;
    ImageView backButton;
    PrefsManager prefs;
    Typeface referFont;

    @Override
    protected void onResume() {
        // The null check lets onResume run safely even if the view lookups in onCreate have not
        // happened.
        if (coinsText != null && prefs != null)
            coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_user_layout);
        // adManager is the static kept in ActivityMain; it is created and initialised here only
        // when no earlier screen has made it.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.refreshAds();
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            ActivityMain.adManager.showSizedAd(Invite_User.this, fbAdView, 300);

        } else {
            ActivityMain.adManager= new AdManager(this);
            ActivityMain.adManager.initAds();
            LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
            ActivityMain.adManager.showSizedAd(Invite_User.this, fbAdView, 300);
        }
        // prefs must exist before the refer code check below and before generateReferCode, which
        // writes through it.
        prefs = new PrefsManager(this);
        referFont = Typeface.createFromAsset(getAssets(),"fonts/referal_font.ttf");
        referTextView = (TextView) findViewById(R.id.refer_text);
        referCodeText = (TextView) findViewById(R.id.refer_code);
        referCodeText.setTypeface(referFont);
        shareButton = (TextView) findViewById(R.id.share_app);
        coinsText = (TextView) findViewById(R.id.coins);
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins",0)));
        backButton = (ImageView) findViewById(R.id.back);

        // Show the stored refer code, or generate one
        if (!prefs.getString("refer_code").equals("") && !prefs.getString("refer_code").equals(null))
            referCodeText.setText(prefs.getString("refer_code"));
        else
            referCodeText.setText(generateReferCode(6));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
    }
    /**
     * Picks String_Length characters at random from the 36 uppercase letters and digits. The loop
     * counts the argument down to zero, so 6 gives a six-character code.
     */
    private String generateReferCode(int String_Length){
        String alphaNumericString =  "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "0123456789";
        StringBuilder sb = new StringBuilder();
        while (String_Length-- != 0) {
            // Math.random() returns a value in [0, 1), so the index runs from 0 to 35 and never
            // reaches the string's length.
            int character = (int)(Math.random()*alphaNumericString.length());
            sb.append(alphaNumericString.charAt(character));
        }
        // Storing the code here means the next onCreate shows it instead of making a new one.
        prefs.putString2("refer_code",sb.toString());
        return sb.toString();
    }
    public void shareApp() {
        // Any exception while building or starting the share intent is only printed, so a failed
        // share leaves the screen unchanged.
        try {
            String s1 = getResources().getString(R.string.share_text);
            // The leading spaces separate the pieces, since they are joined with no other
            // separators; the store link follows share_text1 directly.
            String refer_code = " " + prefs.getString("refer_code");
            String refer_code_text = " " + getResources().getString(R.string.share_text1);
            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, s1+refer_code+refer_code_text+link);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
