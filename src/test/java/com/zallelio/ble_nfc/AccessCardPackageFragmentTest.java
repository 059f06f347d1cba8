/*
 * Drives the card screen end to end over HTTP. Each test launches MainActivity, points
 * globaldata's URL at a CardServer on a local port, and acts through dialogs and row buttons via
 * CardScreen. After each action the test waits until the progress bar leaves VISIBLE, taken as the
 * reply having reached the screen, and only then reads rows, toasts or dialogs. Because
 * globaldata's fields are static and shared between tests, the receive key is captured for each
 * test and put back afterwards.
 */
package com.zallelio.ble_nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import stubs.CardServer;

// Adding, renumbering and deleting cards through the card package screen, against the card server
// stand-in.
@RunWith(RobolectricTestRunner.class)
public class AccessCardPackageFragmentTest {
    private CardServer server;
    /**
     * Captured when each test instance is created, before any test body can change the shared
     * static field.
     */
    private final String receiveKey = globaldata.communicationRecKey;

    @Before
    public void startServer() throws Exception {
        server = CardServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        globaldata.communicationRecKey = receiveKey;
    }

    private MainActivity launch() {
        MainActivity activity = CardScreen.launch();
        // This must come after launch, because MainActivity.onCreate overwrites the URL with the
        // resource value.
        globaldata.webServerURLString = "http://127.0.0.1:" + server.port() + "/";
        return activity;
    }

    /**
     * Returns only once the reply is shown. If no reply comes, CardScreen.await fails after 1000
     * tries of 10 ms, about 10 s.
     */
    private static void addCard(MainActivity activity, String name) {
        activity.findViewById(R.id.fab).performClick();
        CardScreen.enterInDialog(name);
        CardScreen.awaitReply(activity);
    }

    /**
     * The position counts laid-out children, so it is the order on screen. The confirm dialog must
     * be pressed before waiting, since that press is what leads to the reply.
     */
    private static void pressOnRow(MainActivity activity, int position, int button) {
        CardScreen.row(activity, position).findViewById(button).performClick();
        CardScreen.confirmDialog();
        CardScreen.awaitReply(activity);
    }

    /**
     * Rows read as "name number", and the number is everything after the first space, so "Home
     * 10000001" gives "10000001". The names used here therefore contain no spaces.
     */
    private static String number(String row) {
        return row.substring(row.indexOf(' ') + 1);
    }

    @Test
    public void addingTwoCardsShowsBothWithTheirNames() {
        MainActivity activity = launch();
        addCard(activity, "Home");
        addCard(activity, "Office");
        List<String> rows = CardScreen.rows(activity);
        assertEquals(2, rows.size());
        assertEquals("Home", rows.get(0).split(" ")[0]);
        assertEquals("Office", rows.get(1).split(" ")[0]);
        // Two adds must yield two different numbers.
        assertNotEquals(number(rows.get(0)), number(rows.get(1)));
        assertEquals("The card was added.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renumberingACardShowsItsNewNumber() {
        MainActivity activity = launch();
        addCard(activity, "Home");
        String before = CardScreen.rows(activity).get(0);
        pressOnRow(activity, 0, R.id.modifycardno);
        String after = CardScreen.rows(activity).get(0);
        assertEquals("The card number was changed.", ShadowToast.getTextOfLatestToast());
        // Only the number changes; the name stays with the row.
        assertNotEquals(number(before), number(after));
        assertEquals("Home", after.split(" ")[0]);
        // The server holds the new number: deleting it there succeeds.
        pressOnRow(activity, 0, R.id.deletecard);
        assertEquals(List.of(), CardScreen.rows(activity));
    }

    @Test
    public void deletingTheFirstOfTwoCardsLeavesTheSecondWithItsName() {
        MainActivity activity = launch();
        addCard(activity, "Home");
        addCard(activity, "Office");
        String office = CardScreen.rows(activity).get(1);
        pressOnRow(activity, 0, R.id.deletecard);
        assertEquals("The card was deleted.", ShadowToast.getTextOfLatestToast());
        // Both the name and the number of the remaining row survive. Names are stored by index
        // (CardName0, CardName1), so they must follow their cards when the list shifts up.
        assertEquals(List.of(office), CardScreen.rows(activity));
    }

    @Test
    public void aFifthCardFindsNoRoom() {
        MainActivity activity = launch();
        for (int i = 1; i <= 5; i++) {
            addCard(activity, "Card" + i);
        }
        // The first four adds succeed and the fifth is refused, so its toast is the latest and
        // four rows remain.
        assertEquals("There is no room for another card.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, CardScreen.rows(activity).size());
    }

    @Test
    public void aReplyThatComesWhileTheSettingsAreShownIsSavedAndShownOnReturn() {
        MainActivity activity = launch();
        activity.findViewById(R.id.fab).performClick();
        // Holding the server's lock keeps its reply back until the user has left for the settings.
        synchronized (server) {
            CardScreen.enterInDialog("Home");
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            // Running the looper here completes the settings transaction, so the card screen is
            // already gone when the lock is let go.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The reply arrives while the card fragment is off screen. The test waits for it to be
        // saved under JsonCardNos, then goes back and expects a row built from what was saved.
        CardScreen.await(() -> CardScreen.prefs().contains("JsonCardNos"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Home", CardScreen.rows(activity).get(0).split(" ")[0]);
    }

    @Test
    public void deletingACardThatTheServerDoesNotHoldRemovesItFromThePhoneAlone() throws Exception {
        // A card saved only on the phone, number 99999999 and name Old, which the server was never
        // given.
        CardScreen.saveCards(new String[] {"99999999"}, new String[] {"Old"});
        MainActivity activity = launch();
        pressOnRow(activity, 0, R.id.deletecard);
        assertEquals("The card was deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), CardScreen.rows(activity));
        // Once the last card is gone, the saved list key is removed rather than left holding an
        // empty list.
        assertNull(CardScreen.prefs().getString("JsonCardNos", null));
    }

    @Test
    public void aReplySignedWithAnotherKeyIsRefused() {
        MainActivity activity = launch();
        // Set after launch, so replies are checked against this key. The mismatch leaves no row,
        // and the asserted toast is what the refusal shows.
        globaldata.communicationRecKey = "ANOTHER_KEY";
        addCard(activity, "Home");
        assertEquals("ErrorCode:0  OK", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), CardScreen.rows(activity));
    }

    @Test
    public void aRefusedRequestAndAnUnreachableServerEachShowTheirDialog() throws Exception {
        MainActivity activity = launch();
        // A path the server does not serve, which the app reports as a refused request.
        globaldata.webServerURLString = "http://127.0.0.1:" + server.port() + "/missing/";
        addCard(activity, "Home");
        assertEquals("The server refused the request.", dialogMessage());

        // The socket closes when the try ends, so the port it picked has no listener when the
        // second add connects, and the connection error follows.
        try (ServerSocket socket = new ServerSocket(0)) {
            globaldata.webServerURLString = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        addCard(activity, "Home");
        assertEquals("Could not connect to the server.", dialogMessage());
    }

    /**
     * Reads the newest AlertDialog, so each check must follow the action that opened its dialog.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void anEmptyOrTooLongNameIsRefusedBeforeAnyRequest() {
        MainActivity activity = launch();
        activity.findViewById(R.id.fab).performClick();
        CardScreen.enterInDialog("");
        assertEquals("The card name is empty.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fab).performClick();
        // 27 characters, one over the 26 limit.
        CardScreen.enterInDialog("abcdefghijklmnopqrstuvwxyz0");
        assertEquals("The card name is longer than 26 characters.", ShadowToast.getTextOfLatestToast());
        // The progress bar never became visible, so no request started for either name.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.searchProgressBar).getVisibility());
    }
}
