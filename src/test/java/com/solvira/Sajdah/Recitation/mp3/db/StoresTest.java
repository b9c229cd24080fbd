/*
 * Robolectric tests for the two stores. The first covers adding, counting, reading, updating and
 * deleting bookmarks through BookMarkDBHandler. The second covers DataBaseHandler, which keeps
 * string settings in the "MEETING_AAP_SETTINGS" preferences under a version. Creating it with a
 * version writes that version and the default values. A different version resets the values to
 * their defaults. Keys that are unknown or absent read as per-key defaults.
 */
package com.solvira.Sajdah.Recitation.mp3.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bookmarksAreUpdatedCountedAndReadById() {
        BookMarkDBHandler bookmarks = new BookMarkDBHandler(context);
        bookmarks.Add_BookMark(new Index("(1) a", "1"));
        bookmarks.Add_BookMark(new Index("(3) b", "3"));
        assertEquals(2, bookmarks.Get_Total_BookMarks());
        // Rows are read back in insertion order, so index 1 is "(3) b".
        int id = bookmarks.Get_BookMarks().get(1).getId();
        // The update returns the number of rows changed: 1 for an existing id, and 0 for a missing
        // one (below).
        assertEquals(1, bookmarks.Update_BookMark(new Index(id, "(4) c", "4")));
        Index read = bookmarks.Get_BookMark(id);
        assertEquals(id, read.getId());
        assertEquals("(4) c", read.getName());
        assertEquals("4", read.getAyahIndex());
        assertEquals(0, bookmarks.Update_BookMark(new Index(id + 100, "x", "0")));
        bookmarks.Delete_BookMark(id);
        assertEquals(1, bookmarks.Get_Total_BookMarks());
        // Reading a deleted id gives null, not an empty Index.
        assertNull(bookmarks.Get_BookMark(id));
    }

    @Test
    public void settingsStoreKeepsDefaultsPerVersion() {
        SharedPreferences settings = context.getSharedPreferences("MEETING_AAP_SETTINGS", 0);
        DataBaseHandler store = new DataBaseHandler(context, "2");
        assertEquals("2", settings.getString("dataBaseVersion", null));
        // The default written for this key is the empty string.
        assertEquals("", settings.getString("twitter_key", null));

        store.updateValueForKey("access_token", " token ");
        // " token " is stored trimmed. A new handler with the same version reads the saved value
        // back rather than resetting it.
        assertEquals("token", new DataBaseHandler(context, "2").getValueForKey("access_token"));
        // Version "3" differs from the stored "2", so values return to their defaults and the new
        // version is stored.
        store = new DataBaseHandler(context, "3");
        assertEquals("", store.getValueForKey("access_token"));
        assertEquals("3", store.getValueForKey("dataBaseVersion"));

        settings.edit().remove("access_expires").commit();
        // A removed key reads as its own default, "0" here.
        assertEquals("0", store.getValueForKey("access_expires"));
        assertEquals("DEFAULT", store.getValueForKey("unknown"));
        // An unknown key reads as "DEFAULT", and that value is also written to the preferences.
        assertEquals("DEFAULT", settings.getString("unknown", null));

        SharedPreferences scores = context.getSharedPreferences("MEETING_AAP_CCALL_LOG", 0);
        scores.edit().putString("MEETING_AAP_CCALL_LOG", "12").commit();
        // Sets the "MEETING_AAP_CCALL_LOG" entry of that file to "DEFAULT".
        store.clearScoreList();
        assertEquals("DEFAULT", scores.getString("MEETING_AAP_CCALL_LOG", null));
    }
}
