/*
 * Checks MainMenu's button labels, icon and started intents, and the ad calls it makes. The ad
 * calls are read back as the log lines the Pandora stub writes under its tag. The field
 * initialiser builds a fresh menu for each test, because JUnit makes a new instance per test
 * method.
 */
package com.solvera.notemusicc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

    private static List<String> pandoraLines() {
        List<String> lines = new ArrayList<>();
        // The stub logs "identity: part" only for parts activated before the display call. An
        // empty list therefore means no displayed part was active, or no display call was made.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pandora")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        // Called once after each click, so the intent read belongs to that click.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void opensOnTheMenuWithItsButtons() {
        String[] shown = new String[6];
        int[] ids = {R.id.mintest, R.id.training, R.id.hof, R.id.video, R.id.more, R.id.endgame};
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((Button) menu.findViewById(ids[i])).getText().toString();
        }
        assertEquals("[One minute test, Training, Hall of fame, Reference, More apps, Quit]",
                java.util.Arrays.toString(shown));
    }

    @Test
    public void theLauncherIconIsAnImage() {
        assertEquals(R.mipmap.ic_launcher, menu.getApplicationInfo().icon);
        assertNotNull(menu.getDrawable(R.mipmap.ic_launcher));
    }

    @Test
    public void eachButtonStartsItsScreen() {
        Intent test = click(R.id.mintest);
        assertEquals(Game.class.getName(), test.getComponent().getClassName());
        // The one-minute test starts Game with "omt" true and, as the empty log shows, with no
        // splash.
        assertTrue(test.getBooleanExtra("omt", false));
        assertTrue(pandoraLines().isEmpty());

        Intent training = click(R.id.training);
        assertEquals(Game.class.getName(), training.getComponent().getClassName());
        // With a default of true, this passes only if the extra is present and false.
        assertFalse(training.getBooleanExtra("omt", true));
        // The log keeps building up within a test, so this one line comes from the training click
        // alone.
        assertEquals(List.of("identity: middle splash"), pandoraLines());

        assertEquals(Hof.class.getName(), click(R.id.hof).getComponent().getClassName());
        assertEquals(manba.class.getName(), click(R.id.video).getComponent().getClassName());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void quitShowsTheEndSplashAndFinishes() {
        menu.findViewById(R.id.endgame).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(List.of("identity: end splash"), pandoraLines());

        // A second menu is used because the first one is already finishing.
        MainMenu other = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Both key down and key up are sent, so back is handled whether the platform acts on down
        // or on up.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        // Two lines in total: the Quit line plus one more from the back press.
        assertEquals(2, pandoraLines().size());
    }

    @Test
    public void moreShowsTheAppList() {
        // More shows the app list and leaves the menu open.
        menu.findViewById(R.id.more).performClick();
        assertEquals(List.of("identity: app list"), pandoraLines());
        assertFalse(menu.isFinishing());
    }
}
