/*
 * Registers the surah recording with Robolectric's MediaPlayer, builds the launcher, and prints
 * every shown TextView in its window. Buttons are TextViews, so their labels print too.
 * SurahActivityTest calls addRecordingInfo before each test so the activity's player can load the
 * recording.
 */
package com.solvira.Sajdah.Recitation.mp3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvira.Sajdah.Recitation.mp3.util.MyConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in the host (Robolectric) and prints what the launcher shows:
 * mvn test -Dtest=StartApp. Not a test of the default run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The host's part: Robolectric's MediaPlayer plays only sources it has been told about. */
    public static void addRecordingInfo() {
        // The key is the android.resource URI of the raw recording, which must match the source
        // the app gives the player. MediaInfo(26000, 0) is a duration of 26000 ms with no
        // preparation delay. That is longer than the last ayah's end, pointer(31) = 25110, in
        // SurahActivityTest.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + MyConstants.APP_PACKAGE_NAME + "/" + R.raw.qari_faras_abbas_sajdah),
                new ShadowMediaPlayer.MediaInfo(26000, 0));
    }

    @Test
    public void start() {
        addRecordingInfo();
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(launcher.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is true only when the view and all its ancestors are visible, so hidden text is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Walks the tree depth-first, so views print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
