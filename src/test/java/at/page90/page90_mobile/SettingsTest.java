/*
 * Tests of the settings. Values set on the settings screen must be what Global returns, and
 * clearing the preferences must let the screen write its defaults. A code scanned on ScanActivity
 * without an access key must store the settings it carries, or change nothing when it is not JSON.
 * Scans are driven by calling codeRead on the BarcodeReader fragment that ScanActivity holds.
 */
package at.page90.page90_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.EditTextPreference;
import android.preference.SwitchPreference;

import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.scan.ScanActivity;
import at.page90.page90_mobile.settings.SettingsActivity;

import info.androidhive.barcode.BarcodeReader;

import org.junit.Test;

public class SettingsTest extends AppTest {

    @Test
    public void aValueChangedOnTheSettingsScreenIsWhatGlobalReturns() {
        SettingsActivity settings = (SettingsActivity) tapTile(startMainMenu(), "Einstellungen");

        ((EditTextPreference) settings.findPreference("edit_server_path")).setText("/p90/");
        ((SwitchPreference) settings.findPreference("switsch_https")).setChecked(true);

        assertEquals("/p90/", Global.get_p90_path());
        assertEquals("https://", Global.get_p90_protocoll());
    }

    @Test
    public void theSettingsScreenWritesTheCodesDefaults() {
        preferences().edit().clear().commit();
        tapTile(startMainMenu(), "Einstellungen");

        // The preferences were cleared and each fallback passed here differs from the expected
        // value, so every assertion holds only if the screen wrote that default.
        assertTrue(preferences().getBoolean("file_mode", false));
        assertTrue(preferences().getBoolean("switsch_https", false));
        assertEquals("1", preferences().getString("show_search_option", ""));
        assertEquals("#FFFFFF", preferences().getString("background_colors_text", ""));
    }

    private static BarcodeReader openScanWithoutKey() {
        // An empty accesskey makes the Aufträge tile lead to ScanActivity instead of a journal.
        preferences().edit().putString("accesskey", "").commit();
        tapTile(startMainMenu(), "Aufträge");
        ScanActivity scan = startNext(ScanActivity.class);
        // The reader is the fragment in barcode_fragment; codeRead on it hands a code to the
        // activity as a scan.
        return (BarcodeReader) scan.getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
    }

    @Test
    public void aSettingsCodeScannedWithoutKeyStoresTheSettingsAndCloses() {
        BarcodeReader reader = openScanWithoutKey();

        // A JSON object of type settings that carries key, server, path, name and year. Each value
        // must land in Global, and the scan screen must finish.
        reader.codeRead(256, "{\"type\":\"settings\",\"settings\":{\"key\":\"k2\",\"server\":\"server.example:8443\","
                + "\"path\":\"/m/\",\"name\":\"Monteur\",\"year\":\"2031\"}}");

        assertEquals("k2", Global.get_p90_key());
        assertEquals("server.example:8443", Global.get_p90_server());
        assertEquals("/m/", Global.get_p90_path());
        assertEquals("Monteur", Global.get_p90_name());
        assertEquals("2031", Global.get_p90_year());
        assertTrue(reader.getActivity().isFinishing());
    }

    @Test
    public void aCodeThatIsNotJsonLeavesTheSettings() {
        BarcodeReader reader = openScanWithoutKey();

        reader.codeRead(0, "4006381333931");

        assertEquals("", Global.get_p90_key());
        assertEquals("127.0.0.1:" + server.port(), Global.get_p90_server());
    }
}
