/*
 * Drives the main screen: the home fragment's category grid, its spin and offers buttons, the
 * navigation drawer rows, the back-press exit flow and the saved profile picture. Helpers read the
 * class name of the next started intent, fetch drawer rows by adapter position after idling, and
 * step the drawer's slide by hand so open and closed checks see its final state. Each test starts
 * a fresh ActivityMain and reads or seeds preferences through the shared base class.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.BaseActivity;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.CatAdapter;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Detail_User;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.HomeFragment;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Invite_User;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.OfferNew;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Rate_App;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Activity_Redeem;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Spin_And_Win;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.VideoStatusList;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Category;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * Returns null instead of throwing when nothing was started, so a test can assert that a tap
     * opened no screen.
     */
    private static String started(ActivityMain main) {
        Intent next = nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static RecyclerView.ViewHolder row(ActivityMain main, int position) {
        // Idles one step first so the drawer list has bound its rows; without it
        // findViewHolderForAdapterPosition can return null.
        idleFor(1);
        return ((RecyclerView) main.findViewById(R.id.rvNavigation)).findViewHolderForAdapterPosition(position);
    }

    /** Runs the drawer's slide as frames would: Robolectric draws nothing, so computeScroll is called here. */
    private static void settle(DrawerLayout drawer) {
        // Forty steps of 20 ms advance 800 ms of main-looper time, and computeScroll after each
        // one moves the drawer's scroller toward its end position.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static int background(View view) {
        // The cast assumes a plain ColorDrawable background; any other drawable throws here. A row
        // that is not highlighted reads as colour 0 in the checks below.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void homeShowsTheCategoriesAndLeadsToSpinOffersAndACategory() {
        ActivityMain main = start(ActivityMain.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.flContainerFragment);
        assertTrue(home instanceof HomeFragment);
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.rvCategories);
        // Waits until the adapter holds four categories, then idles once so view holders exist
        // before row 1 is tapped.
        waitFor(() -> categories.getAdapter().getItemCount() == 4);
        idleFor(1);
        click(categories.findViewHolderForAdapterPosition(1).itemView);
        Intent cat = nextStarted(main);
        assertEquals(CatAdapter.class.getName(), cat.getComponent().getClassName());
        // Row 1 passes its title as video_id and its index 1 as position.
        assertEquals("Funny_Video", cat.getStringExtra("video_id"));
        assertEquals(1, cat.getIntExtra("position", -1));

        click(main.findViewById(R.id.spin_win));
        assertEquals(Spin_And_Win.class.getName(), started(main));
        click(main.findViewById(R.id.offers));
        assertEquals(OfferNew.class.getName(), started(main));
    }

    @Test
    public void drawerRowsRouteToTheirScreensAndHighlightTheTappedRow() {
        ActivityMain main = start(ActivityMain.class);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        // Opens through the toolbar icon rather than openDrawer, so the screen's own click handler
        // is exercised.
        click(main.findViewById(R.id.toolbar_ivNavigation));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Index i holds the screen that row i should start. Row 0 is null: tapping it starts
        // nothing and leaves the home fragment in place, which the check after the loop confirms.
        String[] screens = {null, Detail_User.class.getName(), VideoStatusList.class.getName(),
                Category.class.getName(), Invite_User.class.getName(), Rate_App.class.getName(),
                Activity_Redeem.class.getName()};
        int selected = RuntimeEnvironment.getApplication().getColor(R.color.ripple_color);
        // Walks from row 6 down to row 0, so each tap follows a different highlighted row. After
        // each tap only the tapped row holds the ripple colour.
        for (int i = 6; i >= 0; i--) {
            click(row(main, i).itemView);
            assertEquals(screens[i], started(main));
            assertEquals(selected, background(row(main, i).itemView));
            // A second row must be cleared to 0. That row is row 0, or row 1 when row 0 is tapped:
            // at i = 0, row 1 still held the highlight from the previous pass and must lose it.
            assertEquals(0, background(row(main, i == 0 ? 1 : 0).itemView));
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContainerFragment) instanceof HomeFragment);
    }

    @Test
    public void videoRowsWithoutANetworkShowAToastAndOpenNothing() {
        ActivityMain main = start(ActivityMain.class);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Clears every kind of network record the shadow keeps, so whichever check the app makes
        // finds no connection.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        // Rows 2 and 3 open video screens. The toast is reset on each pass so the text read comes
        // from this tap.
        for (int i = 2; i <= 3; i++) {
            ShadowToast.reset();
            click(row(main, i).itemView);
            assertNull(started(main));
            assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        ActivityMain main = start(ActivityMain.class);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        // Opening without animation means the first back press finds the drawer already open.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it, so no exit dialog may appear yet.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back shows the exit dialog, which must carry an ad in
        // ads_layout.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertTrue(holdsAd(exit.findViewById(R.id.ads_layout)));
        // Cancel leaves the activity running. A fresh back press and the exit button then finish
        // it.
        click(exit.findViewById(R.id.btncancelexit));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnexitapp));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSavedProfilePictureShows() {
        // Stores a 7×5 bitmap encoded by BaseActivity.bitmapToString under user_image before
        // start. The image decoded on startup must keep those dimensions.
        prefs().putString2("user_image", BaseActivity.bitmapToString(Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)));
        ActivityMain main = start(ActivityMain.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }
}
