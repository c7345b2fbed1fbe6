/*
 * Shows a journal list for the current document variant and lets the user open, flag or annotate
 * entries. The server answers with fixed 2048-character records, optionally followed by a JSON
 * object that lists the documents assigned to employees. onCreate checks the key, sets the title,
 * wires pull-to-refresh and the shared Volley queue, and loads the employee list. onResume,
 * pull-to-refresh and each filter toggle rebuild the request URL and call loadJournal, which
 * parses the reply into a new JournalFileAdapter and puts it on the list. Context-menu items flip
 * a flag on a record and PUT its raw block back, or POST a text record appended to the document
 * file. Shared state such as the request queue, key, variant, year and employee list lives in
 * Global.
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
import at.page90.page90_mobile.adapter.JournalFileAdapter;
import at.page90.page90_mobile.addbeleg.beleg_add;
import at.page90.page90_mobile.beleg.BelegFile;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.dataprovider.MitarbeiterDataProvider;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.queue.RequestQueueService;
import at.page90.page90_mobile.scan.ScanActivity;
import at.page90.page90_mobile.settings.SettingsActivity;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JournalFileActivity extends AppCompatActivity {

    /**
     * Last journal reply after URL-decoding, and its char array; loadJournal scans the array by
     * index and cuts records from the string, so the two must always come from the same reply.
     */
    String raw_block;
    char rawBlockChars[] = null;
    /**
     * Last employee reply with leading byte-order marks removed; it keeps its previous value when
     * a reply arrives as null.
     */
    String raw_json;
    JournalFileAdapter adapter;

    ListView listView;

    /**
     * Built once, when the activity object is created, from the Global settings at that moment, so
     * a server change only takes effect in a new instance of this activity.
     */
    String url=Global.get_p90_protocoll()+Global.get_p90_server()+Global.get_p90_path();
    /**
     * Query suffix appended to every journal request; it is overwritten by get_filter before each
     * load.
     */
    String filter="";

    /**
     * Read from the intent extras in onCreate. It picks which records loadJournal keeps (only
     * returns, or only non-returns), switches the LIEFER title and is passed on to beleg_add.
     */
    boolean retoure=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Any variant other than these four leaves the toolbar title unchanged. The switch is
        // repeated after the extras are read, so LIEFER can show the returns title.
        switch (Global.get_p90_variantej()){
            case "RECHNUNG":
                getSupportActionBar().setTitle("Journal: Rechnung");
                break;
            case "AUFTRAG":
                getSupportActionBar().setTitle("Journal: Auftrag");
                break;
            case "LIEFER":
                getSupportActionBar().setTitle("Journal: Lieferschein");
                break;
            case "ELIEFER":
                getSupportActionBar().setTitle("Journal: Wareneingang");
                break;
        }
        Global.get_p90_year();

        // Without a key no request can succeed, so the app restarts at its launch activity and
        // opens ScanActivity on top. finish() does not end onCreate, so it returns here.
        if("".equals(Global.get_p90_key())) {
            Intent scanintent = new Intent(getApplicationContext(), ScanActivity.class);
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
            startActivity(scanintent);
            return;
        }
        // Without extras, or without the key, retoure stays false.
        Bundle b = getIntent().getExtras();
        if(b != null)
            retoure = b.getBoolean("retoure",false);
        switch (Global.get_p90_variantej()){
            case "RECHNUNG":
                getSupportActionBar().setTitle("Journal: Rechnung");
                break;
            case "AUFTRAG":
                getSupportActionBar().setTitle("Journal: Auftrag");
                break;
            case "LIEFER":
                if(retoure)
                    getSupportActionBar().setTitle("Journal: Retourlieferschein");
                else
                    getSupportActionBar().setTitle("Journal: Lieferschein");
                break;
            case "ELIEFER":
                getSupportActionBar().setTitle("Journal: Wareneingang");
                break;
        }

        listView = (ListView) findViewById(R.id.listView1);
        // A long press on a row then calls onCreateContextMenu with that row's position.
        registerForContextMenu(listView);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Starts disabled. The scroll listener below enables it only while the first row is at the
        // top, so pulling down in the middle of the list scrolls instead of refreshing.
        final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeView.setEnabled(false);
        swipeView.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        swipeView.setRefreshing(true);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeView.setRefreshing(false);
                                get_filter();
                                loadJournal(url+ Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&year="+Global.get_p90_year()+filter);
                            }
                        }, 1000);
                    }
                }
        );

        listView.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if(firstVisibleItem == 0)
                            swipeView.setEnabled(true);
                        else
                            swipeView.setEnabled(false);
                    }
                }
        );

        // Created once and kept in Global, so every screen shares one queue and one 1 MB disk
        // cache in the app cache directory. loadJournal, loadMitarbeiter, http_put and http_post
        // all add to it and rely on it being set up here first.
        if (Global.mRequestQueue  == null) {
            // Instantiate the cache
            DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024); // 1MB cap
            // Set up the network to use HttpURLConnection as the HTTP client.
            BasicNetwork network = new BasicNetwork(new HurlStack());
            // Instantiate the RequestQueue with the cache and network.
            Global.mRequestQueue = new RequestQueue(cache, network);
            // Start the queue
            Global.mRequestQueue.start();
        }

        Intent intent = new Intent(this.getApplicationContext(),RequestQueueService.class);
        this.getApplicationContext().startService(intent);

        // Also done in onResume; kept here so the field is set before any load.
        get_filter();
        // A fresh list is first filled from the JSON cached in preferences, so employee data is
        // available before the network answers. loadMitarbeiter then replaces it and refreshes the
        // cache under the same key.
        Global.listMitarbeiter = new ArrayList<MitarbeiterDataProvider>();
        mitarbeiterJsontoList(Global.prefDefaultGetString(getApplicationContext(), "listMitarbeiterJson", ""));
        loadMitarbeiter(url+Global.p90_index+"?key="+Global.get_p90_key()+"&"+Global.p90_mitarbeiter);
    }

    @Override
    public void onResume(){
        // Forces onCreateOptionsMenu to run again, so filter visibility and check states changed
        // in settings show up after returning.
        invalidateOptionsMenu();
        get_filter();
        // Reloading on every resume makes returning from BelegFile, beleg_add or settings show
        // current data. The URL has the form url + index + "?key=K&variantej=V&" + journal
        // parameter + "&year=Y" + filter.
        loadJournal(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&year="+Global.get_p90_year()+filter);

        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_journal, menu);
        // Each filter item takes its check state from a jcheck… preference and its visibility from
        // a matching …_visible preference; the two debug items appear only when Global.debug is
        // set.
        menu.findItem(R.id.action_add).setVisible(true);
        MenuItem it = menu.findItem(R.id.filter_abgeschlossen);
        it.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckabgeschlossen", false));
        it.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_abgeschlossen_visible", false));
        it = menu.findItem(R.id.filter_abrechenbar);
        it.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckabrechenbar", false));
        it.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_abrechenbar_visible", false));
        it = menu.findItem(R.id.filter_erledigt);
        it.setChecked(Global.prefDefaultGetBoolean(getApplicationContext(), "jcheckerledigt", false));
        it.setVisible(Global.prefDefaultGetBoolean(getApplicationContext(), "filter_erledigt_visible", false));
        menu.findItem(R.id.action_debug).setVisible(Global.debug);
        menu.findItem(R.id.action_debug2).setVisible(Global.debug);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intentsettings = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intentsettings);
            return true;
        }
        if (id == R.id.action_add) {
            // The flag "file" is always true here, and retoure passes on which kind of journal is
            // open.
            Intent intentadd = new Intent(getApplicationContext(), beleg_add.class);
            Bundle b = new Bundle();
            b.putBoolean("file", true);
            b.putBoolean("retoure",retoure);
            intentadd.putExtras(b);
            startActivity(intentadd);
            return true;
        }

        if(id == R.id.filter_abgeschlossen) {
            // Checkable options items are not toggled by the framework, so the state is flipped by
            // hand, saved, and the journal reloaded. Of the three filter preferences, only
            // jcheckerledigt changes which rows loadJournal keeps.
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);
            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckabgeschlossen", item.isChecked());
            get_filter();
            loadJournal(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&year="+Global.get_p90_year()+filter);
            return true;
        }

        if(id == R.id.filter_abrechenbar) {
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);
            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckabrechenbar", item.isChecked());
            get_filter();
            loadJournal(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&year="+Global.get_p90_year()+filter);
            return true;
        }

        if(id == R.id.filter_erledigt) {
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);
            Global.prefDefaultSaveBoolean(getApplicationContext(), "jcheckerledigt", item.isChecked());
            get_filter();
            loadJournal(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&year="+Global.get_p90_year()+filter);
            return true;
        }

        // Same restart as the empty-key case in onCreate: the launch activity is cleared to the
        // top, this screen finishes, and ScanActivity opens above it.
        if(id == R.id.action_debug){
            Intent scanintent = new Intent(getApplicationContext(), ScanActivity.class);
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
            startActivity(scanintent);
            return true;
        }

        if(id == R.id.action_debug2){
            Intent appIntent  =new Intent(Intent.ACTION_INSTALL_PACKAGE);
            appIntent.setDataAndType(Uri.parse("http://updates.example/app-release.apk"), "application/vnd.android.package-archive");
            startActivity(appIntent );
            return true;
        }

        if(id == R.id.action_scan_settings){
            Intent scanintent = new Intent(getApplicationContext(), ScanActivity.class);
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
            startActivity(scanintent);
            return true;
        }
        // Finishes only this activity; the rest of the task stays.
        if(id==R.id.action_exit){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the journal list gets this menu. Entries 1 to 4 are added in code with plain
        // numeric ids, and onContextItemSelected matches them by those numbers.
        if (v.getId() == R.id.listView1) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.context_menu_journal, menu);
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            JournalFileDataProvider currentdp = (JournalFileDataProvider) ((ListView) v).getItemAtPosition(info.position);
            MenuItem mi;
            mi = menu.findItem(R.id.call_mobile);
            // The call items show the numbers they will dial, taken from the long-pressed record.
            mi.setTitle(getString(R.string.call_mobile) + ": " +  currentdp.getMobiltelefon());
            mi = menu.findItem(R.id.call_telephone);
            mi.setTitle(getString(R.string.call_landline)+ ": " + currentdp.getTelefon1());

            menu.findItem(R.id.call_mobile_lief).setVisible(Global.debug);
            menu.findItem(R.id.call_telephone_lief).setVisible(Global.debug);

            // Both branches add the same item and differ only in whether it starts checked, so the
            // menu mirrors the record's current flag.
            if (currentdp.isErledigt()) {
                menu.add(0, 1, 0, "Erledigt");
                menu.findItem(1).setCheckable(true);
                menu.findItem(1).setChecked(true);
            }else{
                menu.add(0, 1, 0, "Erledigt");
                menu.findItem(1).setCheckable(true);
                menu.findItem(1).setChecked(false);
            }
            if (currentdp.isAbrechenbar()) {
                menu.add(0, 2, 0, "Abrechenbar");
                menu.findItem(2).setCheckable(true);
                menu.findItem(2).setChecked(true);
            }else{
                menu.add(0, 2, 0, "Abrechenbar");
                menu.findItem(2).setCheckable(true);
                menu.findItem(2).setChecked(false);
            }
            // The arrival and departure entries exist in every menu but are visible only in debug
            // mode.
            menu.add(0, 3, 0, "Angekommen beim Kunden");
            menu.findItem(3).setVisible(Global.debug);
            menu.add(0, 4, 0, "Abfahrt beim Kunden");
            menu.findItem(4).setVisible(Global.debug);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The record is fetched again by position from the list; it is the object the adapter
        // holds, so changing its flag changes the row's data in place.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ListView lv = (ListView) findViewById(R.id.listView1);
        JournalFileDataProvider currentdp = (JournalFileDataProvider) lv.getItemAtPosition(info.position);
        Intent intent;
        switch (item.getItemId()) {
            case R.id.call_mobile:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to start the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", currentdp.getMobiltelefon(), null));
                startActivity(intent);
                return true;
            case R.id.call_telephone:
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", currentdp.getTelefon1(), null));
                startActivity(intent);
                return true;
            case R.id.call_mobile_lief:
                return true;
            case R.id.call_telephone_lief:
                return true;
            case 1:
                // Flips the flag on the record, then PUTs the record's raw block as form field
                // "block" to the journal URL for this document number. The list is not reloaded,
                // so the change shows in the shown data only until the next load.
                currentdp.setErledigt(!currentdp.isErledigt());
                http_put(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&belegnr="+currentdp.getBelegnr()+"&year="+Global.get_p90_year(),String.valueOf(currentdp.getRawblock()),"block");
                return true;
            case 2:
                currentdp.setAbrechenbar(!currentdp.isAbrechenbar());
                http_put(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_journalfile+"&belegnr="+currentdp.getBelegnr()+"&year="+Global.get_p90_year(),String.valueOf(currentdp.getRawblock()),"block");
                return true;
            case 3:
                // Builds a 256-size document record of type T/I whose text is the user name, the
                // event and a timestamp in the pattern yyyy-MM-dd-HH.mm.ss. It is POSTed with
                // append=true to the document-file URL rather than the journal.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

                BelegFileDataProvider bfdp = new BelegFileDataProvider(256);
                bfdp.setSatzart('T');
                bfdp.setUntersatzart('I');
                bfdp.setText(Global.username + " Angekommen beim Kunden "+format.format(date));
                http_post(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_belegfile+"&belegnr="+currentdp.getBelegnr()+"&year="+Global.get_p90_year()+"&append=true",String.valueOf(bfdp.getRawbeleg()),"block");

                return true;
            case 4:
                // Same as case 3 except for the event wording.
                date = Calendar.getInstance().getTime();
                format = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

                bfdp = new BelegFileDataProvider(256);
                bfdp.setSatzart('T');
                bfdp.setUntersatzart('I');
                bfdp.setText(Global.username + " Abfahrt beim Kunden "+format.format(date));
                http_post(url+Global.p90_index+"?key="+Global.get_p90_key()+"&variantej="+Global.get_p90_variantej()+"&"+Global.p90_belegfile+"&belegnr="+currentdp.getBelegnr()+"&year="+Global.get_p90_year()+"&append=true",String.valueOf(bfdp.getRawbeleg()),"block");


                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * The request always carries this parameter, whatever the menu filters say. Of the filter
     * preferences, loadJournal reads jcheckerledigt and filter_zugewiesen_visible.
     */
    private void get_filter(){
        filter="&mitarbeiter_belegnr";
    }

    /**
     * Returns a map holding just the one pair, name to number.
     */
    private HashMap<String, String> createEmployee(String name, String number) {
        HashMap<String, String> employeeNameNo = new HashMap<String, String>();
        employeeNameNo.put(name, number);
        return employeeNameNo;
    }
    /**
     * Runs asynchronously. On success it builds a new adapter from the reply and puts it on the
     * list, so each load fully replaces the rows. On failure only a toast appears and the previous
     * rows stay.
     */
    private void loadJournal(String url) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response != null) {
                    try {
                        // Decoding turns each %XX into one char and '+' into a space, so every
                        // byte of a record becomes one char and 2048-char slices stay aligned. If
                        // decoding throws, the reply is used as received.
                        response = URLDecoder.decode(response, "Windows-1252");
                    } catch (UnsupportedEncodingException e) {

                    }catch (IllegalArgumentException e) {

                    }
                }
                if(response == null)
                    return;
                raw_block=response;
                rawBlockChars=raw_block.toCharArray();
                // skip UTF-8 / UTF-16 byte order marks at the start of the response
                int start_index=0;
                // A UTF-8 mark at 0..2 gives 3, and a second one at 3..5 gives 6. Each U+FEFF at
                // index 0 or 1 adds one; for example, a lone U+FEFF at index 0 gives start_index
                // 1.
                if(rawBlockChars.length >= 3 && rawBlockChars[0] == (char)0xEF && rawBlockChars[1] == (char)0xBB && rawBlockChars[2] == (char)0xBF)
                    start_index = 3;
                if(rawBlockChars.length >= 6 && (rawBlockChars[3] == (char)0xEF && rawBlockChars[4] == (char)0xBB && rawBlockChars[5] == (char)0xBF))
                    start_index = 6;
                if(rawBlockChars.length >= 1 && rawBlockChars[0] == (char)0xFEFF)
                    start_index++;
                if(rawBlockChars.length >= 2 && rawBlockChars[1] == (char)0xFEFF)
                    start_index++;

                adapter = new JournalFileAdapter(getApplicationContext(), R.layout.layout_journal);

                // When false, records already marked done are dropped; when true, every record of
                // the right kind is kept.
                boolean erledigt = Global.prefDefaultGetBoolean(getApplicationContext(),"jcheckerledigt",false);

                // At each position, 0x03 starts a 2048-char record, '{' starts the trailing JSON
                // that uses up the rest, and anything else skips 2048 chars. For example, with
                // start 0 and length 4196: records at 0 and 2048, then JSON at 4096. A record with
                // fewer than 2048 chars left ends the loop.
                for(int idx=start_index; idx < raw_block.length();) {
                    if(rawBlockChars[idx] == (char)0x03) {
                        if(idx + 2048 > raw_block.length())
                            break;
                        JournalFileDataProvider fdp = new JournalFileDataProvider(raw_block.substring(idx, idx + 2048));
                        // The record's offset inside the whole reply.
                        fdp.setStartpos(idx);
                        // The returns journal keeps only return records and the normal journal
                        // only non-returns; in both cases the done filter above applies.
                        if(retoure){
                            if(fdp.isRetoure()) {
                                if (!erledigt) {
                                    if (!fdp.isErledigt())
                                        adapter.add(fdp);
                                } else
                                    adapter.add(fdp);
                            }
                        }else {
                            if(!fdp.isRetoure()) {
                                if (!erledigt) {
                                    if (!fdp.isErledigt())
                                        adapter.add(fdp);
                                } else
                                    adapter.add(fdp);
                            }
                        }
                        idx += 2048;
                        continue;
                    }
                    if(rawBlockChars[idx] == 0x7b) {
                        JSONArray belegnrArray = null;
                        try {
                            JSONObject obj = new JSONObject(raw_block.substring(idx,raw_block.length()));
                            // Each entry's belegnr marks every loaded record with that number as
                            // assigned. An entry without an int id throws and ends the marking at
                            // that point, skips the removal step, and shows an error toast; the
                            // records already added stay.
                            belegnrArray= obj.optJSONArray("belegnr");

                            for(int i=0; belegnrArray != null && i < belegnrArray.length(); i++) {
                                JSONObject zeile = belegnrArray.getJSONObject(i);
                                zeile.getInt("id");
                                zeile.optString("sollausführer");
                                String belegnr = zeile.optString("belegnr");
                                for(int x=0;x<adapter.getCount();x++) {
                                    if(((JournalFileDataProvider)adapter.getItem(x)).getBelegnr().equals(belegnr)) {
                                        ((JournalFileDataProvider)adapter.getItem(x)).setSollausfuhrer(true);
                                    }

                                }

                            }
                            // Goes backwards so removing a row does not shift rows not yet
                            // checked. It removes anything unassigned only when
                            // filter_zugewiesen_visible is set.
                            for(int x=adapter.getCount()-1;x>=0;x--) {
                                if(!((JournalFileDataProvider)adapter.getItem(x)).isSollausfuhrer() && Global.prefDefaultGetBoolean(getApplicationContext(),"filter_zugewiesen_visible",false)) {
                                    adapter.removeItem(x);
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();


                        }
                        // The JSON runs to the end of the reply, so nothing after it is scanned.
                        idx=raw_block.length();
                        continue;
                    }
                    // Unknown bytes are skipped a whole record at a time, which keeps later
                    // records aligned to 2048-char steps.
                    idx += 2048;
                    continue;
                }

                listView.setAdapter(adapter);
                listView.setDivider(new ColorDrawable(0x99000000));
                listView.setDividerHeight(2);
                listView.setClickable(true);
                listView.setSelection(listView.getCount() - 1);
                // Set again on every load; it reads the field adapter, which at that point is the
                // one just built.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent;
                        JournalFileDataProvider fdp = (JournalFileDataProvider) adapter.getItem(position);
                        if(Global.debug)
                            Toast.makeText(getApplicationContext(), "Clicked Item Pos: "+position+" Belegnr: "+fdp.getBelegnr() + " Text:"+fdp.getNotiz() + " Sollausführer:"+fdp.isSollausfuhrer(), Toast.LENGTH_SHORT).show();
                        intent = new Intent(getApplicationContext(), BelegFile.class);
                        Bundle b = new Bundle();
                        // For the KASSA variant, BelegFile gets a fixed prefix followed by the
                        // parked file name instead of the document number; every other variant
                        // passes the document number.
                        if(Global.get_p90_variantej().equals("KASSA")){
                            b.putString("belegnr", "PARKPLATZ%5C%5C"+fdp.getKassageparktfilename());
                        }else {
                            b.putString("belegnr", fdp.getBelegnr());
                        }
                        b.putString("name1",fdp.getName());
                        b.putString("name2",fdp.getName2());
                        b.putString("vorname",fdp.getVorname());
                        b.putBoolean("erledigt",fdp.isErledigt());
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error!",Toast.LENGTH_LONG).show();
            }
        });
        Global.mRequestQueue.add(strReq);

    }

    /**
     * Asynchronous GET of the employee list. On success the marks are stripped, the JSON is cached
     * in preferences under listMitarbeiterJson, and Global.listMitarbeiter is rebuilt. Errors are
     * ignored, so the list built from the cache in onCreate stays.
     */
    private void loadMitarbeiter(String url) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if(response != null) {
                    try {
                        response = URLDecoder.decode(response, "Windows-1252");
                    } catch (UnsupportedEncodingException e) {

                    }catch (IllegalArgumentException e) {

                    }
                }
                if(response != null) {
                    raw_json = response;
                    // Strips a U+FEFF at index 0 or 1, then UTF-8 BOM chars at 0..2 or 3..5. The
                    // UTF-8 check replaces the result of the first, so a response with U+FEFF at
                    // index 0 and EF BB BF at 3..5 yields substring(6).
                    if( response.length() > 1 && response.charAt(1)== (char)0xfeff) {
                        raw_json = response.substring(2);
                    }else if( response.length() > 0 && response.charAt(0)== (char)0xfeff) {
                        raw_json = response.substring(1);
                    }
                    if(response.length() > 5 && response.charAt(3)== (char)0xEF && response.charAt(4)== (char)0xBB  && response.charAt(5)== (char)0xBF)
                        raw_json = response.substring(6);
                    else if(response.length() > 2 && response.charAt(0)== (char)0xEF && response.charAt(1)== (char)0xBB  && response.charAt(2)== (char)0xBF)
                        raw_json = response.substring(3);
                }
                // Saved before parsing, so a reply that later fails to parse still replaces the
                // cached copy.
                Global.prefDefaultSaveString(getApplicationContext(),"listMitarbeiterJson",raw_json);
                mitarbeiterJsontoList(raw_json);



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Global.mRequestQueue.add(strReq);

    }


    /**
     * Expects an object with a "mitarbeiter" array. The list is cleared only after the outer
     * object parses, so unparsable input leaves the old list. A missing array leaves it empty and
     * returns true. An entry without an int id stops the loop, keeps the entries before it, toasts
     * and returns false.
     */
    private boolean mitarbeiterJsontoList(String mJson){
        try {
            JSONObject jsonobj = new JSONObject(mJson);
            JSONArray mitarbeiterArray = jsonobj.optJSONArray("mitarbeiter");
            Global.listMitarbeiter.clear();

            for(int i=0; mitarbeiterArray != null && i < mitarbeiterArray.length();i++){
                JSONObject zeile = mitarbeiterArray.getJSONObject(i);
                int mitarbeiter_id = zeile.getInt("id");
                String benutzer = zeile.optString("benutzer");
                String kategorie = zeile.optString("kategorie");
                // Accepts a boolean true or the string form "1"; for example {"mobilzugriff":1}
                // fails optBoolean but gives "1" through optString, so it counts as true.
                Boolean mobilzugriff = zeile.optBoolean("mobilzugriff") || "1".equals(zeile.optString("mobilzugriff"));
                // Defaults to 0.0 when missing or not a number.
                double vklohn = zeile.optDouble("vklohn", 0.0);
                Boolean own = zeile.optBoolean("own");
                // The entry flagged own sets the global employee id. If several are flagged the
                // last one wins; if none is, the previous id is kept.
                if(own == true)
                    Global.mitarbeiterid = mitarbeiter_id;

                MitarbeiterDataProvider mdp = new MitarbeiterDataProvider(mitarbeiter_id, benutzer,mobilzugriff,vklohn);
                mdp.setMitarbeiter_kategorie(kategorie);
                // The list was cleared and entries are added in order, so index i always equals
                // the current size and this appends.
                Global.listMitarbeiter.add(i,mdp);
            }
            Log.d("STATE", "Mitarbeiter Size: "+Global.listMitarbeiter.size());
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Error"+e.toString(), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The body goes out as one form field, name=body, through getParams. The response body is
     * ignored, and only success or failure is shown.
     */
    private void http_put(String url, final String body, final String name) {
        StringRequest sr = new StringRequest(Request.Method.PUT,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the toast signals completion; the list is not reloaded.
                Toast.makeText(getApplicationContext(), "Fertig ", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error "+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(name, body);

                return params;
            }
        };
        Global.mRequestQueue.add(sr);

    }

    /**
     * Same as http_put apart from the POST method; used to append a text record to a document
     * file.
     */
    private void http_post(String url, final String body, final String name) {
        StringRequest sr = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), "Fertig ", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error "+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The caller picks the field name, "block" in every call here, and the whole
                // record string goes in as its value.
                Map<String, String> params = new HashMap<String, String>();
                params.put(name, body);

                return params;
            }
        };
        Global.mRequestQueue.add(sr);
    }
}
