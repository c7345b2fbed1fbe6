/*
 * Shows address records as list rows: each added AdressenDataProvider is kept in the adapter's own
 * list, which the count and item lookups read, and getView binds one record to a row inflated from
 * layout_adressen. Rows are recycled through their tag, which holds a DataHandler with the row's
 * three TextViews, so getView sets every shown value and visibility on each call.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.AdressenDataProvider;

import java.util.ArrayList;
import java.util.List;

public class AdressenAdapter extends ArrayAdapter {
    /**
     * Backing store for getCount and getItem; add fills it in insertion order alongside the base
     * class storage.
     */
    List list = new ArrayList();

    public AdressenAdapter(Context context, int resource) {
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

        // Only a new row is inflated, with attachToRoot false so the list view attaches it itself;
        // the handler stored in the tag lets recycled rows skip the findViewById lookups.
        if(row == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_adressen, parent, false);
            handler = new DataHandler();
            handler.adresse_name         = (TextView)row.findViewById(R.id.adresse_name);
            handler.adresse_name2        = (TextView)row.findViewById(R.id.adresse_name2);
            handler.adresse_adresse      = (TextView)row.findViewById(R.id.adresse_adresse);
            row.setTag(handler);
        }
        else
        {
            handler = (DataHandler)row.getTag();
        }

        AdressenDataProvider adressen = (AdressenDataProvider)this.getItem(position);
        handler.vorname = "" + adressen.getAdresse_vorname();
        // Builds "titel vorname name1", dropping the title when it is the text "null" and the
        // first name when it is blank after trimming; with title "Dr.", a blank first name and
        // name1 "Beispiel" the line reads "Dr. Beispiel".
        handler.adresse_name.setText(
            (adressen.getAdresse_titel().equals("null") ? "" : adressen.getAdresse_titel() + " " ) +
            (adressen.getAdresse_vorname().trim().equals("") ? "" : adressen.getAdresse_vorname().trim() + " " ) +
            adressen.getAdresse_name1());
        handler.adresse_name2.setText(adressen.getAdresse_name2().trim());
        // Visibility is set both ways because a recycled row may have been hidden for an earlier
        // record without a second name.
        if(adressen.getAdresse_name2().trim().equals("")) {handler.adresse_name2.setVisibility(View.GONE);} else {handler.adresse_name2.setVisibility(View.VISIBLE);}

        // Formatted as staat-plz ort, strasse, with the separators written even when a part is
        // empty.
        handler.adresse_adresse.setText(adressen.getAdresse_staat() + "-" + adressen.getAdresse_plz() + " " + adressen.getAdresse_ort() + ", " + adressen.getAdresse_strasse());
        handler.id = adressen.getAdresse_id();
        return row;
    }

    /**
     * Per-row holder kept in the row's tag; getView fills only the TextViews, id and vorname.
     */
    static class DataHandler
    {
        private int             id;
        private TextView        adresse_adresse,
                                adresse_name,
                                adresse_name2;
        private String kundennr,
                titel,
                vorname,
                name1,
                name2,
                strasse,
                plz,
                ort,
                staat,
                telefon1,
                telefon2,
                telefon3,
                mobil,
                fax,
                email1,
                uid,
                geschlecht,
                notizplain,
                notiz;
        private double fahrtkm,
                fahrtpauschal,
                fahrtzeit;
        private String fahrtpauschcode;
        private boolean checklieferstop;
    }
}
