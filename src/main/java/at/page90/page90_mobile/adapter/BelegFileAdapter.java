/*
 * Renders the lines of a document as list rows from layout_belegzeile, switching on each line's
 * record type character. Items sit in the adapter's own list, which add, moveItem and remove
 * change and which getCount and getItem read. The price_invisible preference is read once in the
 * constructor, while background colours are read from default preferences on each bind. Every
 * branch sets the visibility of all four views, since recycled rows keep whatever an earlier line
 * left there.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.BelegFileDataProvider;
import at.page90.page90_mobile.main.Global;

import java.util.ArrayList;
import java.util.List;

public class BelegFileAdapter extends ArrayAdapter {
    List list = new ArrayList();
    /**
     * Captured at construction, so changing the setting only affects adapters created afterwards.
     */
    boolean priceInvisible = false;

    public BelegFileAdapter(Context context, int resource) {
        super(context, resource);
        priceInvisible =  Global.prefDefaultGetBoolean(getContext(),"price_invisible",false);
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
     * Removes first, then inserts, so to is an index into the shortened list: on [a, b, c],
     * moveItem(0, 2) yields [b, c, a]. Either index out of range throws IndexOutOfBoundsException,
     * and callers notify the adapter themselves for the view to redraw.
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

    /**
     * Removes by index from the adapter's own list, the list that getCount and getItem read.
     */
    public void remove(int position) {list.remove(position);}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row;
        row = convertView;
        DataHandler handler;

        // New rows are inflated once and keep their four views in a DataHandler tag; recycled rows
        // reuse it.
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

        BelegFileDataProvider belegf = (BelegFileDataProvider)this.getItem(position);
        char satzart = belegf.getSatzart();
        // The preis view is hidden in every branch; prices appear only inside the einzelpreis
        // text.
        switch (satzart) {
            case 'N': //Neue Seite
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.GONE);
                handler.lagernr.setVisibility(View.GONE);
                handler.text.setVisibility(View.VISIBLE);
                handler.text.setText("Neue Seite");
                // Page breaks, pictures and headings use a fixed white background, unlike the
                // types with a configurable colour.
                row.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case ' ': // Artikel
                handler.lagernr.setVisibility(View.VISIBLE);
                handler.einzelpreis.setVisibility(View.VISIBLE);
                handler.text.setVisibility(View.VISIBLE);
                handler.preis.setVisibility(View.GONE);
                // With prices hidden, only quantity and unit are shown. Otherwise the unit price
                // is appended, for example "2.0 Stk à € 12.5".
                if (priceInvisible) {
                    handler.einzelpreis.setText(belegf.getMenge() + " " + belegf.getEinheit());
                } else {
                    handler.einzelpreis.setText(belegf.getMenge() + " " + belegf.getEinheit() + " \u00e0 \u20ac " + belegf.getVkGesEh());
                }
                handler.lagernr.setText(belegf.getLagernr());
                handler.text.setText(belegf.getText());

                // Color.parseColor throws IllegalArgumentException if the stored value is not a
                // colour string it accepts, such as "#FFFFFF".
                String strpref = Global.prefDefaultGetString(getContext(),"background_colors_artikel","#FFFFFF");
                row.setBackgroundColor(Color.parseColor(strpref));
                break;
            case 'B': // Bild
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.GONE);
                handler.lagernr.setVisibility(View.GONE);
                handler.text.setVisibility(View.VISIBLE);
                handler.text.setText("Bild Test");
                row.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 'T': //Text
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.GONE);
                handler.lagernr.setVisibility(View.GONE);
                handler.text.setVisibility(View.VISIBLE);
                handler.text.setText(belegf.getText());

                // Text lines of subtype 'L' take the empty-line colour; every other subtype takes
                // the text colour.
                if (belegf.getUntersatzart() == 'L') {
                    String strpref2 = Global.prefDefaultGetString(getContext(),"background_colors_leerzeile","#FFFFFF");
                    row.setBackgroundColor(Color.parseColor(strpref2));
                } else {
                    String strpref2 = Global.prefDefaultGetString(getContext(),"background_colors_text","#FFFFFF");
                    row.setBackgroundColor(Color.parseColor(strpref2));
                }

                break;
            case 'U': // Überschrift
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.GONE);
                handler.lagernr.setVisibility(View.GONE);
                handler.text.setVisibility(View.VISIBLE);


                row.setBackgroundColor(Color.parseColor("#FFFFFF")); // White
                // The level digit picks a prefix: '2' LG, '3' ULG, '4' OG, '5' HG; any other value
                // shows the bare text.
                switch (belegf.getLeistungsverzeichnis()) {
                    case '2':
                        handler.text.setText("LG: " + belegf.getText());
                        break;
                    case '3':
                        handler.text.setText("ULG: " + belegf.getText());
                        break;
                    case '4':
                        handler.text.setText("OG: " + belegf.getText());
                        break;
                    case '5':
                        handler.text.setText("HG: " + belegf.getText());
                        break;
                    default:
                        handler.text.setText(belegf.getText());
                        break;
                }
                break;
            case 'L': //Lohn
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.VISIBLE);
                handler.lagernr.setVisibility(View.VISIBLE);
                handler.text.setVisibility(View.VISIBLE);
                if (priceInvisible) {
                    handler.einzelpreis.setText(belegf.getMenge() + " " + belegf.getEinheit());
                } else {
                    // Labour lines are priced by getVkLohn rather than the article unit price.
                    handler.einzelpreis.setText(belegf.getMenge() + " " + belegf.getEinheit() + " \u00e0 \u20ac " + belegf.getVkLohn());
                }
                // For labour lines the lagernr view shows the date, and the text is followed by
                // the employee, as "text | employee".
                handler.lagernr.setText(belegf.getDatum());


                handler.text.setText(belegf.getText() + " | " + belegf.getMitarbeiter());
                String strpref2 = Global.prefDefaultGetString(getContext(),"background_colors_lohn","#FFFFFF");
                row.setBackgroundColor(Color.parseColor(strpref2));
                break;
            // Any other record type gets a placeholder text and its own configurable background.
            default: // Nicht implementiert
                handler.preis.setVisibility(View.GONE);
                handler.einzelpreis.setVisibility(View.GONE);
                handler.lagernr.setVisibility(View.GONE);
                handler.text.setVisibility(View.VISIBLE);
                handler.text.setText("Noch nicht implementiert!");
                String strpref3 = Global.prefDefaultGetString(getContext(),"background_colors_nicht_implementiert","#FFFFFF");
                row.setBackgroundColor(Color.parseColor(strpref3));
        }

        return row;
    }

    /**
     * Row holder kept in the tag, holding the four views that every branch sets.
     */
    static class DataHandler
    {
        TextView preis, einzelpreis, lagernr, text;
    }
}
