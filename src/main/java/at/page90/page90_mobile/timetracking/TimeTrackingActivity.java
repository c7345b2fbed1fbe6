/*
 * Shows one day's time rows, fetched from the server, in a list, and loads the Mitarbeiter and
 * Stundentypen lists into shared Global fields. onCreate creates the shared Volley queue if none
 * exists, then fires three GET requests. Each load method only enqueues its request; its listener
 * fills the list view or the Global lists later, on the main thread. The single myCalendar field
 * holds the selected day. The action bar subtitle, the date filter in each time-row request and
 * the date passed to the add screen are all built from it. Picking a new day or pulling to refresh
 * requests the rows again.
 */
package at.page90.page90_mobile.timetracking;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.TimeTrackingAdapter;
import at.page90.page90_mobile.dataprovider.MitarbeiterDataProvider;
import at.page90.page90_mobile.dataprovider.StundentypeDataProvider;
import at.page90.page90_mobile.dataprovider.TimeTrackingDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Cache;
import com.android.volley.Network;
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
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeTrackingActivity extends AppCompatActivity {

    /**
     * Selected day, starting as the current date. The subtitle, getFilter, the add-screen extra
     * and the date picker's initial values all read it, so changing it changes every later
     * time-row request.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Base server address joined from protocol, server and path in onCreate. Each request URL
     * appends the index page, the key and a query part to it.
     */
    private String url;
    /**
     * Replaced by a new adapter on each time-row response. The item click listener reads this
     * field, so it always sees the adapter built last.
     */
    private TimeTrackingAdapter adapter;
    private ListView lv_TimeTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_tracking);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        lv_TimeTracking = (ListView) findViewById(R.id.listViewTimeTracking);

        url = Global.get_p90_protocoll()+Global.get_p90_server()+Global.get_p90_path();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),TimeTrackingAdd.class);
                Bundle bundle = new Bundle();
                // MONTH counts from 0, hence the +1. For example, DAY_OF_MONTH 5 with MONTH 0
                // gives "5.1." followed by the year, with no leading zeros, the same form used by
                // the subtitle and the filter.
                bundle.putString("datum", myCalendar.get(Calendar.DAY_OF_MONTH)+"."+(myCalendar.get(Calendar.MONTH) + 1)+"."+myCalendar.get(Calendar.YEAR));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Instantiate the cache
        Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network, once per process, as the
        // start screen does, so a recreated activity leaves no running queue behind.
        if (Global.mRequestQueue == null) {
            // Created only when no queue exists yet. The load calls below add to
            // Global.mRequestQueue without a null check, so this block must run before them.
            Global.mRequestQueue = new RequestQueue(cache, network);

            // Start the queue
            Global.mRequestQueue.start();
        }

        // Setting date on Actionbar
        updateLabel();

        // load Time Rows from Server to ListView
        loadTimeRows(url+Global.p90_index+"?key="+Global.get_p90_key()+"&"+Global.p90_zeit+getFilter());

        // loadMitarbeiter
        Global.listMitarbeiter = new ArrayList<>();
        // Fills the Mitarbeiter list at once from the JSON saved by the last download, so it has
        // entries before the server replies. The request below then replaces both the saved copy
        // and the list.
        mitarbeiterJsontoList(Global.prefDefaultGetString(getApplicationContext(), "listMitarbeiterJson", ""));
        // load the MitarbeiterList from Server
        loadMitarbeiter(url+Global.p90_index + "?key="+Global.get_p90_key()+"&"+Global.p90_mitarbeiter);

        // loadStundenTypen
        Global.listStundentypen = new ArrayList<>();
        // Stundentypen are not cached, unlike the Mitarbeiter list, so Global.listStundentypen
        // stays empty until this request succeeds.
        loadStundentypen(url+Global.p90_index + "?key="+Global.get_p90_key()+"&"+Global.p90_stundentypen);


        // Pull to Refresh
        SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // disabled until the list is scrolled to the top
        swipeView.setEnabled(false);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown for a fixed 1000 ms and hidden in the delayed task before
                // the reload is queued, so it does not follow how long the request itself takes.
                swipeView.setRefreshing(true);
                ( new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        // Built from the current myCalendar, so a refresh keeps the day picked
                        // earlier.
                        loadTimeRows(url+Global.p90_index + "?key="+Global.get_p90_key()+"&"+Global.p90_zeit+getFilter());
                    }
                }, 1000);
            }
        });

        lv_TimeTracking.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is enabled only while the first row is at the top of the visible
                // range, which also holds for an empty list. Otherwise a downward swipe just
                // scrolls the list.
                if(firstVisibleItem == 0)
                    swipeView.setEnabled(true);
                else
                    swipeView.setEnabled(false);

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
        });
    }

    /**
     * Needs the toolbar set as action bar first, which onCreate does before calling this.
     */
    private void updateLabel() {
        getSupportActionBar().setSubtitle(myCalendar.get(Calendar.DAY_OF_MONTH)+"."+(myCalendar.get(Calendar.MONTH) + 1)+"."+myCalendar.get(Calendar.YEAR));
    }

    /**
     * The debug item is always inflated, but shown only when Global.debug is set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_time_tracking, menu);
        // Show or Hide Debug Options
        menu.findItem(R.id.action_debug).setVisible(Global.debug);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Starts the same screen with the same "datum" extra as the floating button.
        if (id == R.id.action_add) {
            Intent intent = new Intent(getApplicationContext(),TimeTrackingAdd.class);
            Bundle bundle = new Bundle();
            bundle.putString("datum", myCalendar.get(Calendar.DAY_OF_MONTH)+"."+(myCalendar.get(Calendar.MONTH) + 1)+"."+myCalendar.get(Calendar.YEAR));
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }

        // The picker opens at the selected day, and the chosen day arrives in the date listener
        // below.
        if (id == R.id.action_date) {

            new DatePickerDialog(this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            return true;
        }

        // The debug item is consumed with no further action.
        if (id == R.id.action_debug) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the filter arguments for the server request
     * @return Argument String
     */
    private String getFilter() {
        // Returns a query part starting with "&", placed after Global.p90_zeit. For example,
        // DAY_OF_MONTH 9 with MONTH 11 gives "&date=9.12." plus the year, without leading zeros or
        // URL encoding.
        return "&date="+myCalendar.get(Calendar.DAY_OF_MONTH)+"."+(myCalendar.get(Calendar.MONTH) + 1)+"."+myCalendar.get(Calendar.YEAR);
    }


    /**
     * DatePickerDialog Listener to change the Date in ActionBar and Reload Data from Server
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // All three fields are set before the reload because getFilter reads myCalendar when
            // the URL is built. The subtitle is then updated from the same values.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // reload time rows
            loadTimeRows(url+Global.p90_index+"?key="+Global.get_p90_key()+"&"+Global.p90_zeit+getFilter());
            // update Actionbar Text
            updateLabel();
        }
    };


    /**
     * Fetches the rows for one day and rebuilds the list. The url parameter is the full request
     * address and hides the field of the same name.
     */
    private void loadTimeRows(final String url){


        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // set a adapter to fill the layout_journal with it
                        adapter = new TimeTrackingAdapter(getApplicationContext(),R.layout.layout_journal);
                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        try {
                            jsonObject = new JSONObject(response);
                            // optJSONArray gives null both when "zeit" is missing and when it is
                            // not an array.
                            jsonArray = jsonObject.optJSONArray("zeit");


                            // Such a reply counts as a day without rows: a notice toast is shown,
                            // and an empty adapter replaces the old rows. The return skips the
                            // divider and click setup below, so the earlier listener stays.
                            if (jsonArray == null) {
                                Toast.makeText(getApplicationContext(),"An diesen Tag sind noch keine Zeitzeilen eingetragen.",Toast.LENGTH_SHORT).show();
                                adapter.clear();
                                lv_TimeTracking.setAdapter(adapter);
                                return;
                            }


                            // Each element becomes a TimeTrackingDataProvider, in server order. An
                            // element that is not an object throws and stops the loop, keeping the
                            // rows added so far.
                            for (int i = 0; i< jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);


                                TimeTrackingDataProvider timeTrackingDataProvider = new TimeTrackingDataProvider(jsonObject);
                                adapter.add(timeTrackingDataProvider);
                            }


                        } catch (JSONException e) {
                            // After either caught exception, control falls through to setAdapter
                            // below, so any rows already added are still displayed.
                            Toast.makeText(getApplicationContext(),"Error "+e.toString(),Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            Toast.makeText(getApplicationContext(),"Error "+e.toString(),Toast.LENGTH_SHORT).show();
                        }

                        // Reached after the loop or after a caught exception, so the adapter,
                        // divider and click listener are installed anew each time.
                        lv_TimeTracking.setAdapter(adapter);
                        lv_TimeTracking.setDivider(new ColorDrawable( 0x99000000)); // Color/transparency
                        lv_TimeTracking.setDividerHeight(2); // sets the height of the divider
                        lv_TimeTracking.setClickable(true);
                        lv_TimeTracking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // position indexes the adapter field, which holds the adapter
                                // installed by the latest reply.
                                TimeTrackingDataProvider item = (TimeTrackingDataProvider) adapter.getItem(position);

                                // A click only shows the row's id and Belegnr in a toast; nothing
                                // else happens.
                                Toast.makeText(getApplicationContext(),"Clicked Item Pos: "+position+ " id: "+ item.getId() + " Text:" + item.getBelegnr(),Toast.LENGTH_SHORT).show();

                            }
                        });

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only show a toast, and the list keeps its previous
                // rows.
                Toast.makeText(getApplicationContext(),"Error "+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        // Add the request to the RequestQueue.
        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Loads the MitarbeiterList from the Server
     * @param url Server Url
     */
    private void loadMitarbeiter(String url) {

        // Downloads the Mitarbeiter JSON and cleans it. It saves the cleaned text to the default
        // preferences under "listMitarbeiterJson", then rebuilds Global.listMitarbeiter from it.
        // Request failures are ignored, leaving the list as built from the saved copy.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Handle String with encoding problems
                        // Decode string
                        if (response != null) {
                            try {
                                // URLDecoder with Windows-1252 turns each %XX escape into one
                                // character and each '+' into a space. If decoding fails on a
                                // malformed escape, the reply is kept undecoded.
                                response = java.net.URLDecoder.decode(response, "Windows-1252");
                            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                            }
                        }
                        // remove BOM utf-8 on first 3 characters
                        String json;
                        if (response != null) {
                            // A U+FEFF mark at index 1 drops the first two characters; one at
                            // index 0 drops only the first.
                            if (response.length() > 1 && response.charAt(1) == '\uFEFF') {
                                json = response.substring(2);
                            } else if (response.length() > 0 && response.charAt(0) == '\uFEFF') {
                                json = response.substring(1);
                            } else {
                                json = response;
                            }
                            // This check runs independently of the one above and, if it matches,
                            // alone decides json. The three characters are the UTF-8 byte-order
                            // mark bytes read as single-byte characters, looked for at index 3 or
                            // 0. For example, a reply starting with them followed by "{" yields
                            // json from the "{" on.
                            if (response.length() > 5 && response.charAt(3) == 'ï' && response.charAt(4) == '»' && response.charAt(5) == '¿') {
                                json = response.substring(6);
                            } else if (response.length() > 2 && response.charAt(0) == 'ï' && response.charAt(1) == '»' && response.charAt(2) == '¿') {
                                json = response.substring(3);
                            }
                        } else {
                            json = "";
                        }
                        // The text is stored before parsing, so even text that fails to parse
                        // replaces the copy that the next onCreate reads.
                        Global.prefDefaultSaveString(getApplicationContext(), "listMitarbeiterJson", json);
                        mitarbeiterJsontoList(json);


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Add the request to the RequestQueue.
        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Loads the StundenTypen from Server
     * @param url Server Url
     */
    private void loadStundentypen(final String url){

        // Fetches Stundentypen and rebuilds Global.listStundentypen. The reply is cleaned exactly
        // as in loadMitarbeiter, but nothing is saved to the preferences.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Handle String with encoding problems
                        // Decode string
                        if (response != null) {
                            try {
                                response = java.net.URLDecoder.decode(response, "Windows-1252");
                            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                            }
                        }
                        // remove BOM utf-8 on first 3 characters
                        String json;
                        if (response != null) {
                            if (response.length() > 1 && response.charAt(1) == '\uFEFF') {
                                json = response.substring(2);
                            } else if (response.length() > 0 && response.charAt(0) == '\uFEFF') {
                                json = response.substring(1);
                            } else {
                                json = response;
                            }
                            if (response.length() > 5 && response.charAt(3) == 'ï' && response.charAt(4) == '»' && response.charAt(5) == '¿') {
                                json = response.substring(6);
                            } else if (response.length() > 2 && response.charAt(0) == 'ï' && response.charAt(1) == '»' && response.charAt(2) == '¿') {
                                json = response.substring(3);
                            }
                        } else {
                            json = "";
                        }

                        JSONObject jsonObject;
                        JSONArray jsonArray;
                        try {
                            jsonObject = new JSONObject(json);
                            jsonArray = jsonObject.optJSONArray("stundentype");
                            // The list is cleared only after the reply parses as an object, so a
                            // reply that fails to parse keeps the previous entries. A missing
                            // "stundentype" array leaves the list empty.
                            Global.listStundentypen.clear();

                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);


                                StundentypeDataProvider stundentypeDataProvider = new StundentypeDataProvider(jsonObject);


                                // The list was cleared above, so adding at index i appends in
                                // server order. A bad element throws, shows a toast and keeps the
                                // entries added so far.
                                Global.listStundentypen.add(i, stundentypeDataProvider);
                            }
                            Log.d("STATE", "Stundentypen Size: " + Global.listStundentypen.size());

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                        }


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Add the request to the RequestQueue.
        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Loads the MitarbeiterList from a json String
     * @param response Json string to change in Mitarbeiter Object
     * @return true on success
     */
    private boolean mitarbeiterJsontoList(String response) {

        JSONObject jsonObject;
        JSONArray jsonArray;
        // Parses the text and rebuilds Global.listMitarbeiter in place. Returns false, after a
        // toast, when the text is not a JSON object or an entry fails. Returns true otherwise,
        // even when no "mitarbeiter" array is present.
        try {
            jsonObject = new JSONObject(response);
            jsonArray = jsonObject.optJSONArray("mitarbeiter");
            // Cleared only after the text parses, so unparsable text keeps the previous entries.
            Global.listMitarbeiter.clear();

            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // id is required: getInt throws on a missing or non-numeric id. That ends the loop
                // with only the earlier entries in the list and returns false.
                int mitarbeiter_id = jsonObject.getInt("id");
                String mitarbeiter_benutzer = jsonObject.optString("benutzer");
                String mitarbeiter_kategorie = jsonObject.optString("kategorie");
                // Access counts as granted for a boolean true, the string "true" (which optBoolean
                // accepts) or the string "1". Anything else, including a missing field, gives
                // false.
                Boolean mitarbeiter_mobilzugriff = jsonObject.optBoolean("mobilzugriff") || "1".equals(jsonObject.optString("mobilzugriff"));
                // A missing or non-numeric vklohn becomes 0.
                double mitarbeiter_vklohn = jsonObject.optDouble("vklohn",0);
                Boolean own = jsonObject.optBoolean("own");


                // Set from each entry marked own, so with several such entries the last one wins.
                // With none, Global.mitarbeiterid keeps its earlier value.
                if (own) {
                    Global.mitarbeiterid = mitarbeiter_id;
                }

                MitarbeiterDataProvider mitarbeiterDataProvider = new MitarbeiterDataProvider(mitarbeiter_id, mitarbeiter_benutzer, mitarbeiter_mobilzugriff, mitarbeiter_vklohn);
                mitarbeiterDataProvider.setMitarbeiter_kategorie(mitarbeiter_kategorie);



                // The list was cleared above, so adding at index i appends in server order.
                Global.listMitarbeiter.add(i, mitarbeiterDataProvider);
            }
            Log.d("STATE", "Mitarbeiter Size: " + Global.listMitarbeiter.size());
            return true;
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
