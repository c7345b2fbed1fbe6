/*
 * Shows article records as list rows built from layout_artikel, reading items from its own list,
 * which add fills next to the base class storage. getView recycles rows through a DataHandler in
 * the tag and fills short text, stock quantity and net price. On each bind it reads two default
 * preferences: price_invisible hides the price view, and show_search_option picks which article
 * number the lagernr view shows.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.ArtikelDataProvider;
import at.page90.page90_mobile.main.Global;

import java.util.ArrayList;
import java.util.List;

public class ArtikelAdapter extends ArrayAdapter {
    List list = new ArrayList();

    public ArtikelAdapter(Context context, int resource) {
            super(context, resource);
        }

    @Override
    public void add(Object object) {
        super.add(object);

            list.add(object);
        }

    @Override
    public int getCount() {
            return list.size();
        }

    @Override
    public Object getItem(int position) {
            return list.get(position);
        }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row;
        row = convertView;
        DataHandler handler;

        if(row == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_artikel, parent, false);
            handler = new DataHandler();
            handler.kurztext           = (TextView)row.findViewById(R.id.artikel_kurztext);
            handler.lagernr            = (TextView)row.findViewById(R.id.artikel_lagernr);
            handler.lagermg            = (TextView)row.findViewById(R.id.artikel_lagermg);
            handler.preis              = (TextView)row.findViewById(R.id.artikel_preis);
            row.setTag(handler);
        }
        else
        {
            handler = (DataHandler)row.getTag();
        }

        ArtikelDataProvider artikel = (ArtikelDataProvider)this.getItem(position);
        // These labelled strings and the prices below are kept on the holder only; no view in this
        // adapter displays them.
        handler.artikelnr = "Anr: " + artikel.getArtikel_artikelnr();
        handler.hersteller = "H: " + artikel.getArtikel_hersteller();
        handler.herstellernr = "Hnr: " + artikel.getArtikel_herstellernr();
        handler.kurztext.setText(artikel.getArtikel_kurztext());
        // Shows the net price after a euro sign, so netto 12.5 gives "€ 12.5".
        handler.preis.setText("\u20ac " + artikel.getArtikel_netto());

        handler.lagermg.setText("Lmg: " + artikel.getArtikel_lagermg());


        // The preference is read on every bind, so a changed setting reaches rows as they are
        // redrawn.
        if (Global.prefDefaultGetBoolean(getContext(),"price_invisible",false))
        {
            handler.preis.setVisibility(View.GONE);
        }

        // Setting "1" shows the stock number, "2" the article number and "3" the manufacturer
        // number; any other value falls back to the stock number, as does the default "1".
        String strpref = Global.prefDefaultGetString(getContext(), "show_search_option", "1");
        switch (strpref) {
            case "1": //Lagernr
                handler.lagernr.setText("LNR: " + artikel.getArtikel_lagernr());
                break;
            case "2": //Artikelnr
                handler.lagernr.setText("ANR: " + artikel.getArtikel_artikelnr());
                break;
            case "3": //Herstellernr
                handler.lagernr.setText("HNR: " + artikel.getArtikel_herstellernr());
                break;
            default:
                handler.lagernr.setText("LNR: " + artikel.getArtikel_lagernr());
                break;
        }




        handler.id = artikel.getArtikel_id();
        handler.netto = artikel.getArtikel_netto();
        handler.brutto = artikel.getArtikel_brutto();
        return row;
    }

    /**
     * Holder stored in the row tag; getView fills its views and copies id, netto and brutto onto
     * it.
     */
    static class DataHandler
    {
        int             id;
        double          brutto,
                        netto;
        TextView        kurztext,
                lagernr,
                lagermg,
                preis;
        String          artikelnr,
                hersteller,
                herstellernr;
    }
}
