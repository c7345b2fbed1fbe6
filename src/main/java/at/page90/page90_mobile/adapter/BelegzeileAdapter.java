/*
 * Renders document lines as list rows from layout_belegzeile, choosing the content per line by its
 * string record type. Items come from the adapter's own list, filled by add alongside the base
 * class and reordered by moveItem. getView recycles rows through a DataHandler in the tag, blanks
 * them first, and then fills only text, article, information and unknown types; the other listed
 * types stay blank.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.BelegzeileDataProvider;

import java.util.ArrayList;
import java.util.List;

public class BelegzeileAdapter extends ArrayAdapter {
    List list = new ArrayList();

    public BelegzeileAdapter(Context context, int resource) {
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

    /**
     * Removes, then inserts into the shortened list, so moveItem(0, 2) on [a, b, c] gives [b, c,
     * a]; an out-of-range index throws IndexOutOfBoundsException.
     */
    public void moveItem(int from, int to) {
        Object temp = list.get(from);
        list.remove(from);
        list.add(to, temp);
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

        // Inflated once per new row; the holder in the tag saves the findViewById lookups when the
        // row is recycled.
        if(row == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.layout_belegzeile, parent, false);
            handler = new DataHandler();
            handler.preis                  = (TextView)row.findViewById(R.id.belegzeile_preis);
            handler.einzelpreis = (TextView) row.findViewById(R.id.belegzeile_einzelpreis);
            handler.lagernr                = (TextView) row.findViewById(R.id.belegzeile_lagernr);
            handler.text                   = (TextView)row.findViewById(R.id.belegzeile_text);

            row.setTag(handler);
        }
        else
        {
            handler = (DataHandler)row.getTag();
        }

        BelegzeileDataProvider belegzeile = (BelegzeileDataProvider)this.getItem(position);
        // A recycled row still shows the line it held before, so it starts blank, with the price
        // shown and no background, as a fresh row does.
        handler.preis.setText("");
        handler.einzelpreis.setText("");
        handler.lagernr.setText("");
        handler.text.setText("");
        handler.preis.setVisibility(View.VISIBLE);
        row.setBackgroundColor(Color.TRANSPARENT);
        // A switch on a String throws NullPointerException when the record type is null.
        switch (belegzeile.getBelegz_satzart()) {
            case "T": // Text
                handler.preis.setText("");
                handler.einzelpreis.setText("");
                handler.lagernr.setText("");
                // Line text is HTML, turned into styled text with compact block spacing;
                // Html.FROM_HTML_MODE_COMPACT needs API level 24.
                handler.text.setText(Html.fromHtml(belegzeile.getBelegz_text(), Html.FROM_HTML_MODE_COMPACT));
                break;
            // Page breaks, headings, labour, pictures and the P and S types render as the blank
            // row prepared above.
            case "N": //Neue Seite
                break;
            case "U": // Überschrift
                break;
            case "A": // Artikel
                // Article rows hide the price view and show quantity, unit and unit price in
                // einzelpreis.
                handler.preis.setVisibility(View.GONE);
                // Quantity and unit are joined with no space, for example "2.0Stk a €12.5".
                handler.einzelpreis.setText(belegzeile.getBelegz_menge() + belegzeile.getBelegz_einheit() + " a \u20ac" + belegzeile.getBelegz_vkgeseinzel());
                handler.lagernr.setText(belegzeile.getBelegz_lagernr());
                handler.text.setText(Html.fromHtml(belegzeile.getBelegz_text(), Html.FROM_HTML_MODE_COMPACT));
                break;
            case "L": //Lohn
                break;
            case "B": //Bild
                break;
            case "I": // Information
                handler.preis.setText("");
                handler.einzelpreis.setText("");
                handler.lagernr.setText("");
                handler.text.setText(Html.fromHtml(belegzeile.getBelegz_text(), Html.FROM_HTML_MODE_COMPACT));
                // Information lines are set apart by a light grey background, which the reset
                // above clears when the row is reused.
                row.setBackgroundColor(Color.LTGRAY);
                break;
            case "P":
                break;
            case "S":
                break;
            // Unknown types show their HTML text on the transparent background.
            default:
                handler.preis.setText("");
                handler.einzelpreis.setText("");
                handler.lagernr.setText("");
                handler.text.setText(Html.fromHtml(belegzeile.getBelegz_text(), Html.FROM_HTML_MODE_COMPACT));
        }

        return row;
    }

    /**
     * Holder for the four TextViews, stored in the row tag.
     */
    static class DataHandler
    {
        TextView preis, einzelpreis, lagernr, text;
    }
}
