package at.page90.page90_mobile.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import at.page90.page90_mobile.R;

/**
 * The settings screen: server, key, the start screen's tiles and the other options, written to the
 * default preferences under the keys that Global and the screens read.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
