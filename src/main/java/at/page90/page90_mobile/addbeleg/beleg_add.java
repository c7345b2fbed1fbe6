/*
 * Lists addresses from the server and, unless browsing only, turns a tapped one into a new
 * document. onCreate reads the three flags from the intent, then searchAdressen runs an empty
 * search, and each Enter in the search field runs another; every answer replaces the list's
 * adapter. A tap calls createBeleg, which posts either a fixed-width header block or a JSON id,
 * depending on file. On success it opens BelegFile or Belegzeilen for the returned document and
 * closes this screen.
 */
package at.page90.page90_mobile.addbeleg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.AdressenAdapter;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.beleg.Belegzeilen;
import at.page90.page90_mobile.dataprovider.AdressenDataProvider;
import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the server's addresses. With "viewonly" it only browses them; otherwise a picked address
 * becomes a new document of the journal's variant (a file header with "file", a journal entry
 * without), and the new document opens.
 */
public class beleg_add extends AppCompatActivity {

    /**
     * Built once when the activity is created, so settings changed later apply only to screens
     * created afterwards.
     */
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();

    AdressenAdapter adapter;
    ListView listView;
    EditText editTextSearch;

    boolean viewonly = false;
    boolean file = false;
    boolean retoure = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beleg_add);

        Bundle b = getIntent().getExtras();
        // Without extras all three flags stay false, so a tap creates a non-file journal entry.
        if (b != null) {
            viewonly = b.getBoolean("viewonly", false);
            file = b.getBoolean("file", false);
            retoure = b.getBoolean("retoure", false);
        }
        setTitle(viewonly ? "Adressen" : "Neuer Beleg");

        listView = (ListView) findViewById(R.id.listViewAdressen);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        editTextSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts to the key press only, not its release, so one Enter sends one search;
                // returning true consumes the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchAdressen(editTextSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In viewonly mode a tap does nothing.
                if (!viewonly) {
                    createBeleg((AdressenDataProvider) adapter.getItem(position));
                }
            }
        });

        // Starts with an empty query, so a list is requested before anything is typed.
        searchAdressen("");
    }

    /**
     * Expects {"adresse":[...]} with the AdressenDataProvider fields as keys; each answer
     * replaces the list.
     */
    private void searchAdressen(String searchstring) {
        String query;
        try {
            // Encodes the query for the URL, e.g. "Müller Str" becomes "M%C3%BCller+Str"; UTF-8 is
            // always supported in Java, so the fallback is not reached in practice.
            query = URLEncoder.encode(searchstring, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = searchstring;
        }
        StringRequest request = new StringRequest(Request.Method.GET,
                url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_adresse + "&q=" + query,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A fresh adapter per answer keeps earlier results out of the new list.
                        adapter = new AdressenAdapter(getApplicationContext(), R.layout.layout_adressen);
                        try {
                            JSONArray rows = new JSONObject(response).optJSONArray("adresse");
                            // A missing "adresse" key leaves rows null, which gives an empty list
                            // rather than an error.
                            for (int i = 0; rows != null && i < rows.length(); i++) {
                                JSONObject a = rows.getJSONObject(i);
                                // Missing keys fall back to the opt defaults: 0 for id and the
                                // fahrt numbers, false for checklieferstop and an empty string for
                                // the text fields.
                                adapter.add(new AdressenDataProvider(a.optInt("id"), a.optBoolean("checklieferstop"), a.optString("email1"),
                                        a.optDouble("fahrtzeit", 0), a.optDouble("fahrtkm", 0), a.optDouble("fahrtpauschal", 0),
                                        a.optString("fahrtpauschcode"), a.optString("fax"), a.optString("geschlecht"), a.optString("kundennr"),
                                        a.optString("mobil"), a.optString("name1"), a.optString("name2"), a.optString("staat"),
                                        a.optString("notiz"), a.optString("notizplain"), a.optString("ort"), a.optString("plz"),
                                        a.optString("strasse"), a.optString("telefon1"), a.optString("telefon2"), a.optString("telefon3"),
                                        a.optString("titel"), a.optString("uid"), a.optString("vorname")));
                            }
                        } catch (JSONException e) {
                            // Rows parsed before the bad one stay in the adapter, which is still
                            // shown below.
                            Toast.makeText(getApplicationContext(), "Error " + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        listView.setAdapter(adapter);
                        // 0x99000000 is ARGB black at alpha 0x99 (about 60%), drawn 2 px high
                        // between rows.
                        listView.setDivider(new ColorDrawable(0x99000000));
                        listView.setDividerHeight(2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request keeps whatever list was shown before.
                Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
            }
        });
        Global.mRequestQueue.add(request);
    }

    /**
     * In file mode the address becomes a 2048-char header with a blank belegnr, which the server
     * fills in; otherwise the server creates the journal entry from the address id. Either way the
     * answer names the new document, which then opens in place of this screen.
     */
    private void createBeleg(final AdressenDataProvider adresse) {
        Map<String, String> params = new HashMap<String, String>();
        String target;
        // file decides both the request body and which screen opens for the answer.
        if (file) {
            // The address's kundennr, staat, vorname, name1, name2, strasse, plz and ort fill the
            // header; the remaining arguments are empty strings.
            JournalFileDataProvider header = new JournalFileDataProvider("", Global.get_p90_name(), adresse.getAdresse_kundennr(),
                    adresse.getAdresse_staat(), "", "", adresse.getAdresse_vorname(), adresse.getAdresse_name1(), adresse.getAdresse_name2(),
                    "", "", adresse.getAdresse_strasse(), adresse.getAdresse_plz(), adresse.getAdresse_ort());
            // Variant, today's date, the retoure flag and the year are set before getRawblock is
            // read, so they are part of the posted block.
            header.setVariante(Global.get_p90_variantej());
            header.setDatum(new Date());
            header.setRetoure(retoure);
            header.setJahr(Global.get_p90_year());
            params.put("block", String.valueOf(header.getRawblock()));
            // In file mode the variant goes into the URL as well as into the block.
            target = Global.p90_journalfile + "&variantej=" + Global.get_p90_variantej();
        } else {
            JSONObject json = new JSONObject();
            try {
                // put only fails on a null key or a non-finite number, neither possible with a
                // fixed key and an int id.
                json.put("idkunde", adresse.getAdresse_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("json", json.toString());
            target = Global.p90_journal;
        }
        // Both variants share the key and the year; target selects the object and, in file mode,
        // the variant.
        http_post(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + target + "&year=" + Global.get_p90_year(), params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject answer = new JSONObject(response);
                    Intent intent = new Intent(getApplicationContext(), file ? BelegFile.class : Belegzeilen.class);
                    Bundle b = new Bundle();
                    // getString throws when the answer has no belegnr, which ends in the toast
                    // below and keeps this screen open; a missing id only yields -1.
                    b.putString("belegnr", answer.getString("belegnr"));
                    b.putInt("belegid", answer.optInt("id", -1));
                    // Both name and name1 carry name1; Belegzeilen builds its title from name.
                    b.putString("name", adresse.getAdresse_name1());
                    b.putString("name1", adresse.getAdresse_name1());
                    b.putString("name2", adresse.getAdresse_name2());
                    b.putString("vorname", adresse.getAdresse_vorname());
                    // A new document starts not erledigt, so lines can be added at once.
                    b.putBoolean("erledigt", false);
                    intent.putExtras(b);
                    startActivity(intent);
                    // finish removes this screen, so going back from the new document skips the
                    // address list.
                    finish();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Error " + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts params form-encoded; errors show a toast with Volley's message, which can be null and
     * then reads "Error null".
     */
    private void http_post(String url, final Map<String, String> params, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley reads this map when it builds the body on its network thread, so the map is
            // not changed after queuing.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        Global.mRequestQueue.add(request);
    }
}
