/*
 * Robolectric tests for the launcher and the bookmarks screen. The first test clicks each launcher
 * button and checks the intents in the order they were started. The second seeds the Arabic look
 * and two bookmarks through the application context, then checks the rows' text and style. It then
 * checks that a tap opens the right ayah, that a long press removes a row, and that a bookmark
 * added while the screen is paused appears on resume.
 */
package com.solvira.Sajdah.Recitation.mp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solvira.Sajdah.Recitation.mp3.db.BookMarkDBHandler;
import com.solvira.Sajdah.Recitation.mp3.db.Index;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BookMarksActivityTest {

    /**
     * The activities open the same preferences file and bookmark database through this context, so
     * what the test writes here is what they read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherButtonsOpenTheSurahAtAyahZeroTheBookmarksAndTheSettings() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.btn_surah).performClick();
        // getNextStartedActivity removes the oldest intent not yet read, so each later call checks
        // the intent of the click just made.
        Intent surah = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SurahActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals("0", surah.getStringExtra("curr_position"));
        launcher.findViewById(R.id.btn_bookmarks).performClick();
        assertEquals(BookMarksActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView title(ListView list, int position) {
        // Idling the main looper runs the pending layout, so the rows exist as children. Child
        // index equals position only because the list starts at its top.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position).findViewById(R.id.txt_ayah_title);
    }

    @Test
    public void listsBookmarksInTheArabicLookOpensAndRemovesThem() {
        // These literal keys are the values the activity reads through MyConstants. Red and 30
        // replace the defaults of COLOR_ARABIC and 40.
        context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).edit()
                .putInt("clr_arabic", Color.RED).putInt("siz_arabic", 30).commit();
        BookMarkDBHandler bookmarks = new BookMarkDBHandler(context);
        // Rows appear in the order the bookmarks were added, so "(2)" is row 0 and "(7)" is row 1.
        bookmarks.Add_BookMark(new Index("(2) آية 2", "2"));
        bookmarks.Add_BookMark(new Index("(7) آية 7", "7"));
        ActivityController<BookMarksActivity> controller =
                Robolectric.buildActivity(BookMarksActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.bookmark_list);
        assertEquals(2, list.getCount());
        assertEquals("(2) آية 2", title(list, 0).getText().toString());
        assertEquals("(7) آية 7", title(list, 1).getText().toString());
        assertEquals(Color.RED, title(list, 1).getCurrentTextColor());
        // A size of 30f shows that the saved size reaches the row's text view.
        assertEquals(30f, title(list, 1).getTextSize(), 0.01f);

        // Clicking position 1 must send that bookmark's ayah index "7" as the extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent surah = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SurahActivity.class.getName(), surah.getComponent().getClassName());
        assertEquals("7", surah.getStringExtra("curr_position"));

        // The listener is called directly, as a long press on row 0 would. The delete reloads the
        // list, so the former row 1 moves to row 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(1, list.getCount());
        assertEquals("(7) آية 7", title(list, 0).getText().toString());

        // Bookmarks added elsewhere show when the screen comes back
        controller.pause();
        bookmarks.Add_BookMark(new Index("(9) آية 9", "9"));
        controller.resume();
        assertEquals(2, list.getCount());
    }
}
