/*
 * Exercises Spin_And_Win's daily spin quota, prize payout and rewarded-ad top-up, and checks that
 * several screens fill their ad slots. Each test opens the spin screen through the home button and
 * reads coins and quota straight from preferences under reward_coins and daily_limit. The day's
 * first play press only starts the quota at ten. Later presses spin, pay the landed sector's prize
 * and lower the quota by one. Dates stored under spin_date and daily_limit_date decide when the
 * quota resets.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Spin_And_Win;
import com.norvivel.video.earnvideo.earn13.FullScreenVideo.Category;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SpinAndAdsTest extends AppTestBase {

    /** Opens Spin_And_Win through the home screen's button, as the app does. */
    private static Spin_And_Win openSpin() {
        // Going through the home button means the spin screen is started with the same intent the
        // main screen builds.
        ActivityMain main = start(ActivityMain.class);
        click(main.findViewById(R.id.spin_win));
        return start(Spin_And_Win.class, nextStarted(main));
    }

    private static int coins() {
        // A missing key reads as 0, which matches a fresh install with no coins.
        return prefs().getInt("reward_coins", 0);
    }

    private static int quota() {
        return prefs().getInt("daily_limit", 0);
    }

    @Test
    public void aSpinAddsTheLandedPrizeAndLowersTheQuota() {
        prefs().putInt2("reward_coins", 100);
        Spin_And_Win spin = openSpin();
        View play = spin.findViewById(R.id.play);
        click(play); // the day's first press only starts the day's quota
        click(play);
        // Idling five steps lets the wheel's spin finish before the result is read.
        idleFor(5);
        // The pointer is at the top; sector i (prize 5 * (i + 1)) lies i * 36 degrees clockwise.
        float rotation = spin.findViewById(R.id.luckyWheel).getRotation();
        // Example: a rotation of 750 gives 750 % 360 = 30 and (360 − 30) / 36 ≈ 9.17, which rounds
        // to sector 9 with prize 50, so coins become 150. A rotation of exactly 360 gives 360 / 36
        // = 10, and % 10 maps that to sector 0, prize 5.
        int sector = Math.round((360 - rotation % 360) / 36) % 10;
        assertEquals(100 + 5 * (sector + 1), coins());
        // The quota starts at 10, and one spin leaves 9, which is also shown on spin_quota.
        assertEquals(9, quota());
        assertEquals("9", text(spin, R.id.spin_quota));
    }

    @Test
    public void atZeroSpinsTheDialogsRewardedAdAddsFiveSpins() {
        Spin_And_Win spin = openSpin();
        View play = spin.findViewById(R.id.play);
        click(play); // starts the day's quota
        // Forces the quota to zero after the day has started, so the next press takes the
        // empty-quota path.
        prefs().putInt2("daily_limit", 0);
        click(play);
        // That path shows a dialog with an ad. Its button closes the dialog and grants five spins
        // without paying any coins.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(holdsAd(dialog.findViewById(R.id.ad_view)));
        click(dialog.findViewById(R.id.dialog_btn));
        assertFalse(dialog.isShowing());
        assertEquals(5, quota());
        assertEquals("5", text(spin, R.id.spin_quota));
        assertEquals(0, coins());
        // One of the added spins then runs, dropping the quota from 5 to 4.
        click(play); // the added spins spin
        idleFor(5);
        assertEquals(4, quota());
    }

    @Test
    public void theQuotaLastsTheDayAndANewDayResetsItToTen() {
        // The first open records today's date, so the next open the same day keeps whatever quota
        // is stored.
        openSpin(); // stores today under spin_date
        prefs().putInt2("daily_limit", 3);
        Spin_And_Win spin = openSpin();
        // Reopening on the same day shows the stored 3 unchanged.
        assertEquals("3", text(spin, R.id.spin_quota));

        // A new day seen first by the play button: the press resets the quota and spins nothing.
        prefs().putString2("daily_limit_date", "2000-01-01");
        // A past daily_limit_date makes this press reset the quota to 10 instead of spinning, so
        // no coins are paid.
        click(spin.findViewById(R.id.play));
        idleFor(5);
        assertEquals(10, quota());
        assertEquals(0, coins());

        // A past spin_date makes opening the screen itself reset the quota to 10, overriding the 3
        // stored here.
        prefs().putInt2("daily_limit", 3);
        prefs().putString2("spin_date", "2000-01-01");
        assertEquals("10", text(openSpin(), R.id.spin_quota));
        assertEquals(10, quota());
    }

    @Test
    public void withoutANetworkThePlayButtonShowsAToastAndSpinsNothing() {
        Spin_And_Win spin = openSpin();
        View play = spin.findViewById(R.id.play);
        click(play); // starts the day's quota, so the next press would spin
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both Wi-Fi and mobile as disconnected, since the shadow keeps a separate record
        // per network type.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        click(play);
        idleFor(5);
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        // With no network the press neither spins nor counts: the quota stays at 10 and coins at
        // 0.
        assertEquals(10, quota());
        assertEquals(0, coins());
    }

    @Test
    public void screensPutAnAdIntoTheirSlots() {
        // Three kinds of ad slot are checked: the spin screen's ad_view, the exit dialog's
        // ads_layout, and each Category tab's ad_view.
        assertTrue(holdsAd(openSpin().findViewById(R.id.ad_view)));

        start(ActivityMain.class).onBackPressed();
        assertTrue(holdsAd(ShadowDialog.getLatestDialog().findViewById(R.id.ads_layout)));

        List<Fragment> tabs = start(Category.class).getSupportFragmentManager().getFragments();
        assertFalse(tabs.isEmpty());
        for (Fragment tab : tabs) {
            // The fragment's class name labels the assertion, so a failure shows which tab lacked
            // an ad.
            assertTrue(tab.getClass().getSimpleName(), holdsAd(tab.requireView().findViewById(R.id.ad_view)));
        }
    }
}
