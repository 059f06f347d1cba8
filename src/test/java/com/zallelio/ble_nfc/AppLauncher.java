package com.zallelio.ble_nfc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import stubs.CardServer;

// Starts the app as a phone would, under Robolectric, its host (not part of the test suite; the
// README's start command runs it). The card server stand-in runs on the port that the app's
// setting names while the app is up.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.webServerURL)).getPort();
        CardServer server = CardServer.start(port);
        try {
            MainActivity activity = CardScreen.launch();

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app is up; its screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
