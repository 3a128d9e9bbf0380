/*
 * Shows one of two audio-setting tabs full screen, swapping the whole content view for each tab
 * and keeping the live tab object in one field.
 */
package net.cyneria.android.simam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Main extends Activity
{
	SolapaBase solapa;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        setSolapa(R.id.Solapa1);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        // onCreate has always assigned the first tab before this runs, and rereading values here
        // picks up changes made while the activity was paused.
        solapa.run();
    }
    
    public void onClickSolapa(View btn)
    {
    	setSolapa(btn.getId());
    }

    public void setSolapa(int id)
    {
    	switch (id)
    	{
    		case R.id.Solapa1:
    			// The layout must be set before the tab is built, because the tab's fields look up
    			// their views in the current layout.
    			setContentView(R.layout.solapa1);
    			solapa = new Solapa1(this);
    			solapa.run();
    			break;
    			
    		case R.id.Solapa2:
    			setContentView(R.layout.solapa2);
    			solapa = new Solapa2(this);
    			solapa.run();
    			break;
    			
    		default:
    			return;
    	}
    }
}
