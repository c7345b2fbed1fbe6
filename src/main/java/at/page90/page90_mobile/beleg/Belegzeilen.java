/*
 * Shows the lines of one document and lets them be added, edited and deleted. The intent supplies
 * belegid, belegnr and erledigt; onResume loads the lines, and the swipe gesture and each
 * successful delete load them again. Adding goes through the floating button or the toolbar
 * action, and editing through the row's context menu; both hand over to Belegzeile_add. While
 * erledigt is set, both adding and the context menu are refused with a message.
 */
package at.page90.page90_mobile.beleg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.BelegzeileAdapter;
import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.dataprovider.BelegzeileDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lines of one document in DB mode, the JSON counterpart of BelegFile: they are loaded from
 * object=belegz, added and edited through Belegzeile_add and deleted here.
 */
public class Belegzeilen extends AppCompatActivity {

    BelegzeileAdapter adapter;
    ListView listView;

    /**
     * Fixed at creation from the server settings current then.
     */
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();

    /**
     * Stays -1 without extras, and the requests then ask for idbeleg=-1.
     */
    int belegid = -1;
    String belegnr = "";
    boolean erledigt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belegfile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            belegid = bundle.getInt("belegid", -1);
            belegnr = bundle.getString("belegnr", "");
            erledigt = bundle.getBoolean("erledigt", false);
            // The title is belegnr and name joined by a space, e.g. "4711 Huber".
            getSupportActionBar().setTitle(belegnr + " " + bundle.getString("name", ""));
        }

        listView = (ListView) findViewById(R.id.listViewBelegzeilen);
        // Long-pressing a row then calls onCreateContextMenu with this list as v.
        registerForContextMenu(listView);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_belegzeile();
            }
        });

        final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeBelegzeilen);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the spinner at once rather than when the answer arrives.
                swipeView.setRefreshing(false);
                loadBelegzeilen();
            }
        });
    }

    /**
     * Runs after onCreate too, so the lines load on start and again on return from
     * Belegzeile_add.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each reload also replaces the adapter that onContextItemSelected reads.
        loadBelegzeilen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_beleg, menu);
        // Reuses menu_beleg; only its settings entry is hidden here.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            add_belegzeile();
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Returning before inflating adds no items to the menu, so neither edit nor delete can be
        // chosen.
        if (erledigt) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_receipt_alredy_done), Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.listViewBelegzeilen) {
            getMenuInflater().inflate(R.menu.context_menu_belegfile, menu);
            // Of context_menu_belegfile only edit and delete stay visible; adding, moving and
            // scanning are hidden here.
            menu.findItem(R.id.add).setVisible(false);
            menu.findItem(R.id.moveup).setVisible(false);
            menu.findItem(R.id.movedown).setVisible(false);
            menu.findItem(R.id.scanCode).setVisible(false);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the long-pressed row's index in the list's adapter.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        BelegzeileDataProvider belegzeile = (BelegzeileDataProvider) adapter.getItem(info.position);
        switch (item.getItemId()) {
            case R.id.edit: {
                Intent intent = new Intent(getApplicationContext(), Belegzeile_add.class);
                Bundle b = new Bundle();
                // Hands over the line's id, satzart, text and position with edit set, while
                // add_belegzeile sends only belegid and belegnr.
                b.putBoolean("edit", true);
                b.putInt("belegid", belegid);
                b.putInt("belegzid", belegzeile.getBelegz_id());
                b.putString("belegztype", belegzeile.getBelegz_satzart());
                b.putString("belegztext", belegzeile.getBelegz_text());
                b.putInt("position", belegzeile.getBelegz_position());
                intent.putExtras(b);
                startActivity(intent);
                return true;
            }
            case R.id.delete:
                // The line is named by idbeleg and belegzid in the query, along with the year.
                http_delete(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_belegzeilen
                        + "&idbeleg=" + belegid + "&belegzid=" + belegzeile.getBelegz_id() + "&year=" + Global.get_p90_year());
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * A finished document takes no new line, as in BelegFile.
     */
    public void add_belegzeile() {
        // Checked here because both the floating button and the toolbar action land in this
        // method.
        if (erledigt) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_receipt_alredy_done), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Belegzeile_add.class);
        Bundle b = new Bundle();
        b.putInt("belegid", belegid);
        b.putString("belegnr", belegnr);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Expects {"belegz":[...]}; every load builds a new adapter, so the list shows the server's
     * lines only.
     */
    private void loadBelegzeilen() {
        // Asks for the lines of belegid in the configured year.
        StringRequest request = new StringRequest(Request.Method.GET,
                url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_belegzeilen + "&idbeleg=" + belegid + "&year=" + Global.get_p90_year(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        adapter = new BelegzeileAdapter(getApplicationContext(), R.layout.layout_belegzeile);
                        try {
                            // Each entry is parsed by BelegzeileDataProvider's JSONObject
                            // constructor; a missing "belegz" key gives an empty list.
                            JSONArray lines = new JSONObject(response).optJSONArray("belegz");
                            for (int i = 0; lines != null && i < lines.length(); i++) {
                                adapter.add(new BelegzeileDataProvider(lines.getJSONObject(i)));
                            }
                        } catch (JSONException e) {
                            // Lines parsed before a bad entry stay in the adapter and are still
                            // shown.
                            Toast.makeText(getApplicationContext(), "Error " + e.toString(), Toast.LENGTH_SHORT).show();
                        }
                        listView.setAdapter(adapter);
                        // Same divider as the address list: black at alpha 0x99, 2 px high.
                        listView.setDivider(new ColorDrawable(0x99000000));
                        listView.setDividerHeight(2);
                    }
                }, new Response.ErrorListener() {
            // A failed load shows no message and leaves the previous list in place.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Global.mRequestQueue.add(request);
    }

    /**
     * Failures show Volley's message and leave the list unchanged.
     */
    private void http_delete(String url) {
        StringRequest request = new StringRequest(Request.Method.DELETE, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list reloads only after the server answers, so it shows the server's
                        // state without the deleted line.
                        loadBelegzeilen();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        Global.mRequestQueue.add(request);
    }
}
