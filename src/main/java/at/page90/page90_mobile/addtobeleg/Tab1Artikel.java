/*
 * Searches articles on the server and shows the results as a list on the Artikel page of the add
 * screen. A search starts either from the Enter key in the search field or, when the fragment's
 * arguments mark a scan, right away with the scanned barcode. Each search is a Volley GET request
 * on this view's own queue. The JSON answer is parsed into ArtikelDataProvider rows shown in a
 * fresh ArtikelAdapter. Picking a row, or getting exactly one result, stores that article in
 * Global.tmpArtikel and moves the pager to page 3. A spinner picks the article stock, whose name
 * is kept in the default preferences under "aktiver_artikelstamm" and sent with every search.
 */
package at.page90.page90_mobile.addtobeleg;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.adapter.ArtikelAdapter;
import at.page90.page90_mobile.dataprovider.ArtikelDataProvider;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Tab1Artikel extends Fragment {

    /**
     * Built once, when the fragment is created, from the protocol, server and path held in Global;
     * searchitems appends the index script and query to it.
     */
    String url = Global.get_p90_protocoll() + Global.get_p90_server() + Global.get_p90_path();
    String raw_json;
    String raw_block;
    char[] raw_blockChars;
    String barcode = "";
    boolean scan = false;
    ListView listView;
    ArtikelAdapter adapter;
    EditText textEditSearch;
    RequestQueue mRequestQueue;
    Spinner spinnerArtikelstaemme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are the activity's extras bundle; "barcode" is read only for a scan, so
        // otherwise barcode stays "".
        scan = getArguments().getBoolean("scan", false);
        if(scan){
            barcode = getArguments().getString("barcode", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab1artikel, container, false);

        // Each view creation builds its own request queue with a 1 MB disk cache in the app cache
        // dir. It is started further down and stopped in onDestroyView.
        Cache cache = new DiskBasedCache(getActivity().getCacheDir(), 1024 * 1024); // 1MB cap
        Network network = new BasicNetwork(new HurlStack());
        mRequestQueue = new RequestQueue(cache, network);

        textEditSearch = (EditText) rootView.findViewById(R.id.editTextSearch);
        textEditSearch.setSelectAllOnFocus(true);

        // Only a key-down of Enter is handled: it hides the keyboard and searches for the field's
        // text. Other keys return false so the field still handles them.
        textEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // If the event is a key-down event on the "enter" button
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        searchitems(textEditSearch.getText().toString());
                    } catch (Exception ex){}
                    return true;
                }
                return false;
            }
        });

        mRequestQueue.start();

        spinnerArtikelstaemme = (Spinner) rootView.findViewById(R.id.spinnerArtikelStaemme);
        // The spinner lists Global.listArtikelstaemme in its order, so a position here indexes
        // straight into that list.
        ArrayAdapter adapterArtikelstaemme = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, Global.listArtikelstaemme);
        spinnerArtikelstaemme.setAdapter(adapterArtikelstaemme);
        // With a stored stock name, the entry of that name is preselected; otherwise the entry
        // marked as main store is. The loops don't stop at a match, so with several matches the
        // last one wins.
        if(Global.prefDefaultGetString(getContext(), "aktiver_artikelstamm", "") != "") {
            String tmpArtikelstamm = Global.prefDefaultGetString(getContext(), "aktiver_artikelstamm", "");
            for(int i = 0; i < Global.listArtikelstaemme.size(); i++) {
                if(Global.listArtikelstaemme.get(i).getName().equals(tmpArtikelstamm)){
                    spinnerArtikelstaemme.setSelection(i);
                }
            }
        } else {
            for (int i = 0; i < Global.listArtikelstaemme.size(); i++) {
                if(Global.listArtikelstaemme.get(i).isHauptlager()){
                    spinnerArtikelstaemme.setSelection(i);
                }
            }
        }
        // Each selection writes the chosen stock's name back to preferences, and the next search
        // reads it as its "lager" value.
        spinnerArtikelstaemme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Global.prefDefaultSaveString(getContext(), "aktiver_artikelstamm", Global.listArtikelstaemme.get(position).getName());
            }

        @Override
            public void onNothingSelected(AdapterView<?> parent) {
        }
        });

        // A scan fills the field with the barcode and searches at once; without a scan the field
        // gets focus for typing instead.
        if(scan){
            textEditSearch.setText(barcode);
            searchitems(barcode);
        }
        if(!scan){
            textEditSearch.requestFocus();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A search answer that arrives after this view is gone is dropped, and the queue's threads
        // end with the view.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(com.android.volley.Request<?> request) {
                return true;
            }
        });
        // Stopping the queue ends its worker threads; the next onCreateView builds and starts a
        // new queue instead of reusing this one.
        mRequestQueue.stop();
        super.onDestroyView();
    }

    /**
     * Builds the search URL from the text and the stored stock name, queues a GET request and
     * fills the list in the response callback. Calls are not serialized, so several searches can
     * be in flight together on the queue.
     */
    private void searchitems(String searchstring){
        String query;
        String lager = Global.prefDefaultGetString(getContext(), "aktiver_artikelstamm", "");
        // If encoding throws, the raw search text is used; when the first encode fails, lager is
        // also left unencoded, because the second call never runs. For example, "Rohr 1/2" is sent
        // as "Rohr+1%2F2".
        try {
            query = URLEncoder.encode(searchstring, "UTF-8");
            lager = URLEncoder.encode(lager, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = searchstring;
        }
        // "&scan" is appended only for scanned searches. The lager value is the stored store name,
        // encoded like the search text.
        String tmp_url = url + Global.p90_index + "?key=" + Global.get_p90_key() + "&" + Global.p90_artikel + "&q=" + query + "&year=" + Global.get_p90_year() + (scan ? "&scan" : "") + "&lager=" + lager;
        // Volley runs these listeners on the main thread, so the callbacks below can touch views
        // directly.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, tmp_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                raw_block = response;
                raw_blockChars = raw_block.toCharArray();
                raw_json = response;
                // pos ends up as the number of byte order marks among the first four characters,
                // and that many leading characters are cut before parsing. An answer starting with
                // one mark followed by "{" gives pos 1, so parsing starts at "{".
                int pos = 0;
                // A shorter answer holds no byte order marks to skip and goes to the parser as is.
                if(raw_json.length() >= 4) {
                // Count byte order marks among the first four characters
                if(raw_json.charAt(0) == '\ufeff') {
                    pos++;
                }
                if(raw_json.charAt(1) == '\ufeff') {
                    pos++;
                }
                if(raw_json.charAt(2) == '\ufeff') {
                    pos++;
                }
                if(raw_json.charAt(3) == '\ufeff') {
                    pos++;
                }
                }
                // The list is looked up in the activity's views on every answer, and a new adapter
                // replaces the previous results instead of adding to them.
                listView = (ListView) getActivity().findViewById(R.id.listview_artikel);
                adapter = new ArtikelAdapter(getActivity().getApplicationContext(), R.layout.layout_artikel);
                try {
                    JSONObject obj = new JSONObject(raw_json.substring(pos));
                    // An answer without the article array is an error, so it ends in the catch below.
                    JSONArray jArrayArtikel = obj.getJSONArray("artikel");
                    Log.d("STATE","json length: " + jArrayArtikel.length());
                    for (int i = 0; i < jArrayArtikel.length(); i++) {
                        JSONObject json_data = jArrayArtikel.getJSONObject(i);
                        // JSONObject.isNull is true for a missing key as well as a JSON null, so
                        // absent fields become "" or 0. A field present with the wrong type can
                        // still throw. For example, {"id":null,"lagermg":5} gives id 0 and lagerMg
                        // 5.0.
                        int id = (json_data.isNull("id") ? 0 : json_data.getInt("id"));
                        String artikelnr = (json_data.isNull("artikelnr") ? "" : json_data.optString("artikelnr"));
                        String hersteller = (json_data.isNull("hersteller") ? "" : json_data.optString("hersteller"));
                        String herstellernr = (json_data.isNull("herstellernr") ? "" : json_data.optString("herstellernr"));
                        String kurztext = (json_data.isNull("kurztext") ? "" : json_data.optString("kurztext"));
                        String lagernr = (json_data.isNull("lagernr") ? "" : json_data.optString("lagernr"));
                        String einheit = (json_data.isNull("einheit") ? "" : json_data.optString("einheit"));
                        String steuercode = (json_data.isNull("steuercode") ? "" : json_data.optString("steuercode"));
                        double netto = (json_data.isNull("netto") ? 0 : json_data.optDouble("netto"));
                        double vkbrutto = (json_data.isNull("vkbttoges") ? 0 : json_data.optDouble("vkbttoges"));
                        double lagerMg = (json_data.isNull("lagermg") ? 0 : json_data.optDouble("lagermg"));
                        ArtikelDataProvider tmp = new ArtikelDataProvider(id, artikelnr, hersteller, herstellernr, netto, vkbrutto, kurztext, lagernr, lagerMg, einheit);
                        tmp.setSteuercode(steuercode);
                        tmp.setEan(json_data.isNull("ean") ? "" : json_data.optString("ean"));
                        tmp.setGroesshaendler(json_data.isNull("grosshaendler") ? "" : json_data.optString("grosshaendler"));
                        tmp.setLager(json_data.isNull("lager") ? "" : json_data.optString("lager"));
                        tmp.setSteuercode(json_data.isNull("steuercode") ? "" : json_data.optString("steuercode"));
                        tmp.setKostenstelle(json_data.isNull("kostenstelle") ? "" : json_data.optString("kostenstelle"));
                        // These flags are true only when the field holds the number 1; any other
                        // number, null or absent key gives false.
                        tmp.setCheckseriennummer(json_data.isNull("checkseriennummer") ? false : (json_data.optInt("checkseriennummer") == 1));
                        tmp.setCheckalterartikel(json_data.isNull("checkalterartikel") ? false : (json_data.optInt("checkalterartikel") == 1));
                        tmp.setEkmat(json_data.isNull("ekmat") ? 0 : json_data.optDouble("ekmat"));
                        tmp.setEklohn(json_data.isNull("eklohn") ? 0 : json_data.optDouble("eklohn"));
                        tmp.setVklohn(json_data.isNull("vklohn") ? 0 : json_data.optDouble("vklohn"));
                        tmp.setLagerort(json_data.isNull("lagerort") ? "" : json_data.optString("lagerort"));
                        tmp.setFiliale(json_data.isNull("filiale") ? "" : json_data.optString("filiale"));
                        adapter.add(tmp);
                    }
                } catch (JSONException e) {
                    // On a parse error, or an answer without articles, the rows added before the
                    // failure still appear in the list.
                    Toast.makeText(getActivity().getApplicationContext(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
                }
                listView.setAdapter(adapter);
                listView.setDivider(new ColorDrawable(0x99000000));
                listView.setDividerHeight(2);
                listView.setClickable(true);
                // A tap shows the article's short text, leaves the article in Global.tmpArtikel
                // (the activity clears it when it is created) and switches the pager to page 3,
                // Eingabe.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        final ArtikelDataProvider artikelItem = (ArtikelDataProvider) adapter.getItem(i);
                        Toast.makeText(getActivity(), artikelItem.getArtikel_kurztext(), Toast.LENGTH_SHORT).show();
                        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.container);
                        Global.tmpArtikel = artikelItem;
                        viewPager.setCurrentItem(3);
                    }
                });
                // A long press does the same as a tap and returns true, so the press does not also
                // count as a click.
                listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?>adapterView, View view, int position, long rowId) {
                        final ArtikelDataProvider artikelItem = (ArtikelDataProvider) adapter.getItem(position);
                        Toast.makeText(getActivity(), artikelItem.getArtikel_kurztext(), Toast.LENGTH_SHORT).show();
                        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.container);
                        Global.tmpArtikel = artikelItem;
                        viewPager.setCurrentItem(3);
                        return true;
                    }
                });

                // Exactly one result is taken as chosen without a tap, so a barcode that matches
                // one article jumps straight to page 3. With zero or several results the user
                // stays on the list.
                if(adapter.getCount() == 1){
                    final ArtikelDataProvider artikelItem = (ArtikelDataProvider) adapter.getItem(0);
                    Toast.makeText(getActivity(), artikelItem.getArtikel_kurztext(), Toast.LENGTH_SHORT).show();
                    ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.container);
                    Global.tmpArtikel = artikelItem;
                    viewPager.setCurrentItem(3);
                }

            }
        }, new Response.ErrorListener() {
            // On a network error the list keeps its previous contents.
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyError.getMessage can be null, in which case the toast reads "Error null".
                Toast.makeText(getActivity(), "Error " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The request only goes out because onCreateView has already started this queue.
        mRequestQueue.add(stringRequest);
    }
}
