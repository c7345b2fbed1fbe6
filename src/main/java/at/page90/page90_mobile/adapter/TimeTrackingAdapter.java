/*
 * Fills each journal-style row from a TimeTrackingDataProvider: title, time span, getMitarbeiter,
 * hours and getType are all rewritten for the entry at that position, so a reused row shows
 * nothing of its previous entry.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import at.page90.page90_mobile.dataprovider.TimeTrackingDataProvider;

import java.util.Locale;

/**
 * List adapter for the time entries of one day, in the journal row layout; it shares
 * JournalAdapter's own list, which clear empties too.
 */
public class TimeTrackingAdapter extends JournalAdapter {

    public TimeTrackingAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void clear() {
        super.clear();
        list.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row comes from journalRow; a recycled one is reused, with its holder read back
        // from the tag.
        View row = convertView == null ? journalRow(getContext(), parent) : convertView;
        DataHandler handler = (DataHandler) row.getTag();

        TimeTrackingDataProvider entry = (TimeTrackingDataProvider) this.getItem(position);
        handler.title.setText(entry.getTaetigkeit());
        // Example: a start of 08:00 and an end of 16:30 show as "08:00 - 16:30".
        handler.date.setText(entry.getStartzeitFormat("HH:mm") + " - " + entry.getEndzeitFormat("HH:mm"));
        handler.message.setText(entry.getMitarbeiter());
        // Locale.GERMAN uses a decimal comma, so 7.5 hours show as "7,50 h".
        handler.price.setText(String.format(Locale.GERMAN, "%.2f h", entry.getStunden()));
        handler.belegnr.setText(entry.getType());

        return row;
    }
}
