/*
 * Wires three buttons to one click handler that starts the surah, bookmarks or settings screen.
 * The surah screen gets the string position "0".
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Launcher: opens the surah at its first ayah, the bookmarks or the settings.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	// Members
	private Button btnSurah, btnBookMarks, btnSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		btnSurah = (Button) findViewById(R.id.btn_surah);
		btnSurah.setOnClickListener(this);
		btnBookMarks = (Button) findViewById(R.id.btn_bookmarks);
		btnBookMarks.setOnClickListener(this);
		btnSettings = (Button) findViewById(R.id.btn_settings);
		btnSettings.setOnClickListener(this);
	}

	@Override
	public void onClick(View btn) {
		// Views are compared by identity with the three stored buttons. Any other view does
		// nothing.
		if (btn == btnSurah) {
			// Sent as the string "0", not an int, because SurahActivity reads a string extra,
			// which BookMarksActivity also sends.
			startActivity(new Intent(this, SurahActivity.class).putExtra("curr_position", "0"));
		} else if (btn == btnBookMarks) {
			startActivity(new Intent(this, BookMarksActivity.class));
		} else if (btn == btnSettings) {
			startActivity(new Intent(this, SettingsActivity.class));
		}
	}
}
