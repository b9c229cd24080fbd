/*
 * Plays one recitation audio resource and highlights, in a list, the verse whose time slice is
 * playing. Up to five UTF-16 asset files are read line by line into parallel lists: listPointers
 * holds millisecond offsets into the audio, and the others hold the verse index, Arabic text and
 * the optional English and Urdu text for each row. updateAyahTimer takes the start and end of the
 * current row from listPointers and posts runblAyahDuration for the slice length. When that fires,
 * it either repeats the slice or moves to the next row and rearms itself, so audio and selection
 * advance together. A long press on the current row offers a bookmark or toggles repeat, and four
 * buttons open or look up other apps.
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.solvira.Sajdah.Recitation.mp3.adapter.SurahListAdapter;
import com.solvira.Sajdah.Recitation.mp3.db.BookMarkDBHandler;
import com.solvira.Sajdah.Recitation.mp3.db.Index;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SurahActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		AdapterView.OnItemLongClickListener {
	// Members
	private ListView lstLesson;
	private SurahListAdapter adapterLesson;
	private CheckBox chkTranslation, chkSound;
	private Button btnSurah1,btnSurah2,btnSurah3,btnSurah4;
	/**
	 * Last row auto-advance moves to. Once itemPosition is already at this row, the runnable calls
	 * finish().
	 */
	private static final int LIMIT_POSITION = 30;
	private int itemPosition;
	/**
	 * Boxed flags. isPlaying decides whether audio starts and whether the timer is posted.
	 */
	private Boolean isPlaying, isTranslation, isEnglish, isUrdu, isRepeat,isInstalled;
	private MediaPlayer mPlayer;
	private Handler hndlrAyahTimer;
	/**
	 * Millisecond positions bounding the current row's slice, filled by updateAyahTimer.
	 */
	private int timeStart, timeEnd;
	private SharedPreferences textPreferences;
	private List<String> listArabic = new ArrayList<String>();
	private List<String> listEnglish = new ArrayList<String>();
	private List<String> listUrdu = new ArrayList<String>();
	private List<String> listPointers = new ArrayList<String>();
	private List<String> listAyahIndex = new ArrayList<String>();
	private BookMarkDBHandler dbHandler = new BookMarkDBHandler(this);
	/**
	 * Incremented by each timer run and reset to 0 in initializeData.
	 */
	private int ad_counter;
	private Intent launchIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_surah);

		lstLesson = (ListView) findViewById(R.id.lesson_list);
		lstLesson.setOnItemClickListener(this);
		lstLesson.setOnItemLongClickListener(this);
		btnSurah1 = (Button) findViewById(R.id.btn_surah_1);
		btnSurah1.setOnClickListener(this);
		btnSurah2 = (Button) findViewById(R.id.btn_surah_2);
		btnSurah2.setOnClickListener(this);
		btnSurah3 = (Button) findViewById(R.id.btn_surah_3);
		btnSurah3.setOnClickListener(this);
		btnSurah4 = (Button) findViewById(R.id.btn_surah_4);
		btnSurah4.setOnClickListener(this);
		chkTranslation = (CheckBox) findViewById(R.id.chk_translation);
		chkTranslation.setOnCheckedChangeListener(this);
		chkSound = (CheckBox) findViewById(R.id.chk_sound);
		chkSound.setOnCheckedChangeListener(this);

		// The starting row arrives as a string extra, so it must be present and numeric; otherwise
		// parseInt throws.
		itemPosition = Integer.parseInt(getIntent().getStringExtra(
				"curr_position"));
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.release();
		// MediaPlayer.create returns a player already prepared for the raw resource, so seekTo and
		// start can be used directly.
		mPlayer = MediaPlayer.create(this, R.raw.qari_faras_abbas_sajdah);
		hndlrAyahTimer = new Handler();
		// Preferences come first because initializeData reads isEnglish and isUrdu. initializeData
		// must then fill listPointers and set isPlaying before the timer and playback calls below.
		initStateFromPreferencesSetting();
		initializeData();
		updateAyahTimer(itemPosition);
		playAudioSlice(Integer.parseInt(listPointers.get(itemPosition)));
		// This adapter gets no translation lists. onResume always follows onCreate and replaces it
		// with one that has them.
		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item,isTranslation,
				listAyahIndex, listArabic);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(itemPosition);
		
	}

	@Override
	protected void onResume() {
		// Restarts the current slice and rebuilds the adapter, since onPause removed the timer
		// callback and cleared the adapter reference.
		updateAyahTimer(itemPosition);
		playAudioSlice(Integer.parseInt(listPointers.get(itemPosition)));
		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item,isTranslation,
				listAyahIndex, listArabic, listEnglish, listUrdu);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(itemPosition);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		// Stops auto-advance while paused. onResume posts a fresh callback.
		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if (adapterLesson != null) {
			adapterLesson = null;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adapterLesson != null) {
			adapterLesson = null;
		}
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		// Release runs whether or not playback was stopped, and the player cannot be used
		// afterwards.
		mPlayer.release();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onClick(View btn) {
		if (btn == btnSurah1) {
			navigateToApp("com.solvira.Rehman.Recitation.urdu");
		} else  if (btn == btnSurah2) {
			navigateToApp("com.solvira.Muzamil.Recitation.Urdu");
		}else  if (btn == btnSurah3) {
			navigateToApp("com.solvira.Mulk.Recitation.urdu");
		} else  if (btn == btnSurah4) {
			navigateToApp("com.solvira.yaseen.Recitation.urdu");
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		if (btn == chkSound) {
			isPlaying = isChecked;
			if (isChecked) {
				// Playback restarts from the start of the current slice rather than where it was
				// paused, and the timer is rearmed for the full slice.
				mPlayer.seekTo(timeStart);
				mPlayer.start();
				updateAyahTimer(itemPosition);
			} else {
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				}
				hndlrAyahTimer.removeCallbacks(runblAyahDuration);
			}
		} else if (btn == chkTranslation) {
			isTranslation = isChecked;
			// The translation flag goes into the adapter's constructor, so the adapter is rebuilt.
			reloadAdapter(itemPosition);
		}
	}

	public void initializeData() {
		listPointers = populateFromFile("sajdah_pointer.txt");
		listAyahIndex = populateFromFile("sajdah_ayah_index.txt");
		listArabic = populateFromFile("sajdah_arabic.txt");
		if (isEnglish) {
			listEnglish = populateFromFile("sajdah_english.txt");
		} else {
			// A hidden language gets null rather than an empty list, and that null is what the
			// adapters receive.
			listEnglish = null;
		}

		if (isUrdu) {
			listUrdu = populateFromFile("sajdah_urdu.txt");
		} else {
			listUrdu = null;
		}

		// Each load resets the state: playback on, translation off, repeat off.
		isPlaying = true;
		isTranslation = false;
		isRepeat = false;
		ad_counter=0;
	}

	public void playAudioSlice(int currTime) {
		// The seek happens even when playback is off, so a later start begins from this point.
		mPlayer.seekTo(currTime);
		if (isPlaying) {
			if (!mPlayer.isPlaying()) {
				mPlayer.start();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position,
			long id) {
		// The clicked row becomes current. updateAyahTimer itself posts the timer only while
		// isPlaying.
		itemPosition = position;
		updateAdapter(position);
		updateAyahTimer(position);
		if (isPlaying) {
			playAudioSlice(timeStart);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The menu opens only for the currently selected row. Other rows show a hint toast
		// instead.
		if (itemPosition == position) {
			showConfirmationDialog();
		} else {
			Toast.makeText(SurahActivity.this, R.string.msg_long_press,
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	public void reloadAdapter(int position) {
		lstLesson.invalidateViews();
		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item, isTranslation,
				listAyahIndex, listArabic, listEnglish, listUrdu);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(position);
	}

	public void updateAdapter(int position) {
		// Exceptions are swallowed here, for example when adapterLesson was set to null in
		// onPause.
		try {
			lstLesson.invalidateViews();
			lstLesson.setSelection(position);
			adapterLesson.setSelectedItem(position);
		} catch (Exception e) {
		}
	}

	public void updateAyahTimer(int position) {		
		// Row i's slice runs from pointer i to pointer i+1, so listPointers needs one entry past
		// the row used. For example, pointers 0 and 5200 for rows 0 and 1 give timeStart 0 and a
		// 5200 ms delay.
		timeStart = Integer.parseInt(listPointers.get(position));
		timeEnd = Integer.parseInt(listPointers.get(position + 1));		
		// Removing before posting keeps at most one pending callback.
		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if (isPlaying) {
			hndlrAyahTimer.postDelayed(runblAyahDuration, timeEnd - timeStart);
		}
	}
	final Runnable runblAyahDuration = new Runnable() {
		public void run() {
		++ad_counter;	//adcounter
		
			// With repeat on, the same slice is replayed and rearmed. Otherwise, row 29 advances
			// to 30; at row 30 finish() is called and the two calls below still run for row 30.
			if (isRepeat) {
				playAudioSlice(timeStart);
				updateAyahTimer(itemPosition);
			} else {
				if (itemPosition < LIMIT_POSITION) {
					itemPosition += 1;
				} else {
					finish();
				}				
				updateAdapter(itemPosition);
				updateAyahTimer(itemPosition);
			}
		}
	};
	
	
	/* interstitial */
	public void admob_interstitial(){ 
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

private List<String> populateFromFile(String fName) {
		List<String> lstTemp = new ArrayList<String>();
		try {
			// Each line of the UTF-16 asset becomes one entry. On any exception the error is
			// printed and the lines read so far are returned, which may be none.
			InputStreamReader reader = new InputStreamReader(getAssets()
					.open(fName), "UTF-16");
			BufferedReader buffreader = new BufferedReader(reader);
			String line;
			if (reader != null) {
				while ((line = buffreader.readLine()) != null) {
					lstTemp.add(line);
				}
			}
			System.gc();
			buffreader.close();
			reader.close();
		} catch (Exception e) {
			System.out.println(e);
		}

		return lstTemp;
	}
public void navigateToApp(String pkg) {
	// The result is also kept in the isInstalled field.
	isInstalled = isInstalled(pkg);
	if(isInstalled){
		launchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
		startActivity(launchIntent);
		System.out.println(R.string.msg_already_installed);
		
	}else{
		// For a package that is not installed, a store details page for it is opened through
		// ACTION_VIEW.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id="+pkg));
		startActivity(goToMarket);
	}
}
public boolean isInstalled(String pkg){
	PackageManager packageManager = getPackageManager();
	boolean app_installed;
	try {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and
		// that becomes false.
		packageManager.getPackageInfo(pkg,PackageManager.GET_ACTIVITIES);
		app_installed = true;
	}
	catch (PackageManager.NameNotFoundException e){
		app_installed = false;
	}
	return app_installed;
}
	public void initStateFromPreferencesSetting() {
		textPreferences = getSharedPreferences("pref_settings",
				Context.MODE_PRIVATE);
		// Only visibility is needed here, and both languages default to shown.
		isEnglish = textPreferences.getBoolean("vsbl_english", true);
		isUrdu = textPreferences.getBoolean("vsbl_urdu", true);
	}
	public void showConfirmationDialog() {
		// The second label reflects the current repeat state. In the handler, index 0 adds a
		// bookmark and index 1 flips isRepeat.
		CharSequence[] items = {
				getString(R.string.dlg_add_bookmarks),
				isRepeat ? getString(R.string.dlg_disable_repeat) : getString(R.string.dlg_enable_repeat) };
		new AlertDialog.Builder(this).setTitle(R.string.dlg_ttl_choose)
		.setItems(items, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		switch (whichButton) {
		case 0:
		addNewBookMark();
		break;
		case 1:
		isRepeat = !isRepeat;
		break;
		}
		}
		})
		.setNegativeButton(R.string.dlg_back, null)
		.show();
	}
	public void addNewBookMark() {
		// The name joins the row's index text and its Arabic text with a space. The row position
		// is stored as a string.
		String bookmarkName = listAyahIndex.get(itemPosition) + " " + listArabic.get(itemPosition);
		String ayahIndex = ""+itemPosition;		
		dbHandler.Add_BookMark(new Index(bookmarkName,ayahIndex));
		Toast.makeText(SurahActivity.this, R.string.msg_bookmark_added,
				Toast.LENGTH_SHORT).show();
	}

}
