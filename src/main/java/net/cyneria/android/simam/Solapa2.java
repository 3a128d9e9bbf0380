/*
 * Ringer tab: three spinners select the ringer mode and the vibrate settings for ringer and
 * notifications, and a toggle mutes the microphone. The spinners are preset from the audio system,
 * and each selection writes the chosen position as the setting value, then posts a refresh that
 * rereads all three.
 */
package net.cyneria.android.simam;

import android.media.AudioManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

public class Solapa2 extends SolapaBase implements Runnable, AdapterView.OnItemSelectedListener
{
	CompoundButton.OnCheckedChangeListener mute_listener =
	new CompoundButton.OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// The checked state maps directly to microphone mute; updateAll does not preset this
			// toggle.
			am.setMicrophoneMute(isChecked);
		}
	};
	
	Spinner ringermode = main.findViewById(R.id.Ringermode);
	Spinner setringer = main.findViewById(R.id.Vibrateringer);
	Spinner setnotif = main.findViewById(R.id.Vibratenotif);
	
	public Solapa2(Main activity)
	{
		super(activity);
		
        // Asociar los Spinners con sus listeners
        ringermode.setOnItemSelectedListener(this);
        setringer.setOnItemSelectedListener(this);
        setnotif.setOnItemSelectedListener(this);
        ((CompoundButton)main.findViewById(R.id.Mute)).setOnCheckedChangeListener(mute_listener);
	}

	/**
	 * Values read here are used as spinner positions, so each spinner's entries must follow the
	 * setting's integer values in order; false skips the selection animation.
	 */
	private void updateAll(SeekBar _nope)
	{
        // Preparar los Spinners con la configuración actual
        ringermode.setSelection(am.getRingerMode(), false);
        setringer.setSelection(am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER), false);
        setnotif.setSelection(am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION), false);
	}
	
	public void run()
	{
		updateAll(null);
	}
	
	public void onItemSelected(AdapterView<?> items, View selected, int position, long id)
	{
		switch (items.getId())
		{
			case R.id.Ringermode:
		        // The position is passed as the mode value itself, e.g. position 0 sets
		        // RINGER_MODE_SILENT, which is 0.
		        am.setRingerMode(position);
				break;
			case R.id.Vibrateringer:
	            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, position);
				break;
			case R.id.Vibratenotif:
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, position);
				break;
		}
		
		handler.post(this);
	}

	public void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
