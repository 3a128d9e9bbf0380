/*
 * Shared tab base holding the activity, its audio service and a Handler bound to the creating
 * thread's looper for posted refreshes.
 */
package net.cyneria.android.simam;

import android.media.AudioManager;
import android.os.Handler;

abstract class SolapaBase implements Runnable
{
	protected Main main;
	protected AudioManager am;
	protected Handler handler;

	public SolapaBase(Main activity)
	{
		main = activity;
        am = (AudioManager)main.getSystemService(Main.AUDIO_SERVICE);
        
        handler = new Handler();
	}
}
