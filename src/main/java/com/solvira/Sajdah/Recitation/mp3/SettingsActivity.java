/*
 * Lets the user set the color and size of the Arabic, English and Urdu sample texts, and whether
 * the English and Urdu texts are shown, keeping every choice in the "pref_settings" preferences
 * that SurahActivity also reads for visibility. onCreate wires each button, check box and seek bar
 * to this activity, then initStateFromPreferencesSetting loads the stored values and pushes them
 * into the views. Seek bars and check boxes write each change straight back to preferences. Color
 * buttons open ColorPickerActivity and reread the chosen color from preferences when it returns.
 * Pressing back also starts loading an interstitial ad.
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.solvira.Sajdah.Recitation.mp3.util.MyConstants;

public class SettingsActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	// Members
	private TextView txtArabic, txtEnglish, txtUrdu;
	private Button btnClrArabic, btnClrEnglish, btnClrUrdu;
	private CheckBox chkEnglish, chkUrdu;
	private SeekBar skbArabic, skbEnglish, skbUrdu;

	/**
	 * Boxed Booleans that toggleEnglish and toggleUrdu unbox, so they must be set before either
	 * toggle runs.
	 */
	private Boolean isEnglish, isUrdu;
	private SharedPreferences textPreferences;
	/**
	 * Which text the picker was opened for: 1 Arabic, 2 English, 3 Urdu. It is sent to the picker
	 * as the "clr_text" extra and read again in onActivityResult to choose which key to reload.
	 * Being static, it belongs to the class rather than to one activity instance.
	 */
	private static int clrTxt;
	private int clrArabic, clrEnglish, clrUrdu;
	private int sizArabic, sizEnglish, sizUrdu;
	/**
	 * Editor used by onCheckedChanged. It is created in initStateFromPreferencesSetting and
	 * replaced by each saveSizeInfo call, and every one of these editors targets the same
	 * preferences file.
	 */
	private SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings);
		txtArabic = (TextView) findViewById(R.id.arabic_text);
		txtEnglish = (TextView) findViewById(R.id.english_text);
		txtUrdu = (TextView) findViewById(R.id.urdu_text);
		btnClrArabic = (Button) findViewById(R.id.btn_clr_arabic);
		btnClrArabic.setOnClickListener(this);
		btnClrEnglish = (Button) findViewById(R.id.btn_clr_english);
		btnClrEnglish.setOnClickListener(this);
		btnClrUrdu = (Button) findViewById(R.id.btn_clr_urdu);
		btnClrUrdu.setOnClickListener(this);
		chkEnglish = (CheckBox) findViewById(R.id.chk_english);
		chkEnglish.setOnCheckedChangeListener(this);
		chkUrdu = (CheckBox) findViewById(R.id.chk_urdu);
		chkUrdu.setOnCheckedChangeListener(this);
		skbArabic = (SeekBar) findViewById(R.id.skb_arabic);
		skbArabic.setOnSeekBarChangeListener(this);
		skbEnglish = (SeekBar) findViewById(R.id.skb_english);
		skbEnglish.setOnSeekBarChangeListener(this);
		skbUrdu = (SeekBar) findViewById(R.id.skb_urdu);
		skbUrdu.setOnSeekBarChangeListener(this);
		// The listeners are attached before this call, so the setProgress and setChecked calls
		// inside it can fire the change handlers.
		initStateFromPreferencesSetting();
		
	}
	/* interstitial */
	public void admob_interstitial(){ 
	    // A new ad object is built on every call. Loading is asynchronous, and the listener shows
	    // the ad only once onAdLoaded fires and isLoaded confirms it.
	    final PublisherInterstitialAd adMobInterstitial = new PublisherInterstitialAd(this);
	    adMobInterstitial.setAdUnitId(getString(R.string.admob_publisher_id));
	    adMobInterstitial.loadAd(new PublisherAdRequest.Builder().build());
	    adMobInterstitial.setAdListener(new AdListener() {
		@Override
		public void onAdLoaded() {               
		if (adMobInterstitial.isLoaded()) {
				adMobInterstitial.show();//ad pop up
		    }
		}
	});
	    }
@Override
public void onBackPressed() {
	admob_interstitial();
    super.onBackPressed();
} 
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void initStateFromPreferencesSetting() {
		textPreferences = getSharedPreferences("pref_settings",
				Context.MODE_PRIVATE);
		prefEditor = textPreferences.edit();
		clrArabic = textPreferences.getInt("clr_arabic",
				Color.parseColor("#ffC000"));
		clrEnglish = textPreferences.getInt("clr_english",
				Color.parseColor("#ffffff"));
		clrUrdu = textPreferences.getInt("clr_urdu",
				Color.parseColor("#60badf"));
		// Sizes are in sp units, with defaults of 40, 20 and 40.
		sizArabic = textPreferences.getInt("siz_arabic", 40);
		sizEnglish = textPreferences.getInt("siz_english", 20);
		sizUrdu = textPreferences.getInt("siz_urdu", 40);
		isEnglish = textPreferences.getBoolean("vsbl_english", true);
		isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
		// All values are read before any setProgress call. Each setProgress can fire
		// onProgressChanged, which saves all three sizes, so reading them later would write the
		// field default 0 for the sizes not yet loaded.
		txtArabic.setTextColor(clrArabic);
		txtArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizArabic);
		skbArabic.setProgress(sizArabic);
		txtEnglish.setTextColor(clrEnglish);
		txtEnglish.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizEnglish);
		skbEnglish.setProgress(sizEnglish);
		txtUrdu.setTextColor(clrUrdu);
		txtUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizUrdu);
		skbUrdu.setProgress(sizUrdu);
		// setChecked fires onCheckedChanged only if the stored state differs from the layout's,
		// which then writes the same value back. The toggle is called anyway, so visibility is
		// applied in both cases.
		chkEnglish.setChecked(isEnglish);
		toggleEnglish();
		chkUrdu.setChecked(isUrdu);
		toggleUrdu();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic changes land here too. The progress value becomes
		// the sp size directly, so a progress of 32 gives 32sp.
		switch (seekBar.getId()) {
		case R.id.skb_arabic:
			txtArabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
			sizArabic = progress;
			break;
		case R.id.skb_english:
			txtEnglish.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
			sizEnglish = progress;
			break;
		case R.id.skb_urdu:
			txtUrdu.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
			sizUrdu = progress;
			break;
		default:
			break;
		}
		// All three sizes are saved on every change, including each step of a drag.
		saveSizeInfo();
	}

	public void saveSizeInfo() {
		prefEditor = getSharedPreferences("pref_settings", Context.MODE_PRIVATE)
				.edit();
		prefEditor.putInt("siz_arabic", sizArabic);
		prefEditor.putInt("siz_english", sizEnglish);
		prefEditor.putInt("siz_urdu", sizUrdu);
		prefEditor.commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	// Arabic text size is kept at 20 or above
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only the Arabic bar is checked, whichever bar was released. Releasing it at 12 sets the
		// bar and sizArabic to 20, and the bar's setProgress fires onProgressChanged, which saves
		// 20.
		if (skbArabic.getProgress() < 20) {
			skbArabic.setProgress(20);
			sizArabic = 20;
			setProgress(20);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The field is updated before toggling because the toggle reads the field. commit writes
		// the value synchronously.
		if (buttonView.getId() == R.id.chk_english) {
			prefEditor.putBoolean("vsbl_english", isChecked);
			isEnglish = isChecked;
			toggleEnglish();
			prefEditor.commit();
		} else if (buttonView.getId() == R.id.chk_urdu) {
			prefEditor.putBoolean("vsbl_urdu", isChecked);
			isUrdu = isChecked;
			toggleUrdu();
			prefEditor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		// Each of the three color buttons sets its own code.
		Intent colorPicker = new Intent(this, ColorPickerActivity.class);
		if (v == btnClrArabic) {
			clrTxt = 1;
		} else if (v == btnClrEnglish) {
			clrTxt = 2;
		} else if (v == btnClrUrdu) {
			clrTxt = 3;
		}
		colorPicker.putExtra("clr_text", clrTxt);
		startActivityForResult(colorPicker, MyConstants.CHANGE_COLOR);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This compares the result code, not the request code, with CHANGE_COLOR. The new color is
		// read back from preferences, not from data.
		if (resultCode == MyConstants.CHANGE_COLOR) {
			textPreferences = getSharedPreferences("pref_settings",
					Context.MODE_PRIVATE);
			// Defaults here match initStateFromPreferencesSetting, so a key the picker never wrote
			// leaves the color at its original default. Any other code leaves all colors
			// unchanged.
			switch (clrTxt) {
			case 1:
				clrArabic = textPreferences.getInt("clr_arabic",
						Color.parseColor("#ffC000"));
				txtArabic.setTextColor(clrArabic);
				break;
			case 2:
				clrEnglish = textPreferences.getInt("clr_english",
						Color.parseColor("#ffffff"));
				txtEnglish.setTextColor(clrEnglish);
				break;
			case 3:
				clrUrdu = textPreferences.getInt("clr_urdu",
						Color.parseColor("#60badf"));
				txtUrdu.setTextColor(clrUrdu);
				break;
			default:
				break;
			}
		}
	}

	public void toggleEnglish() {
		if (!isEnglish) {
			// GONE removes the view from the layout instead of leaving an empty gap.
			txtEnglish.setVisibility(View.GONE);
		} else {
			txtEnglish.setVisibility(View.VISIBLE);
		}
	}

	public void toggleUrdu() {
		if (!isUrdu) {
			txtUrdu.setVisibility(View.GONE);
		} else {
			txtUrdu.setVisibility(View.VISIBLE);
		}
	}
}
