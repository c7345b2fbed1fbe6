/*
 * Edits one inventory file that the server keeps as fixed-width text blocks. onCreate fetches it
 * by GET into a header object and an adapter of article rows, and pull-to-refresh fetches it
 * again. New and edited articles go through Belegzeile_add; the row comes back through
 * Global.tmpInventurArtikel and the returningFromAdd flag, which onResume reads to append one
 * block or post the whole file. Deletion and onDestroy also post the whole file, which
 * saveInventur builds from the header plus every adapter row in list order.
 */
package at.page90.page90_mobile.inventur;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.InventurAdapter;
import at.page90.page90_mobile.addtobeleg.Belegzeile_add;
import at.page90.page90_mobile.dataprovider.InventurErfassungDataProvider;
import at.page90.page90_mobile.dataprovider.InventurErfassungHeadDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InventurErfassung extends AppCompatActivity {

    Bundle b;
    ListView listView;
    String dateiname;
    String name;
    String sachbearbeiter;
    /**
     * The base address is built once, when the activity object is created, from the server
     * settings in Global. Each request adds index, key, action flag, file name and year to it.
     */
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();
    /**
     * This is set just before Belegzeile_add starts, so only the next onResume applies
     * Global.tmpInventurArtikel; other resumes only clear it.
     */
    Boolean returningFromAdd = false;

    /**
     * Stays null until a response of at least 2048 characters has been parsed. While it is null,
     * scan_belegzeile and saveInventur return at once.
     */
    InventurErfassungHeadDataProvider header;
    /**
     * Holds the row chosen in the context menu; the edit path hands this same object on.
     */
    InventurErfassungDataProvider obj;
    InventurAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventur_erfassung);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        listView = (ListView) findViewById(R.id.listViewErfassung);

        b = getIntent().getExtras();

        if (b != null) {
            dateiname = b.getString("file");
            name = b.getString("name");
            sachbearbeiter = b.getString("sachbearbeiter");
            getSupportActionBar().setTitle("Inventur " + name);
        }
        // This is the same URL that saveInventur posts to, so loading reads back what was last
        // saved.
        String requesturl = url + Global.p90_index
                + "?key=" + Global.get_p90_key()
                + "&" + Global.p90_inventurerfassung
                + "&file=" + dateiname
                + "&year=" + Global.get_p90_year();
        loadInventur(requesturl);
        final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeInventur);
        // Disabled at first. The scroll listener below turns it on only while the first row is
        // visible, so a downward swipe inside the list scrolls instead of reloading.
        swipeView.setEnabled(false);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeView.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                        String requesturl = url + Global.p90_index
                                + "?key=" + Global.get_p90_key()
                                + "&" + Global.p90_inventurerfassung
                                + "&file=" + dateiname
                                + "&year=" + Global.get_p90_year();
                        loadInventur(requesturl);
                    }
                }, 1000);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0)
                    swipeView.setEnabled(true);
                else
                    swipeView.setEnabled(false);
            }
        });
    }

    private ClipboardManager mClipboardManager;

    /**
     * Opens Belegzeile_add for a new article (edit false) or for obj (edit true). With scan set, a
     * trimmed barcode of exactly 10 characters is cut to characters 1 to 8, so "A12345678Z"
     * becomes "12345678"; any other length is passed on untrimmed. Without scan the barcode is
     * passed as given, which is empty from both menus.
     */
    public void scan_belegzeile(String barcode, boolean scan, boolean edit) {
        if (header == null) return;
        Intent intent = new Intent(getApplicationContext(), Belegzeile_add.class);
        Bundle bundle = new Bundle();
        if (scan) {
            if (barcode.trim().length() == 10) { // Page90 barcode
                if (Global.debug)
                    Toast.makeText(getApplicationContext(), "Page90 Lagernr: " + barcode.trim().substring(1, 9), Toast.LENGTH_SHORT).show();
                bundle.putString("barcode", barcode.trim().substring(1, 9));
            } else { // Fremder Barcode
                if (Global.debug)
                    Toast.makeText(getApplicationContext(), barcode, Toast.LENGTH_SHORT).show();
                bundle.putString("barcode", barcode);
            }
        } else {
            bundle.putString("barcode", barcode);
        }

        if (edit) {
            // obj is the row picked in onContextItemSelected. It is handed over through
            // Global.tmpInventurArtikel, and onResume saves the file with it changed in place.
            obj.setPosition(adapter.getCount());
            Global.tmpInventurArtikel = obj;
        }
        // Here "file" is a boolean flag, unlike the string "file" that InventurRaum passes into
        // this activity.
        bundle.putBoolean("file", true);
        bundle.putBoolean("scan", scan);
        bundle.putBoolean("edit", edit);
        bundle.putBoolean("inventur", true);
        intent.putExtras(bundle);
        // This must be set before startActivity, so that the onResume after the return picks up
        // the result.
        returningFromAdd = true;
        startActivity(intent);
    }

    /**
     * Any change of the primary clip while this listener is registered counts as a scan. The first
     * clip item is coerced to text and opened as a new article.
     */
    private ClipboardManager.OnPrimaryClipChangedListener
            mOnPrimaryClipChangedListener = new
            ClipboardManager.OnPrimaryClipChangedListener() {
                public void onPrimaryClipChanged() {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    CharSequence chars = clip.getItemAt(0).coerceToText(
                            InventurErfassung.this.getApplicationContext());
                    scan_belegzeile(chars.toString(), true, false);
                }
            };

    @Override
    protected void onPause() {
        // Removing the listener here pairs with adding it in onResume, so clipboard changes are
        // handled only while this activity is in the foreground.
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(
                    mOnPrimaryClipChangedListener);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Posts the whole file once more with the current adapter contents.
        saveInventur();
        super.onDestroy();
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(
                    mOnPrimaryClipChangedListener);
        }
    }

    @Override
    public void onResume() {
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(
                mOnPrimaryClipChangedListener);
        if (returningFromAdd) {
            returningFromAdd = false;
            // New articles go to the end of the list and only that one block is appended on the
            // server. Edited ones were changed in place, so the whole file is saved instead.
            if (Global.tmpInventurArtikel != null) {
                if (Global.tmpInventurArtikel.isNewelement()) {
                    adapter.add(Global.tmpInventurArtikel);
                    addToInventur(Global.tmpInventurArtikel);
                } else
                    saveInventur();
                adapter.notifyDataSetChanged();
            }
        }
        // Clearing this on every resume keeps a value from an earlier trip from being applied
        // again.
        Global.tmpInventurArtikel = null;
        super.onResume();
    }

    /**
     * Posts the header raw block followed by each article's raw block in list order as the single
     * "block" parameter, to the same URL the file is loaded from. With a header and 3 rows, 4
     * blocks are sent.
     */
    private void saveInventur() {
        // nothing loaded yet, so there is nothing to save
        if (adapter == null || header == null) return;
        String rawarticlelist = "";
        for (int i = 0; i < adapter.getCount(); i++) {
            rawarticlelist = rawarticlelist + String.valueOf(((InventurErfassungDataProvider) adapter.getItem(i)).getrawblock());
        }
        String rawhead = String.valueOf(header.getRawBlock());
        final Map<String, String> params = new HashMap<>();
        params.put("block", rawhead + rawarticlelist);
        String requesturl = url + Global.p90_index
                + "?key=" + Global.get_p90_key()
                + "&" + Global.p90_inventurerfassung
                + "&file=" + dateiname
                + "&year=" + Global.get_p90_year();
        http_post(requesturl, params);
    }

    /**
     * The extra "append" flag sends only this one block, so rows already on the server are not
     * sent again.
     */
    private void addToInventur(InventurErfassungDataProvider obj) {
        final Map<String, String> params = new HashMap<>();
        params.put("block", String.valueOf(obj.getrawblock()));
        String requesturl = url + Global.p90_index
                + "?key=" + Global.get_p90_key()
                + "&" + Global.p90_inventurerfassung
                + "&file=" + dateiname
                + "&year=" + Global.get_p90_year()
                + "&append";
        http_post(requesturl, params);
    }

    /**
     * Posts form parameters through the shared Volley queue, with getParams supplying them as the
     * request body. A success shows a toast only in debug mode, while a failure always shows the
     * error message. Global.mRequestQueue must already exist, as InventurRaum creates it.
     */
    private void http_post(String requesturl, final Map<String, String> params) {
        StringRequest postParamsRequest = new StringRequest(Request.Method.POST, requesturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        if (Global.debug)
                            Toast.makeText(getApplicationContext(), "Fertig ", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        Global.mRequestQueue.add(postParamsRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inventur_erfassung, menu);
        MenuItem menuItemAdd = menu.findItem(R.id.add);
        menuItemAdd.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add) {
            scan_belegzeile("", false, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the file, URL-decodes it as Windows-1252 and cuts it into blocks. With 2048 + 2 ×
     * 1024 + 500 = 4596 characters, the header is read at 0 and rows at 2048 and 3072. At 4096 the
     * loop stops, because 4096 + 1024 > 4596.
     */
    private void loadInventur(String requesturl) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requesturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                // If decoding fails, a toast is shown and the undecoded response
                                // is parsed as it is.
                                response = URLDecoder.decode(response, "Windows-1252");
                            } catch (UnsupportedEncodingException e) {
                                Toast.makeText(getApplicationContext(), "UnsupportedEncodingException", Toast.LENGTH_SHORT).show();
                            } catch (IllegalArgumentException ie) {
                                Toast.makeText(getApplicationContext(), "IllegalArgumentException", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Registered after each load, so a long press on a row opens the edit and
                        // delete menu.
                        InventurErfassung.this.registerForContextMenu(listView);
                        adapter = new InventurAdapter(getApplicationContext(), R.layout.layout_artikel);
                        int end;
                        int len = response.length();
                        // first 2048 characters are the header block, then 1024 characters per article;
                        // a rest shorter than its block is left out
                        for (int i = 0; i + (i < 2048 ? 2048 : 1024) <= len; ) {
                            if (i < 2048) {
                                end = i + 2048;
                                header = new InventurErfassungHeadDataProvider(response.substring(i, end));
                                i += 2048;
                            } else {
                                end = i + 1024;
                                InventurErfassungDataProvider obj = new InventurErfassungDataProvider(response.substring(i, end));
                                adapter.add(obj);
                                i += 1024;

                            }
                        }
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        listView.setDivider(new ColorDrawable(0x99000000));
                        listView.setDividerHeight(2);
                        listView.setClickable(true);
                        // Tapping a row only shows its position, and only in debug mode; editing
                        // goes through the context menu.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                InventurErfassungDataProvider obj = (InventurErfassungDataProvider) adapter.getItem(position);
                                if (Global.debug)
                                    Toast.makeText(getApplicationContext(), "Clicked Item Pos: " + position + " id: " + id, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        Global.mRequestQueue.add(stringRequest);
    }

    /**
     * Builds the list from JSON through the adapter's fromJson, with the same list setup as
     * loadInventur. header is not set here, so scan_belegzeile and saveInventur still depend on an
     * earlier loadInventur.
     */
    private void loadInventurfromJson(String json) {
        this.registerForContextMenu(listView);
        adapter = new InventurAdapter(getApplicationContext(), R.layout.layout_artikel);
        adapter.fromJson(json);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setDivider(new ColorDrawable(0x99000000));
        listView.setDividerHeight(2);
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InventurErfassungDataProvider obj = (InventurErfassungDataProvider) adapter.getItem(position);
                if (Global.debug)
                    Toast.makeText(getApplicationContext(), "Clicked Item Pos: " + position + " id: " + id, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu is inflated only for this list view.
        if (v.getId() == R.id.listViewErfassung) {
            getMenuInflater().inflate(R.menu.context_menu_inventur_erfassung, menu);
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            InventurErfassungDataProvider artikel = (InventurErfassungDataProvider) ((ListView) v).getItemAtPosition(info.position);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ListView lv = (ListView) findViewById(R.id.listViewErfassung);
        // Kept in the obj field because the edit path reads it later in scan_belegzeile.
        obj = (InventurErfassungDataProvider) lv.getItemAtPosition(info.position);
        switch (item.getItemId()) {
            case R.id.action_edit:
                scan_belegzeile("", false, true);
                return true;
            case R.id.action_delete:
                // A removal cannot be sent as an append, so the whole file is posted again
                // afterwards.
                adapter.remove(info.position);
                adapter.notifyDataSetChanged();
                listView.setAdapter(adapter);
                saveInventur();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
}
