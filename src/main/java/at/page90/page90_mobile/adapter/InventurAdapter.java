/*
 * Lists inventory count entries, reusing the layout_artikel row: its price view shows the stock
 * quantity and its stock view the counted quantity. Entries are held only in the adapter's own
 * list, which add, moveItem, remove and fromJson change and which getCount, getItem and toJson
 * read, so the list can be saved as JSON and restored. getView recycles rows through a DataHandler
 * tag and reads show_search_option on each bind to pick which number is shown.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.InventurErfassungDataProvider;
import at.page90.page90_mobile.main.Global;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InventurAdapter extends ArrayAdapter {
    List list = new ArrayList();

    public InventurAdapter(Context context, int resource) {
            super(context, resource);
        }

    @Override
    public void add(Object object) {
              // Only the adapter's own list gets the entry; the base class storage stays empty, so
              // rows come from this list alone.
              list.add(object);
        }

    @Override
    public int getCount() {
            return list.size();
        }

    /**
     * to indexes the list after removal, so [a, b, c] with moveItem(0, 2) becomes [b, c, a].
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

    public void remove(int position) {list.remove(position);}

    public String toJson(){
        final GsonBuilder builder = new GsonBuilder();
        // Only fields marked with Gson's @Expose annotation are written to the JSON.
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();
        return gson.toJson(list);
    }

    /**
     * Replaces the whole list with the entries parsed from json as InventurErfassungDataProvider
     * objects; the plain Gson here reads every matching field, not only exposed ones.
     */
    public void fromJson(String json) {

        Type listType = new TypeToken<ArrayList<InventurErfassungDataProvider>>(){}.getType();
        list = new Gson().fromJson(json, listType);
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
            handler.lagernr = (TextView) row.findViewById(R.id.artikel_lagernr);
            handler.text = (TextView) row.findViewById(R.id.artikel_kurztext);
            handler.invmenge = (TextView) row.findViewById(R.id.artikel_lagermg);
            handler.lagermenge = (TextView) row.findViewById(R.id.artikel_preis);
            row.setTag(handler);
        }
        else
        {
            handler = (DataHandler)row.getTag();
        }

        InventurErfassungDataProvider item = (InventurErfassungDataProvider)this.getItem(position);

        // Visibility and alignment are set on every bind so a recycled row never keeps another
        // state.
        handler.lagermenge.setVisibility(View.VISIBLE);
        handler.invmenge.setVisibility(View.VISIBLE);
        handler.lagernr.setVisibility(View.VISIBLE);
        handler.text.setVisibility(View.VISIBLE);

        handler.lagermenge.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        // Stock quantity goes into the price view and counted quantity into the stock view,
        // labelled LMG and INV.
        handler.lagermenge.setText("LMG: " + item.getLagermenge());
        handler.invmenge.setText("INV: " + item.getInvmenge());
        handler.text.setText(item.getBezeichnung());


        // Setting "2" shows the article number and "3" the manufacturer number; "1" and any other
        // value show the stock number.
        String strpref = Global.prefDefaultGetString(getContext(), "show_search_option", "1");
        switch (strpref) {
            case "1": //Lagernr
                handler.lagernr.setText("LNR: " + item.getLagernr());
                break;
            case "2": //Artikelnr
                handler.lagernr.setText("ANR: " + item.getArtikelnr());
                break;
            case "3": //Herstellernr
                handler.lagernr.setText("HNR: " + item.getHerstellernr());
                break;
            default:
                handler.lagernr.setText("LNR: " + item.getLagernr());
                break;
        }

        return row;
    }

    static class DataHandler
    {
        TextView lagernr, text, invmenge, lagermenge;
    }
}
