/*
 * Shows journal entries as list rows from layout_journal. add stores each entry in the adapter's
 * own list next to the base class storage, and getItem, getCount and removeItem work on that list.
 * Rows are created by journalRow, which puts a DataHandler in the tag, and getView refills that
 * holder for each entry: name line, date, note, document number and a background marking the done
 * and billable flags.
 */
package at.page90.page90_mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.JournalDataProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class JournalAdapter extends ArrayAdapter {
    List list = new ArrayList();


    public JournalAdapter(Context context, int resource) {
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
     * Removes by index from the adapter's own list only; callers notify the adapter for the view
     * to redraw.
     */
    public void removeItem(int position) {
        list.remove(position);
    }

    @Override
    public Object getItem(int position) {
            return list.get(position);
        }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // journalRow always sets the tag, so the cast below finds a holder on new and recycled
        // rows.
        View row = convertView == null ? journalRow(getContext(), parent) : convertView;
        DataHandler handler = (DataHandler) row.getTag();

        JournalDataProvider journal = (JournalDataProvider)this.getItem(position);
        // The three name parts are joined with single spaces, so an empty part leaves a double or
        // trailing space.
        handler.title.setText(journal.getList_vorname() + " " + journal.getList_name1() + " " + journal.getList_name2());
        // Without a date the text is cleared, so a recycled row does not keep the previous entry's
        // date.
        if (journal.getList_datumneubeleg() != null) {
            // Formats as two-digit day, two-digit month and four-digit year separated by dots; a
            // new formatter is built on each bind.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            handler.date.setText(sdf.format(journal.getList_datumneubeleg()));
        } else {
            handler.date.setText("");
        }
        // The price view is never shown in journal rows.
        handler.price.setVisibility(View.GONE);
        handler.message.setText(journal.getList_notiz());
        handler.belegnr.setText(journal.getList_belegnr());

        // The document id and the closed flag travel on the holder with the row.
        handler.belegid = journal.getList_id();
        handler.abgeschlossen = journal.getList_jcheckabgeschlossen();


        // A recycled row may still be grey from the entry it showed before, so it is cleared first.
        // Checked in this order, so when both flags are set, light grey from abrechenbar wins over
        // grey.
        row.setBackgroundColor(Color.TRANSPARENT);
        if (journal.getList_jcheckerledigt()) { row.setBackgroundColor(Color.GRAY);}
        if (journal.getList_jcheckabrechenbar()) { row.setBackgroundColor(Color.LTGRAY);}

        return row;
    }

    /**
     * A fresh layout_journal row with its views held in the tag, also for the adapters that reuse
     * these rows.
     */
    static View journalRow(Context context, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.layout_journal, parent, false);
        DataHandler handler = new DataHandler();
        handler.date = (TextView) row.findViewById(R.id.list_date);
        handler.message = (TextView) row.findViewById(R.id.list_message);
        handler.price = (TextView) row.findViewById(R.id.list_price);
        handler.title = (TextView) row.findViewById(R.id.list_title);
        handler.belegnr = (TextView) row.findViewById(R.id.list_belegnr);
        row.setTag(handler);
        return row;
    }

    /**
     * Holder for the five row views plus the entry's id and closed flag.
     */
    static class DataHandler
    {
        TextView date,
                    message,
                    title,
                    price,
                    belegnr;
        boolean     abgeschlossen;

        int         belegid;
    }
}
