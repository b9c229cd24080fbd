/*
 * Robolectric tests for the settings screen, driven through its views and the "pref_settings"
 * file. They check the defaults the screen falls back to: Arabic "#ffC000" at 40, English white at
 * 20, Urdu "#60badf". They check that any size change saves all three sizes, and that the Arabic
 * size is raised to at least 20 when the drag ends. They check that each language box toggles its
 * sample's visibility and saves it. They also follow a colour change through ColorPickerActivity
 * and back through the activity result.
 */
package com.solvira.Sajdah.Recitation.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * This is the file the screen reads at start. Robolectric gives each test a fresh application,
     * so values do not carry over between tests.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("pref_settings", Context.MODE_PRIVATE);

    private SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static TextView text(SettingsActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void opensWithTheSavedColoursSizesAndVisibility() {
        // Only some keys are set. The English colour and the Urdu colour fall back to the defaults
        // checked below, and English stays visible.
        prefs.edit().putInt("clr_arabic", Color.RED).putInt("siz_arabic", 30)
                .putBoolean("vsbl_urdu", false).putInt("siz_english", 15).commit();
        SettingsActivity activity = start();
        assertEquals(Color.RED, text(activity, R.id.arabic_text).getCurrentTextColor());
        assertEquals(30f, text(activity, R.id.arabic_text).getTextSize(), 0.01f);
        // The seek bar's progress equals the saved size, so bar and text start in step.
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.skb_arabic)).getProgress());
        assertEquals(Color.WHITE, text(activity, R.id.english_text).getCurrentTextColor());
        assertEquals(15f, text(activity, R.id.english_text).getTextSize(), 0.01f);
        assertEquals(View.VISIBLE, text(activity, R.id.english_text).getVisibility());
        assertEquals(Color.parseColor("#60badf"), text(activity, R.id.urdu_text).getCurrentTextColor());
        assertEquals(View.GONE, text(activity, R.id.urdu_text).getVisibility());
    }

    @Test
    public void sizeBarsResizeAndSaveAllSizesAndArabicStaysAtLeast20() {
        SettingsActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.skb_urdu)).setProgress(25);
        assertEquals(25f, text(activity, R.id.urdu_text).getTextSize(), 0.01f);
        assertEquals(25, prefs.getInt("siz_urdu", 0));
        assertEquals(40, prefs.getInt("siz_arabic", 0));
        assertEquals(20, prefs.getInt("siz_english", 0));
        SeekBar arabic = activity.findViewById(R.id.skb_arabic);
        // setProgress alone leaves 10. Touch callbacks do not fire from setProgress, so the test
        // calls onStopTrackingTouch by hand, and that is where the value is raised to 20.
        arabic.setProgress(10);
        activity.onStopTrackingTouch(arabic);
        assertEquals(20, arabic.getProgress());
        assertEquals(20f, text(activity, R.id.arabic_text).getTextSize(), 0.01f);
        assertEquals(20, prefs.getInt("siz_arabic", 0));
    }

    @Test
    public void languageBoxesHideAndShowTheirSampleAndSaveIt() {
        SettingsActivity activity = start();
        // Each click toggles the box. The first saves false and hides the sample, the second saves
        // true and shows it again.
        activity.findViewById(R.id.chk_english).performClick();
        assertEquals(View.GONE, text(activity, R.id.english_text).getVisibility());
        assertFalse(prefs.getBoolean("vsbl_english", true));
        activity.findViewById(R.id.chk_english).performClick();
        assertEquals(View.VISIBLE, text(activity, R.id.english_text).getVisibility());
        assertTrue(prefs.getBoolean("vsbl_english", false));
        activity.findViewById(R.id.chk_urdu).performClick();
        assertEquals(View.GONE, text(activity, R.id.urdu_text).getVisibility());
        assertFalse(prefs.getBoolean("vsbl_urdu", true));
    }

    @Test
    public void colourButtonPicksAColourThatIsSavedAndShown() {
        SettingsActivity activity = start();
        activity.findViewById(R.id.btn_clr_english).performClick();
        // Started for a result, with "clr_text" 2 for English, so the picker's code returns
        // through onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ColorPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(2, request.intent.getIntExtra("clr_text", 0));

        // Built from the same intent, so the picker sees "clr_text" 2 and writes "clr_english".
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, request.intent)
                .setup().get();
        // Finds the button whose tag is this colour string, the same string the picker passes to
        // parseColor.
        picker.getWindow().getDecorView().findViewWithTag("#8bc34a").performClick();
        int green = Color.parseColor("#8bc34a");
        assertEquals(green, prefs.getInt("clr_english", 0));
        assertEquals(600, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // Hands the picker's code back with no data. The screen has only the code and the saved
        // preference to work from.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), null);
        assertEquals(green, text(activity, R.id.english_text).getCurrentTextColor());
        // The Arabic colour keeps its default, which shows that only the English key was written.
        assertEquals(Color.parseColor("#ffC000"), text(activity, R.id.arabic_text).getCurrentTextColor());
    }

    @Test
    public void backClosesTheScreen() {
        SettingsActivity activity = start();
        // Back must finish the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
