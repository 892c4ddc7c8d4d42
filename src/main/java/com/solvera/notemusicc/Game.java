/*
 * Runs a note-naming drill. onCreate wires the seven name buttons to one listener and shows a
 * random note. A right answer adds a point and draws the next note, and a wrong one changes
 * nothing. With the "omt" extra true, a chronometer ticks from the start; after 60 s it stops and
 * asks for a name, saving appends a record to the "halloffame" file, and both dialog buttons
 * finish the activity. Without the extra the clock never starts, so nothing ends the game or gets
 * saved.
 */
package com.solvera.notemusicc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Shows random notes to name: a one-minute test that saves the points to the hall of fame
 * ("omt" extra true), or an untimed training (false).
 */
public class Game extends Activity {

	// Each note image beside the button that names it: the name before '_' is the note.
	static final int[] NOTES = { R.drawable.don_1, R.drawable.don_2, R.drawable.re_1, R.drawable.re_2,
			R.drawable.mi_1, R.drawable.mi_2, R.drawable.fa_1, R.drawable.fa_2, R.drawable.sol_0,
			R.drawable.sol_1, R.drawable.sol_2, R.drawable.la_0, R.drawable.la_1, R.drawable.la_2,
			R.drawable.si_0, R.drawable.si_1, R.drawable.si_2 };
	/**
	 * Parallel to NOTES, index for index: for example, index 8 (sol_0) expects R.id.sol. Both
	 * arrays must keep the same length and order, because nextNote picks an index into NOTES and
	 * onClick reads ANSWERS with that same index.
	 */
	static final int[] ANSWERS = { R.id.don, R.id.don, R.id.re, R.id.re, R.id.mi, R.id.mi, R.id.fa,
			R.id.fa, R.id.sol, R.id.sol, R.id.sol, R.id.la, R.id.la, R.id.la, R.id.si, R.id.si, R.id.si };
	/**
	 * Each answer id appears once here, so each button gets exactly one listener.
	 */
	static final int[] BUTTONS = { R.id.don, R.id.re, R.id.mi, R.id.fa, R.id.sol, R.id.la, R.id.si };

	/**
	 * Compared with the time elapsed since the chronometer's base, so 60000 means the test lasts
	 * one minute.
	 */
	static final long TEST_MILLIS = 60000;

	private final Random random = new Random();
	private ImageView imgnota;
	/**
	 * The index into both NOTES and ANSWERS; only nextNote sets it.
	 */
	private int note;
	/**
	 * Package-private so tests can read the score directly.
	 */
	int points;

	/**
	 * One listener is shared by all seven buttons, and it tells them apart only by the clicked
	 * view's id.
	 */
	View.OnClickListener ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A wrong button leaves the note in place.
			if (v.getId() == ANSWERS[note]) {
				points++;
				// The new note comes from nextInt, so the same note can come up twice in a row.
				nextNote();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game);

		imgnota = findViewById(R.id.imgnota);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(ClickListener);
		}
		// This must come after imgnota is found, because nextNote sets that view's image.
		nextNote();

		Chronometer chrono = findViewById(R.id.chrono);
		if (getIntent().getBooleanExtra("omt", false)) {
			chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
				@Override
				public void onChronometerTick(Chronometer c) {
					// Ticks come about once a second, and the >= check fires on the first tick at
					// or past 60 s. Stopping the clock first keeps later ticks from opening a
					// second dialog.
					if (SystemClock.elapsedRealtime() - c.getBase() >= TEST_MILLIS) {
						c.stop();
						askName();
					}
				}
			});
			// The base is set to the current time, so elapsed time counts from here.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();
		}
	}

	private void nextNote() {
		note = random.nextInt(NOTES.length);
		imgnota.setImageResource(NOTES[note]);
	}

	private void askName() {
		// The only view in the dialog; the save button reads its text.
		final EditText name = new EditText(this);
		// The dialog is not cancelable, so the only ways out are its two buttons, and both call
		// finish.
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.endgame1, points))
				.setView(name)
				.setCancelable(false)
				.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveScore(name.getText().toString());
						finish();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.show();
	}

	/** Appends "points,name,date;" to the file that Hof reads; the name loses the file's separators. */
	private void saveScore(String name) {
		// Locale.US keeps the yyyy-MM-dd digits in a fixed form whatever the device locale.
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		// Worked example: with 3 points and the name "A,n;n", the record is "3,Ann,yyyy-MM-dd;".
		// Stripping commas and semicolons keeps the field and record separators unambiguous.
		String record = points + "," + name.replaceAll("[,;]", "") + "," + date + ";";
		try {
			// MODE_APPEND keeps earlier records and creates the file if it does not exist yet.
			FileOutputStream fos = openFileOutput("halloffame", MODE_APPEND);
			fos.write(record.getBytes());
			fos.close();
		} catch (IOException e) {
			// A write failure only prints the trace; the save button still finishes the activity
			// afterwards.
			e.printStackTrace();
		}
	}
}
