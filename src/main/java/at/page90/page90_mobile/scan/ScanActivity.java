/*
 * Runs a camera barcode scan. When the first scanned code holds JSON of type "settings", it copies
 * the server connection values from that code into the default shared preferences, then closes.
 * The BarcodeReader fragment in the layout drives the scanning and reports back through the
 * listener methods here. Only single scans and camera permission denial are acted on.
 */
package at.page90.page90_mobile.scan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.main.page90_menu;

import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener {

    private BarcodeReader barcodeReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // get the barcode reader instance
        barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);

    }

    @Override
    public void onScanned(Barcode barcode) {

        try {
            // Any code whose text is not a JSON object throws here. The catch shows the error, and
            // the activity still finishes below.
            JSONObject jsonObject = new JSONObject(barcode.displayValue);

            String type = jsonObject.optString("type");
            // optString never returns null, so equals cannot throw here. Any type other than
            // "settings" is ignored.
            if (type.equals("settings")) {
                JSONObject jsonSettings;
                jsonSettings = jsonObject.getJSONObject("settings");
                // Each field is read with optString, so a missing field stores an empty string
                // over the saved value. A missing "settings" object throws above, before anything
                // is saved.
                Global.prefDefaultSaveString(page90_menu.getAppContext(),"accesskey",jsonSettings.optString("key"));
                Global.prefDefaultSaveString(page90_menu.getAppContext(),"edit_server_address",jsonSettings.optString("server"));
                Global.prefDefaultSaveString(page90_menu.getAppContext(),"edit_server_path",jsonSettings.optString("path"));
                Global.prefDefaultSaveString(page90_menu.getAppContext(),"edit_name",jsonSettings.optString("name"));
                Global.prefDefaultSaveString(page90_menu.getAppContext(),"edit_year",jsonSettings.optString("year"));

            }

        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
        }

        // Reached after a successful save, an ignored type or a parse error, so one scan always
        // ends the screen.
        finish();

    }

    @Override
    public void onScannedMultiple(List<Barcode> list) {
    }

    @Override
    public void onCameraPermissionDenied() {
        // Only a toast is shown, and the activity stays open.
        Toast.makeText(getApplicationContext(), "Camera permission denied!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    @Override
    public void onScanError(String s) {
    }
}
