/*
 * Robolectric tests for the profile, invite, rate, redeem, payment and offers screens. Each test
 * seeds PrefsManager values and starts the activity through AppTestBase.start. It then clicks
 * views and checks both the screen and the stored prefs. Coin rewards and deductions are read back
 * from the reward_coins int.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Activity_Redeem;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Detail_User;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Invite_User;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.OfferNew;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.Rate_App;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.User_Pay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountScreensTest extends AppTestBase {

    /**
     * Fails with ClassCastException unless the view's background is a plain ColorDrawable, so the
     * gender buttons must use solid colors.
     */
    private static int background(Detail_User detail, int id) {
        return ((ColorDrawable) detail.findViewById(id).getBackground()).getColor();
    }

    /**
     * click idles the main looper, so the dialog the handler builds already exists when
     * getLatestDialog is read.
     */
    private static Dialog tapAndGetDialog(Activity activity, int id) {
        click(activity.findViewById(id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredDetailsTogglesGenderAndSavesWithAnEmail() {
        prefs().putString2("user_name", "Asha");
        prefs().putString2("mobile_name", "9876543210");
        prefs().putString2("gender", "male");
        Detail_User detail = start(Detail_User.class);
        // The selected gender button is painted with toolbar_color, and the test compares raw ARGB
        // ints.
        int chosen = RuntimeEnvironment.getApplication().getColor(R.color.toolbar_color);
        assertEquals("Asha", text(detail, R.id.name));
        assertEquals("9876543210", text(detail, R.id.mobmun));
        assertEquals(chosen, background(detail, R.id.male));
        assertTrue(holdsAd(detail.findViewById(R.id.ad_view)));

        click(detail.findViewById(R.id.female));
        assertEquals("female", prefs().getString("gender"));
        assertEquals(chosen, background(detail, R.id.female));

        // An empty email must set an error and stop the save before anything is written, including
        // user_image.
        click(detail.findViewById(R.id.btnsave));
        assertNotNull(((EditText) detail.findViewById(R.id.email)).getError());
        assertEquals("", prefs().getString("user_image"));
        assertFalse(detail.isFinishing());

        ((EditText) detail.findViewById(R.id.email)).setText("asha@mail.com");
        click(detail.findViewById(R.id.btnsave));
        assertEquals("asha@mail.com", prefs().getString("user_email"));
        // A successful save stores the email and a non-empty user_image string, then closes the
        // screen.
        assertFalse(prefs().getString("user_image").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void inviteKeepsOneCodeShowsCoinsAndSharesTheCodeWithTheStoreLink() {
        prefs().putInt2("reward_coins", 700);
        Invite_User invite = start(Invite_User.class);
        String code = text(invite, R.id.refer_code);
        // The code is six upper-case letters or digits. The second start below must show the same
        // code, so the code is stored rather than made again.
        assertTrue(code.matches("[A-Z0-9]{6}"));
        assertEquals("700", text(invite, R.id.coins));
        assertTrue(holdsAd(invite.findViewById(R.id.ad_view)));
        assertEquals(code, text(start(Invite_User.class), R.id.refer_code));

        click(invite.findViewById(R.id.share_app));
        // The started intent is a chooser; the actual ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent share = nextStarted(invite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String sent = share.getStringExtra(Intent.EXTRA_TEXT);
        // Spaces on both sides stop a longer token from matching. The message must end with the
        // store link for this package.
        assertTrue(sent, sent.contains(" " + code + " ")
                && sent.endsWith("https://play.google.com/store/apps/details?id=" + invite.getPackageName()));
    }

    @Test
    public void rateOpensTheStoreAndPaysOnceTenSecondsLater() {
        prefs().putInt2("reward_coins", 100);
        Rate_App rate = start(Rate_App.class);
        click(rate.findViewById(R.id.rate_user));
        assertEquals("market://details?id=" + rate.getPackageName(), nextStarted(rate).getDataString());
        // idleFor moves the looper's clock forward. At 9 s the reward is still pending; at 10 s
        // the balance goes from 100 to 600, a 500-coin reward.
        idleFor(9);
        assertEquals(100, prefs().getInt("reward_coins", 0));
        idleFor(1);
        assertEquals(600, prefs().getInt("reward_coins", 0));

        // A second tap after the reward is paid shows a Sorry dialog with an ad. It opens nothing
        // and pays nothing, even 10 s later.
        Dialog sorry = tapAndGetDialog(rate, R.id.rate_user);
        assertEquals("Sorry", text(sorry, R.id.dialog_title));
        assertTrue(holdsAd(sorry.findViewById(R.id.ad_view)));
        idleFor(10);
        assertNull(nextStarted(rate));
        assertEquals(600, prefs().getInt("reward_coins", 0));
    }

    @Test
    public void redeemOptionsPassTheirMethodAndAmount() {
        prefs().putInt2("reward_coins", 4200);
        Activity_Redeem redeem = start(Activity_Redeem.class);
        assertEquals("4200", text(redeem, R.id.coins));
        assertTrue(holdsAd(redeem.findViewById(R.id.ad_view)));
        int[] ids = {R.id.paytm1, R.id.paytm2, R.id.paytm3, R.id.paytm4, R.id.paytm5, R.id.paytm6,
                R.id.paypal1, R.id.paypal2, R.id.paypal3, R.id.paypal4, R.id.paypal5, R.id.paypal6};
        // The paytm costs rise by 6000 per option, while the paypal amounts follow their own
        // steps.
        int[] coins = {6000, 12000, 18000, 24000, 30000, 36000, 6000, 10000, 14000, 18000, 24000, 30000};
        for (int i = 0; i < ids.length; i++) {
            click(redeem.findViewById(ids[i]));
            Intent pay = nextStarted(redeem);
            assertEquals(User_Pay.class.getName(), pay.getComponent().getClassName());
            // The default i >= 6 is the opposite of the expected value, so a missing paytm extra
            // fails the test instead of passing it.
            assertEquals(i < 6, pay.getBooleanExtra("paytm", i >= 6));
            assertEquals(coins[i], pay.getIntExtra("coins", 0));
        }
    }

    /**
     * Opens the payment screen for a 6000-coin paytm request, with the given balance and a stored
     * mobile number.
     */
    private User_Pay pay(int balance) {
        prefs().putInt2("reward_coins", balance);
        prefs().putString2("mobile_name", "9876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), User_Pay.class)
                .putExtra("paytm", true).putExtra("coins", 6000);
        return start(User_Pay.class, intent);
    }

    @Test
    public void payingWithEnoughCoinsDeductsThemOnOk() {
        // A balance of exactly 6000 against a 6000 request is enough. Coins leave only when OK is
        // pressed, and the balance drops to 0.
        User_Pay pay = pay(6000);
        assertTrue(text(pay, R.id.number).endsWith(" 9876543210"));
        assertTrue(holdsAd(pay.findViewById(R.id.ad_view)));
        Dialog dialog = tapAndGetDialog(pay, R.id.request_payment);
        assertFalse("Sorry".equals(text(dialog, R.id.dialog_title)));
        assertEquals(6000, prefs().getInt("reward_coins", 0));
        click(dialog.findViewById(R.id.ok));
        assertEquals(0, prefs().getInt("reward_coins", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payingWithoutEnoughCoinsSaysSorryAndDeductsNothing() {
        // The balance is one coin short of the request, and pressing OK on the Sorry dialog must
        // leave it untouched.
        User_Pay pay = pay(5999);
        Dialog dialog = tapAndGetDialog(pay, R.id.request_payment);
        assertEquals("Sorry", text(dialog, R.id.dialog_title));
        assertEquals("You have not enough coins", text(dialog, R.id.dialog_message));
        click(dialog.findViewById(R.id.ok));
        assertEquals(5999, prefs().getInt("reward_coins", 0));
    }

    @Test
    public void offersFillBothAdSlotsAndBackLeaves() {
        OfferNew offers = start(OfferNew.class);
        assertTrue(holdsAd(offers.findViewById(R.id.ad_view)));
        assertTrue(holdsAd(offers.findViewById(R.id.ad_view1)));
        click(offers.findViewById(R.id.back));
        assertTrue(offers.isFinishing());
    }
}
