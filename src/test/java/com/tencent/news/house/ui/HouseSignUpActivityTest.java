/*
 * Robolectric tests for the sign-up form started with sign_up_status 1. The form switches between
 * a Next-step path, which requests an SMS code, and a direct confirm button, according to what has
 * been typed. toCodeStep() drives the form to the code stage and reads the code the fake server
 * recorded for MOBILE. Tests check that a correct code saves the pair and finishes with RESULT_OK,
 * that incomplete input keeps confirm disabled, and that a wrong code is cleared with a toast and
 * nothing is saved.
 */
package com.tencent.news.house.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tencent.news.house.HouseTestSupport;
import com.tencent.news.house.R;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.model.NameAndMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseSignUpActivityTest extends HouseTestSupport {
    private static final String MOBILE = "13800138000";
    /**
     * Rebuilt by start() in every test; view() and type() read it, so start() must run before
     * either.
     */
    private HouseSignUpActivity activity;

    /** Started the way the discount screen starts it, for a result with sign_up_status 1. */
    private void start() {
        Intent intent = new Intent().putExtra("sign_up_status", 1);
        activity = Robolectric.buildActivity(HouseSignUpActivity.class, intent).setup().get();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Name and mobile filled in, Next pressed; returns the code the server sent. */
    private String toCodeStep() {
        start();
        type(R.id.edit_name, "王五");
        type(R.id.edit_mobile, MOBILE);
        // With a name and the 11-digit MOBILE, the form offers Next and hides confirm, so the code
        // step is required.
        assertEquals(View.VISIBLE, view(R.id.btn_next_step).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_confirm_signup).getVisibility());
        view(R.id.btn_next_step).performClick();
        awaitHttp();
        // After the SMS request the code field appears, and confirm stays disabled until a code is
        // typed.
        assertEquals(View.VISIBLE, view(R.id.layout_verification).getVisibility());
        assertFalse(view(R.id.btn_confirm_signup).isEnabled());
        return server.lastSmsCode(MOBILE);
    }

    @Test
    public void codeFromSmsConfirmsSavesAndReturnsOk() {
        String code = toCodeStep();
        type(R.id.edit_verification_code, code);
        assertTrue(view(R.id.btn_confirm_signup).isEnabled());
        view(R.id.btn_confirm_signup).performClick();
        awaitHttp();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        NameAndMobile saved = HistoryStore.getNameAndMobile();
        assertEquals("王五", saved.getName());
        assertEquals(MOBILE, saved.getMobile());
        assertTrue(saved.isVerification());
    }

    @Test
    public void emptyNameOrTenDigitMobileKeepsConfirmDisabled() {
        start();
        type(R.id.edit_mobile, MOBILE);
        assertEquals(View.VISIBLE, view(R.id.btn_confirm_signup).getVisibility());
        assertFalse(view(R.id.btn_confirm_signup).isEnabled());
        type(R.id.edit_name, "王五");
        type(R.id.edit_mobile, "1380013800");
        assertEquals(View.VISIBLE, view(R.id.btn_confirm_signup).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_next_step).getVisibility());
        assertFalse(view(R.id.btn_confirm_signup).isEnabled());
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() {
        String code = toCodeStep();
        // Only the first character is changed: '1' becomes "2", anything else becomes "1". For
        // example, "123456" turns into "223456", so the typed code always differs from the real
        // one but keeps its length.
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(R.id.edit_verification_code, wrong);
        view(R.id.btn_confirm_signup).performClick();
        awaitHttp();
        assertFalse(activity.isFinishing());
        // A refused code empties the field and disables confirm again, shows the
        // verification-failed toast, and stores no name and mobile.
        assertEquals("", ((EditText) view(R.id.edit_verification_code)).getText().toString());
        assertFalse(view(R.id.btn_confirm_signup).isEnabled());
        assertEquals(activity.getString(R.string.signup_check_verification_failed), ShadowToast.getTextOfLatestToast());
        assertNull(HistoryStore.getNameAndMobile());
    }
}
