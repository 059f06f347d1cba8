/*
 * Builds the settings screen from the root_preferences XML and copies three of its preferences
 * into the app's default SharedPreferences under separate keys prefixed with "g". Each change
 * listener reads the new value, writes it with apply(), and returns true so the preference still
 * saves its own value too. The card number display mode is always written as an int, even when the
 * list preference supplies a String.
 */
package com.zallelio.ble_nfc;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        //通过xml建立设置文件
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        // These keys must match the ones in root_preferences, and the lookups only work after
        // setPreferencesFromResource has loaded that XML above.
        Preference  prefCardNoDisp = findPreference("CardNoDispMode");
        Preference prefCommEnc=    findPreference("CommEncMode");
        Preference  QRCodeType   = findPreference("QRCodeTypeMode");
        prefCardNoDisp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Stays 0 when the new value is neither a String nor an Integer. A String such as
                // "2" parses to 2, while a non-numeric String throws NumberFormatException.
                int currectModeInt  = 0;
                if (newValue instanceof String) {
                    String currectMode = (String) newValue;
                    currectModeInt =  Integer.parseInt(currectMode);

                } else if ( newValue instanceof Integer) {
                    // 将Integer型数据转换为int
                    currectModeInt  = (Integer) newValue;

                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                // 获取SharedPreferences.Editor对象
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Written under its own key, so the preference's own stored value under
                // CardNoDispMode is left unchanged.
                editor.putInt("gCardNoDispMode", currectModeInt);

                // 提交修改
                editor.apply();

                // 返回 true 表示更新首选项的值，返回 false 表示不更新首选项的值
                return true;
            }
        });
        prefCommEnc.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // 获取新的状态值
                boolean newState = (boolean) newValue;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                // 获取SharedPreferences.Editor对象
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The cast above unboxes newValue, so it assumes the CommEncMode preference
                // reports a Boolean. Any other type throws ClassCastException.
                editor.putBoolean("gCommEncMode",  newState);

                // 提交修改
                editor.apply();

                // 返回 true 表示允许状态的变化，返回 false 表示阻止状态的变化
                return true;
            }
        });

        QRCodeType.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // 获取新的状态值
                boolean newState = (boolean) newValue;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                // 获取SharedPreferences.Editor对象
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Copies the QRCodeTypeMode switch state in the same way, with apply() writing it
                // asynchronously.
                editor.putBoolean("gQRCodeTypeMode",  newState);

                // 提交修改
                editor.apply();

                // 返回 true 表示允许状态的变化，返回 false 表示阻止状态的变化
                return true;
            }
        });
    }
}
