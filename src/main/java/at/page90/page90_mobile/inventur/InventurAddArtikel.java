/*
 * Shows the entry screen for one inventory article. It reads file, name, clerk, barcode and scan
 * flag from the starting intent and titles the action bar with the inventory name. It adds the
 * barcode as subtitle when one was passed, and shows a short toast of the barcode when the scan
 * flag is set.
 */
package at.page90.page90_mobile.inventur;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import at.page90.page90_mobile.R;

public class InventurAddArtikel extends AppCompatActivity {

    EditText textArtikel;
    EditText invMenge;
    Button btnSave;
    String dateiname;
    String name;
    String sachbearbeiter;
    String barcode;
    boolean scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventur_add_artikel);

        Bundle b = getIntent().getExtras();

        textArtikel = (EditText) findViewById(R.id.textArtikel);
        invMenge = (EditText) findViewById(R.id.invMenge);
        btnSave = (Button) findViewById(R.id.btnSave);

        // These defaults keep barcode non-null for the length check and skip the toast when the
        // activity starts without extras.
        barcode = "";
        scan = false;

        if (b != null) {
            dateiname = b.getString("file");
            name = b.getString("name");
            sachbearbeiter = b.getString("sachbearbeiter");
            barcode = b.getString("barcode", "");
            scan = b.getBoolean("scan");

            getSupportActionBar().setTitle("Inventur " + name);
            if (barcode.length() > 0)
                getSupportActionBar().setSubtitle("Barcode: " + barcode);
        }
        if (scan) {
            Toast.makeText(InventurAddArtikel.this, "Barcode: " + barcode, Toast.LENGTH_SHORT).show();
        }
    }
}
