package com.solvira.Sajdah.Recitation.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {

    private static final int GREEN = Color.parseColor("#36a816");
    private MediaPlayer player;
    private ActivityController<SurahActivity> controller;
    private ListView list;

    @Before
    public void setUp() {
        StartApp.addRecordingInfo();
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    private SurahActivity start(String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurahActivity.class)
                .putExtra("curr_position", position);
        controller = Robolectric.buildActivity(SurahActivity.class, intent).setup();
        list = controller.get().findViewById(R.id.lesson_list);
        return controller.get();
    }

    /** Pointer of each placeholder ayah, as in assets/sajdah_pointer.txt. */
    private static int pointer(int position) {
        return 500 * position + 10 * position * position;
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private boolean isHighlighted(int position) {
        return ((ColorDrawable) row(position).getBackground()).getColor() == GREEN;
    }

    /** Playing, and inside the ayah's span (a frame or two may pass while the screen starts). */
    private void assertPlayingAyah(int position) {
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= pointer(position));
        assertTrue(player.getCurrentPosition() < pointer(position) + 100);
    }

    private void advance(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensAtAyahZeroWithRowsHighlightAndPlayback() {
        start("0");
        assertPlayingAyah(0);
        assertEquals(31, list.getAdapter().getCount());
        assertEquals("آية 0(0)", ((TextView) row(0).findViewById(R.id.arabic_text)).getText().toString());
        assertTrue(isHighlighted(0));
        assertFalse(isHighlighted(1));
    }
}
