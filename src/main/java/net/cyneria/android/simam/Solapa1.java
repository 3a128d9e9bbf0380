/*
 * Volume tab: six seek bars, each tied to one audio stream, are sized to that stream's maximum and
 * set to its current level. When the user drags a bar, the matching stream volume is set and a
 * refresh is posted, so every bar is reread from the audio system on a later message loop pass.
 */
package net.cyneria.android.simam;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

public class Solapa1 extends SolapaBase implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Field initializers run after the superclass constructor, so main is already set, and Main
	 * sets this tab's layout before building it, so these lookups find its views.
	 */
	SeekBar music = main.findViewById(R.id.Music);
	SeekBar alarm = main.findViewById(R.id.Alarm);
	SeekBar alert = main.findViewById(R.id.Alert);
	SeekBar ringer = main.findViewById(R.id.Ringer);
	SeekBar system = main.findViewById(R.id.System);
	SeekBar voice = main.findViewById(R.id.Voice);

	public Solapa1(Main activity)
	{
		super(activity);
		
        // Inicializar los rangos de SeekBars
        music.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Each bar runs from 0 to its stream's maximum, so a bar's progress can be passed straight
        // to setStreamVolume as a volume index.
        alarm.setMax(am.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        alert.setMax(am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        ringer.setMax(am.getStreamMaxVolume(AudioManager.STREAM_RING));
        system.setMax(am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        voice.setMax(am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
        
        // Asociar SeekBars con sus "listeners"
        music.setOnSeekBarChangeListener(this);
        alarm.setOnSeekBarChangeListener(this);
        alert.setOnSeekBarChangeListener(this);
        ringer.setOnSeekBarChangeListener(this);
        system.setOnSeekBarChangeListener(this);
        voice.setOnSeekBarChangeListener(this);
	}

	/**
	 * Reads each stream's current volume into its bar; setProgress called from code reports
	 * fromUser as false, so this does not write volumes back.
	 */
	private void updateAll(SeekBar _nope)
	{
		// Preparar los SeekBars con el volumen actual de cada canal
        if (music != null)
        	music.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));

        if (alarm != null)
        	alarm.setProgress(am.getStreamVolume(AudioManager.STREAM_ALARM));
        
        if (alert != null)
        	alert.setProgress(am.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        
        if (ringer != null)
        	ringer.setProgress(am.getStreamVolume(AudioManager.STREAM_RING));
        
        if (system != null)
        	system.setProgress(am.getStreamVolume(AudioManager.STREAM_SYSTEM));
        
        if (voice != null)
        	voice.setProgress(am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	}
	
	public void run()
	{
		updateAll(null);
	}
	
	//onProgressChanged: El usuario mueve un SeekBar
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		Log.v("SEEK TRACE USER", "" + fromUser);
		if (fromUser)
		{
			switch (seekBar.getId())
			{
				case R.id.Music:
			        // Flags 0 changes the volume without showing the system volume panel or
			        // playing a sound.
			        am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					break;
					
				case R.id.Alarm:
	                am.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
					break;
		
				case R.id.Alert:
	                am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, 0);
					break;
					
				case R.id.Ringer:
	                am.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
					break;
					
				case R.id.System:
	                am.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
	                break;
		
				case R.id.Voice:
	                am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
					break;
			}
			
			// Posting this tab as a Runnable makes the handler call run() later, rereading all
			// bars, so each shows the level the audio system actually holds after the change.
			handler.post(this);
		}
	}

	//onStartTrackingTouch: Cuando el usuario comienza a mover el control
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}

	//onStopTrackingTouch: Cuando el usuario deja de mover el control
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
}
