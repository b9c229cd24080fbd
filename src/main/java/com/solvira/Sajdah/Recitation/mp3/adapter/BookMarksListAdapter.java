/*
 * Binds a list of bookmark Index entries to list rows, showing each entry's name in one text view.
 * The colour and size are fixed when the adapter is built. Each row is inflated from the given
 * layout once and then reused through a holder kept in its view tag.
 */
package com.solvira.Sajdah.Recitation.mp3.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solvira.Sajdah.Recitation.mp3.R;
import com.solvira.Sajdah.Recitation.mp3.db.Index;
import com.solvira.Sajdah.Recitation.mp3.util.CustomFont;

import java.util.ArrayList;

/*
 * Display dynamic list items of bookmarks
 *
 * displays all bookmarked Index items with a custom font, color and text size
 */

public class BookMarksListAdapter extends
        ArrayAdapter<Index> {

    Activity activity;

    int layoutResourceId;

    ArrayList<Index> data;

    Index itemBookMark;

    int clrArabic, sizArabic;

    public BookMarksListAdapter(Activity act, int resource,
            ArrayList<Index> objects, int clrArabic, int sizArabic) {
        super(act, resource, objects);
        layoutResourceId = resource;
        activity = act;
        data = objects;
        this.clrArabic = clrArabic;
        this.sizArabic = sizArabic;
        // Both data and the base class refer to the list passed in, so the rows follow that list's
        // contents.
        this.notifyDataSetChanged();
    }

    // Map to layout row
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        BookMarkHolder holder = null;

        // A null convertView means there is no recycled row, so one is inflated and its text view
        // is cached in a holder. Otherwise the holder is read back from the tag, which avoids
        // findViewById.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new BookMarkHolder();
            holder.name = (CustomFont) row.findViewById(R.id.txt_ayah_title);

            row.setTag(holder);
        } else {
            holder = (BookMarkHolder) row.getTag();
        }

        itemBookMark = data.get(position);

        holder.name.setText(itemBookMark.getName());
        holder.name.setTextColor(clrArabic);
        holder.name.setTextSize(sizArabic);

        return row;
    }

    // Class for holding items
    class BookMarkHolder {

        CustomFont name;
    }
}
