/*
 * Saves the colour of the tapped button under the preference key that the caller's "clr_text"
 * extra selects. It then ends with the result code CHANGE_COLOR. The screen's only logic is
 * onColorPicked.
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solvira.Sajdah.Recitation.mp3.util.MyConstants;

/**
 * Offers a few colours for the text named by the "clr_text" extra (1 Arabic, 2 English, 3 Urdu).
 * The colour picked is saved to "pref_settings" and the result code CHANGE_COLOR tells
 * SettingsActivity to read it back.
 */
public class ColorPickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_color_picker);
	}

	// Set as android:onClick of each colour button, whose tag holds its colour
	public void onColorPicked(View btn) {
		String key;
		// A missing extra, or any value other than 2 or 3, falls to the Arabic key.
		switch (getIntent().getIntExtra("clr_text", 1)) {
		case 2:
			key = MyConstants.KEY_PREF_CLR_ENGLISH;
			break;
		case 3:
			key = MyConstants.KEY_PREF_CLR_URDU;
			break;
		default:
			key = MyConstants.KEY_PREF_CLR_ARABIC;
			break;
		}
		// The tag must be a colour string such as "#8bc34a", or parseColor throws. commit() writes
		// synchronously, so the value is stored before the caller handles the result.
		getSharedPreferences(MyConstants.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putInt(key, Color.parseColor((String) btn.getTag())).commit();
		// The settings test expects this code to arrive as 600.
		setResult(MyConstants.CHANGE_COLOR);
		finish();
	}
}
