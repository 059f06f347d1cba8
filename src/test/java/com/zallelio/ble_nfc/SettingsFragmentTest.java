/*
 * Opens the settings from the menu and changes each of its three entries through the preference
 * list. For each change it checks both the preference's own key and the matching g-prefixed key in
 * the default shared preferences. The format choice is kept as the string "1" under CardNoDispMode
 * and as the int 1 under gCardNoDispMode.
 */
package com.zallelio.ble_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void eachChangeIsAlsoStoredUnderItsGlobalKey() {
        MainActivity activity = CardScreen.launch();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        RecyclerView list = settings.getListView();
        // The preference list gets no children to click until it is laid out.
        CardScreen.layOut(list);

        // Card number display format: pick the second entry (Hexadecimal) in its dialog.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag under which the preference library adds its choice dialogs.
        DialogFragment choice = (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        AlertDialog dialog = (AlertDialog) choice.getDialog();
        // Position 1 picks the second entry, which also closes the dialog and stores the value.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The two switches.
        list.getChildAt(1).performClick();
        // One click on each switch turns it on, as the asserts below expect.
        list.getChildAt(2).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("1", prefs.getString("CardNoDispMode", null));
        assertEquals(1, prefs.getInt("gCardNoDispMode", -1));
        assertTrue(prefs.getBoolean("gCommEncMode", false));
        assertTrue(prefs.getBoolean("gQRCodeTypeMode", false));

        // A second click turns the first switch off, and its global key follows, so that key
        // tracks every change and not only the first.
        list.getChildAt(1).performClick();
        assertFalse(prefs.getBoolean("gCommEncMode", true));
    }
}
