/*
 * Fragment for entering or editing one line of a Beleg: text, quantity, unit, net price and, in
 * inventory mode, stock quantity. onCreate reads the mode flags from the arguments, and
 * onCreateView fills the fields from whichever of the static holders Global.tmpArtikel,
 * Global.tmpBelegFileBlock and Global.tmpInventurArtikel are set. The save button has two outcomes
 * depending on the file flag. Without it, the values are sent to the server as JSON through
 * Volley, by POST for a new line or PUT for an edit. With it, the values are written into
 * Global.tmpBelegFileBlock or Global.tmpInventurArtikel. Either way the hosting activity finishes
 * right after.
 */
package at.page90.page90_mobile.addtobeleg;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.ArtikelDataProvider;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.dataprovider.InventurErfassungDataProvider;
import at.page90.page90_mobile.main.Global;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Tab4Eingabe extends Fragment {
    /**
     * Stays -1 only until onCreate: getInt("belegid") has no default there, so a missing argument
     * gives 0. belegzid is kept at -1 when absent and is only used in the PUT URL.
     */
    int belegid = -1;
    int belegzid = -1;
    /**
     * Built once when the instance is constructed, from the Global settings of that moment; later
     * setting changes don't reach an existing fragment.
     */
    String url = Global.get_p90_protocoll() + Global.get_p90_server()
            + Global.get_p90_path();
    boolean priceInvisible = false;

    /**
     * Loaded-entry holders, copied from the matching Global fields in onCreateView; item is
     * assigned nowhere else.
     */
    ArtikelDataProvider item = null;
    BelegFileDataProvider itemFile = null;
    InventurErfassungDataProvider itemInventur = null;
    /**
     * Mode flags from the arguments: edit picks PUT over POST, file picks local storing over the
     * server, retoure negates the quantity, and inventur shows the stock field and enables the
     * inventory branches.
     */
    boolean edit = false;
    boolean scan = false;
    boolean file = false;
    boolean retoure = false;
    boolean inventur = false;
    /**
     * Sent to the server only when it is not -1.
     */
    int position = -1;
    boolean mUserVisibleHint = true;

    EditText editBezeichnung;
    EditText editMenge;
    EditText editEinheit;
    EditText editNetto;
    EditText editLagermenge;
    TextView textViewMenge;
    TextView textViewLagermenge;
    Toolbar toolbar;
    EditText text;
    Button btnSave;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, otherwise every read here throws a
        // NullPointerException.
        belegid = getArguments().getInt("belegid");
        belegzid = getArguments().getInt("belegzid", -1);
        edit = getArguments().getBoolean("edit");
        scan = getArguments().getBoolean("scan");
        file = getArguments().getBoolean("file");
        position = getArguments().getInt("position", -1);
        retoure = getArguments().getBoolean("retoure", false);
        inventur = getArguments().getBoolean("inventur", false);
        // When true, onCreateView hides the price field, but the field still holds the loaded
        // price and that value is still saved or sent.
        priceInvisible = Global.prefDefaultGetBoolean(this.getContext(), "price_invisible", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so item is set here only if Global.tmpArtikel was non-null
        // then. The views are looked up again and refilled, which clears the quantity each time
        // the screen resumes with an article loaded.
        if (item != null) {
            editBezeichnung = (EditText) rootView
                    .findViewById(R.id.editBezeichnung);
            editMenge = (EditText) rootView.findViewById(R.id.editMenge);
            editEinheit = (EditText) rootView.findViewById(R.id.editEinheit);
            editNetto = (EditText) rootView.findViewById(R.id.editnetto);
            editBezeichnung.setText(item.getArtikel_kurztext());
            if (retoure)
                editMenge.setText("");
            else
                editMenge.setText("");
            editEinheit.setText(item.getArtikel_Einheit());
            // Concatenation turns the numeric price into text, e.g. 12.5 becomes "12.5".
            editNetto.setText("" + item.getArtikel_netto());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(R.layout.tab4eingabe, container, false);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
        textViewMenge = (TextView) rootView.findViewById(R.id.textView4);
        textViewLagermenge = (TextView) rootView.findViewById(R.id.textView8);
        editBezeichnung = (EditText) rootView
                .findViewById(R.id.editBezeichnung);
        editMenge = (EditText) rootView.findViewById(R.id.editMenge);
        editEinheit = (EditText) rootView.findViewById(R.id.editEinheit);
        editNetto = (EditText) rootView.findViewById(R.id.editnetto);
        editLagermenge = (EditText) rootView.findViewById(R.id.editLagermenge);

        // Select-all on focus lets typing replace the prefilled value instead of appending to it.
        editBezeichnung.setSelectAllOnFocus(true);
        editMenge.setSelectAllOnFocus(true);
        editEinheit.setSelectAllOnFocus(true);
        editNetto.setSelectAllOnFocus(true);

        if (priceInvisible)
            editNetto.setVisibility(View.GONE);
        if (retoure) {
            editMenge.setText("");
        } else {
            editMenge.setText("");
        }
        // In inventory mode the quantity label changes and the stock row stays visible; otherwise
        // the stock field and its label take no space.
        if (inventur) {
            textViewMenge.setText("(Inv)Menge");
        } else {
            editLagermenge.setVisibility(View.GONE);
            textViewLagermenge.setVisibility(View.GONE);
        }

        // The three holders are checked in this order and each overwrites the fields. If more than
        // one is set, the last wins: the inventory item over the file block, and the file block
        // over the article.
        if (Global.tmpArtikel != null) {
            item = Global.tmpArtikel;
            editBezeichnung.setText(item.getArtikel_kurztext());
            if (retoure)
                editMenge.setText("");
            else
                editMenge.setText("");
            editEinheit.setText(item.getArtikel_Einheit());
            editNetto.setText("" + item.getArtikel_netto());
            // Visible only in inventory mode, so the stock quantity is filled only there.
            if (editLagermenge.getVisibility() == View.VISIBLE)
                editLagermenge.setText("" + item.getArtikel_lagermg());
        }
        if (Global.tmpBelegFileBlock != null) {
            itemFile = Global.tmpBelegFileBlock;
            editBezeichnung.setText(itemFile.getText());
            if (retoure)
                editMenge.setText("" + itemFile.getMenge());
            else
                editMenge.setText("" + itemFile.getMenge());
            editEinheit.setText(itemFile.getEinheit());
            editNetto.setText("" + itemFile.getVkmat());
            if (editLagermenge.getVisibility() == View.VISIBLE)
                editLagermenge.setText("" + itemFile.getLagermenge());
        }
        if (Global.tmpInventurArtikel != null) {
            itemInventur = Global.tmpInventurArtikel;
            editBezeichnung.setText(itemInventur.getBezeichnung());
            // A stored quantity of 3 shows as "3.0", because the double is concatenated into a
            // string.
            editMenge.setText("" + itemInventur.getInvmengeDouble());
            editEinheit.setText(itemInventur.getEinheit());
            editNetto.setText("" + itemInventur.getVk_netto());
            if (editLagermenge.getVisibility() == View.VISIBLE)
                editLagermenge.setText(itemInventur.getLagermenge().trim());
        }

        // Focus and selection start on the quantity, the field most often changed.
        editMenge.selectAll();
        editMenge.setSelectAllOnFocus(true);
        editMenge.requestFocus();
        // Selects the whole text again each time the field regains focus, not only the first time.
        editMenge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText) v).selectAll();
                }
            }
        });
        editMenge.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter in the quantity field saves once, on key down. Returning false leaves the
                // key event unconsumed, so the field still handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
                    btnSave.callOnClick();
                return false;
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty quantity is saved as 1.
                if(editMenge.length()==0)
                    editMenge.setText("1");
                // In return mode a positive quantity gets a leading minus, e.g. "2" becomes "-2".
                // Zero or an already negative value is left unchanged. Non-numeric text such as
                // "2,5" makes parseDouble throw a NumberFormatException.
                if (retoure) {
                    if (Double.parseDouble(editMenge.getText().toString()) > 0)
                        editMenge.setText("-" + editMenge.getText());
                }
                if (!file) {
                    // The Editable field values are written out as their text when the object is
                    // serialized with toString().
                    JSONObject params = new JSONObject();
                    try {
                        params.put("p90satzart", "A");
                        // The same entered price goes into both price keys.
                        params.put("vkgeseinzel", editNetto.getText());
                        params.put("vkmateinzel", editNetto.getText());
                        params.put("text", editBezeichnung.getText());
                        params.put("bezeichnung", editBezeichnung.getText());
                        params.put("einheit", editEinheit.getText());
                        params.put("menge", editMenge.getText());
                        params.put("idausfuehrer", Global.mitarbeiterid);
                        if (edit && item != null) {
                            params.put("lagernr", item.getArtikel_lagernr());
                            params.put("hersteller", item.getArtikel_hersteller());
                            params.put("herstellernr", item.getArtikel_herstellernr());
                            params.put("artikelnr", item.getArtikel_artikelnr());
                        }
                        // The article identifiers are added only when an article was loaded; a
                        // free-text line carries none.
                        if (item != null) {
                            params.put("lagernr", item.getArtikel_lagernr());
                            params.put("hersteller", item.getArtikel_hersteller());
                            params.put("herstellernr", item.getArtikel_herstellernr());
                            params.put("artikelnr", item.getArtikel_artikelnr());
                        }
                        if (position != -1)
                            params.put("position", position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An edit addresses the existing line by idbeleg and belegzid with PUT. A new
                    // line is POSTed with idbeleg and variantej but no line id.
                    if (edit) {
                        http_put(url + Global.p90_index + "?key="
                                        + Global.get_p90_key() + "&"
                                        + Global.p90_belegzeilen + "&idbeleg="
                                        + belegid + "&belegzid=" + belegzid + "&year="
                                        + Global.get_p90_year(),
                                params.toString());
                    } else {

                        http_post(url + Global.p90_index + "?key="
                                        + Global.get_p90_key() + "&variantej="
                                        + Global.get_p90_variantej() + "&"
                                        + Global.p90_belegzeilen
                                        + "&idbeleg=" + belegid
                                        + "&year="
                                        + Global.get_p90_year(),
                                params.toString());
                    }
                } else {
                    // File mode tries its branches in order. Editing a file block comes first,
                    // then editing an inventory item, then a new inventory item. Everything else
                    // creates a new file block, including an inventory item that was loaded
                    // without the edit flag.
                    if (itemFile != null && edit) {
                        Global.tmpBelegFileBlock = null;
                        // itemFile is the same object that onCreateView took from the Global
                        // holder, so the setters below change that entry in place.
                        Global.tmpBelegFileBlock = itemFile;
                        Global.tmpBelegFileBlock.setText(editBezeichnung.getText().toString());
                        Global.tmpBelegFileBlock.setEinheit(editEinheit.getText().toString());
                        Global.tmpBelegFileBlock.setMenge(Double.parseDouble(editMenge.getText().toString()));
                        Global.tmpBelegFileBlock.setVkmat(enteredNetto());
                        Global.tmpBelegFileBlock.setArtikelnr(itemFile.getArtikelnr());
                        Global.tmpBelegFileBlock.setLagernr(itemFile.getLagernr());
                    } else if (itemInventur != null && edit && inventur) {
                        Global.tmpInventurArtikel = null;
                        Global.tmpInventurArtikel = itemInventur;
                        Global.tmpInventurArtikel.setEinheit(editEinheit.getText().toString());
                        Global.tmpInventurArtikel.setInvmenge(Double.parseDouble(editMenge.getText().toString()));
                        Global.tmpInventurArtikel.setVk_netto(enteredNetto());
                        Global.tmpInventurArtikel.setArtikelnr(itemInventur.getArtikelnr());
                        Global.tmpInventurArtikel.setLagernr(itemInventur.getLagernr());
                        // The false flag marks an existing record; new records get true below.
                        Global.tmpInventurArtikel.setNewelement(false);
                    } else if (itemInventur == null && inventur) {
                        Global.tmpInventurArtikel = new InventurErfassungDataProvider();
                        Global.tmpInventurArtikel.setBezeichnung(editBezeichnung.getText().toString());
                        Global.tmpInventurArtikel.setEinheit(editEinheit.getText().toString());
                        Global.tmpInventurArtikel.setInvmenge(Double.parseDouble(editMenge.getText().toString()));
                        Global.tmpInventurArtikel.setVk_netto(enteredNetto());
                        // A manual entry without a picked article has no article fields.
                        if (item != null) {
                        Global.tmpInventurArtikel.setArtikelnr(item.getArtikel_artikelnr());
                        Global.tmpInventurArtikel.setLagernr(item.getArtikel_lagernr());
                        Global.tmpInventurArtikel.setLagermenge(Double.valueOf(item.getArtikel_lagermg()));
                        //infos
                        Global.tmpInventurArtikel.setHersteller(item.getArtikel_hersteller());
                        Global.tmpInventurArtikel.setHerstellernr(item.getArtikel_herstellernr());
                        Global.tmpInventurArtikel.setGrosshaendler(item.getGroesshaendler());
                        Global.tmpInventurArtikel.setEan(item.getEan());
                        }
                        // The new inventory record is stamped with the current time as its scan
                        // date.
                        Global.tmpInventurArtikel.setDatumInvScan(new Date());
                        Global.tmpInventurArtikel.setNewelement(true);
                    } else {
                        Global.tmpBelegFileBlock = null;
                        Global.tmpBelegFileBlock = new BelegFileDataProvider(1024).create(' ');
                        // The new block is flagged as new and timestamped before the entered
                        // values are filled in.
                        Global.tmpBelegFileBlock.setNewelement(true);
                        Global.tmpBelegFileBlock.setDatumUhrzeit(new Date());
                        Global.tmpBelegFileBlock.setText(editBezeichnung.getText().toString());
                        Global.tmpBelegFileBlock.setEinheit(editEinheit.getText().toString());
                        Global.tmpBelegFileBlock.setMenge(Double.parseDouble(editMenge.getText().toString()));
                        Global.tmpBelegFileBlock.setVkmat(enteredNetto());
                    }
                    // This runs after every file-mode branch, including the inventory ones,
                    // because Global.tmpBelegFileBlock may still hold a block set before this
                    // screen opened. Loaded article data is then copied onto that block.
                    if(item!=null&&Global.tmpBelegFileBlock!=null) {
                        Global.tmpBelegFileBlock.setArtikelnr(item.getArtikel_artikelnr());
                        Global.tmpBelegFileBlock.setLagernr(item.getArtikel_lagernr());
                        Global.tmpBelegFileBlock.setHerstellernr(item.getArtikel_herstellernr());
                        Global.tmpBelegFileBlock.setHersteller(item.getArtikel_hersteller());
                        Global.tmpBelegFileBlock.setGroesshaendler(item.getGroesshaendler());
                        Global.tmpBelegFileBlock.setEan(item.getEan());
                        Global.tmpBelegFileBlock.setLager(item.getLager());
                        // This replaces the timestamp set in the new-block branch with the current
                        // time.
                        Global.tmpBelegFileBlock.setDatumUhrzeit(new Date());
                        Global.tmpBelegFileBlock.setSteuercode(item.getSteuercode());
                        Global.tmpBelegFileBlock.setKostenstelle(item.getKostenstelle());
                        Global.tmpBelegFileBlock.setSeriennummer(item.getCheckseriennummer());
                        Global.tmpBelegFileBlock.setCheckalterartikel(item.getCheckalterartikel());
                        Global.tmpBelegFileBlock.setEkmat(item.getEkmat());
                        Global.tmpBelegFileBlock.setEklohn(item.getEklohn());
                        Global.tmpBelegFileBlock.setVkLohn(item.getVklohn());
                        Global.tmpBelegFileBlock.setLagerort(item.getLagerort());
                        Global.tmpBelegFileBlock.setFiliale(item.getFiliale());
                    }
                }
                // The activity closes right away. In server mode it does not wait for the reply,
                // which only shows up as a toast.
                getActivity().finish();

            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A synthetic down and up touch at (0,0) follows the focus request, so the field handles
        // it like a user tap, the way a real touch normally brings up the soft keyboard.
        editMenge.requestFocus();
        // simulated tap on the quantity field
        editMenge.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        editMenge.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The entered price; an empty field counts as 0.00.
     */
    private double enteredNetto() {
        // Text that isn't a plain decimal number, such as "1,5", makes parseDouble throw a
        // NumberFormatException.
        if (editNetto.length() == 0)
            return 0.00;
        return Double.parseDouble(editNetto.getText().toString());
    }

    /**
     * The JSON text is sent as the form field "json" through getParams, not as a raw request body.
     * The reply's toast uses the app's context, since the screen has closed by then.
     */
    private void http_post(String surl, final String json) {
        // The context is captured before queuing, because the callbacks fire after finish() has
        // ended the activity.
        final Context context = getActivity().getApplicationContext();
        StringRequest req = new StringRequest(Request.Method.POST, surl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The toast only reports completion; the response text is not read.
                        Toast.makeText(context, "Fertig ",
                                Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is only shown as a toast; nothing is retried and the entered values
                // are not kept.
                Toast.makeText(context, "Error " + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("json", json);
                return params;
            }
        };
        // The request goes on the app-wide queue, and Volley delivers the listener calls on the
        // main thread, where toasts can be shown.
        Global.mRequestQueue.add(req);
    }

    /**
     * Same as http_post apart from the PUT method: one "json" form field, and toasts on success
     * and on error.
     */
    private void http_put(String surl, final String json) {
        final Context context = getActivity().getApplicationContext();
        StringRequest req = new StringRequest(Request.Method.PUT, surl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Toast.makeText(context, "Fertig ",
                                Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Error " + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley also builds the PUT body from getParams, so the server gets the same
                // form-encoded "json" field as with POST.
                Map<String, String> params = new HashMap<String, String>();
                params.put("json", json);
                return params;
            }
        };
        Global.mRequestQueue.add(req);
    }

}
