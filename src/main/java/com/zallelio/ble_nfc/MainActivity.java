/*
 * Copies the server URL from a string resource and the device's ANDROID_ID into globaldata's
 * static fields, then sets the toolbar as the action bar. On a fresh start it puts
 * AccessCardPackageFragment into the content container. The settings menu item swaps in
 * SettingsFragment on the back stack, so Back returns to the card screen. The privacy item starts
 * UserPrivacyPolicy as a separate activity.
 */
package com.zallelio.ble_nfc;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.zallelio.ble_nfc.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before any fragment is added and again on every recreation, so the static
        // fields are filled whenever this activity is up.
        globaldata.webServerURLString = getString(R.string.webServerURL);
        globaldata.gDeviceSNString = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // After a recreation the fragment manager restores the fragment that was shown, and
        // replacing it here would throw that restored one away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment_content_main, new AccessCardPackageFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment_content_main, new SettingsFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        } else if (id == R.id.PrivacyPolicyFragment) {
            startActivity(new Intent(this, UserPrivacyPolicy.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
