package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import at.page90.page90_mobile.dataprovider.JournalFileDataProvider;

/**
 * List adapter for the fixed-width journal records, the file-mode counterpart of JournalAdapter,
 * whose own list it shares.
 */
public class JournalFileAdapter extends JournalAdapter {

    public JournalFileAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView == null ? journalRow(getContext(), parent) : convertView;
        DataHandler handler = (DataHandler) row.getTag();

        JournalFileDataProvider record = (JournalFileDataProvider) this.getItem(position);
        handler.title.setText(record.getVorname() + " " + record.getName() + " " + record.getName2());
        handler.date.setText(record.getDatum());
        handler.price.setVisibility(View.GONE);
        handler.message.setText(record.getNotiz());
        handler.belegnr.setText(record.getBelegnr());

        // A recycled row starts without the previous record's colour; abrechenbar wins over
        // erledigt, as in JournalAdapter.
        row.setBackgroundColor(Color.TRANSPARENT);
        if (record.isErledigt()) { row.setBackgroundColor(Color.GRAY); }
        if (record.isAbrechenbar()) { row.setBackgroundColor(Color.LTGRAY); }

        return row;
    }
}
