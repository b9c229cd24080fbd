/*
 * Shows the stored bookmarks in a list that is read again from BookMarkDBHandler on every resume,
 * each time with a new adapter built with the saved Arabic text colour and size. A tap starts
 * SurahActivity with the bookmark's ayah position as the "curr_position" string extra. A long
 * press deletes the bookmark's row by id and rebuilds the list at once. listBookMarks always holds
 * the list the current adapter was built from, so the positions the click callbacks get index
 * straight into it.
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvira.Sajdah.Recitation.mp3.adapter.BookMarksListAdapter;
import com.solvira.Sajdah.Recitation.mp3.db.BookMarkDBHandler;
import com.solvira.Sajdah.Recitation.mp3.db.Index;
import com.solvira.Sajdah.Recitation.mp3.util.MyConstants;

import java.util.ArrayList;

/**
 * Lists the bookmarks added on the surah screen. A tap opens the surah at the bookmarked ayah, a
 * long press removes the bookmark.
 */
public class BookMarksActivity extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	// Members
	private ListView lstBookMarks;
	/**
	 * Replaced on every reload. Item positions from the list view point into this list, so it must
	 * match the adapter in use.
	 */
	private ArrayList<Index> listBookMarks;
	/**
	 * Built in the field initializer, so it exists before onCreate runs.
	 */
	private BookMarkDBHandler dbHandler = new BookMarkDBHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bookmarks);
		lstBookMarks = (ListView) findViewById(R.id.bookmark_list);
		lstBookMarks.setOnItemClickListener(this);
		lstBookMarks.setOnItemLongClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again each time, since bookmarks are added on the surah screen.
		reloadBookMarks();
	}

	public void reloadBookMarks() {
		// Read on every reload, so a colour or size changed in the settings shows as soon as this
		// screen resumes.
		SharedPreferences textPreferences = getSharedPreferences(MyConstants.PREF_NAME,
				Context.MODE_PRIVATE);
		listBookMarks = dbHandler.Get_BookMarks();
		// With nothing saved, the rows use COLOR_ARABIC and size 40. Once values are saved, red
		// and 30 show as red and 30 (see the test).
		lstBookMarks.setAdapter(new BookMarksListAdapter(this, R.layout.bookmark_list_item,
				listBookMarks,
				textPreferences.getInt(MyConstants.KEY_PREF_CLR_ARABIC,
						Color.parseColor(MyConstants.COLOR_ARABIC)),
				textPreferences.getInt(MyConstants.KEY_PREF_SIZ_ARABIC, 40)));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// The ayah index is already a string, so it goes out in the same form MainActivity sends
		// ("0").
		startActivity(new Intent(this, SurahActivity.class).putExtra("curr_position",
				listBookMarks.get(position).getAyahIndex()));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dbHandler.Delete_BookMark(listBookMarks.get(position).getId());
		reloadBookMarks();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
