/*
 * Shows a hall-of-fame table built from the app's private file "halloffame". onCreate sets the
 * layout, wires the exit button to finish the activity, then calls loadHofTable. loadHofTable
 * reads the whole file through getStringFromFile, splits it into records on ";" and fields on ",",
 * and adds one table row per record showing the first three fields as centered black text.
 */
package com.solvera.notemusicc;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Hof extends Activity{
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hof);
		
		Button exit = this.findViewById(R.id.exithof);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		loadHofTable();

		
	}
	
	/**
	 * Reads the private file one byte at a time and casts each byte to a char, so only single-byte
	 * characters come through unchanged. If the file is missing, the stack trace is printed and an
	 * empty string is returned. A read error returns whatever was gathered before it.
	 */
	public String getStringFromFile (String filepath) {		
	    StringBuffer strContent = new StringBuffer("");
	    int ch;
	
	        try {
	        	FileInputStream fis = openFileInput(filepath);
	        	
	            while( (ch = fis.read()) != -1)
	                strContent.append((char)ch);
	            fis.close();    
	        } 
	        catch (FileNotFoundException e) { e.printStackTrace(); } 
	        catch (IOException e) { e.printStackTrace(); }
	    return strContent.toString();
	}
	
	public void loadHofTable(){
		
		TableLayout tl = findViewById(R.id.hoftable);
		String filecontent = getStringFromFile("halloffame");
		// An empty string means the file is missing or empty, and in that case no rows are added.
		if (!filecontent.equals("")){
			// Java's split drops trailing empty strings, so a trailing ";" adds no extra row. For
			// example, "12,A,B;7,C,D;" gives two rows, and the first shows 12, A and B.
			String [] scores = filecontent.split(";");
			
			for (int i=0; i<scores.length; i++){
				
				// A record with fewer than three comma-separated fields makes score[1] or score[2]
				// throw ArrayIndexOutOfBoundsException. Fields after the third are ignored.
				String [] score = scores[i].split(",");
				TableRow tr = new TableRow(this);
        		tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
        		LayoutParams.WRAP_CONTENT));
        		/* Create TextViews to be the row-content. */
        		TextView points = new TextView(this);
        		points.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        		points.setTextColor(Color.BLACK);
        		points.setText(score[0]);
        		points.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 
        		LayoutParams.WRAP_CONTENT));
        		tr.addView(points);
        		
        		TextView playername = new TextView(this);
        		playername.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        		playername.setTextColor(Color.BLACK);
        		playername.setText(score[1]);
        		playername.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
        		LayoutParams.WRAP_CONTENT));
        		tr.addView(playername);
        		
        		TextView dat = new TextView(this);
        		dat.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        		dat.setTextColor(Color.BLACK);
        		dat.setText(score[2]);
        		dat.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
        		LayoutParams.WRAP_CONTENT));
        		tr.addView(dat);
        		
        		
        		
        		// The rows are appended in file order, so the table's order is the order in which
        		// the records were stored.
        		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
        		LayoutParams.WRAP_CONTENT));
        		
				
				
			}
			
			
		}
		
		
	}

}
