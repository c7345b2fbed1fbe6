/*
 * Shows the journal entries fetched from a web service in a list, and acts on single entries from
 * a long-press menu. Each reload runs get_filter, which turns the stored filter preferences into
 * query parameters. It then builds the journal URL and calls loadJournal, which queues a GET on
 * the shared Global.mRequestQueue. The response is parsed into a fresh JournalAdapter bound to the
 * ListView, and a tapped row opens Belegzeilen. Long-press actions send PUT or POST requests
 * through http_put and http_post. The arrival and departure actions rely on Global.mitarbeiterid,
 * which loadMitarbeiter sets from the employee response; onCreate must create the queue before
 * either loader runs.
 */
package at.page90.page90_mobile.journal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.JournalAdapter;
import at.page90.page90_mobile.addbeleg.beleg_add;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.beleg.Belegzeilen;
import at.page90.page90_mobile.dataprovider.JournalDataProvider;
import at.page90.page90_mobile.dataprovider.MitarbeiterDataProvider;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.queue.RequestQueueService;
import at.page90.page90_mobile.scan.ScanActivity;
import at.page90.page90_mobile.settings.SettingsActivity;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is reloaded from onCreate, onResume, pull-to-refresh and each of the three filter menu
 * items. Every one of these calls get_filter first and then builds the same journal URL from url,
 * Global.p90_index, the key, Global.p90_journal and filter.
 */
public class JournalDBActivity extends AppCompatActivity {
    // Defining Variables
    String raw_json;
    /**
     * Set in onCreate. Every journal response rebinds its adapter and click listener.
     */
    ListView listView;
    /**
     * Replaced by a new JournalAdapter on every journal response. The row click listener reads
     * this field when a row is clicked, so it always uses the adapter bound most recently.
     */
    JournalAdapter adapter;
    /**
     * Built once when the activity object is constructed, before onCreate runs. Later changes to
     * the protocol, server or path in Global only reach a new instance of this activity.
     */
    String url = Global.get_p90_protocoll()+Global.get_p90_server()+Global.get_p90_path();
    /**
     * Holds the query suffix from the last get_filter call. Every call site runs get_filter right
     * before appending it, so the suffix matches the preferences at that moment.
     */
    String filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Journal "+Global.get_p90_name());

        Global.get_p90_year();
        // With no key, the launch activity is restarted with CLEAR_TOP and ScanActivity is started
        // after it, so the scan screen ends up in front. onCreate returns here, so this finishing
        // instance sends no requests.
        if ("".equals(Global.get_p90_key())){
            Intent i = new Intent(getApplicationContext(), ScanActivity.class);
            String myPackage = getBaseContext().getPackageName();
            Intent ic = getBaseContext().getPackageManager().getLaunchIntentForPackage( myPackage );
            ic.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            // finish only marks this activity to close once the current callback returns, so both
            // startActivity calls below still run from this instance.
            finish();
            startActivity(ic);
            startActivity(i);
            return;
        }

        // Getting ListView
        listView = (ListView) findViewById(R.id.listView1);
        // After this call, a long-press on a row calls onCreateContextMenu with this ListView as
        // the view, and onContextItemSelected then handles the choice.
        registerForContextMenu(listView);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Declared final so the refresh listener and the scroll listener below can both capture
        // it.
        final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe);
        // Starts disabled. The scroll listener switches it on and off depending on whether the
        // list is at its top.
        swipeView.setEnabled(false);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted 1000 ms later on the main thread's looper. The spinner is
                // switched off right before the request is queued, so it shows that delay and not
                // the request's progress.
                swipeView.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        get_filter();
                        loadJournal( url
                                + Global.p90_index
                                + "?key="
                                + Global.get_p90_key()
                                + "&"
                                + Global.p90_journal
                                + filter
                        );
                    }
                }, 1000);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only while row 0 is the first visible row. Further
                // down the list, a downward swipe scrolls the list instead of triggering a reload.
                if (firstVisibleItem == 0)
                    swipeView.setEnabled(true);
                else
                    swipeView.setEnabled(false);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // Setup cache
        Cache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap

        // Setup network
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the
        // RequestQueue with the cache and network.
        if (Global.mRequestQueue == null) {
            // The cache (1 MB on disk) and the network built above are used only here. When an
            // earlier instance already created the process-wide queue, they go unused and the
            // existing queue is kept.
            Global.mRequestQueue = new RequestQueue(cache, network);
            // The queue must be created and started before the loadJournal and loadMitarbeiter
            // calls below add requests to it. It is made once per process, so a new instance
            // leaves no running queue behind.
            Global.mRequestQueue.start();
        }

        // Starts the RequestQueueService
        Intent intentListener = new Intent(getApplicationContext(), RequestQueueService.class);
        // Started through the application context, so the service is not tied to this activity. If
        // the service is already running, Android only delivers another start command to it.
        getApplicationContext().startService(intentListener);


        // The first journal load of this instance. onResume also runs right after onCreate, so a
        // fresh start queues the journal request twice, and whichever response arrives last fills
        // the list.
        get_filter();
        loadJournal( url
                + Global.p90_index
                + "?key="
                + Global.get_p90_key()
                + "&"
                + Global.p90_journal
                + filter
        );

        // Emptied right before the only employee request, so loadMitarbeiter's indexed inserts
        // start from position 0.
        Global.listMitarbeiter = new ArrayList <>();

        // The employee URL carries only the key and Global.p90_mitarbeiter, with no year or filter
        // parameters.
        loadMitarbeiter( url
                        + Global.p90_index
                        + "?key="
                        + Global.get_p90_key()
                        + "&"
                        + Global.p90_mitarbeiter
        );
    }

    @Override
    public void onResume() {
     super.onResume();  // Always call the superclass method first
     // Makes Android run onCreateOptionsMenu again, so the filter items' checked and visible
     // states are re-read from the preferences after returning from another screen, such as
     // SettingsActivity.
     invalidateOptionsMenu();
     // Reloading on every resume means that changes made in beleg_add, Belegzeilen or settings
     // show up when the user comes back here.
     get_filter();
        loadJournal( url
                + Global.p90_index
                + "?key="
                + Global.get_p90_key()
                + "&"
                + Global.p90_journal
                + filter
        );
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_journal, menu);

        // The checked state of each filter item mirrors the same preference that get_filter reads.
        // Its visibility comes from a separate "_visible" preference, which defaults to false, so
        // the item stays hidden until that preference is set.
        MenuItem actionMenuItem = menu.findItem(R.id.filter_abgeschlossen);
        actionMenuItem.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckabgeschlossen", false));
        actionMenuItem.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_abgeschlossen_visible", false));

        MenuItem actionMenuItem2 = menu.findItem(R.id.filter_abrechenbar);
        actionMenuItem2.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckabrechenbar", false));
        actionMenuItem2.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_abrechenbar_visible", false));

        MenuItem actionMenuItem3 = menu.findItem(R.id.filter_erledigt);
        actionMenuItem3.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckerledigt", false));
        actionMenuItem3.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_erledigt_visible", false));

        // Debugging
        MenuItem menu_debug = menu.findItem(R.id.action_debug);
        // Both debug entries are shown only while Global.debug is true.
        menu_debug.setVisible(Global.debug);
        MenuItem menu_debug2 = menu.findItem(R.id.action_debug2);
        menu_debug2.setVisible(Global.debug);

        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(),SettingsActivity.class);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_add) {
            // The new entry shows up in the list through the onResume reload when the user
            // returns.
            Intent intent2 = new Intent(getApplicationContext(),beleg_add.class);
            startActivity(intent2);
            return true;
        }

        if (id == R.id.filter_abgeschlossen) {
            // Android does not toggle checkable menu items by itself, so the handler flips the
            // state here.
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            // The preference must be saved before get_filter runs, because get_filter reads these
            // preferences and not the menu item. Example: checking this item stores true, so
            // "&jcheckabgeschlossen=false" drops out of the query.
            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckabgeschlossen", item.isChecked());
            get_filter();
            loadJournal( url
                            + Global.p90_index
                            + "?key="
                            + Global.get_p90_key()
                            + "&"
                            + Global.p90_journal
                            + filter
            );
            return true;
        }

        if (id == R.id.filter_abrechenbar) {
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckabrechenbar", item.isChecked());
            get_filter();
            loadJournal( url
                            + Global.p90_index
                            + "?key="
                            + Global.get_p90_key()
                            + "&"
                            + Global.p90_journal
                            + filter
            );
            return true;
        }

        if (id == R.id.filter_erledigt) {
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckerledigt", item.isChecked());
            get_filter();
            loadJournal( url
                            + Global.p90_index
                            + "?key="
                            + Global.get_p90_key()
                            + "&"
                            + Global.p90_journal
                            + filter
            );
            return true;
        }

        if (id == R.id.action_debug) {
            // Same restart sequence as the missing-key path in onCreate: the launch activity is
            // brought back with CLEAR_TOP, and ScanActivity is opened on top of it.
            Intent i = new Intent(getApplicationContext(), ScanActivity.class);
            String myPackage = getBaseContext().getPackageName();
            Intent ic = getBaseContext().getPackageManager().getLaunchIntentForPackage( myPackage );
            ic.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            finish();
            startActivity(ic);
            startActivity(i);
            return true;
        }

        if (id == R.id.action_debug2) {
            // Opens BelegFile for the document number given in the bundle below.
            Intent i2 = new Intent(getApplicationContext(), BelegFile.class);
            Bundle b2 = new Bundle();
            b2.putString("belegnr", "S0363-18");
            i2.putExtras(b2);
            startActivity(i2);

            return true;
        }

        if (id == R.id.action_scan_settings) {
            // Identical to the debug entry above, but this item's visibility does not depend on
            // Global.debug.
            Intent i = new Intent(getApplicationContext(), ScanActivity.class);
            String myPackage = getBaseContext().getPackageName();
            Intent ic = getBaseContext().getPackageManager().getLaunchIntentForPackage( myPackage );
            ic.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            finish();
            startActivity(ic);
            startActivity(i);
            return true;
        }

        if (id == R.id.action_exit) {
            // Finish this activity
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Defines the context menu
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the journal list gets this menu. Long-presses on other registered views fall
        // through to the default behaviour.
        if (v.getId() == R.id.listView1) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.context_menu_journal, menu);
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            ListView lv = (ListView) v;

            // info.position is the long-pressed row's position in the ListView, so this is the
            // entry the menu acts on.
            JournalDataProvider journalDataProvider =  (JournalDataProvider) lv.getItemAtPosition(info.position);

            // Each title shows the number it will dial. An empty number gives a title that ends in
            // ": ".
            menu.findItem(R.id.call_mobile).setTitle(
                    getString(R.string.call_mobile)
                            + ": "
                            + journalDataProvider.getList_mobiltelefon());

            menu.findItem(R.id.call_telephone).setTitle(
                    getString(R.string.call_landline)
                            + ": "
                            + journalDataProvider.getList_telefon());

            menu.findItem(R.id.call_mobile_lief).setTitle(
                    getString(R.string.call_mobile_lief)
                            + ": "
                            + journalDataProvider.getList_liefmobiltelefon());

            menu.findItem(R.id.call_telephone_lief).setTitle(
                    getString(R.string.call_landline_lief)
                            + ": "
                            + journalDataProvider.getList_lieftelefon());


            // Item id 1 toggles the done flag. Its tick shows the entry's current state, and
            // onContextItemSelected sends the opposite value.
            if (journalDataProvider.getList_jcheckerledigt()) {
                menu.add(0,1, 0, "Erledigt");
                menu.findItem(1).setCheckable(true);
                menu.findItem(1).setChecked(true);
            } else {
                menu.add(0,1, 0, "Erledigt");
                menu.findItem(1).setCheckable(true);
                menu.findItem(1).setChecked(false);
            }

            // Item id 2 works the same way for the billable flag.
            if (journalDataProvider.getList_jcheckabrechenbar()) {
                menu.add(0,2, 0, "Abrechenbar");
                menu.findItem(2).setCheckable(true);
                menu.findItem(2).setChecked(true);
            } else {
                menu.add(0,2, 0, "Abrechenbar");
                menu.findItem(2).setCheckable(true);
                menu.findItem(2).setChecked(false);
            }

            // Ids 3 and 4 are plain actions. Each posts a timestamped line for the entry.
            menu.add(0,3, 0, "Angekommen beim Kunden");
            menu.add(0,4, 0, "Abfahrt beim Kunden");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info carries the long-pressed row's position, recorded when the menu was
        // created.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Get selected item
        ListView lv = (ListView) findViewById(R.id.listView1);
        // The entry is read again from the list's current adapter at that position. If a journal
        // response replaced the adapter while the menu was open, the position refers to the new
        // data.
        JournalDataProvider journalDataProvider =  (JournalDataProvider) lv.getItemAtPosition(info.position);


        // handle menu action on each menu item click
        switch (item.getItemId()) {

            // erledigt = true / false
            case 1:
                // The body carries the negated flag. For example, an entry with jcheckerledigt
                // true sends {"jcheckerledigt":false}.
                JSONObject jsonbody = new JSONObject();
                try {
                    jsonbody.put("jcheckerledigt", !journalDataProvider.getList_jcheckerledigt());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The PUT targets one entry through idbeleg and year. The body goes out as the
                // form field "json" through http_put's getParams.
                http_put( url
                                + Global.p90_index
                                + "?key="
                                + Global.get_p90_key()
                                + "&"
                                + Global.p90_journal
                                + "&idbeleg="
                                + journalDataProvider.getList_id()
                                + "&year="
                                + Global.get_p90_year(),
                        jsonbody.toString());
                // The row keeps its old state until the next loadJournal, for example on resume,
                // on a filter change or on pull-to-refresh.
                return true;

            // Abrechenbar = true / false
            case 2:
                // Same toggle as case 1 for jcheckabrechenbar, sent to the same URL.
                JSONObject jsonbody2 = new JSONObject();
                try {
                    jsonbody2.put("jcheckabrechenbar", !journalDataProvider.getList_jcheckabrechenbar());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                http_put( url
                                + Global.p90_index
                                + "?key="
                                + Global.get_p90_key()
                                + "&"
                                + Global.p90_journal
                                + "&idbeleg="
                                + journalDataProvider.getList_id()
                                + "&year="
                                + Global.get_p90_year(),
                        jsonbody2.toString());
                return true;
            case 3:
                // Both the text and bezeichnung fields below format this single Date, so the two
                // strings are identical.
                Date currentDate = Calendar.getInstance().getTime();
                // For example, 14:05:09 on 3 March 2018 formats as "2018-03-03-14.05.09", in the
                // default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
                JSONObject jsonbody3 = new JSONObject();
                try {
                    // The line is posted with record type "I". The departure case uses "IC", and
                    // the two cases differ only in this value and the label text.
                    jsonbody3.put("p90satzart", "I");
                    jsonbody3.put("text", Global.username +" Angekommen beim Kunden " + sdf.format(currentDate));
                    jsonbody3.put("bezeichnung", Global.username +" Angekommen beim Kunden " + sdf.format(currentDate));
                    // Global.mitarbeiterid is set by loadMitarbeiter from the entry marked own.
                    // Before that response has been handled, this field sends whatever value it
                    // already held.
                    jsonbody3.put("idausfuehrer", Global.mitarbeiterid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // POSTs to the Global.p90_belegzeilen endpoint, so a new line is created under the
                // entry identified by idbeleg and year.
                http_post( url
                                + Global.p90_index
                                + "?key="
                                + Global.get_p90_key()
                                + "&"
                                + Global.p90_belegzeilen
                                + "&idbeleg="
                                + journalDataProvider.getList_id()
                                + "&year="
                                + Global.get_p90_year(),
                        jsonbody3.toString());
                return true;

            case 4:
                // Timestamp for the departure line, built the same way as in case 3.
                Date currentDate_leave = Calendar.getInstance().getTime();
                SimpleDateFormat sdf_leave = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
                JSONObject jsonbody4 = new JSONObject();
                try {
                    jsonbody4.put("p90satzart", "IC");
                    jsonbody4.put("text", Global.username +" Abfahrt beim Kunden " + sdf_leave.format(currentDate_leave));
                    jsonbody4.put("bezeichnung", Global.username +" Abfahrt beim Kunden " + sdf_leave.format(currentDate_leave));
                    jsonbody4.put("idausfuehrer", Global.mitarbeiterid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                http_post( url
                                + Global.p90_index
                                + "?key="
                                + Global.get_p90_key()
                                + "&"
                                + Global.p90_belegzeilen
                                + "&idbeleg="
                                + journalDataProvider.getList_id()
                                + "&year="
                                + Global.get_p90_year(),
                        jsonbody4.toString());
                return true;

            // The plain ids 1 to 4 share this switch with R.id values. Generated resource ids are
            // large values in the 0x7f000000 range, so the cases cannot collide.
            case R.id.call_mobile:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", journalDataProvider.getList_mobiltelefon(), null)));
                return true;

            case R.id.call_telephone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", journalDataProvider.getList_telefon(), null)));
                return true;

            case R.id.call_mobile_lief:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", journalDataProvider.getList_liefmobiltelefon(), null)));
                return true;

            case R.id.call_telephone_lief:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", journalDataProvider.getList_lieftelefon(), null)));
                return true;

            default:
                // Any other id falls through to the default handling, which returns false when
                // nothing handles it.
                return super.onContextItemSelected(item);
        }
    }






 /**
  * Rebuilds the filter from scratch, starting with the year. Each flag preference that is false
  * adds a restriction. For example, with year 2018 and all three preferences false, the result is
  * "&year=2018&jcheckabgeschlossen=false&jcheckerledigt=false&jcheckabrechenbar=false".
  */
 private  void get_filter(){
   filter = "";
   filter =  filter+"&year="+Global.get_p90_year();
   // A checked filter means the preference is true, and then no parameter is sent for that flag at
   // all. There is no "=true" branch.
   if (Global.prefDefaultGetBoolean(getApplicationContext(),"jcheckabgeschlossen",false) == false  ) {
       filter = filter+"&jcheckabgeschlossen=false";
   }
   if (Global.prefDefaultGetBoolean(getApplicationContext(),"jcheckerledigt",false) == false ) {
       filter = filter+"&jcheckerledigt=false";
   }
   if (Global.prefDefaultGetBoolean(getApplicationContext(),"jcheckabrechenbar",false) == false ) {
       filter = filter+"&jcheckabrechenbar=false";
   }
 }


    /**
     * Returns a one-entry map that uses the name as the key and the number as the value.
     */
    private HashMap <String, String> createEmployee(String name,
                                                    String number) {
        HashMap <String, String> localHashMap = new HashMap <>();
        localHashMap.put(name, number);
        return localHashMap;
    }

    // Connects to WebService get Journal List
    private void loadJournal(String urlpart) {
        // Queues a GET for the given full URL. On success, the list is rebuilt from scratch on the
        // main thread, where Volley delivers the callbacks.
        StringRequest stringReq = new StringRequest(Request.Method.GET, urlpart,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // response Sting in a variable.
                        raw_json = response;
                        // Instance of ArrayAdapter Class to bind the listView with JSONArray's individual items.
                        adapter = new JournalAdapter(
                                getApplicationContext(), R.layout.layout_journal
                        );

                        /*
                         *   Reading the Json Strings....

                           {
                               "journal":[
                                  {
                                    "id":"25604",
                                    "idkunde":"9557",
                                    "idlieferadresse":"0",
                                    "idausfuehrer":"8",
                                    "idfirma":"425",
                                    "kundennr":"",
                                    "belegnr":"S0003-18",
                                    "kurs":"0",
                                    "kurs2":"0",
                                    "jcheckerledigt":"0",
                                    "jcheckabgeschlossen":"0",
                                    "jcheckhotlist":"1",
                                    "name":"",
                                    "name2":"",
                                    "name3":"",
                                    "anrede":"2a",
                                    "strasse":"",
                                    "plz":"",
                                    "ort":"",
                                    "land":"",
                                    "ustidnr":"",
                                    "telefon":"",
                                    "mobiltelefon":"",
                                    "fax":"",
                                    "email":"",
                                    "datum":"0000-00-00",
                                    "bezeichnung":"",
                                    "packstatus":"0",
                                    "realisierungsstadium":"0",
                                    "handwahl":"0"
                                   }
                                ]
                            }

                    * */


                        try {
                            // The shared raw_json field is set and then parsed within the same
                            // callback. Volley delivers responses one at a time on the main
                            // thread, so the employee loader cannot overwrite it in between.
                            JSONObject jsonRootObject = new JSONObject(raw_json);

                            //Get the instance of JSONArray that contains JSONObjects
                            JSONArray jsonArray = jsonRootObject.optJSONArray("journal");


                            //Iterate the jsonArray and add each entry to the adapter
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                // optJSONArray returns null when "journal" is missing or is not an
                                // array. The null check in the loop condition then skips the loop,
                                // and an empty list is bound.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Each row object is handed whole to JournalDataProvider, which
                                // reads the fields shown in the sample above.
                                JournalDataProvider journalDataProvider =
                                        new JournalDataProvider(jsonObject);

                                // Add object to ArrayAdapter array
                                adapter.add(journalDataProvider);
                            }
                         } catch (JSONException e) {
                            // A parse error stops the loop. Rows added before the failure remain
                            // in the adapter and are still bound below.
                            Toast.makeText(getApplicationContext(),
                                    "Error " + e.toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Bind the adapter to the listView
                        listView.setAdapter(adapter);
                        // Set divider
                        listView.setDivider(new ColorDrawable(0x99000000));
                        // The divider uses the colour set above: black with alpha 0x99 out of
                        // 0xFF, drawn 2 pixels high.
                        listView.setDividerHeight(2);
                        //Set ListView item click-listener
                        listView.setClickable(true);
                        // The listener is set again on every response. It captures nothing from
                        // this response and reads the adapter field when clicked.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
                                // Get selectedItem
                                JournalDataProvider jdp =
                                        (JournalDataProvider) adapter.getItem(position);

                                // Shows the row position, id and document number before opening
                                // the detail screen.
                                Toast.makeText(getApplicationContext(),
                                        "Clicked Item Pos: " + position +
                                                " id: " + jdp.getList_id() +
                                                " Text:" + jdp.getList_belegnr(),
                                        Toast.LENGTH_SHORT).show();

                                // Belegzeilen receives the entry's id, number, the name fields and
                                // the done flag as extras.
                                Intent intent = new Intent(getApplicationContext(), Belegzeilen.class);
                                Bundle b = new Bundle();
                                b.putInt("belegid", jdp.getList_id());
                                b.putString("belegnr", jdp.getList_belegnr());
                                b.putString("name", jdp.getList_name());
                                b.putString("name1", jdp.getList_name1());
                                b.putString("name2", jdp.getList_name2());
                                b.putString("vorname", jdp.getList_vorname());
                                b.putBoolean("erledigt", jdp.getList_jcheckerledigt());

                                intent.putExtras(b);
                                // Start details activity
                                startActivity(intent);
                            }
                        });

                    }
                }, new Response.ErrorListener() {
            // Failures are ignored here. The list keeps whatever it showed before, and no message
            // appears.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );
        // Adding request to request queue
        Global.mRequestQueue.add(stringReq);
    }

    // Connects to WebService get Employee List
    private void loadMitarbeiter(String urlpart) {
        // Queues a GET for the employee list. The response fills Global.listMitarbeiter and sets
        // Global.mitarbeiterid for the own user.
        StringRequest stringReq = new StringRequest(Request.Method.GET, urlpart,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String response) {
                        // response Sting in a variable.
                        raw_json = response;

                        /*
                         *  Reading the Json Strings....

                        	{
                             "mitarbeiter":[
                                {
                                  "id":"10",
                                  "benutzer":"",
                                  "own":true,
                                  "mobilzugriff":"1",
                                  "vklohn":"0"
                                },
                                {
                                  "id":"8",
                                  "benutzer":"",
                                  "own":false,
                                  "mobilzugriff":"1",
                                  "vklohn":"0"
                                }
                              ]
                             }

                          * */
                        try {
                            // The root object must hold a "mitarbeiter" array. As in loadJournal,
                            // a missing or non-array value leaves the list empty.
                            JSONObject jsonRootObject = new JSONObject(raw_json);
                            //Get the instance of JSONArray that contains JSONObjects
                            JSONArray jsonArray = jsonRootObject.optJSONArray("mitarbeiter");

                            //Iterate the jsonArray and add each employee to the list
                            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getInt also accepts numeric strings such as "10". A missing or
                                // non-numeric id throws, which stops the loop and leads to the
                                // error toast below.
                                int employeeID = jsonObject.getInt("id");
                                String employeeUsername = jsonObject.optString("benutzer");
                                // Access counts as granted for a JSON true, which optBoolean also
                                // reads from the string "true", or for the string "1". For
                                // example, "1" gives false from optBoolean but true from the
                                // string check.
                                Boolean employeeMobileAccess = jsonObject.optBoolean("mobilzugriff") || "1".equals(jsonObject.optString("mobilzugriff"));
                                // A missing or unparsable vklohn value becomes 0. The sample's "0"
                                // parses to 0.0.
                                double employeeHourlyWage = jsonObject.optDouble("vklohn",0);

                                // Own User
                                Boolean ownuser = jsonObject.optBoolean("own");
                                // optBoolean is false when "own" is missing. If several entries
                                // are marked own, the last one in the array sets mitarbeiterid.
                                if (ownuser) {
                                    Global.mitarbeiterid = employeeID;
                                }

                                // add(i, ...) on a list emptied in onCreate places each employee
                                // at the end, in the order of the response.
                                MitarbeiterDataProvider mitarbeiterDataProvider =
                                        new MitarbeiterDataProvider(employeeID,employeeUsername,employeeMobileAccess.booleanValue(),employeeHourlyWage);

                                // Add object to the employee list
                                Global.listMitarbeiter.add(i, mitarbeiterDataProvider);
                            }

                            // Logs how many employees were stored, so a parse that stopped early
                            // shows up as a smaller count.
                            Log.d("STATE","Mitarbeiter Size: "+Global.listMitarbeiter.size());

                        } catch (JSONException e) {
                            // Employees parsed before the failure stay in Global.listMitarbeiter.
                            Toast.makeText(getApplicationContext(),
                                    "Error" + e.toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request goes onto the same shared queue as the journal request, and the two
        // responses may arrive in either order.
        Global.mRequestQueue.add(stringReq);
    }



    // Disable the back button
    @Override
    public void onBackPressed() {
        // To disable going back to the previous activity
    }

    /**
     * Sends a PUT to the given URL. The JSON text is the single form field "json", not a raw JSON
     * body.
     */
    private void http_put(String urlpart, final String _json) {
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, urlpart,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Toast.makeText(getApplicationContext(),
                                "Fertig ",
                                Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),
                                "Error " + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls getParams for PUT and POST requests and sends the map as a URL-encoded
            // form body.
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <>();
                params.put("json", _json);
                return params;
            }
        };
        // Success shows "Fertig" and failure shows the error message. Neither callback reloads the
        // list.
        Global.mRequestQueue.add(stringRequest);
    }


    /**
     * Same as http_put but with POST, which the arrival and departure actions use to create new
     * lines.
     */
    private void http_post(String urlpart, final String _json) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlpart,
                new Response.Listener <String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Toast.makeText(getApplicationContext(),
                                "Fertig ",
                                Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getMessage may be null for some Volley errors, and string concatenation
                        // then shows "Error null".
                        Toast.makeText(getApplicationContext(),
                                "Error " + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map <String, String> getParams() {
                Map <String, String> params = new HashMap <>();
                params.put("json", _json);
                return params;
            }
        };
        // Queued on the shared Global.mRequestQueue, which onCreate guarantees exists before any
        // menu action can run.
        Global.mRequestQueue.add(stringRequest);
    }

}
