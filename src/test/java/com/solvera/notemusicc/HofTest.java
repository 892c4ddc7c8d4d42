/*
 * Checks Hof's table against a hall-of-fame file written directly in the "points,name,date;" form
 * that Game appends, and against no file at all. The header row is always child 0, followed by one
 * row per record in file order. A further test opens the Reference screen from the menu and checks
 * the manba drawable is shown.
 */
package com.solvera.notemusicc;

import static com.solvera.notemusicc.GameTest.startFromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HofTest {

    /** A table row's cells, each followed by '|'. */
    static String row(TableLayout table, int index) {
        // Assumes every table child is a TableRow of TextViews; the casts throw on anything else.
        TableRow row = (TableRow) table.getChildAt(index);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void showsEachSavedRecordUnderTheHeaders() throws Exception {
        // MODE_PRIVATE writes the file from scratch instead of appending.
        try (FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("halloffame", Context.MODE_PRIVATE)) {
            out.write("120,Ann,2026-12-01;90,Bob,2026-12-02;".getBytes());
        }
        Hof hof = startFromMenu(R.id.hof, Hof.class);
        TableLayout table = hof.findViewById(R.id.hoftable);
        // Header plus two records; each row's cells keep the file's field order.
        assertEquals(3, table.getChildCount());
        assertEquals("Points|Player|Date|", row(table, 0));
        assertEquals("120|Ann|2026-12-01|", row(table, 1));
        assertEquals("90|Bob|2026-12-02|", row(table, 2));

        // The exit button finishes Hof.
        hof.findViewById(R.id.exithof).performClick();
        assertTrue(hof.isFinishing());
    }

    @Test
    public void withoutAFileShowsOnlyTheHeaders() {
        TableLayout table = startFromMenu(R.id.hof, Hof.class).findViewById(R.id.hoftable);
        // A missing file produces only the header row, without an error.
        assertEquals(1, table.getChildCount());
        assertEquals("Points|Player|Date|", row(table, 0));
    }

    @Test
    public void referenceShowsTheManbaImage() {
        manba reference = startFromMenu(R.id.video, manba.class);
        // android.R.id.content holds the content view, so child 0 is the view manba set, expected
        // here to be an ImageView.
        ViewGroup content = reference.findViewById(android.R.id.content);
        ImageView image = (ImageView) content.getChildAt(0);
        assertTrue(image.isShown());
        assertEquals(R.drawable.manba, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
