package com.zallelio.ble_nfc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// Test helper: drives the card package screen as a user would.
final class CardScreen {
    static final String DEVICE_SN = "a1b2c3d4e5f60718";

    private CardScreen() {
    }

    // Saves cards as the app does: the AES-encrypted list of numbers and a name for each.
    static void saveCards(String[] numbers, String[] names) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (String number : numbers) {
            json.append(json.length() > 1 ? "," : "").append("{\"CardNo\":\"").append(number).append("\"}");
        }
        SharedPreferences.Editor editor = prefs().edit()
                .putString("JsonCardNos", AccessCardPackageFragment.AesEncrypt(json.append("]").toString()));
        for (int i = 0; i < names.length; i++) {
            editor.putString("CardName" + i, names[i]);
        }
        editor.commit();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BLENFC_UserData", Context.MODE_PRIVATE);
    }

    static MainActivity launch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_SN);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // Lays a list out at once, so that its rows are there to read and touch.
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    // The card list, with what the app has posted done and its rows laid out.
    private static RecyclerView list(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.addCard_rv);
        layOut(list);
        return list;
    }

    // Each row as "name number".
    static List<String> rows(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.CardTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.CardNumber)).getText());
        }
        return rows;
    }

    static View row(MainActivity activity, int position) {
        return list(activity).getChildAt(position);
    }

    // Types into the latest input dialog and presses its OK button.
    static void enterInDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits for the server's reply to reach the screen, which hides the progress bar.
    static void awaitReply(MainActivity activity) {
        View progress = activity.findViewById(R.id.searchProgressBar);
        await(() -> progress.getVisibility() != View.VISIBLE);
    }

    // Runs what reaches the main looper until done holds.
    static void await(BooleanSupplier done) {
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            if (tries == 1000) {
                throw new AssertionError("no reply from the server");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
