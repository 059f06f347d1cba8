/*
 * Checks globaldata's static helpers one at a time under Robolectric: hashing to hex, the buffer
 * cipher, XML unescaping, the network check and the status bar setup. Only the status bar test
 * builds an activity, and that is a plain Activity used just for its window.
 */
package com.zallelio.ble_nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GlobalDataTest {

    @Test
    public void getSHA256GivesLowercaseHex() {
        // The expected value is 64 lowercase hex digits, two per byte of the 32-byte digest.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", globaldata.getSHA256("abc"));
    }

    @Test
    public void decryptBufferTwiceWithOneKeyGivesBackItsInput() {
        byte[] input = "Parameters={\"CardNo\":\"12345678\"}".getBytes(StandardCharsets.UTF_8);
        byte[] once = new byte[input.length];
        byte[] twice = new byte[input.length];
        // Running DecryptBuffer twice with the same 16-bit key restores the input, so one call
        // serves both ways. The assertFalse below makes sure the first pass really changed the
        // bytes.
        globaldata.DecryptBuffer(input, once, input.length, (short) 0x5A3C);
        globaldata.DecryptBuffer(once, twice, input.length, (short) 0x5A3C);
        assertFalse(Arrays.equals(input, once));
        assertArrayEquals(input, twice);
    }

    @Test
    public void readXmlInputStreamUnescapesDoubleAmpersandsAndRefusesBlank() throws Exception {
        // Input that is only spaces gives null rather than an empty stream.
        assertNull(globaldata.readXmlInputStream("  "));
        // One level of escaping is removed: &amp;amp; becomes &amp;, and that result is not
        // unescaped again.
        InputStream in = globaldata.readXmlInputStream("<a>x&amp;amp;y</a>");
        assertEquals("<a>x&amp;y</a>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void isConnSeesTheActiveNetwork() {
        // Relies on Robolectric reporting a connected active network by default.
        assertTrue(globaldata.isConn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void setTranslucentStatusLaysOutUnderATransparentStatusBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        globaldata.setTranslucentStatus(activity.getWindow());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Both layout flags must be set, and no other flag.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                activity.getWindow().getDecorView().getSystemUiVisibility());
    }
}
