/*
 * Robolectric tests for the full-screen video flow. Category's tabs load their lists from the
 * local BackendStub. Display plays a video, pays a one-time watch reward, saves the video through
 * DownloadManager and shares the saved file. Expected lists are read from the same catalogue JSON
 * the server is given, so the tests follow its contents. Network answers arrive on Volley threads,
 * so waitFor polls the main looper, while timed rewards are checked with idleFor on the fake
 * clock.
 */
package com.norvivel.video.earnvideo.earn13;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Category;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Display;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class FullScreenTest extends AppTestBase {
    /**
     * These three values match the extras a tap on that row would pass, so play can open Display
     * directly.
     */
    private static final String VIDEO = "http://media.example/videos/english_status_1.mp4";
    private static final String IMAGE = "http://media.example/thumbs/orange.png";
    private static final String TITLE = "English status 1";

    /**
     * Kept so a test can pause and stop the same Display it started.
     */
    private ActivityController<Display> display;

    /** The stand-in's Full_Screen_Video_Status list under the key, by title. */
    private static Map<String, JSONObject> catalogue(String key) throws Exception {
        // When set, the backend.catalogue property overrides the default file. It is the same
        // property the test below sets before starting a second server.
        String text = new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.catalogue", "stubs/backend/catalogue.json"))), "UTF-8");
        JSONArray list = new JSONObject(text).getJSONObject("Full_Screen_Video_Status").getJSONArray(key);
        Map<String, JSONObject> byTitle = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            // Entries are keyed by title, so two entries with the same title collapse into the
            // last one.
            byTitle.put(list.getJSONObject(i).getString("title"), list.getJSONObject(i));
        }
        return byTitle;
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * match in that order or null.
     */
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
        // True only when the drawable is a bitmap found among the bitmaps the loader cached for
        // that URL. A placeholder or another row's picture fails.
        return shown instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
                url, ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) shown).getBitmap());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void eachTabShowsItsOwnListAndATapPlaysThatVideo() throws Exception {
        ActivityMain main = start(ActivityMain.class);
        // Drawer position 3 must start Category, and the intent it started is then used to launch
        // Category.
        main.selectDrawerItem(3);
        Intent open = nextStarted(main);
        assertEquals(Category.class.getName(), open.getComponent().getClassName());
        Category category = start(Category.class, open);
        TabLayout tabs = category.findViewById(R.id.tabs);
        String[] labels = {"Love", "English", "Gujarati", "Navaratri", "Marathi", "Tamil"};
        String[] keys = KEYS;
        assertEquals(labels.length, tabs.getTabCount());
        for (int tab = 0; tab < labels.length; tab++) {
            assertEquals(labels[tab], tabs.getTabAt(tab).getText().toString());
            tabs.getTabAt(tab).select();
            // This is the tag FragmentPagerAdapter gives each page: the container id and the
            // position.
            String tag = "android:switcher:" + R.id.container + ":" + tab;
            waitFor(() -> category.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Fragment page = category.getSupportFragmentManager().findFragmentByTag(tag);
            RecyclerView grid = find(page.getView(), RecyclerView.class);
            Map<String, JSONObject> videos = catalogue(keys[tab]);
            int rows = videos.size();
            waitFor(() -> grid.getChildCount() == rows);
            for (int row = 0; row < rows; row++) {
                ViewGroup item = (ViewGroup) grid.getChildAt(row);
                // Removing by title matches each row to one catalogue entry. A duplicate or
                // unknown row title gives null and fails.
                JSONObject video = videos.remove(find(item, TextView.class).getText().toString());
                assertNotNull(labels[tab] + " row " + row, video);
                // Each row's first child must show the thumbnail fetched from that entry's URL.
                waitFor(() -> shows((ImageView) item.getChildAt(0), video.optString("thumbnail")));
            }
            // Any entries left in the map are videos that no row showed.
            assertTrue(labels[tab] + " misses " + videos.keySet(), videos.isEmpty());

            View first = grid.getChildAt(0);
            // Tapping the first row must open Display with that row's title, video and thumbnail
            // under the Title, Video and Image extras.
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

    /**
     * Catalogue keys in tab order, so index i feeds tab i.
     */
    private static final String[] KEYS = {"hindis", "english", "gujarati", "punjabi", "marathi", "bhojpuri"};

    private static int volleyThreads() {
        // Counts live NetworkDispatcher threads; each Volley RequestQueue starts four of them by
        // default.
        int threads = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            threads += thread instanceof NetworkDispatcher ? 1 : 0;
        }
        return threads;
    }

    /**
     * Selects the tab and returns its page's grid once the pager has attached the fragment.
     */
    private static RecyclerView grid(Category category, int tab) {
        ((TabLayout) category.findViewById(R.id.tabs)).getTabAt(tab).select();
        String tag = "android:switcher:" + R.id.container + ":" + tab;
        waitFor(() -> category.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return find(category.getSupportFragmentManager().findFragmentByTag(tag).getView(), RecyclerView.class);
    }

    private static boolean noDialogShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aTabShownAgainListsEachVideoOnceThroughOneRequestQueue() throws Exception {
        // Runs two rounds over all tabs. Reloads must not append duplicates. At most one queue's
        // four dispatchers may appear, so requests must share one RequestQueue.
        int threads = volleyThreads();
        Category category = start(Category.class);
        for (int pass = 0; pass < 2; pass++) {
            grid(category, 0); // back from the last tab: every tab's view is made anew
            for (int tab = 0; tab < KEYS.length; tab++) {
                RecyclerView grid = grid(category, tab);
                waitFor(() -> grid.getAdapter() != null);
                assertEquals(KEYS[tab], catalogue(KEYS[tab]).size(), grid.getAdapter().getItemCount());
            }
        }
        assertTrue(volleyThreads() - threads <= 4);
    }

    @Test
    public void anAnswerWithoutTheListsClosesEachTabsDialog() throws Exception {
        // Saved so the finally block can restore or clear the property after each run.
        String catalogue = System.getProperty("backend.catalogue");
        // Two answers without the lists: an empty object, and a Full_Screen_Video_Status object
        // with no keys. Each tab's loading dialog must still close.
        for (String answer : new String[] {"{}", "{\"Full_Screen_Video_Status\": {}}"}) {
            Path file = Files.createTempFile("catalogue", ".json");
            Files.write(file, answer.getBytes("UTF-8"));
            System.setProperty("backend.catalogue", file.toString());
            // A second server is started while the property names the temp file, and the proxy
            // port is moved to that server.
            BackendStub other = BackendStub.start();
            System.setProperty("http.proxyPort", String.valueOf(other.port()));
            try {
                Category category = start(Category.class);
                for (int tab = 0; tab < KEYS.length; tab++) {
                    grid(category, tab);
                    waitFor(FullScreenTest::noDialogShows);
                }
            } finally {
                if (catalogue == null) {
                    System.clearProperty("backend.catalogue");
                } else {
                    System.setProperty("backend.catalogue", catalogue);
                }
                // Restoring the port sends later tests back to the shared server before this one
                // stops.
                System.setProperty("http.proxyPort", String.valueOf(backend.port()));
                other.stop();
            }
        }
    }

    @Test
    public void leavingBeforeTheAnswerClosesTheLoadingDialogs() throws Exception {
        // Port 0 picks a free port. The kernel accepts connections into the backlog but nothing
        // ever answers, so the request stays pending and the dialog stays up.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<Category> category = Robolectric.buildActivity(Category.class).setup();
            assertFalse(noDialogShows());
            // Pausing, stopping and destroying the screen before any answer arrives must dismiss
            // every loading dialog.
            category.pause().stop().destroy();
            assertTrue(noDialogShows());
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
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
        // Registers a 60 s duration with no preparation delay for the URL, so the shadow player
        // prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(VIDEO);
        media.prepare();
        VideoView video = player.findViewById(R.id.Display);
        // Calls the listener VideoView registered, as the platform would once playback is ready.
        shadowOf(video).getOnPreparedListener().onPrepared(media);
    }

    private static int coins() {
        return prefs().getInt("reward_coins", 0);
    }

    @Test
    public void fifteenSecondsOfPlaybackAdd25CoinsOnce() throws Exception {
        Display player = play();
        ImageView cover = player.findViewById(R.id.Frame);
        // The cover must show the thumbnail from the Image extra, and the VideoView must hold the
        // Video extra.
        waitFor(() -> shows(cover, IMAGE));
        assertEquals(VIDEO, shadowOf((VideoView) player.findViewById(R.id.Display)).getVideoPath());
        // No reward clock runs before preparation: 20 s pass and the coins stay at 0.
        idleFor(20);
        assertEquals(0, coins());

        prepared(player);
        assertEquals(View.GONE, cover.getVisibility());
        // Counting from preparation, 14 s is one second short. At 15 s the balance becomes 25, and
        // 30 more seconds add nothing, so the reward is paid once.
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
        // Pausing and stopping at 10 s must cancel the pending reward, so the following 20 s pay
        // nothing.
        display.pause().stop();
        idleFor(20);
        assertEquals(0, coins());
    }

    @Test
    public void saveAsksForStorageThenDownloadsAndToastsWhenDone() {
        Display player = play();
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        click(player.findViewById(R.id.Save));
        // Without the permission, a tap only requests it and queues nothing.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());

        shadowOf(player.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(player.findViewById(R.id.Save));
        Cursor queued = downloads.query(new DownloadManager.Query());
        // Once permission is granted, exactly one download is queued, with the video URL and the
        // title.
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(VIDEO, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertEquals(TITLE, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_TITLE)));

        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        // Marks the download successful and sends the completion broadcast with its id, as
        // DownloadManager would. The app must answer with a toast ending in the title.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleFor(1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(TITLE + " Download Complete"));
    }

    @Test
    public void shareAndWhatsAppSendTheSavedVideoAndHomeReturnsToTheMainScreen() {
        Display player = play();
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(player.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // As on a phone, the public folders lie in external storage, where the provider's root is.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        click(player.findViewById(R.id.share)); // nothing saved yet: the tap saves the video first
        assertNull(nextStarted(player));
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        // The local file path DownloadManager chose. The share URI must end with this path's part
        // from /Movies/ on.
        String saved = Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();

        click(player.findViewById(R.id.share));
        Intent share = nextStarted(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.divine.fullscreenvideo.fileprovider", video.getAuthority());
        // The file is shared through the FileProvider authority, not as a plain file path.
        assertTrue(video + " is not " + saved, video.getPath().endsWith(saved.substring(saved.indexOf("/Movies/"))));

        click(player.findViewById(R.id.btn_whatsapp_share));
        // The second share button targets one package directly, uses the same stream URI and does
        // not download again.
        Intent whatsapp = nextStarted(player);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(video, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, downloads.query(new DownloadManager.Query()).getCount());

        // With activity checking on, starting an intent that no installed app resolves fails, so
        // the screen must show a toast instead. Checking is turned off again afterwards.
        shadowOf(player.getApplication()).checkActivities(true); // a phone without WhatsApp
        click(player.findViewById(R.id.btn_whatsapp_share));
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        shadowOf(player.getApplication()).checkActivities(false);

        // Home must start ActivityMain and finish Display.
        click(player.findViewById(R.id.Home));
        assertEquals(ActivityMain.class.getName(), nextStarted(player).getComponent().getClassName());
        assertTrue(player.isFinishing());
    }
}
