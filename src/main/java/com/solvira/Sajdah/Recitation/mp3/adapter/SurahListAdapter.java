/*
 * Binds the verse rows of one surah to a list. Each row shows the Arabic text with its ayah index
 * appended. When translation is on, English and Urdu lines are shown or hidden according to saved
 * settings. Colours, sizes and visibility flags are read from the pref_settings preferences into
 * fields at construction, and getView applies them to every row it binds. The row at the selected
 * position gets a green background, and every other row is cleared.
 */
package com.solvira.Sajdah.Recitation.mp3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvira.Sajdah.Recitation.mp3.R;
import com.solvira.Sajdah.Recitation.mp3.util.CustomFont;

import java.util.List;

/*
 * Displays dynamic list items of respective surah
 *
 * use custom font, color and size that are read from the "pref_settings" preferences
 *
 * expects the lists in the order: ayah index, arabic, and optionally english and urdu
 */

public class SurahListAdapter extends ArrayAdapter<String> {

    private Context context;
    private CustomFont txtArabic,txtUrdu;
    private TextView txtEnglish;

    private List<String> dataListArabic,dataListEnglish,dataListUrdu,indexListAyah;
    
    private int layoutResourceId, selectedItem,  clrArabic, clrEnglish,clrUrdu,sizArabic,sizEnglish,sizUrdu ;
    
    private SharedPreferences textPreferences;

    private Boolean isEnglish,isUrdu,isTranslation;

    /**
     * datasets must hold at least two lists, index first and Arabic second. With exactly four, the
     * third is English and the fourth Urdu. Any other count keeps only the first two. The base
     * class sees only the Arabic list, so that list's size sets the row count, and every other
     * list must be at least as long.
     */
    @SuppressWarnings("unchecked")
    public SurahListAdapter(Context context, int layoutResourceId, Boolean isTranslation,
            List<String>... datasets) {
        super(context, layoutResourceId, datasets[1]);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.isTranslation = isTranslation;
        if (datasets.length == 4) {
            this.indexListAyah = datasets[0];
            this.dataListArabic = datasets[1];
            this.dataListEnglish = datasets[2];
            this.dataListUrdu = datasets[3];
        } else {
            this.indexListAyah = datasets[0];
            this.dataListArabic = datasets[1];
        }

        initStateFromPreferencesSetting(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }


        txtArabic = (CustomFont) row.findViewById(R.id.arabic_text);
        // Text and index are joined with no separator; for example, text "X" with index "(7)"
        // shows as "X(7)".
        txtArabic.setText(dataListArabic.get(position)+ indexListAyah.get(position));
        txtArabic.setTextSize(sizArabic);
        txtArabic.setTextColor(clrArabic);

        txtEnglish = (TextView) row.findViewById(R.id.english_text);
        txtUrdu = (CustomFont) row.findViewById(R.id.urdu_text);

        // When isTranslation is false, neither translation view is touched, so both keep whatever
        // the inflated layout declares.
        if(isTranslation){            
          
            if (isEnglish) {
                txtEnglish.setText(dataListEnglish.get(position));
                txtEnglish.setTextSize(sizEnglish);
                txtEnglish.setTextColor(clrEnglish);
                txtEnglish.setVisibility(View.VISIBLE);
            }else{
                txtEnglish.setVisibility(View.GONE);
            }
            
            if (isUrdu) {
                txtUrdu.setText(dataListUrdu.get(position));
                txtUrdu.setTextSize(sizUrdu);
                txtUrdu.setTextColor(clrUrdu);
                txtUrdu.setVisibility(View.VISIBLE);
            }else{
                txtUrdu.setVisibility(View.GONE);
            }
        }
        
              
        // Both branches set the background because rows are recycled; without the else, a reused
        // row would keep the highlight. selectedItem starts at 0, so the first row is highlighted
        // until setSelectedItem is called.
        if (position == selectedItem) {
            LinearLayout listItem  = (LinearLayout) row.findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.parseColor("#36a816"));
        } else {
            LinearLayout listItem  = (LinearLayout) row.findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.TRANSPARENT);
        }

        return row;
    }

    /**
     * Read once from the constructor. Later preference changes show only after this is called
     * again.
     */
    public void initStateFromPreferencesSetting(Context context) {

        textPreferences = context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);

        clrArabic = textPreferences.getInt("clr_arabic",
                Color.parseColor("#ffC000"));
        clrEnglish = textPreferences.getInt("clr_english",
                Color.parseColor("#ffffff"));
        clrUrdu = textPreferences.getInt("clr_urdu",
                Color.parseColor("#60badf"));

        sizArabic = textPreferences.getInt("siz_arabic", 40); 
        sizEnglish = textPreferences.getInt("siz_english", 20);
        sizUrdu = textPreferences.getInt("siz_urdu", 40);

        isEnglish = textPreferences.getBoolean("vsbl_english", true);
        isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
    }

    /**
     * Only stores the position. The highlight moves only when rows are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedItem(int position) {
        this.selectedItem = position;
    }
}
