/*
 * Robolectric tests that start the privacy policy activity through its lifecycle and check what it
 * shows and loads: its title text, the policy URL its WebView last loaded (a different host under
 * a Chinese locale), that the cancel control finishes it, and that the back key steps the page
 * back instead of finishing when the WebView can go back.
 */
package com.zallelio.ble_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UserPrivacyPolicyTest {

    @Test
    public void showsItsTitleLoadsThePolicyPageAndCancelClosesIt() {
        // setup() takes the activity through create, start and resume, so any URL it loads while
        // starting up is already recorded on the shadow WebView.
        UserPrivacyPolicy activity = Robolectric.buildActivity(UserPrivacyPolicy.class).setup().get();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.title_privacy)).getText().toString());
        WebView webview = activity.findViewById(R.id.webview);
        assertEquals("http://www.vendor.example/mobilePrivacy.html", shadowOf(webview).getLastLoadedUrl());

        activity.findViewById(R.id.uCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aChineseLocaleLoadsTheCnPage() {
        UserPrivacyPolicy activity = Robolectric.buildActivity(UserPrivacyPolicy.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        assertEquals("http://cn.vendor.example/mobilePrivacy.html", shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void backStepsBackInThePageBeforeClosing() {
        UserPrivacyPolicy activity = Robolectric.buildActivity(UserPrivacyPolicy.class).setup().get();
        WebView webview = activity.findViewById(R.id.webview);
        // The shadow WebView only reports that it can go back because of this call; without it the
        // test would not reach the step-back-in-the-page path.
        shadowOf(webview).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
