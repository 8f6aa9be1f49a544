/*
 * Runs voice translation end to end. espeak-ng synthesizes a sentence into a WAV file, and the
 * fanyi.mic system property makes that file the microphone. The test holds the talk button for the
 * clip's spoken length, then compares the Spanish bubble with Apertium's own translation of
 * whatever English was recognized. The static helpers of PictureTranslateTest pick the language
 * indexes, build MainActivity with the given permissions and read its bubbles. Both commands must
 * be on the path, because their exit code 0 is asserted.
 */
package com.norretia.fanyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.norretia.fanyi.AppTestCase;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.ui.entity.HistoryEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class VoiceTranslateTest extends AppTestCase {

    @After
    public void clearMic() {
        // The property is cleared after each test so that a later test does not inherit this
        // recording file as its microphone.
        System.clearProperty("fanyi.mic");
    }

    /** Job: an English sentence held on the talk button gives the recognized English and its Spanish bubbles. */
    @Test
    public void heldSentenceGivesEnglishAndSpanishBubbles() throws Exception {
        File wav = File.createTempFile("mic", ".wav");
        wav.deleteOnExit();
        // Writes the sentence as a WAV file at 140 words per minute. A nonzero exit fails the test
        // before any screen is built.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-s", "140", "-w", wav.getPath(),
                "Good morning, my friend. The weather is nice.").start().waitFor());
        System.setProperty("fanyi.mic", wav.getPath());
        MyApp.getInstances().setFromIdVoice(PictureTranslateTest.indexOf(Constants.mDataVoice, "en"));
        MyApp.getInstances().setToId(PictureTranslateTest.indexOf(Constants.mData, "spa"));
        MainActivity main = PictureTranslateTest.mainWith(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureTranslateTest.click(main, R.id.img_voice_or_keyboard);
        // The speech client appears only some time after switching to voice, and a press made
        // earlier only shows the waiting toast. So the private field is read by reflection and
        // polled until it is set.
        Field client = MainActivity.class.getDeclaredField("client");
        client.setAccessible(true);
        waitFor("the speech client", () -> get(client, main) != null);

        View talk = main.findViewById(R.id.img_voice);
        AudioFileFormat format = AudioSystem.getAudioFileFormat(wav);
        // The release time is the clip's duration plus 1500 ms of slack. For example, 64000 frames
        // at 16000 frames per second give 4000 ms, so the button is released 5500 ms after this
        // point.
        long release = System.currentTimeMillis() + 1500
                + (long) (format.getFrameLength() * 1000 / format.getFormat().getFrameRate());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_voice_animation).getVisibility());
        // The button stays pressed in real time, because the recorded file is read at spoken pace.
        waitFor("the sentence spoken", () -> System.currentTimeMillis() > release);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("two bubbles", () -> PictureTranslateTest.bubbles(main).size() == 2);

        List<HistoryEntity> bubbles = PictureTranslateTest.bubbles(main);
        String english = bubbles.get(0).getContent();
        // Bubble 0 (type 0) holds the recognized source and bubble 1 (type 1) the translation. The
        // English is only required to be non-blank, while the Spanish must match Apertium's output
        // for that same English.
        assertEquals(0, bubbles.get(0).getType());
        assertFalse(english.trim().isEmpty());
        assertEquals(1, bubbles.get(1).getType());
        assertEquals(apertium(english), bubbles.get(1).getContent());
    }

    /** Rule: a press before the speech client exists only shows the waiting toast. */
    @Test
    public void pressBeforeClientShowsWaitToast() {
        MainActivity main = PictureTranslateTest.mainWith();
        PictureTranslateTest.click(main, R.id.img_voice_or_keyboard);
        View talk = main.findViewById(R.id.img_voice);
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("正在初始化，请稍候...", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.ll_voice_animation).getVisibility());
    }

    /**
     * Turns the checked exception into an unchecked one, so the reflective read can sit inside a
     * waitFor lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs Apertium's eng-spa pair with -u, which drops unknown-word marks. Closing the input
     * stream before reading gives Apertium its end of input, and a nonzero exit fails the test.
     */
    private static String apertium(String english) throws Exception {
        Process p = new ProcessBuilder("apertium", "-u", "eng-spa").start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(english.getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(0, p.waitFor());
        return out;
    }
}
