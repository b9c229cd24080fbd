/*
 * Keeps a fixed set of string settings in a private SharedPreferences file, with defaults taken
 * from settingsArray and a version stamp under dataBaseVersion. When the stored version differs
 * from the one passed to the constructor, every key in the array is rewritten to its default.
 * Lookups of unset keys fall back to those defaults. A second preferences file holds a single
 * score log entry.
 */
package com.solvira.Sajdah.Recitation.mp3.db;

import android.content.Context;
import android.content.SharedPreferences;

//Application settings handler backed by SharedPreferences

public class DataBaseHandler {
    private final String                 version  ;           
    private final SharedPreferences score_log, settings;
    private final String                 SETTINGS     = "MEETING_AAP_SETTINGS",
            SCORE_LOG    = "MEETING_AAP_CCALL_LOG";
    private final String[][]             settingsArray = {
            {"dataBaseVersion", "0"}, {"access_token", ""},{"access_expires", "0"}, {"twitter_key", ""},
            {"twitter_secret", ""}};

    public DataBaseHandler(Context context, String version) {
        this.version = version;
        score_log = context.getSharedPreferences(SCORE_LOG, Context.MODE_PRIVATE);
        settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);

        if (getKeyIndex("dataBaseVersion") == -1) {
            createRecordStore();
        } else {
            // The comparison ignores case. On a first run nothing is stored, so the lookup yields
            // the array default "0". With version "2" that differs, so all defaults are written
            // with "2" as the version.
            if (!getValueForKey("dataBaseVersion").equalsIgnoreCase(version)) {
                updateRecordStore();
            }
        }
    }

    public void createRecordStore() {
        for (int i = 0; i < settingsArray.length; i++) {
            String key = settingsArray[i][0];
            String value = settingsArray[i][1];
            if (key.equalsIgnoreCase("dataBaseVersion")) {
                value = version;
            }
            updateValueForKey(key, value);
        }
    }

    public void updateRecordStore() {
        for (int i = 0; i < settingsArray.length; i++) {
            String key = settingsArray[i][0];
            String value = settingsArray[i][1];
            if (key.equalsIgnoreCase("dataBaseVersion")) {
                value = version;
            }
            updateValueForKey(key, value);
        }
    }

    public String getValueForKey(String key) {
        String value = settings.getString(key, "DEFAULT");

        // A stored "DEFAULT" in any letter case counts as unset. A key in the array then gets its
        // array default, while any other key has "DEFAULT" written back and returned.
        if (value.equalsIgnoreCase("DEFAULT")) {

            if (getKeyIndex(key) != -1) {
                value = settingsArray[getKeyIndex(key)][1];
            } else {
                updateValueForKey(key, "DEFAULT");
                value = "DEFAULT";
            }
        }
        return value.trim();
    }

    public void updateValueForKey(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value.trim());
        editor.commit();
    }
    
    /**
     * A case-insensitive linear search that returns the index of the first matching key, or -1
     * when none match.
     */
    public int getKeyIndex(String key) {
        int index = -1;
        for (int i = 0; i < settingsArray.length; i++) {
            if (key.equalsIgnoreCase(settingsArray[i][0])) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void clearScoreList() {
        SharedPreferences.Editor editor = score_log.edit();
        editor.putString(SCORE_LOG, "DEFAULT");
        editor.commit();
    }


}
