/*
 * An activity that only shows the manba layout; MainMenu's video button opens it.
 */
package com.solvera.notemusicc;

import android.app.Activity;
import android.os.Bundle;

public class manba extends Activity {
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.manba);
		
	    }

}
