/*
 * Checks the category and video-status lists: how many items load, how many grid columns they use,
 * which videos a tap hands to VideoPlayerActivity, and how the player shows one. It also covers a
 * reply missing the category's array, an offline refresh, scrolling to the end and recreation.
 * Category screens open with an intent built like the home screen's, after the four category
 * titles are added to VideoList.al_menu. Helpers lay the RecyclerView out at fixed sizes so view
 * holders exist, tap each row to collect the VideoModel extras, and compare ids as sorted sets so
 * row order does not matter.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.google.android.material.tabs.TabLayout;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.CatAdapter;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoList;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoModel;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoPlayerActivity;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoStatusList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class VideoListsTest extends AppTestBase {

    /** Opens a category as the home screen does: its title as video_id, its index in al_menu as position. */
    private static CatAdapter openCategory(String name) {
        return Robolectric.buildActivity(CatAdapter.class, categoryIntent(name)).setup().get();
    }

    private static Intent categoryIntent(String name) {
        // Adds the four title entries to the static al_menu on every call without clearing it
        // first.
        for (String title : new String[] {"Duet_Video", "Funny_Video", "Love_Video", "Sad_Video"}) {
            VideoList.al_menu.add(new VideoModel.VideoModelBuilder().withVideoId(title).withTitle(title).build());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatAdapter.class);
        intent.putExtra("video_id", name);
        // position is the name's index among the four titles, e.g. Love_Video gives 2. Any other
        // name, such as Full_Screen_Video_Status, gives -1.
        intent.putExtra("position", Arrays.asList("Duet_Video", "Funny_Video", "Love_Video", "Sad_Video").indexOf(name));
        return intent;
    }

    /** Lays the list out and scrolls to its end, as a user reaching the last row does. */
    private static void scrollToEnd(Activity activity) {
        RecyclerView view = list(activity);
        // A 250 px height leaves later rows outside the view. Scrolling by 50000 px then reaches
        // the end, where the list loads more.
        layOut(view, 250);
        view.scrollBy(0, 50000);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.mRecyclerView);
    }

    private static int count(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        // Returning -1 when there is no adapter yet keeps it distinct from an empty adapter, so
        // waitFor keeps polling.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static void layOut(RecyclerView view, int height) {
        // Fixed 320 px width and EXACTLY specs make the layout independent of any parent window.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, height);
    }

    /** Taps every shown video and returns the models handed to the player, in list order. */
    private static List<VideoModel> tapEach(Activity activity) {
        RecyclerView view = list(activity);
        // A 5000 px height lets every row be bound, so each position below has a view holder.
        layOut(view, 5000);
        List<VideoModel> played = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            // Taps the inner layoutItemClicked view, since the check here is that tapping it
            // starts the player.
            click(view.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layoutItemClicked));
            Intent intent = nextStarted(activity);
            assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
            // The player receives the whole VideoModel as a Serializable under "video_id".
            played.add((VideoModel) intent.getSerializableExtra("video_id"));
        }
        return played;
    }

    private static TreeSet<String> ids(List<VideoModel> videos) {
        TreeSet<String> ids = new TreeSet<>();
        for (VideoModel video : videos) {
            ids.add(video.getVideoId());
        }
        return ids;
    }

    private static boolean shows(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aCategoryShowsItsVideosInTwoColumnsAndATapPlaysTheVideo() {
        CatAdapter category = openCategory("Funny_Video");
        waitFor(() -> count(category) == 4);
        assertEquals("Funny_Video", text(category, R.id.tvTitle));
        // Ordinary categories use two columns, while duets use one, as the next test shows.
        assertEquals(2, ((GridLayoutManager) list(category).getLayoutManager()).getSpanCount());
        List<VideoModel> played = tapEach(category);
        assertEquals(new TreeSet<>(Arrays.asList("funny1", "funny2", "funny3", "funny4")), ids(played));

        VideoModel video = played.get(0);
        Intent intent = new Intent(category, VideoPlayerActivity.class).putExtra("video_id", video);
        VideoPlayerActivity player = start(VideoPlayerActivity.class, intent);
        // The id's numeric suffix, e.g. funny3 gives "3", predicts the title and the video path
        // the player shows.
        String n = video.getVideoId().substring("funny".length());
        assertEquals("Funny video " + n, text(player, R.id.video_title));
        ShadowVideoView screen = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("http://media.example/videos/funny_" + n + ".mp4", screen.getVideoPath());
        // The video view must already be started when the player opens.
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
    }

    @Test
    public void duetVideosShowInOneColumnThroughTheirOwnAdapter() {
        CatAdapter duets = openCategory("Duet_Video");
        waitFor(() -> count(duets) == 4);
        assertEquals(1, ((GridLayoutManager) list(duets).getLayoutManager()).getSpanCount());
        assertEquals(new TreeSet<>(Arrays.asList("duet1", "duet2", "duet3", "duet4")), ids(tapEach(duets)));
    }

    @Test
    public void anAnswerWithoutTheCategorysArrayShowsTheRetryLayout() {
        // This name is not one of the four titles, and the reply for it lacks the category's
        // array. The retry layout shows, the list is hidden and the adapter is empty (0, not -1).
        CatAdapter category = openCategory("Full_Screen_Video_Status");
        waitFor(() -> shows(category, R.id.llInternetNetwork));
        assertEquals(View.GONE, list(category).getVisibility());
        assertEquals(0, count(category));
    }

    @Test
    public void refreshingOfflineEmptiesTheListAndOnlineReloadsIt() {
        CatAdapter category = openCategory("Funny_Video");
        waitFor(() -> count(category) == 4);

        ConnectivityManager network = (ConnectivityManager) category.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the online network info so it can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // An offline refresh clears the adapter to 0 and shows the retry layout and a toast.
        category.onRefresh();
        assertEquals(0, count(category));
        assertTrue(shows(category, R.id.llInternetNetwork));
        assertEquals("No Network Present!!", ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        category.onRefresh();
        // The category's own entry from al_menu is put first, then the reloaded videos follow.
        waitFor(() -> count(category) == 5);
        assertTrue(shows(category, R.id.mRecyclerView));
        assertFalse(shows(category, R.id.llInternetNetwork));
        // containsAll rather than equality, because the extra al_menu entry is also tapped.
        assertTrue(ids(tapEach(category)).containsAll(Arrays.asList("funny1", "funny2", "funny3", "funny4")));
    }

    @Test
    public void scrollingToTheEndAppendsOneMorePageEachTime() {
        CatAdapter category = openCategory("Love_Video");
        waitFor(() -> count(category) == 4);
        scrollToEnd(category);
        // Each scroll to the end appends four: 4, then 8, then 12.
        assertEquals(8, count(category));
        scrollToEnd(category);
        assertEquals(12, count(category));
    }

    @Test
    public void aRecreatedCategoryKeepsItsNameAndReloads() {
        ActivityController<CatAdapter> controller = Robolectric.buildActivity(CatAdapter.class, categoryIntent("Sad_Video")).setup();
        waitFor(() -> count(controller.get()) == 4);
        // recreate rebuilds the activity with the same intent, so the title survives and the list
        // loads its four videos again.
        CatAdapter category = controller.recreate().get();
        assertEquals("Sad_Video", text(category, R.id.tvTitle));
        waitFor(() -> count(category) == 4);
        assertTrue(ids(tapEach(category)).contains("sad1"));
    }

    @Test
    public void videoStatusHasOneTabOfDuetVideosAndATapPlays() {
        // Started directly, before any screen has made the shared ad manager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStatusList.class);
        // With the flag false the screen shows a single tab titled Video Status.
        intent.putExtra("is_download_fragment", false);
        VideoStatusList status = start(VideoStatusList.class, intent);
        TabLayout tabs = status.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Video Status", tabs.getTabAt(0).getText().toString());

        // Waits for any item, then requires exactly four duet videos in one column. Paging then
        // adds four per scroll, as in a category.
        waitFor(() -> count(status) > 0);
        assertEquals(4, count(status));
        assertEquals(1, ((GridLayoutManager) list(status).getLayoutManager()).getSpanCount());
        assertEquals(new TreeSet<>(Arrays.asList("duet1", "duet2", "duet3", "duet4")), ids(tapEach(status)));
        scrollToEnd(status);
        assertEquals(8, count(status));
        scrollToEnd(status);
        assertEquals(12, count(status));
    }
}
