/*
 * Registration and launch screen. If "one_time_login" is already 1, it forwards to ActivityMain
 * with a "splash_ad" extra and finishes; otherwise it shows the ad SDK's splash and the sign-up
 * form. The register button checks name, phone, email and password in that order and shows an
 * error on the first field that fails. When all pass, it stores name, phone and email in
 * PrefsManager, may credit a referral bonus, and sets "one_time_login" so later launches skip the
 * form.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class LoginActivity extends BaseActivity {
    EditText userNameInput, phoneInput, referralInput, passwordInput, emailInput;
    TextView registerButton;
    PrefsManager prefs;
    int rewardCoins = 0;
    String emailRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        prefs = new PrefsManager(this);
        // The view lookups below still run on the forwarding path, because finish() does not
        // return from onCreate.
        if (prefs.getInt("one_time_login", 0) == 1) {
            Intent i = new Intent(LoginActivity.this, ActivityMain.class);
            i.putExtra("splash_ad", true);
            startActivity(i);
            finish();
        } else {
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            );
        }
        emailInput = (EditText) findViewById(R.id.email_id);
        userNameInput = (EditText) findViewById(R.id.user_name);
        phoneInput = (EditText) findViewById(R.id.phone_number);
        passwordInput = (EditText) findViewById(R.id.pass_word);
        referralInput = (EditText) findViewById(R.id.referal_code);
        registerButton = (TextView) findViewById(R.id.register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = userNameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                String pass = passwordInput.getText().toString();
                String email = emailInput.getText().toString();
                // The checks stop at the first failure, so each tap shows at most one error.
                if (name.equals("") || name.length() < 4) {
                    userNameInput.setError("Enter Valid Username");
                } else if (phoneInput.equals("") || phoneInput.length() < 10) {
                    phoneInput.setError("Enter Valid Phone Number");
                } else if (email.equals("") || email.matches(emailRegex) == false || email.length() < 4) {
                    emailInput.setError("Enter Proper Emailid");
                } else if (pass.equals("") || pass.length() < 8) {
                    passwordInput.setError("Enter Atlist 8 Character ");
                } else {
                    prefs.putString2("user_name", name);
                    prefs.putString2("mobile_name", phone);
                    prefs.putString2("user_email", email);
                    // A referral entry of exactly six characters, the length Invite_User
                    // generates, adds 500 to the stored balance; for example 120 becomes 620.
                    if (referralInput.getText().length() == 6) {
                        rewardCoins = prefs.getInt("reward_coins", 0);
                        rewardCoins = rewardCoins + 500;
                        prefs.putInt2("reward_coins", rewardCoins);
                        Toast.makeText(LoginActivity.this, "You get 500 coins", Toast.LENGTH_SHORT).show();
                    }
                    // The flag is set last, after the fields are saved, so a form left unfinished
                    // appears again on the next launch.
                    prefs.putInt2("one_time_login", 1);
                    Intent i = new Intent(LoginActivity.this, ActivityMain.class);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

}
