/*
 * Robolectric tests that drive SurahActivity through its "curr_position" extra, the main looper's
 * clock and the shadow MediaPlayer. The create listener catches the player the activity makes, so
 * tests can read whether it plays and where. pointer() gives each ayah's start in ms, and span()
 * the time until the next one. Advancing the clock by a span lets the activity's timer move the
 * highlight on one row. row() scrolls the list and lets layout run before a row is read.
 */
package com.solvira.Sajdah.Recitation.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.solvira.Sajdah.Recitation.mp3.db.BookMarkDBHandler;
import com.solvira.Sajdah.Recitation.mp3.db.Index;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {

    /**
     * The background of the highlighted row. Any other colour means not highlighted.
     */
    private static final int GREEN = Color.parseColor("#36a816");
    private MediaPlayer player;
    private ActivityController<SurahActivity> controller;
    private ListView list;

    @Before
    public void setUp() {
        StartApp.addRecordingInfo();
        // Keeps the most recently created player in the field. If the activity creates another
        // player, the field then holds the newer one.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    private SurahActivity start(String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurahActivity.class)
                .putExtra("curr_position", position);
        // setup() runs create, start and resume, so playback has begun when this returns.
        controller = Robolectric.buildActivity(SurahActivity.class, intent).setup();
        list = controller.get().findViewById(R.id.lesson_list);
        return controller.get();
    }

    /** Pointer of each placeholder ayah, as in assets/sajdah_pointer.txt. */
    private static int pointer(int position) {
        // For example, pointer(0) = 0, pointer(2) = 1040, pointer(10) = 6000 and pointer(30) =
        // 24000.
        return 500 * position + 10 * position * position;
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // setSelection scrolls the row into view, so it is laid out as a child. The child index is
        // the position minus the first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private boolean isHighlighted(int position) {
        // Assumes the row background is a ColorDrawable. Any other drawable type makes the cast
        // throw.
        return ((ColorDrawable) row(position).getBackground()).getColor() == GREEN;
    }

    /** Playing, and inside the ayah's span (a frame or two may pass while the screen starts). */
    private void assertPlayingAyah(int position) {
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= pointer(position));
        // The position must be in [pointer, pointer + 100), for example [6000, 6100) for ayah 10.
        assertTrue(player.getCurrentPosition() < pointer(position) + 100);
    }

    private void advance(int millis) {
        // Advances the looper clock and runs every message that falls due, including the
        // activity's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensAtAyahZeroWithRowsHighlightAndPlayback() {
        start("0");
        assertPlayingAyah(0);
        // 31 rows, positions 0 to 30.
        assertEquals(31, list.getAdapter().getCount());
        assertEquals("آية 0(0)", ((TextView) row(0).findViewById(R.id.arabic_text)).getText().toString());
        assertTrue(isHighlighted(0));
        assertFalse(isHighlighted(1));
    }

    private static int span(int position) {
        // Equals 510 + 20 * position, for example 590 ms for ayah 4 and 1090 ms for ayah 29.
        return pointer(position + 1) - pointer(position);
    }

    @Test
    public void advancesAfterEachSpanAndFinishesPastTheLastAyah() {
        SurahActivity activity = start("29");
        // Starting the screen and each layout pass let a few frames' time go by: hence the margin
        advance(span(29) - 100);
        assertTrue(isHighlighted(29));
        advance(100);
        assertTrue(isHighlighted(30));
        assertFalse(activity.isFinishing());
        advance(span(30));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingARowMovesHighlightTimerAndAudio() {
        start("0");
        // The view is null because the handler only needs the position.
        list.performItemClick(null, 10, 10);
        assertTrue(isHighlighted(10));
        assertFalse(isHighlighted(0));
        assertPlayingAyah(10);
        // 710 ms later the timer moves on to ayah 11.
        advance(span(10));
        assertTrue(isHighlighted(11));
    }

    @Test
    public void soundBoxPausesAndRestartsTheCurrentAyah() {
        SurahActivity activity = start("5");
        CheckBox sound = activity.findViewById(R.id.chk_sound);
        // Turning sound off pauses the player and also stops the timer, so 5000 ms later ayah 5 is
        // still current. Turning it on plays again from pointer(5) = 2750.
        sound.performClick();
        assertFalse(player.isPlaying());
        advance(5000);
        assertTrue(isHighlighted(5));
        sound.performClick();
        assertPlayingAyah(5);
        advance(span(5));
        assertTrue(isHighlighted(6));
    }

    @Test
    public void translationBoxShowsEachShownLanguageWithItsSavedLook() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("vsbl_urdu", false).putInt("clr_english", Color.RED)
                .putInt("siz_english", 25).commit();
        SurahActivity activity = start("3");
        CheckBox translation = activity.findViewById(R.id.chk_translation);
        // Translations stay hidden until the box is checked, whatever the visibility setting says.
        assertEquals(View.GONE, row(3).findViewById(R.id.english_text).getVisibility());
        translation.performClick();
        TextView english = row(3).findViewById(R.id.english_text);
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals("Ayah 3", english.getText().toString());
        assertEquals(Color.RED, english.getCurrentTextColor());
        assertEquals(25f, english.getTextSize(), 0.01f);
        assertEquals(View.GONE, row(3).findViewById(R.id.urdu_text).getVisibility());
        // A pause and resume keep the translation rows
        controller.pause().resume();
        assertEquals("Ayah 3", ((TextView) row(3).findViewById(R.id.english_text)).getText().toString());
        translation.performClick();
        assertEquals(View.GONE, row(3).findViewById(R.id.english_text).getVisibility());
    }

    private AlertDialog longPress(int position) {
        // Calls the listener directly with the laid-out row, then returns the newest dialog.
        list.getOnItemLongClickListener().onItemLongClick(list, row(position), position, position);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void longPressOnTheCurrentRowOffersABookmarkElseAHint() {
        SurahActivity activity = start("4");
        // Item 0 stores a bookmark named "(4) آية 4" with ayah "4". This is the form
        // BookMarksActivityTest seeds.
        shadowOf(longPress(4)).clickOnItem(0);
        List<Index> bookmarks = new BookMarkDBHandler(activity).Get_BookMarks();
        assertEquals(1, bookmarks.size());
        assertEquals("(4) آية 4", bookmarks.get(0).getName());
        assertEquals("4", bookmarks.get(0).getAyahIndex());
        assertEquals(activity.getString(R.string.msg_bookmark_added), ShadowToast.getTextOfLatestToast());
        // A long press on a row other than the current one gives the hint toast, not the dialog.
        longPress(5);
        assertEquals(activity.getString(R.string.msg_long_press), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repeatPlaysTheSameAyahAgainUntilSwitchedOff() {
        SurahActivity activity = start("4");
        // Item 1 turns repeat on. After span(4) = 590 ms the same ayah plays again and keeps the
        // highlight.
        shadowOf(longPress(4)).clickOnItem(1);
        advance(span(4));
        assertPlayingAyah(4);
        assertTrue(isHighlighted(4));
        AlertDialog dialog = longPress(4);
        // While repeat is on, item 1 carries the label for turning it off.
        assertEquals(activity.getString(R.string.dlg_disable_repeat), shadowOf(dialog).getItems()[1]);
        shadowOf(dialog).clickOnItem(1);
        advance(span(4));
        assertTrue(isHighlighted(5));
    }

    @Test
    public void surahButtonsOpenAnInstalledAppElseItsStorePage() {
        SurahActivity activity = start("0");
        ComponentName installed = new ComponentName("com.solvira.Rehman.Recitation.urdu", "Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(installed);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN and LAUNCHER filter lets the package manager give a launch
        // intent for that package, so button 1 starts it.
        packages.addIntentFilterForActivity(installed, launcher);
        activity.findViewById(R.id.btn_surah_1).performClick();
        assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
        // Button 2's package is not registered, so it opens the app's store page with ACTION_VIEW.
        activity.findViewById(R.id.btn_surah_2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solvira.Muzamil.Recitation.Urdu",
                store.getDataString());
    }

    @Test
    public void pauseStopsAudioAndTimerResumeRestartsThemAndBackCloses() {
        SurahActivity activity = start("2");
        // Pause stops the player and the timer. The 5000 ms that pass meanwhile move nothing, and
        // resume plays ayah 2 again from 1040 ms.
        controller.pause();
        assertFalse(player.isPlaying());
        advance(5000);
        controller.resume();
        assertPlayingAyah(2);
        assertTrue(isHighlighted(2));
        advance(span(2));
        assertTrue(isHighlighted(3));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
