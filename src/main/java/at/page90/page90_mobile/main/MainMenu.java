/*
 * Main menu screen that shows a grid of tiles and opens a feature screen for the tile the user
 * taps. onCreate sets the title, installs the click handler and creates the shared Volley queue if
 * it does not exist yet. It then loads the article-store list from the JSON cached in preferences
 * and requests a fresh copy from the server. A successful response replaces both the cache and
 * Global.listArtikelstaemme. onResume rebuilds the tiles from visibility preferences each time, so
 * changes made in settings show when the user returns.
 */
package at.page90.page90_mobile.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.MenuAdapter;
import at.page90.page90_mobile.addbeleg.beleg_add;
import at.page90.page90_mobile.dataprovider.ArtikelStammDataProvider;
import at.page90.page90_mobile.dataprovider.MenuDataProvider;
import at.page90.page90_mobile.inventur.InventurRaum;
import at.page90.page90_mobile.journal.JournalDBActivity;
import at.page90.page90_mobile.journal.JournalFileActivity;
import at.page90.page90_mobile.settings.SettingsActivity;
import at.page90.page90_mobile.timetracking.TimeTrackingActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);


        String server_path=Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();

        GridView gridView = (GridView) findViewById(R.id.gridviewMenu);

        // Stays empty if the package lookup fails, which leaves the title as "Page90 Mobile | ".
        String version ="";
        try {
            version = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setTitle("Page90 Mobile | "+version);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Dispatch uses the tile's label text, so each case must match a label added in
                // onResume exactly; a label with no case does nothing.
                String message=((MenuAdapter) parent.getAdapter()).getText(position);
                switch (message) {
                    case "Zeiterfassung": {
                        Intent intent = new Intent(getApplicationContext(),TimeTrackingActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "Aufträge": {
                        // The variant must be stored before startActivity, because the journal
                        // screen reads it back through Global.get_p90_variantej. file_mode
                        // defaults to true, which selects the file-based journal.
                        Global.prefDefaultSaveString(getApplicationContext(),"edit_server_variantej","AUFTRAG");

                        if (Global.prefDefaultGetBoolean(getApplicationContext(),"file_mode",true)){
                            Intent intent = new Intent(getApplicationContext(),JournalFileActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(),JournalDBActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case "Lieferschein": {
                        Global.prefDefaultSaveString(getApplicationContext(),"edit_server_variantej","LIEFER");

                        if (Global.prefDefaultGetBoolean(getApplicationContext(),"file_mode",true)){
                            Intent intent = new Intent(getApplicationContext(),JournalFileActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(),JournalDBActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case "Wareneingang": {
                        // Incoming goods uses variant ELIEFER; the two-way choice of journal
                        // screen is the same as for orders.
                        Global.prefDefaultSaveString(getApplicationContext(),"edit_server_variantej","ELIEFER");
                        if (Global.prefDefaultGetBoolean(getApplicationContext(),"file_mode",true)){
                            Intent intent = new Intent(getApplicationContext(),JournalFileActivity.class);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(),JournalDBActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case "Retour- Lieferschein": {
                        // The return delivery note uses the same LIEFER variant as a normal
                        // delivery note and differs only by the retoure extra set to true.
                        Global.prefDefaultSaveString(getApplicationContext(),"edit_server_variantej","LIEFER");

                        if (Global.prefDefaultGetBoolean(getApplicationContext(),"file_mode",true)){
                            Intent intent = new Intent(getApplicationContext(),JournalFileActivity.class);
                            Bundle extras=new Bundle();
                            extras.putBoolean("retoure",true);
                            intent.putExtras(extras);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(),JournalDBActivity.class);
                            Bundle extras=new Bundle();
                            extras.putBoolean("retoure",true);
                            intent.putExtras(extras);
                            startActivity(intent);
                        }
                        break;
                    }
                    case "Adressen": {
                        Intent intent = new Intent(getApplicationContext(),beleg_add.class);
                        Bundle extras=new Bundle();
                        // Addresses reuse the document-entry screen, with viewonly set to true.
                        extras.putBoolean("viewonly",true);
                        intent.putExtras(extras);
                        startActivity(intent);
                        break;
                    }
                    case "Inventur": {
                        Intent intent = new Intent(getApplicationContext(),InventurRaum.class);
                        startActivity(intent);
                        break;
                    }
                    case "Einstellungen": {
                        Intent intent = new Intent(getApplicationContext(),SettingsActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "Update": {
                    }
                }
            }
        });

        // The queue is static, so it is built only once and survives the activity being recreated.
        // It uses a 1 MB disk cache in the app cache directory, and start launches its dispatcher
        // threads.
        if (Global.mRequestQueue == null) {
            DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap

            BasicNetwork network = new BasicNetwork(new HurlStack());

            Global.mRequestQueue = new RequestQueue(cache, network);
            Global.mRequestQueue.start();
        }

        // A fresh empty list is set before parsing, so get_Artikelstamm_Hauptlager finds an empty
        // list rather than null if the cache cannot be used.
        Global.listArtikelstaemme=new ArrayList<ArtikelStammDataProvider>();
        // Holds the JSON from the last successful fetch. On a first run the default empty string
        // makes the parser throw, so an error toast appears and the list stays empty until the
        // server answers.
        String _Artikelstaemme_JSON=Global.prefDefaultGetString(getApplicationContext(),"listArtikelstaemmeJson","");

        ArtikelstammJsontoList(_Artikelstaemme_JSON);

        // The access key goes into the query string, followed by the object=artikelstaemme
        // fragment.
        loadArtikelstaemme(server_path+Global.p90_index+"?key="+Global.get_p90_key()+"&"+Global.p90_artikelstaemme);
    }

    /**
     * Every tile except settings is hidden unless its preference is true; the settings tile is
     * always added last, so settings stay reachable even when all other tiles are off.
     */
    public void onResume(){
        ArrayList<MenuDataProvider> gridList_buttons = new ArrayList<MenuDataProvider>();

        if (Global.prefDefaultGetBoolean(getApplicationContext(),"timetracking_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_zeiterfassung,"Zeiterfassung"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"auftrag_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_auftrag,"Aufträge"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"Lieferscheine_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_lieferschein,"Lieferschein"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"RetourLieferscheine_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_lieferschein_retour,"Retour- Lieferschein"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"inventur_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_inventur,"Inventur"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"address_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_adressen,"Adressen"));
        if (Global.prefDefaultGetBoolean(getApplicationContext(),"wareneingang_visible",false)) gridList_buttons.add(new MenuDataProvider(R.drawable.menu_wareneingang,"Wareneingang"));

        gridList_buttons.add(new MenuDataProvider(R.drawable.menu_einstellungen,"Einstellungen"));


        GridView gridview_menu=(GridView) findViewById(R.id.gridviewMenu);

        // A new adapter is built on each resume, so the grid always reflects the current
        // preferences.
        MenuAdapter menuAdapter = new MenuAdapter(this, gridList_buttons);

        gridview_menu.setAdapter(menuAdapter);
        super.onResume();
    }

    /**
     * Sends the request asynchronously and returns at once. A network error is ignored, which
     * leaves the list loaded from the cache in place.
     */
    private void loadArtikelstaemme(String requesturl) {
        StringRequest ArtikelstaemmeReq = new StringRequest(Request.Method.GET,
                requesturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                // URL-decodes the body as Windows-1252, turning plus signs into
                                // spaces and %XX sequences into characters. If decoding fails, the
                                // assignment does not happen and the raw body is kept.
                                response = URLDecoder.decode(response, "Windows-1252");
                            } catch (UnsupportedEncodingException | java.lang.IllegalArgumentException e) {
                            }
                        }
                        if (response != null) {
                            // strip a leading byte order mark, either as character or as raw UTF-8 bytes
                            String response_end = "";
                            // Character 65279 is the Unicode byte order mark. The index-1 check
                            // also covers one character in front of the mark, and both characters
                            // are dropped together.
                            if (response.length() > 1 && response.charAt(1) == (char) 65279) {
                                response_end = response.substring(2);
                            } else if (response.length() > 0 && response.charAt(0) == (char) 65279) {
                                response_end = response.substring(1);
                            } else {
                                response_end = response;
                            }
                            // Catches the mark when it arrives as three separate characters, 239,
                            // 187 and 191. The check works on the original response, so when it
                            // matches it overrides the result of the first check; a match starting
                            // at index 3 drops six characters.
                            if (response.length() > 5 && response.charAt(3) == (char) 239 && response.charAt(4) == (char) 187 && response.charAt(5) == (char) 191) {
                                response_end = response.substring(6);
                            } else if (response.length() > 2 && response.charAt(0) == (char) 239 && response.charAt(1) == (char) 187 && response.charAt(2) == (char) 191) {
                                response_end = response.substring(3);
                            }
                            // The cleaned text is cached before it is parsed, so even content that
                            // cannot be parsed is stored and read again on the next start.
                            Global.prefDefaultSaveString(getApplicationContext(),"listArtikelstaemmeJson", response_end);
                            ArtikelstammJsontoList(response_end);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        Global.mRequestQueue.add(ArtikelstaemmeReq);
    }


    /**
     * Rebuilds Global.listArtikelstaemme from JSON with an artikelstaemme array of objects. The
     * list is cleared only after the outer object parses, so invalid JSON leaves the previous
     * entries untouched. A missing array gives an empty list and still returns true. Callers here
     * ignore the boolean result.
     */
    private boolean ArtikelstammJsontoList(String Artikelstammjson){

        int i=0;
        try {
            JSONObject jsonObject = new JSONObject(Artikelstammjson);
            JSONArray staemme = jsonObject.optJSONArray("artikelstaemme");
            Global.listArtikelstaemme.clear();
            JSONObject stamm;
            for (i = 0; staemme != null && i < staemme.length(); i++) {
                stamm = staemme.getJSONObject(i);
                // Missing fields become an empty name and false for the main-store flag.
                String _artikelstamm=stamm.optString("artikelstamm");
                Boolean _hauptlager=stamm.optBoolean("hauptlager");

                ArtikelStammDataProvider tmpArtikelStammDataProvider=new ArtikelStammDataProvider(_artikelstamm,_hauptlager);
                // The list was just cleared, so inserting at index i appends in array order.
                Global.listArtikelstaemme.add(i,tmpArtikelStammDataProvider);
            }

            Log.d("STATE", "Artikelstaemme Size: " + Global.listArtikelstaemme.size());

            return true;
        } catch (JSONException e) {
            // Any parse failure, including a non-object element in the array, ends the loop and
            // shows the exception text briefly.
            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

}
