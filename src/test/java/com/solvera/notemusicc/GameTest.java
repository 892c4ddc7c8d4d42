/*
 * Drives Game through Robolectric as a user would. Activities start from the intents that
 * MainMenu's buttons produce, and answers are picked by reading which drawable is shown. The main
 * looper's clock is advanced to reach the end of the minute. The one-minute test is saved twice
 * and then read back both from the raw file and through Hof, while the cancel and training cases
 * check that nothing is written.
 */
package com.solvera.notemusicc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Presses a main menu button and starts the activity that it asks for, as Android would. */
    static <T extends Activity> T startFromMenu(int button, Class<T> type) {
        // setup() runs create, start and resume, so the menu's buttons are wired before the click.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(button).performClick();
        // Robolectric only records the intent passed to startActivity. The target is therefore
        // built here with that same intent, which carries the "omt" extra.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int shownNote(Game game) {
        ImageView note = game.findViewById(R.id.imgnota);
        // This gives the resource id the image was set from, which is one entry of NOTES.
        return shadowOf(note.getDrawable()).getCreatedFromResId();
    }

    /** The button that names the shown note: the note image's name before '_'. */
    private static int rightButton(Game game) {
        // For example, sol_1 gives "sol", which gives R.id.sol. This relies on the drawable names
        // matching the button ids.
        String note = game.getResources().getResourceEntryName(shownNote(game)).split("_")[0];
        return game.getResources().getIdentifier(note, "id", game.getPackageName());
    }

    private static int wrongButton(Game game) {
        // Any button other than the right one works: don when the right answer is not don,
        // otherwise re.
        return rightButton(game) == R.id.don ? R.id.re : R.id.don;
    }

    /** Answers right three times, then wrong twice: 3 points. */
    private static void play(Game game) {
        for (int i = 0; i < 3; i++) {
            game.findViewById(rightButton(game)).performClick();
        }
        // The note is recorded so the test can check that two wrong presses leave the same image
        // shown.
        int note = shownNote(game);
        game.findViewById(wrongButton(game)).performClick();
        game.findViewById(wrongButton(game)).performClick();
        assertEquals(note, shownNote(game));
    }

    /**
     * Lets the clock run a second at a time until a dialog shows, 61 s at most. (Idling on for
     * long past a shown dialog runs Robolectric's frames without end.)
     */
    private static AlertDialog endOfMinute() {
        // Idling stops as soon as a dialog is showing.
        for (int s = 0; s < 61 && !showing(ShadowAlertDialog.getLatestAlertDialog()); s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return showing(dialog) ? dialog : null;
    }

    private static boolean showing(AlertDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private static void saveAs(Game game, String name) {
        play(game);
        AlertDialog dialog = endOfMinute();
        // "Points: 3" confirms that the two wrong answers scored nothing.
        assertEquals("Time is up! Points: 3. Your name:", shadowOf(dialog).getMessage().toString());
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued work left by the click, so that finish has taken effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void oneMinuteTestSavesTheScoreThatHofShows() throws Exception {
        Game game = startFromMenu(R.id.mintest, Game.class);
        // After 59 s the minute has not passed yet, so no dialog may exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The separators are stripped, so "A,n;n" is saved as Ann. The second game appends after
        // the first, so the file holds both records in order.
        saveAs(game, "A,n;n");
        saveAs(startFromMenu(R.id.mintest, Game.class), "Bob");

        File file = game.getFileStreamPath("halloffame");
        assertTrue(new String(Files.readAllBytes(file.toPath()))
                .matches("3,Ann,\\d{4}-\\d\\d-\\d\\d;3,Bob,\\d{4}-\\d\\d-\\d\\d;"));

        TableLayout table = startFromMenu(R.id.hof, Hof.class).findViewById(R.id.hoftable);
        // Three rows: the header plus the two saved records.
        assertEquals(3, table.getChildCount());
        assertTrue(HofTest.row(table, 1).startsWith("3|Ann|"));
    }

    @Test
    public void cancelClosesTheTestWithoutSaving() {
        Game game = startFromMenu(R.id.mintest, Game.class);
        // Cancel finishes without calling saveScore, so the file is never created.
        endOfMinute().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertFalse(game.getFileStreamPath("halloffame").exists());
    }

    @Test
    public void trainingScoresWithoutClockOrSaving() {
        Game game = startFromMenu(R.id.training, Game.class);
        play(game);
        assertEquals(3, game.points);
        // Training sets no tick listener, so 61 s pass with no dialog and endOfMinute returns
        // null.
        assertNull(endOfMinute());
        assertFalse(game.isFinishing());
        assertFalse(game.getFileStreamPath("halloffame").exists());
    }
}
