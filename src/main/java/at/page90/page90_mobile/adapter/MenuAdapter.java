/*
 * Supplies the start screen's tiles from a list of MenuDataProvider entries, each drawn with the
 * layout_menu layout; getView builds or reuses one tile view, and getText gives the label at a
 * position so the caller can tell which tile was tapped.
 */
package at.page90.page90_mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.page90.page90_mobile.R;
import at.page90.page90_mobile.dataprovider.MenuDataProvider;

import java.util.ArrayList;

/**
 * Tiles of the start screen: each shows its logo above its label. getText returns the label,
 * which MainMenu dispatches on.
 */
public class MenuAdapter extends ArrayAdapter<MenuDataProvider> {

    public MenuAdapter(Context context, ArrayList<MenuDataProvider> list) {
        super(context, R.layout.layout_menu, list);
    }

    /**
     * Reads the label of the entry at this position; like getItem, it fails for a position outside
     * the list.
     */
    public String getText(int position) {
        return getItem(position).get_Text();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile keeps its old logo and label, so both are set again below for the
        // current entry.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.layout_menu, parent, false);
        }
        MenuDataProvider tile = getItem(position);
        ((ImageView) row.findViewById(R.id.menu_logo)).setImageResource(tile.get_logo());
        ((TextView) row.findViewById(R.id.menu_text)).setText(tile.get_Text());
        return row;
    }
}
