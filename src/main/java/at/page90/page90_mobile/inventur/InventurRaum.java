/*
 * Lists the inventory files for the current year and opens the chosen one for editing. onCreate
 * makes sure the shared Volley queue exists, sets up an empty list adapter, then requests the list
 * as JSON. Each entry becomes a head object holding name, clerk and file name. Tapping a row
 * starts InventurErfassung with those values as the "file", "name" and "sachbearbeiter" extras.
 */
package at.page90.page90_mobile.inventur;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.InventurErfassungHeadDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventurRaum extends AppCompatActivity {

    ListView listView;
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();
    ArrayAdapter<InventurErfassungHeadDataProvider> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventur_raum);

        listView = (ListView) findViewById(R.id.listViewRaum);

        // The queue is created only once and kept in Global, so InventurErfassung posts through
        // the same queue. Its disk cache holds 1024 × 1024 bytes in the app cache directory.
        // start() launches the queue's worker threads so that added requests get processed.
        if (Global.mRequestQueue == null) {
            Cache cache = new DiskBasedCache(this.getCacheDir(), 1024 * 1024);
            Network network = new BasicNetwork(new HurlStack());
            Global.mRequestQueue = new RequestQueue(cache, network);
            Global.mRequestQueue.start();
        }
        // The adapter must exist before loadRaeume runs, because the response handler adds rows to
        // it.
        listViewShowInventurRaum();

        String requesturl = url + Global.p90_index
                + "?key=" + Global.get_p90_key()
                + "&" + Global.p90_inventurfile
                + "&year=" + Global.get_p90_year();

        loadRaeume(requesturl);
    }

    public void listViewShowInventurRaum() {
        // ArrayAdapter with simple_list_item_1 shows each head object's toString() in text1.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InventurErfassungHeadDataProvider obj = adapter.getItem(position);
                Toast.makeText(getApplicationContext(), obj.getName() + " " + obj.getDateiname(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), InventurErfassung.class);
                Bundle bundle = new Bundle();
                bundle.putString("file", obj.getDateiname());
                bundle.putString("name", obj.getName());
                bundle.putString("sachbearbeiter", obj.getSachbearbeiter());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the answer as an object whose "inventurliste" array holds one object per file. Rows
     * are added to the existing adapter without clearing it first.
     */
    private void loadRaeume(String requesturl) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requesturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // An answer without the list is an error, so it ends in the catch below.
                            JSONArray inventurliste = jObj.getJSONArray("inventurliste");
                            for (int i = 0; i < inventurliste.length(); i++) {
                                JSONObject row = inventurliste.getJSONObject(i);
                                // optString yields an empty string for a missing key, so an entry
                                // that lacks a field still gets a row. The JSON key "file" is
                                // stored as the file name that later becomes the "file" extra.
                                String name = row.optString("name");
                                String dateiname = row.optString("file");
                                String sachbearbeiter = row.optString("sachbearbeiter");
                                InventurErfassungHeadDataProvider obj = new InventurErfassungHeadDataProvider(name, sachbearbeiter, dateiname);
                                adapter.add(obj);
                            }
                            listView.setAdapter(adapter);

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Global.mRequestQueue.add(stringRequest);
    }
}
