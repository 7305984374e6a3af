/*
 * Fills the LoginActivity registration form and presses register, then checks preferences. Valid
 * input stores name, phone and email, starts ActivityMain and finishes the login screen. A single
 * invalid field gets an error on that field only and nothing is stored. Once registered, a new
 * LoginActivity forwards straight to ActivityMain with splash_ad set. A six-character referral
 * code adds 500 to the existing coins.
 */
package com.norvivel.video.earnvideo.earn13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.earnmoney.video.earn.earnvideo.watchvideos.R;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.ActivityMain;
import com.norvivel.video.earnvideo.earn13.DecompiledClass.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {

    private LoginActivity fill(String name, String phone, String email, String pass, String referral) {
        // Starts a fresh LoginActivity on every call, so each case begins with an empty form.
        // Validation runs inside the register click before this returns.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.email_id)).setText(email);
        ((EditText) login.findViewById(R.id.pass_word)).setText(pass);
        ((EditText) login.findViewById(R.id.referal_code)).setText(referral);
        click(login.findViewById(R.id.register));
        return login;
    }

    @Test
    public void registeringStoresTheProfileAndOpensTheMainScreen() {
        LoginActivity login = fill("Asha", "9876543210", "asha@mail.com", "secret123", "");
        assertEquals("Asha", prefs().getString("user_name"));
        assertEquals("9876543210", prefs().getString("mobile_name"));
        assertEquals("asha@mail.com", prefs().getString("user_email"));
        // With an empty referral code the coin count stays at 0.
        assertEquals(0, prefs().getInt("reward_coins", 0));
        assertEquals(ActivityMain.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Starting the login screen again after registering skips the form. It forwards to
        // ActivityMain with splash_ad true.
        Intent again = nextStarted(start(LoginActivity.class));
        assertEquals(ActivityMain.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("splash_ad", false));
    }

    @Test
    public void eachBadFieldGetsTheErrorAndNothingIsStored() {
        // Each row breaks exactly one field, in the same order as fields: a three-letter name, a
        // nine-digit phone, an email with no dot after the @, and a seven-character password. So
        // row i expects an error only on fields[i].
        String[][] cases = {
                {"Ash", "9876543210", "asha@mail.com", "secret123"},
                {"Asha", "987654321", "asha@mail.com", "secret123"},
                {"Asha", "9876543210", "asha@mail", "secret123"},
                {"Asha", "9876543210", "asha@mail.com", "secret1"}};
        int[] fields = {R.id.user_name, R.id.phone_number, R.id.email_id, R.id.pass_word};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            LoginActivity login = fill(c[0], c[1], c[2], c[3], "");
            for (int field : fields) {
                // Example: for case 1 (nine-digit phone) only phone_number has a non-null error,
                // and the other three fields have none.
                assertEquals(field == fields[i], ((EditText) login.findViewById(field)).getError() != null);
            }
            assertNull(nextStarted(login));
            // An empty name and a 0 one_time_login show that the failed attempt wrote nothing.
            assertEquals("", prefs().getString("user_name"));
            assertEquals(0, prefs().getInt("one_time_login", 0));
        }
    }

    @Test
    public void aSixCharacterReferralCodeAddsFiveHundredCoins() {
        // Starts from 40 so the test sees an addition rather than an overwrite: 40 + 500 = 540.
        prefs().putInt2("reward_coins", 40);
        fill("Asha", "9876543210", "asha@mail.com", "secret123", "AB12CD");
        assertEquals(540, prefs().getInt("reward_coins", 0));
        assertEquals("You get 500 coins", ShadowToast.getTextOfLatestToast());
    }
}
