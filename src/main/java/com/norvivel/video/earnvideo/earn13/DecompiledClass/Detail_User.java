/*
 * Profile editing screen. onCreate fills the name, mobile, email, gender and picture views from
 * PrefsManager keys. A gender tap writes "gender" at once, while the other fields are written only
 * by the save button. Tapping the picture opens the gallery with request code 1, and
 * onActivityResult puts the chosen image into profile_image. Save reads that view's bitmap back,
 * turns it into a string with BaseActivity.bitmapToString and stores it under "user_image", the
 * same key onCreate decodes with stringToBitmap.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Detail_User extends BaseActivity {

    de.hdodenhof.circleimageview.CircleImageView profile_image;
    EditText name_user, email_user, mobile_user;
    ImageView back;
    TextView save, male, female;
    PrefsManager prefsManager;
    /**
     * Filled from the edit texts only when save is tapped, so they hold the last values read from
     * the form, not what is stored.
     */
    String name, email, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // configured before its content is built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail);
        prefsManager = new PrefsManager(this);
        LinearLayout fbAdView = (LinearLayout) findViewById(R.id.ad_view);
        // ActivityMain.adManager is a static shared by every screen; it is created and initialised
        // here only if no earlier screen made it, otherwise the existing one is refreshed.
        if (ActivityMain.adManager != null) {
            ActivityMain.adManager.refreshAds();
            ActivityMain.adManager.showAd(Detail_User.this, fbAdView);

        } else {
            ActivityMain.adManager = new AdManager(this);
            ActivityMain.adManager.initAds();
            ActivityMain.adManager.showAd(Detail_User.this, fbAdView);
        }
        female = (TextView) findViewById(R.id.female);
        male = (TextView) findViewById(R.id.male);
        back = (ImageView) findViewById(R.id.back);
        save = (TextView) findViewById(R.id.btnsave);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (EditText) findViewById(R.id.name);
        mobile_user = (EditText) findViewById(R.id.mobmun);
        email_user = (EditText) findViewById(R.id.email);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // An empty "user_image" string means no picture was saved yet, so the layout's default
        // image stays.
        if (!prefsManager.getString("user_image").equals("") && !prefsManager.getString("user_image").equals(null))
            profile_image.setImageBitmap(stringToBitmap(prefsManager.getString("user_image")));

        // The keys match what LoginActivity writes on registration, including "mobile_name" for
        // the phone number.
        name_user.setText(prefsManager.getString("user_name"));
        mobile_user.setText(prefsManager.getString("mobile_name"));
        email_user.setText(prefsManager.getString("user_email"));
        // Any stored gender other than "male", an empty value included, shows the female button as
        // selected.
        if (prefsManager.getString("gender").equals("male")) {
            // The selected button gets the toolbar colour with white text, and the other gets a
            // white background with black text; the click listeners below repeat the same pairing.
            male.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            female.setBackgroundColor(getResources().getColor(R.color.white));
            female.setTextColor(getResources().getColor(R.color.black));
            male.setTextColor(getResources().getColor(R.color.white));
        } else {
            female.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            male.setBackgroundColor(getResources().getColor(R.color.white));
            female.setTextColor(getResources().getColor(R.color.white));
            male.setTextColor(getResources().getColor(R.color.black));
        }
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back through onActivityResult under request code 1.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 1);
            }
        });

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gender choice is saved on tap, so it persists even if the user leaves
                // without pressing save.
                prefsManager.putString2("gender", "male");
                male.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                male.setTextColor(getResources().getColor(R.color.white));
                female.setTextColor(getResources().getColor(R.color.black));
                female.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsManager.putString2("gender", "female");
                female.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
                male.setBackgroundColor(getResources().getColor(R.color.white));
                male.setTextColor(getResources().getColor(R.color.black));
                female.setTextColor(getResources().getColor(R.color.white));
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back whatever the view shows, so either a newly picked gallery image or
                // the one decoded from prefs is what gets stored.
                BitmapDrawable drawable = (BitmapDrawable) profile_image.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                name = name_user.getText().toString();
                email = email_user.getText().toString();
                mobile = mobile_user.getText().toString();
                // Email is the only required field; name and mobile are saved even when empty.
                if (!email.equals("") && !email.equals(null)) {
                    // Image, name, mobile and email are written together, and only on this path;
                    // onBackPressed then closes the screen.
                    prefsManager.putString2("user_image", BaseActivity.bitmapToString(bitmap));
                    prefsManager.putString2("user_name", name);
                    prefsManager.putString2("mobile_name", mobile);
                    prefsManager.putString2("user_email", email);
                    onBackPressed();
                } else {
                    // Nothing is stored on this path, and the screen stays open with the error on
                    // the email field.
                    email_user.setError("Please Enter Email Id");
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri;
        // Both request codes set the picked image the same way, and the RESULT_OK check means a
        // cancelled pick leaves the current picture in place.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    profile_image.setImageURI(imageUri);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    imageUri = data.getData();
                    profile_image.setImageURI(imageUri);
                }
                break;
        }
    }

}
