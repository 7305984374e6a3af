/*
 * Base activity that loads the Cabin.ttf typeface in onCreate and turns bitmaps into Base64 PNG
 * text and back. It also keeps, in PrefsManager, the last day each key was checked.
 */
package com.norvivel.video.earnvideo.earn13.DecompiledClass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's screens: the app font, the picture encoding that stores the profile picture as
 * a string, and the daily date check.
 */
public class BaseActivity extends AppCompatActivity {
    public Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before they use typeface, which stays null until
        // this line runs.
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The DEFAULT flags add line breaks
        // to the Base64 text, and decode accepts them.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public Bitmap stringToBitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Whether the date stored under key is today. Today is stored under key afterwards.
     */
    public boolean isSameDay(String key) {
        PrefsManager prefs = new PrefsManager(this);
        // Locale.US keeps the digits ASCII on any device, while the day itself follows the device
        // time zone. A second call with the same key on the same day returns true.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        boolean sameDay = today.equals(prefs.getString(key));
        prefs.putString2(key, today);
        return sameDay;
    }
}
