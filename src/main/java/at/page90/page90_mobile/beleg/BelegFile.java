/*
 * Shows the lines of one document fetched from the server as fixed-width text and keeps the server
 * copy in step with every change. loadBelegzeilen decodes the response, reads a 2048-char header
 * into `header`, splits the rest into row blocks for `adapter`, and only then enables adding,
 * editing and scanning. New or edited rows are made in Belegzeile_add; the changed block comes
 * back through Global.tmpBelegFileBlock, and onResume appends it when `returningFromAdd` is set.
 * Every change ends in saveBeleg, which totals the rows per tax code into the header, then sends
 * the header alone by PUT and the header plus all rows by POST. Clipboard changes and barcode
 * results both go through scan_belegzeile.
 */
package at.page90.page90_mobile.beleg;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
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
import at.page90.page90_mobile.adapter.BelegFileAdapter;
import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;
import at.page90.page90_mobile.main.Global;
import at.page90.page90_mobile.settings.SettingsActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class BelegFile extends AppCompatActivity
{
    /**
     * Request code that onActivityResult treats as a barcode scan: on RESULT_OK the parcelable
     * "barcode" extra is read and passed to scan_belegzeile.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Rebuilt from scratch on each successful load; its row order is the order saveBeleg writes
     * the rows back to the server, so moving a row changes the saved document.
     */
    public BelegFileAdapter adapter;
    /**
     * Decoded text of the last response that passed the length check in loadBelegzeilen; shorter
     * answers leave it unchanged.
     */
    String raw_beleg;
    ListView listView;
    /**
     * Built from the first 2048 chars after any BOM; stays null until a load succeeds, and
     * add_belegzeile, edit_belegzeile and scan_belegzeile all return without action while it is
     * null.
     */
    JournalFileDataProvider header;

    // Server URL
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();

    /**
     * Taken from the "belegnr" extra and appended to every request URL; stays empty when the
     * intent has no extras.
     */
    String belegnr = "";

    //Zwischenablage überwachen
    private ClipboardManager mClipboardManager;
    /**
     * Request code for the camera intent started from the scanCode menu item.
     */
    private static final int CAM_REQUEST = 1313;

    /**
     * Set just before Belegzeile_add is started; onResume appends the returned block and saves
     * only while it is true, then clears it, so each return from that screen is handled once.
     */
    Boolean returningFromAdd = false;
    /**
     * Read from the "erledigt" extra (false when absent); when true, the context menu, the add
     * action and the floating button add no rows.
     */
    Boolean erledigt = false;

    /**
     * Treats every clipboard change as a scan with format 0. It is registered in onResume and
     * removed in onPause and onDestroy, so copies made while the activity is in the background are
     * not seen.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Only the first item of the primary clip is read; coerceToText turns non-text items
            // such as URIs into text before the scan.
            scan_belegzeile(clipboard.getPrimaryClip().getItemAt(0).coerceToText(getApplicationContext()).toString(), 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belegfile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //ToolBar Titel ändern
        final ActionBar ab = getSupportActionBar();
        // Placeholder title, replaced by the document number from the extras and again by number
        // and name once the header has loaded.
        ab.setTitle("BelegFile(Legacy)");

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            belegnr = bundle.getString("belegnr");
            ab.setTitle(bundle.getString("belegnr"));
            // A missing flag counts as not done, so the document can be edited by default.
            erledigt = bundle.getBoolean("erledigt", false);
        }

        //Floating Button Listener
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Does nothing until loadBelegzeilen replaces it, so the button cannot add a row before
        // the header exists.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeBelegzeilen);
        final View coordinatorLayoutView = findViewById(R.id.coordinatorLayout);

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible for 1000 ms before the reload is queued; each pull
                // starts a new GET that rebuilds the adapter.
                swipeView.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        loadBelegzeilen(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&variantej=" + Global.get_p90_variantej() + "&" + Global.p90_belegfile + "&belegnr=" + belegnr + "&year=" + Global.get_p90_year());
                    }
                }, 1000);
            }
        });

        // Queues the first load; the list, header and title are filled in later on the main thread
        // by the Volley response.
        loadBelegzeilen(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&variantej=" + Global.get_p90_variantej() + "&" + Global.p90_belegfile + "&belegnr=" + belegnr + "&year=" + Global.get_p90_year());
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume so only the activity in the foreground reacts to
        // clipboard changes.
        if(mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // Ends the activity at once instead of relying on the back stack.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy(); // Always call the superclass

        if(mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // A finished document gets no menu entries, only the toast, so long-pressing a row offers
        // nothing.
        if(erledigt == false) {
            // Prüfen welches View gedrückt wurde
            if (v.getId() == R.id.listViewBelegzeilen) {
                getMenuInflater().inflate(R.menu.context_menu_belegfile, menu);
                MenuItem item = menu.findItem(R.id.scanCode);
                // The camera entry from the menu resource is hidden, so only add, delete, edit and
                // move are offered.
                item.setVisible(false);
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_receipt_alredy_done),Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ListView lv = (ListView) findViewById(R.id.listViewBelegzeilen);
        // The row under the long-press, found by its list position; the delete branch still needs
        // it after the row has left the adapter.
        BelegFileDataProvider tmpBelegFileProvider = (BelegFileDataProvider) lv.getItemAtPosition(info.position);
        switch (item.getItemId()) {
            case R.id.add:
                add_belegzeile();
                return true;
            case R.id.delete:
                // A line with serial numbers is never removed.
                if(tmpBelegFileProvider.getSeriennummerCount() > 0)
                {
                    Toast.makeText(getApplicationContext(),"Der Artikel hat Seriennummern und kann daher nicht gelöscht werden!",Toast.LENGTH_SHORT).show();
                    return false;
                }

                ( (BelegFileAdapter)(lv.getAdapter())).remove(info.position);
                ( (BelegFileAdapter)(lv.getAdapter())).notifyDataSetChanged();

                // Runs after the removal, so both the new totals and the saved raw document leave
                // out the deleted row.
                saveBeleg();

                //Pocess aufrufen und löschen
                Map<String, String> KeyValue = new HashMap<String, String>();
                // The removed row's stock number is sent to the auto-process endpoint as a form
                // field, after the save has been queued.
                KeyValue.put("lagernr", tmpBelegFileProvider.getLagernr());
                http_post(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_autoprozess  + "&year=" + Global.get_p90_year(),KeyValue);

                return true;
            case R.id.edit:
                edit_belegzeile(belegnr, tmpBelegFileProvider);
                return true;
            case R.id.movedown:
                // The last row has no successor, so the move is skipped and nothing is saved; for
                // example, with 5 rows, position 4 stays put.
                if ((info.position + 1) < (lv.getAdapter().getCount()))
                {
                    ( (BelegFileAdapter)(lv.getAdapter())).moveItem(info.position, info.position + 1);
                    ( (BelegFileAdapter)(lv.getAdapter())).notifyDataSetChanged();
                    saveBeleg();
                }
                return true;
            case R.id.moveup:
                // The first row cannot move up; the move and the save happen only from position 1
                // onward.
                if (info.position >= 1)
                {
                    ( (BelegFileAdapter)(lv.getAdapter())).moveItem(info.position, info.position - 1);
                    ( (BelegFileAdapter)(lv.getAdapter())).notifyDataSetChanged();
                    saveBeleg();
                }
                return true;
            case R.id.scanCode:
                Toast.makeText(getApplicationContext(),"noch nicht fertig",Toast.LENGTH_SHORT).show();

                // Starts the system camera; the result comes back under CAM_REQUEST.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAM_REQUEST);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAM_REQUEST)
        {
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        }

        if (requestCode == REQUEST_CODE)
        {
            // A cancelled scan or one without data is ignored; a hit goes the same way as a
            // clipboard scan, but with the real barcode format.
            if (resultCode == RESULT_OK && data != null)
            {
                // Retrieve the barcode
                Barcode barcode = data.getParcelableExtra("barcode");
                Toast.makeText(getApplicationContext(),"Code: " + barcode.displayValue +" format: "+barcode.format,Toast.LENGTH_SHORT).show();
                scan_belegzeile(barcode.displayValue, barcode.format);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_beleg, menu);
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
            Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(i);
            return true;
        }

        if (id == R.id.action_add) {

            // Same guard as the floating button: a finished document only gets the toast.
            if(erledigt == false) {
                add_belegzeile();
            }
            else
            {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_receipt_alredy_done),Toast.LENGTH_SHORT).show();

            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Datum in beliebigem Format abfragen
    public static String getCurrentDate(String Formatstr)
    {
        // The time zone is fixed to Europe/Vienna, so the date does not depend on the device
        // setting; the pattern follows SimpleDateFormat, for example "dd.MM.yyyy".
        SimpleDateFormat sdf = new SimpleDateFormat(Formatstr);
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Vienna"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    @Override
    public void onResume()
    {
        //Zwischenablage überwachen
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Registered on every resume and removed on every pause, so only one registration is
        // active at a time.
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);


        // Runs only after a start from add_belegzeile, edit_belegzeile or scan_belegzeile; an
        // ordinary resume skips both the append and the save.
        if (returningFromAdd)
        {
            returningFromAdd = false;

            if (Global.tmpBelegFileBlock != null)
            {
                // Only blocks marked as new are appended; an edited block is an object already in
                // the list, so it is not added a second time.
                if (Global.tmpBelegFileBlock.isNewelement())
                {

                    //Wenn Lieferschein dann Scan Datum schreiben
                    if (Global.get_p90_variantej().equals("LIEFER"))
                    {
                        // Only delivery notes (variant "LIEFER") with the
                        // "auto_text_if_new_day_liefer" preference get a date line, and it comes
                        // before the new row.
                        if(Global.prefDefaultGetBoolean(getApplicationContext(),"auto_text_if_new_day_liefer",false)) {

                            String tmpDate = getCurrentDate("dd.MM.yyyy");
                            boolean scanDatumVorhanden = false;

                            // Looks for a text row ('T') whose text is exactly "Scan Datum: " plus
                            // today's date; any earlier day's line does not count, so each new day
                            // gets one date line.
                            for (int i = 0; i < adapter.getCount(); i++) {
                                if (((BelegFileDataProvider) adapter.getItem(i)).getSatzart() == 'T') {
                                    if (((BelegFileDataProvider) adapter.getItem(i)).getText().equals("Scan Datum: " + tmpDate))
                                    {
                                        scanDatumVorhanden = true;
                                    }
                                }
                            }

                            if (scanDatumVorhanden == false) {
                                // The date line is a text-only row built in the app, not a block
                                // taken from the server response.
                                BelegFileDataProvider tmpBlock = new BelegFileDataProvider(256);

                                tmpBlock.setSatzart('T');
                                tmpBlock.setText("Scan Datum: " + tmpDate);
                                adapter.add(tmpBlock);
                            }
                        }
                    }

                    // Clears the new flag before appending, so if the same object is seen again it
                    // is not added twice.
                    Global.tmpBelegFileBlock.setNewelement(false);

                    // The returned block goes to the end of the list, matching the "position" of
                    // adapter.getCount() passed when the add screen was started.
                    adapter.add(Global.tmpBelegFileBlock);
                    adapter.notifyDataSetChanged();
                    listView.refreshDrawableState();

                    if (Global.prefDefaultGetBoolean(getApplicationContext(), "auto_scroll_to_bottom", false))
                    {
                        // Jumps to the last row, which is the one just added.
                        listView.setSelection(listView.getCount() - 1);
                    }
                }

            }

            // Saves even when nothing was appended, so changes made on the edit screen to a block
            // already in the list are sent too.
            saveBeleg();
        }

        // Always cleared, so a block left over from the other screen is never picked up on a later
        // resume.
        Global.tmpBelegFileBlock = null;
        super.onResume();
    }

    //Summen speichern
    private void saveBeleg()
    {
        // Net sums per tax code '0' to '4'; each row adds unit price times quantity to its code's
        // bucket.
        double net0 = 0.00;
        double net1 = 0.00;
        double net2 = 0.00;
        double net3 = 0.00;
        double net4 = 0.00;

        // Raw rows in list order; saveBeleg adds them after the header, so the POST body is header
        // plus rows, as in the loaded document.
        String tmpBelegBlocks = "";

        // Assumes a completed load; adapter and header are both set only by loadBelegzeilen.
        for(int i = 0; i < adapter.getCount();i++)
        {
            BelegFileDataProvider tmpBlock = (BelegFileDataProvider) adapter.getItem(i);

            tmpBelegBlocks += String.valueOf(tmpBlock.getRawbeleg());

            double VK = tmpBlock.getVkGesEh();
            double Menge = tmpBlock.getMenge();

            // Example: a row with code '1', VK 5.0 and Menge 2 adds 10.0 to net1.
            switch (tmpBlock.getSteuercode())
            {
                case '0':
                {
                    net0 += (VK * Menge);
                    break;
                }
                case '1':
                {
                    net1 += (VK * Menge);
                    break;
                }
                case '2':
                {
                    // VK already holds the labour price, so it is counted once.
                    net2 += (VK * Menge);
                    break;
                }
                case '3':
                {
                    net3 += (VK * Menge);
                    break;
                }
                case '4':
                {
                    net4 += (VK * Menge);
                    break;
                }
                // Any code outside '0' to '4' is counted with code '2'.
                default:
                {
                    net2 += (VK * Menge);
                    break;
                }
            }
        }

        // Every call overwrites all five net totals with the recomputed values, so totals follow
        // the current rows only.
        header.setVkNetto0(net0);
        header.setVkNetto1(net1);
        header.setVkNetto2(net2);
        header.setVkNetto3(net3);
        header.setVkNetto4(net4);
        // Gross is net times a fixed factor per code and tax is net times the matching rate; code
        // 0 has no tax. Example: net2 = 100.0 gives gross 120.0 and tax 20.0, and net1 = 10.0
        // gives gross 11.0 and tax 1.0, within double rounding.
        header.setVkBrutto0(net0);
        header.setVkBrutto1((net1 * 1.10));
        header.setVkBrutto2((net2 * 1.20));
        header.setVkBrutto3((net3 * 1.13));
        header.setVkBrutto4((net4 * 1.12));
        header.setVkMwSt0(0.00);
        header.setVkMwSt1(net1 *0.10);
        header.setVkMwSt2(net2 *0.20);
        header.setVkMwSt3(net3 *0.13);
        header.setVkMwSt4(net4 *0.12);

        // Read after the setters, so the raw header already contains the new totals.
        String tmpRawHeader = String.valueOf(header.getRawblock());

        //Speichert den geänderten Header
        http_put(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&variantej=" + Global.get_p90_variantej() + "&" + Global.p90_journalfile  + "&belegnr=" + belegnr + "&year=" + Global.get_p90_year() + "&nurjournal=" + 1, tmpRawHeader );

        //Speichert den Beleg
        http_post(url + Global.p90_index + "?key=" + Global.get_p90_key() + "&variantej=" + Global.get_p90_variantej() + "&" + Global.p90_belegfile  + "&belegnr=" + belegnr + "&year=" + Global.get_p90_year(), tmpRawHeader + tmpBelegBlocks );
    }

    private void putPosition()
    {

    }

    /**
     * Starts the add screen for an empty new row; the result comes back through onResume, not
     * onActivityResult.
     */
    public void add_belegzeile()
    {
        if(header == null)
        {
            return;
        }

        Intent ListenIntent = new Intent(getApplicationContext(), Belegzeile_add.class);


        Bundle b=new Bundle();
        // "edit" false with "file" true tells Belegzeile_add to create a row for this kind of
        // document rather than change one.
        b.putBoolean("edit", false);
        b.putBoolean("file", true);
        if(adapter != null) {
            // The next free index; since the header check passes only after a load, the adapter
            // exists here.
            b.putInt("position", adapter.getCount());
        }
        else
        {
            b.putInt("position", 0);
        }
        b.putString("belegnr", belegnr);
        // The return flag is copied from the header so the add screen can book the row as a
        // return.
        b.putBoolean("retoure",header.isRetoure());
        ListenIntent.putExtras(b);

        // Must be set before the start so onResume knows to take over Global.tmpBelegFileBlock
        // afterwards.
        returningFromAdd = true;
        startActivityForResult(ListenIntent, 1);
    }

    public void delete_belegzeile(int pos)
    {

    }

    /**
     * Like add_belegzeile, but also hands over a code under the "Barcode" key for the add screen
     * to prefill.
     */
    public void add_belegzeile(String barcode)
    {
        if(header == null)
        {
            return;
        }

        Intent ListenIntent = new Intent(getApplicationContext(), Belegzeile_add.class);


        Bundle b=new Bundle();
        b.putString("Barcode", barcode);
        b.putBoolean("edit", false);     //flagge setzen
        b.putBoolean("file", true);
        if(adapter != null) {
            b.putInt("position", adapter.getCount());
        }
        else
        {
            b.putInt("position", 0);
        }
        b.putString("belegnr", belegnr);
        b.putBoolean("retoure",header.isRetoure());
        ListenIntent.putExtras(b);

        returningFromAdd = true;
        startActivityForResult(ListenIntent, 1);
    }

    /**
     * Opens the add screen in edit mode for an existing row, passing its type, text, unit, price
     * and quantity as extras.
     */
    public void edit_belegzeile(String belegnr, BelegFileDataProvider tmpBelegFileBlock)
    {

        if(header == null)
        {
            return;
        }

        Intent ListenIntent = new Intent(getApplicationContext(), Belegzeile_add.class);

        Bundle b=new Bundle();
        b.putString("belegnr", belegnr);
        b.putChar("p90satzart",tmpBelegFileBlock.getSatzart());
        b.putString("belegztext",tmpBelegFileBlock.getText());
        // Price and quantity travel as their Java string forms, for example 12.5 becomes "12.5".
        b.putString("vkGesEh",  +tmpBelegFileBlock.getVkGesEh()+"");
        b.putString("einheit",  tmpBelegFileBlock.getEinheit());
        b.putString("menge",  +tmpBelegFileBlock.getMenge() +"");
        b.putInt("position",adapter.getCount());
        b.putBoolean("file", true);
        b.putBoolean("edit", true);     //flagge setzen
        b.putBoolean("retoure",header.isRetoure());

        ListenIntent.putExtras(b);

        returningFromAdd = true;

        // The block gets the current row count as its position, the same value passed as
        // "position" in the extras.
        tmpBelegFileBlock.setPosition(adapter.getCount());

        // Folgeblock direkt nach der Zeile an den Text anhängen
        if(adapter.getPosition(tmpBelegFileBlock) <  (adapter.getCount() - 1))
        {
            BelegFileDataProvider tmpBlock = (BelegFileDataProvider) adapter.getItem(adapter.getPosition(tmpBelegFileBlock) + 1);
            if(tmpBlock.isFolgeblock() == true)
            {
                tmpBelegFileBlock.addText(tmpBlock.getText());
            }
        }

        // Handing over the same object means changes made on the edit screen change the row in the
        // list, and the save in onResume sends them.
        Global.tmpBelegFileBlock = tmpBelegFileBlock;
        // Started without a result code; the return is noticed by returningFromAdd in onResume.
        startActivity(ListenIntent);
    }

    /**
     * Turns a scanned or pasted code into a new row request; format 0 is what the clipboard
     * listener passes.
     */
    public void scan_belegzeile(String barcode, int format)
    {

        if(header == null)
        {
            return;
        }

        Intent ListenIntent = new Intent(getApplicationContext(), Belegzeile_add.class);


        Bundle b=new Bundle();
        // The new row is requested at the end of the list.
        b.putInt("position",adapter.getCount());

        // For format 128 with exactly 10 chars, the 8 chars at offsets 1 to 8 are kept:
        // "X12345678Y" becomes "12345678". Other lengths fall through to the raw-code branch
        // below.
        if(format == 128 && barcode.length() == 10)
        {
            b.putString("barcode",barcode.substring(1,9));
        }
        else if(format == 0)
        {
            // Surrounding blanks are trimmed before both the length test and the cut.
            if(barcode.trim().length() == 10) //Ausschnitt nehmen
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(), "Page90 Lagernr: " + barcode.trim().substring(1, 9), Toast.LENGTH_SHORT).show();
                }
                // Same cut as above, taken from the trimmed text, so " X12345678Y " also yields
                // "12345678".
                b.putString("barcode",barcode.trim().substring(1,9));
            }
            else
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(), barcode, Toast.LENGTH_SHORT).show();
                }
                // Any other length goes unchanged, blanks included.
                b.putString("barcode",barcode);
            }

            ///to-do Ausschnitt noch nach Prefernezen Entwurf
        }
        else
        {
            //to-do Rawcode noch nach Prefernezen Entwurf
            b.putString("barcode",barcode);
        }

        b.putString("belegnr", belegnr);

        b.putBoolean("file", true);
        // Marks the request as coming from a scan, not from the add action.
        b.putBoolean("scan", true);                     //Ìst aus einem Scan hervorgegangen
        b.putBoolean("retoure",header.isRetoure());    //gleich auf Retour schreiben wen Retourflagge

        ListenIntent.putExtras(b);

        returningFromAdd = true;
        // Started without a result code; onResume picks up the new block through returningFromAdd.
        startActivity(ListenIntent);
    }

    /**
     * Lädt den Beleg vom Server und füllt die Liste mit den Belegzeilen */
    private void loadBelegzeilen(String url)
    {
        // Fetches the document; parsing, list setup and enabling the floating button all happen in
        // the response on the main thread.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Local copy shadows the field; the field is set only after the length
                        // check passes.
                        String raw_beleg = response;

                        if (response != null)
                        {
                            try
                            {
                                // The body is percent-decoded as Windows-1252; if decoding fails,
                                // a toast is shown and the undecoded text is parsed.
                                raw_beleg = URLDecoder.decode(raw_beleg,"Windows-1252");
                            }
                            catch(UnsupportedEncodingException ex)
                            {
                                Toast.makeText(getApplicationContext(), "UnsupportedEncodingException", Toast.LENGTH_SHORT).show();
                            }
                            catch(IllegalArgumentException ex)
                            {
                                Toast.makeText(getApplicationContext(), "IllegalArgumentException", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // An answer too short to hold the header is no document, so the list
                        // and header shown so far stay.
                        if(raw_beleg.length() < 2048)
                        {
                            Toast.makeText(getApplicationContext(), "Error " + raw_beleg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Last head or 'L' block read; following follow blocks are merged into it
                        // instead of becoming their own rows.
                        BelegFileDataProvider tmpInsertBlock = null;

                        // Stored only for answers of at least 2048 chars.
                        BelegFile.this.raw_beleg = raw_beleg;

                        listView = (ListView) findViewById(R.id.listViewBelegzeilen);
                        // Registered on every load; the menu is built in onCreateContextMenu.
                        registerForContextMenu(listView);

                        // A fresh adapter replaces the old one, so a reload never doubles rows.
                        adapter = new BelegFileAdapter(getApplicationContext(), R.layout.layout_belegzeile);

                        // Offset of the next unread char; it starts past any byte order mark.
                        int pointer = 0;

                        // The UTF-8 BOM bytes EF BB BF, decoded as Windows-1252, become the three
                        // chars U+00EF U+00BB U+00BF, so they are compared as chars.
                        if(raw_beleg.charAt(0) == 0xEF && raw_beleg.charAt(1) == 0xBB && raw_beleg.charAt(2) == 0xBF) //UTF-8 Byte ORder Mark BOM -> Byteorder
                        {
                            pointer = 3;
                        }

                        // A second such mark at offsets 3 to 5 sets the start to 6, skipping both
                        // marks.
                        if(raw_beleg.charAt(3) == 0xEF && raw_beleg.charAt(4) == 0xBB && raw_beleg.charAt(5) == 0xBF) //UTF-8 Byte ORder Mark BOM -> Byteorder
                        {
                            pointer = 6;
                        }

                        // A single U+FEFF char at offset 0 or 1 adds one to the start offset each
                        // time. The checks read offsets up to 5, which the length check above
                        // keeps in range.
                        if(raw_beleg.charAt(0) == '\ufeff')
                        {
                            pointer ++;
                        }

                        if(raw_beleg.charAt(1) == '\ufeff')
                        {
                            pointer ++;
                        }

                        // Each pass reads one block and advances the offset by its length; parsing
                        // ends at the end of the text or at the first block it does not recognize.
                        while(pointer < raw_beleg.length())
                        {
                            // True only on the first pass, since the header read adds 2048 and the
                            // start is at most 8.
                            if(pointer < 2048)
                            {
                                // Java evaluates the arguments left to right, so the substring
                                // starts at the old offset and the offset moves 2048 past it.
                                // Example: with one BOM the header covers chars 3 to 2050 and the
                                // next block starts at 2051.
                                header = new JournalFileDataProvider(raw_beleg.substring(pointer,(pointer += 2048)));
                                getSupportActionBar().setTitle(header.getBelegnr() + " " + header.getName());
                                getSupportActionBar().setSubtitle(header.getNotiz());
                            }
                            else
                            {
                                // A block starting with char 3 is a head block; the char at offset
                                // +2 selects its length.
                                if (raw_beleg.charAt(pointer) == 3 ) //Kopfblock
                                {
                                    // A blank at offset +2 means a 1024-char block; anything else
                                    // means 256.
                                    if(raw_beleg.charAt(pointer+2) == ' ')
                                    {
                                        BelegFileDataProvider tmpBlock = new BelegFileDataProvider(raw_beleg.substring(pointer,pointer+=1024));
                                        // Records the block's start in the raw text, computed back
                                        // from the already advanced offset.
                                        tmpBlock.setStartPos(pointer - 1024);
                                        adapter.add(tmpBlock);
                                        tmpInsertBlock = tmpBlock;
                                    }
                                    else
                                    {
                                        BelegFileDataProvider tmpBlock = new BelegFileDataProvider(raw_beleg.substring(pointer,pointer+=256));
                                        tmpBlock.setStartPos(pointer - 256);
                                        adapter.add(tmpBlock);
                                        tmpInsertBlock = tmpBlock;
                                    }
                                }
                                else if (raw_beleg.charAt(pointer) == 9 ) //Folgeblock
                                {
                                    // A follow block starting with char 9 is always 256 chars.
                                    BelegFileDataProvider tmpBlock = new BelegFileDataProvider(raw_beleg.substring(pointer,pointer+=256));
                                    if(tmpInsertBlock != null)//Folgeblock unter dem Vorgängerblock hinzufügen
                                    {
                                        // Its text is appended to the last head or 'L' block, so
                                        // it does not get its own row.
                                        tmpInsertBlock.addFolgeblockText(tmpBlock.getText());
                                    }
                                    else
                                    {
                                        // A follow block that comes before any head or 'L' block
                                        // is shown as its own row.
                                        adapter.add(tmpBlock);
                                    }
                                }
                                else if (raw_beleg.charAt(pointer) == ' ' )
                                {
                                    // Only a 1024 char block with 'L' at offset +2 is taken here.
                                    // Any other block starting with a blank ends parsing, like an
                                    // unknown leading char.
                                    if(raw_beleg.charAt(pointer+2) == 'L')
                                    {
                                        BelegFileDataProvider tmpBlock = new BelegFileDataProvider(raw_beleg.substring(pointer,pointer+=1024));
                                        tmpBlock.setStartPos(pointer - 1024);
                                        adapter.add(tmpBlock);
                                        tmpInsertBlock = tmpBlock;
                                    }
                                    else
                                    {
                                        break;
                                    }
                                }
                                else //irgrend eih Fehler
                                {
                                    // Any other leading char ends parsing; rows read so far are
                                    // still shown.
                                    break;
                                }
                            }
                        }

                        // Bound after parsing, so the list shows the complete new adapter at once.
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        listView.setDivider(new ColorDrawable(0x99000000));
                        listView.setDividerHeight(2);

                        // With this preference on, the list opens at its last row.
                        if(Global.prefDefaultGetBoolean(getApplicationContext(),"auto_scroll_to_bottom",false))
                        {
                            listView.setSelection(listView.getCount() - 1);
                        }

                        listView.setClickable(true);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                        {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                                    long id)
                            {
                                // Als erstes darf ich die einzelnen Posten auf dem Screen, auf die ich gedrückt habe, auslesen.
                                BelegFileDataProvider tmpBelegFileBlock = (BelegFileDataProvider) adapter.getItem(position);

                                // Rows of type 'L' and other rows show different details; both
                                // toasts appear only in debug mode.
                                if(tmpBelegFileBlock.getSatzart() == 'L')
                                {
                                    if(Global.debug) {
                                        Toast.makeText(BelegFile.this.getApplicationContext(), "Clicked Item Pos: " + position + " id: " + id
                                                + " Length: " + tmpBelegFileBlock.getLength()
                                                + "\nOrgLength: " + tmpBelegFileBlock.getOrgLength()
                                                + "\nFolgeblöcke: " + tmpBelegFileBlock.getFolgeblockCount()
                                                + "\nDatum: " + tmpBelegFileBlock.getDatum()
                                                + "\nMitarbeiter: " + tmpBelegFileBlock.getMitarbeiter(), Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else
                                {
                                    if(Global.debug) {
                                        Toast.makeText(BelegFile.this.getApplicationContext(), "Clicked Item Pos: " + position + " id: " + id
                                                + " Length: " + tmpBelegFileBlock.getLength()
                                                + "\nOrgLength: " + tmpBelegFileBlock.getOrgLength()
                                                + "\nFolgeblöcke: " + tmpBelegFileBlock.getFolgeblockCount()
                                                + "\nSeriennummer: " + tmpBelegFileBlock.isSeriennummer()
                                                + "\nSeriennummerCount: " + tmpBelegFileBlock.getSeriennummerCount(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        });


                        //Floating Button Listener
                        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
                        // Replaces the empty listener from onCreate now that header and adapter
                        // exist.
                        fab.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // In a finished document the button adds nothing, and the toast
                                // appears only in debug mode.
                                if(erledigt == false) {
                                    add_belegzeile();
                                }
                                else
                                {
                                    if(Global.debug) {
                                        Toast.makeText(BelegFile.this.getApplicationContext(), getResources().getString(R.string.error_receipt_alredy_done), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                    }

                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network or server errors only show a toast; the list already shown stays as it
                // was.
                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

        // Fügt im Hintergrund eine Aufgabe der Warschlange hinzu.
        Global.mRequestQueue.add(request);
    }

    /**
     * Plain GET whose answer is shown only in debug mode; errors are ignored.
     */
    private void http_get(String url)
    {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            if(Global.debug) {
                                Toast.makeText(getApplicationContext(), "Fertig " + response, Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(), "Error " + ex.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                //Nix machen
            }

        });

        // Fügt im Hintergrund eine Aufgabe der Warschlange hinzu.
        Global.mRequestQueue.add(request);
    }

    /**
     * Sends the text as the form field "block"; Volley builds the PUT body from getParams.
     */
    private void http_put(String url, String _json)
    {
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(),"Fertig ",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(getApplicationContext(),"Error " +error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                // The whole text goes in one field, named "block", like the POST variants below.
                params.put("block", _json);

                return params;
            }
        };


        Global.mRequestQueue.add(stringRequest);
    }


    /**
     * Posts the caller's map as form fields; the delete branch uses it to pass "lagernr".
     */
    private void http_post(String url, Map<String, String> KeyValue)
    {
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(), "Fertig ", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(getApplicationContext(),"Error " + error.getMessage() ,Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String,String> getParams(){
                // The caller's map is returned as is, so its entries become the request body.
                return KeyValue;
            }
        };

        Global.mRequestQueue.add(stringRequest);
    }


    /**
     * Posts the given text as the single form field "block"; saveBeleg sends the full document
     * this way.
     */
    private void http_post(String url, String _json)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(),"Fertig ",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error " +error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("block", _json);

                return params;
            }
        };

        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Sends a request in the same form as http_post with a text argument: one "block" field, toast
     * on error.
     */
    private void http_post_File(String url, String _json)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                if(Global.debug) {
                    Toast.makeText(getApplicationContext(),"Fertig ",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Error " +error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("block", _json);

                return params;
            }
        };

        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Sends a DELETE and, on success, reloads the list from the "p90_belegzeilen" endpoint; errors
     * are ignored.
     */
    private void http_delete(String url)
    {
        StringRequest request = new StringRequest(Request.Method.DELETE, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // The reload runs only after the server answered, so the rebuilt list
                            // reflects the deletion.
                            loadBelegzeilen(BelegFile.this.url + Global.p90_index + "?key=" + Global.get_p90_key() + "&variantej=" + Global.get_p90_variantej() + "&" + Global.p90_belegzeilen  + "&belegnr=" + belegnr + "&year=" + Global.get_p90_year());

                            if(Global.debug) {
                                Toast.makeText(getApplicationContext(), "Fertig " + response, Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(getApplicationContext(), "Error " + ex.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                //Nix machen
            }

        });

        // Fügt im Hintergrund eine Aufgabe der Warschlange hinzu.
        Global.mRequestQueue.add(request);
    }

    /**
     * Holds the chosen answer from the last dialog and is returned by getYesNoWithExecutionStop.
     */
    private boolean mResult;

    /**
     * Shows a yes/no dialog and blocks the caller until a button is pressed by running a nested
     * message loop on the current thread. It must be called on a thread with a Looper, since the
     * Handler binds to it.
     */
    public boolean getYesNoWithExecutionStop(String title, String message, Context context) {
        // make a handler that throws a runtime exception when a message is received
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message mesg) {
                // Throwing here is what ends the nested Looper.loop below; the exception is caught
                // there.
                throw new RuntimeException();
            }
        };

        // make a yes/no dialog and show it
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // The answer is stored before the message is sent, so it is set by the time the
                // loop ends.
                mResult = true;
                // Queues the message whose handling throws and so stops the nested loop.
                handler.sendMessage(handler.obtainMessage());
            }
        });

        alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                mResult = false;
                handler.sendMessage(handler.obtainMessage());
            }
        });

        // Shows the dialog without blocking; the wait happens in the loop that follows.
        alert.show();

        // loop till a runtime exception is triggered.
        try { Looper.loop(); }
        catch(RuntimeException e2) {}

        // True for the yes button, false for no; dismissing the dialog without a button sends no
        // message, so the loop keeps running.
        return mResult;
    }
}
