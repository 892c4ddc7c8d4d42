/*
 * The main menu sends each button to a screen. Two buttons start Game with a boolean "omt" extra:
 * true for the one-minute test and false for training. Other buttons open Hof or manba, and the
 * end-game button goes through the overridden onBackPressed. onCreate must set up Pandora before
 * the listener, onBackPressed or more call Pandora.get().
 */
package com.solvera.notemusicc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.pandora.Pandora;

public class MainMenu extends Activity {  
    
     /**
      * One listener is shared by all five buttons and dispatches on the view id. An id with no
      * matching case does nothing.
      */
     View.OnClickListener ClickListener = new View.OnClickListener() {
           
           //Note the unknowingly similarity with Swings ActionListener and its anonymous Object 
           @Override
           public void onClick(View v) {
                switch(v.getId()){

                case R.id.mintest:
                	Intent intmt = new Intent (MainMenu.this, Game.class);
                	intmt.putExtra("omt", true); // for "one minute test"
                	MainMenu.this.startActivity(intmt); 
                	break;
                	
                case R.id.training:
                	// Only training shows the middle splash before Game starts; the one-minute
                	// test goes straight to Game.
                	Pandora.get().displayMiddleSplash();
                	Intent intstd = new Intent (MainMenu.this, Game.class);
                	intstd.putExtra("omt", false); // for "training" mode
                	MainMenu.this.startActivity(intstd); 
                	break;
                	
                case R.id.hof:
                	Intent inthof = new Intent (MainMenu.this, Hof.class);
                	MainMenu.this.startActivity(inthof);
                	break;
                	
                case R.id.video:
                	Intent intman = new Intent (MainMenu.this, manba.class);
                	MainMenu.this.startActivity(intman); 
                	break;
                	
                case R.id.endgame: 
                	// This goes through the overridden onBackPressed, so the end splash shows
                	// before the activity finishes.
                	onBackPressed();
                	break;
        
    }}};  

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The chained active_ calls run before setContentView and before any button can be
        // clicked, so later Pandora.get() calls find the instance already created.
        Pandora.create(this,"identity").active_end_splash().active_middle_splash().active_app_list().active_banner();
        setContentView(R.layout.main);
        
        Button mintest = this.findViewById(R.id.mintest);  // "one minute test" button
        mintest.setOnClickListener(ClickListener);
        
        Button training = this.findViewById(R.id.training);  // training button
        training.setOnClickListener(ClickListener);
        
        Button hof = this.findViewById(R.id.hof);  // "hall of fame" button
        hof.setOnClickListener(ClickListener);
        
        Button endgame = this.findViewById(R.id.endgame);  // end game button
        endgame.setOnClickListener(ClickListener);
        
        Button video = this.findViewById(R.id.video);
        video.setOnClickListener(ClickListener);


   } 
    
    @Override
    public void onBackPressed () {
    	Pandora.get().displayEndSplash();
	        super.onBackPressed();
    }
    
    /**
     * It is not called from this Java code. Its public (View) signature is the form a layout
     * onClick attribute needs.
     */
    public void more(View v){
    	Pandora.get().displayAppList();
    }
}
