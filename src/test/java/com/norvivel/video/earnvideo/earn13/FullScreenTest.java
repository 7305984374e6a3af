package com.norvivel.video.earnvideo.earn13;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Category;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Display;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

public class FullScreenTest extends AppTestBase {
    private static final String VIDEO = "http://media.example/videos/english_status_1.mp4";
    private static final String IMAGE = "http://media.example/thumbs/orange.png";
    private static final String TITLE = "English status 1";

    private ActivityController<Display> display;

    /** The stand-in's Full_Screen_Video_Status list under the key, by title. */
    private static Map<String, JSONObject> catalogue(String key) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.catalogue", "stubs/backend/catalogue.json"))), "UTF-8");
        JSONArray list = new JSONObject(text).getJSONObject("Full_Screen_Video_Status").getJSONArray(key);
        Map<String, JSONObject> byTitle = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            byTitle.put(list.getJSONObject(i).getString("title"), list.getJSONObject(i));
        }
        return byTitle;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view shows the picture the image loader fetched from the URL. */
    private static boolean shows(ImageView view, String url) {
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) shown).getBitmap());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void eachTabShowsItsOwnListAndATapPlaysThatVideo() throws Exception {
        ActivityMain main = start(ActivityMain.class);
        main.selectDrawerItem(3);
        Intent open = nextStarted(main);
        assertEquals(Category.class.getName(), open.getComponent().getClassName());
        Category category = start(Category.class, open);
        TabLayout tabs = category.findViewById(R.id.tabs);
        String[] labels = {"Love", "English", "Gujarati", "Navaratri", "Marathi", "Tamil"};
        String[] keys = {"hindis", "english", "gujarati", "punjabi", "marathi", "bhojpuri"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int tab = 0; tab < labels.length; tab++) {
            assertEquals(labels[tab], tabs.getTabAt(tab).getText().toString());
            tabs.getTabAt(tab).select();
            String tag = "android:switcher:" + R.id.container + ":" + tab;
            waitFor(() -> category.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Fragment page = category.getSupportFragmentManager().findFragmentByTag(tag);
            RecyclerView grid = find(page.getView(), RecyclerView.class);
            Map<String, JSONObject> videos = catalogue(keys[tab]);
            int rows = videos.size();
            waitFor(() -> grid.getChildCount() == rows);
            for (int row = 0; row < rows; row++) {
                ViewGroup item = (ViewGroup) grid.getChildAt(row);
                JSONObject video = videos.remove(find(item, TextView.class).getText().toString());
                assertNotNull(labels[tab] + " row " + row, video);
                waitFor(() -> shows((ImageView) item.getChildAt(0), video.optString("thumbnail")));
            }
            assertTrue(labels[tab] + " misses " + videos.keySet(), videos.isEmpty());

            View first = grid.getChildAt(0);
            click(first);
            Intent play = nextStarted(category);
            assertEquals(Display.class.getName(), play.getComponent().getClassName());
            String title = find(first, TextView.class).getText().toString();
            JSONObject video = catalogue(keys[tab]).get(title);
            assertEquals(title, play.getStringExtra("Title"));
            assertEquals(video.getString("video"), play.getStringExtra("Video"));
            assertEquals(video.getString("thumbnail"), play.getStringExtra("Image"));
        }
    }

    /** Display as a tap on English status 1 opens it; Category has set up the image loader first. */
    private Display play() {
        start(Category.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Display.class)
                .putExtra("Video", VIDEO).putExtra("Image", IMAGE).putExtra("Title", TITLE);
        display = Robolectric.buildActivity(Display.class, intent).setup();
        return display.get();
    }

    /** The player has the video ready, as the platform reports it to the view. */
    private static void prepared(Display player) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(VIDEO);
        media.prepare();
        VideoView video = player.findViewById(R.id.Display);
        shadowOf(video).getOnPreparedListener().onPrepared(media);
    }

    private static int coins() {
        return prefs().getInt("reward_coins", 0);
    }

    @Test
    public void fifteenSecondsOfPlaybackAdd25CoinsOnce() throws Exception {
        Display player = play();
        ImageView cover = player.findViewById(R.id.Frame);
        waitFor(() -> shows(cover, IMAGE));
        assertEquals(VIDEO, shadowOf((VideoView) player.findViewById(R.id.Display)).getVideoPath());
        idleFor(20);
        assertEquals(0, coins());

        prepared(player);
        assertEquals(View.GONE, cover.getVisibility());
        idleFor(14);
        assertEquals(0, coins());
        idleFor(1);
        assertEquals(25, coins());
        assertEquals("You get 25 coins.", ShadowToast.getTextOfLatestToast());
        idleFor(30);
        assertEquals(25, coins());
    }

    @Test
    public void leavingBeforeFifteenSecondsAddsNoCoins() throws Exception {
        prepared(play());
        idleFor(10);
        display.pause().stop();
        idleFor(20);
        assertEquals(0, coins());
    }

    @Test
    public void saveAsksForStorageThenDownloadsAndToastsWhenDone() {
        Display player = play();
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        click(player.findViewById(R.id.Save));
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());

        shadowOf(player.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(player.findViewById(R.id.Save));
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(VIDEO, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals(TITLE, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_TITLE)));

        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))));
        idleFor(1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(TITLE + " Download Complete"));
    }

    @Test
    public void shareAndWhatsAppSendTheVideoAndHomeReturnsToTheMainScreen() {
        Display player = play();
        click(player.findViewById(R.id.share));
        Intent share = nextStarted(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());

        click(player.findViewById(R.id.btn_whatsapp_share));
        Intent whatsapp = nextStarted(player);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());

        click(player.findViewById(R.id.Home));
        assertEquals(ActivityMain.class.getName(), nextStarted(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
    }
}
