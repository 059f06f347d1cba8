/*
 * Checks MainActivity and the card list without any server: launching, rows built from saved
 * cards, sliding a row, renaming, and the menu. Cards go into preferences through
 * CardScreen.saveCards before launch, so the screen loads them at start. Rows are read after
 * CardScreen lays the list out at 480 by 2000 px, since before layout there are no children to
 * find.
 */
package com.zallelio.ble_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    @Test
    public void launchingShowsTheCardScreenUnderTheToolbar() {
        MainActivity activity = CardScreen.launch();
        // The toolbar shows the title only once it is the action bar.
        assertEquals("BLE NFC", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(shown(activity) instanceof AccessCardPackageFragment);
        // The URL is the string resource that onCreate copies, and the serial is the ANDROID_ID
        // that CardScreen.launch put into the secure settings.
        assertEquals("http://127.0.0.1:8080/", globaldata.webServerURLString);
        assertEquals(CardScreen.DEVICE_SN, globaldata.gDeviceSNString);
    }

    @Test
    public void savedCardsAppearAsRowsWithTheirNamesAndNumbers() throws Exception {
        // Three numbers but only two names, so the third row falls back to Unnamed.
        CardScreen.saveCards(new String[] {"10000001", "10000002", "10000003"}, new String[] {"Home", "Office"});
        MainActivity activity = CardScreen.launch();
        assertEquals(List.of("Home 10000001", "Office 10000002", "Unnamed 10000003"), CardScreen.rows(activity));
        // The background follows the position: cardbg_blue for row 0, cardbg_org for row 1 and
        // cardbg_red for row 2.
        int[] backgrounds = {R.mipmap.cardbg_blue, R.mipmap.cardbg_org, R.mipmap.cardbg_red};
        for (int i = 0; i < backgrounds.length; i++) {
            ImageView picture = CardScreen.row(activity, i).findViewById(R.id.picture);
            assertEquals(backgrounds[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aRowSlidesLeftToUncoverItsDeleteItemAndATouchOnAnotherRowShutsIt() throws Exception {
        CardScreen.saveCards(new String[] {"10000001", "10000002"}, new String[] {"Home", "Office"});
        MainActivity activity = CardScreen.launch();
        ViewGroup row = (ViewGroup) CardScreen.row(activity, 0);
        // The slide limit is the width of the row's last child, and the assertion below expects it
        // to equal this delete item's width.
        int deleteWidth = row.findViewById(R.id.deletecard).getWidth();
        View list = activity.findViewById(R.id.addCard_rv);

        // Whether or not 30 px passes the slop, the row does not move. Interception uses up the
        // move that crosses the slop, no later move follows, and the release at scroll 0 shuts the
        // row.
        touch(list, MotionEvent.ACTION_DOWN, 400, 50);
        touch(list, MotionEvent.ACTION_MOVE, 370, 50);
        touch(list, MotionEvent.ACTION_UP, 370, 50);
        settle();
        assertEquals(0, row.getScrollX());

        // The move to 300 (dx 100 left, dy 2) hands the gesture to the list. The move to 100 asks
        // for scroll 200, clamped to at most the delete width, and the release past half settles
        // the row to the full width.
        touch(list, MotionEvent.ACTION_DOWN, 400, 50);
        touch(list, MotionEvent.ACTION_MOVE, 300, 52);
        touch(list, MotionEvent.ACTION_MOVE, 100, 52);
        touch(list, MotionEvent.ACTION_UP, 100, 52);
        settle();
        assertEquals(deleteWidth, row.getScrollX());

        // A tap 50 px into the second row makes that row the touched one, so the first row, left
        // open, is shut.
        touch(list, MotionEvent.ACTION_DOWN, 200, row.getHeight() + 50);
        touch(list, MotionEvent.ACTION_UP, 200, row.getHeight() + 50);
        settle();
        assertEquals(0, row.getScrollX());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void settle() {
        // Advances the main looper's clock by a second, well past the Scroller's default 250 ms,
        // so every frame step of the settle runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void renamingARowSavesAndShowsTheNewNameAndRefusesAnEmptyOne() throws Exception {
        CardScreen.saveCards(new String[] {"10000001"}, new String[] {"Home"});
        MainActivity activity = CardScreen.launch();

        CardScreen.row(activity, 0).findViewById(R.id.modifyname).performClick();
        // Whitespace alone counts as empty: the toast shows and the row keeps its old name.
        CardScreen.enterInDialog("  ");
        assertEquals("The card name is empty.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Home 10000001"), CardScreen.rows(activity));

        CardScreen.row(activity, 0).findViewById(R.id.modifyname).performClick();
        CardScreen.enterInDialog("Garage");
        assertEquals(List.of("Garage 10000001"), CardScreen.rows(activity));
        // The name is saved by index, CardName0 for row 0, the same key that saveCards writes.
        assertEquals("Garage", CardScreen.prefs().getString("CardName0", null));
    }

    @Test
    public void theMenuReachesSettingsAndThePrivacyPolicy() {
        MainActivity activity = CardScreen.launch();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SettingsFragment);
        // Back pops the settings transaction that was added with addToBackStack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AccessCardPackageFragment);

        shadowOf(activity).clickMenuItem(R.id.PrivacyPolicyFragment);
        // The policy screen is a separate activity, so the check reads the started intent instead
        // of the shown fragment.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyPolicy.class.getName(), started.getComponent().getClassName());
    }
}
