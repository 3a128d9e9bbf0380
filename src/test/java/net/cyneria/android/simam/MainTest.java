/*
 * Robolectric tests that drive the Main activity against the real AudioManager service, whose
 * vibrate settings go through VibrateShadow. Each test first puts values into the audio service,
 * then launches Main. It then checks either that the seek bars and spinners show those values or
 * that user input writes them back. Work that the widgets post is flushed with
 * ShadowLooper.idleMainLooper before asserting. Tabs are switched by clicking the Solapa buttons,
 * and the current tab object is read from main.solapa.
 */
package net.cyneria.android.simam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainTest.VibrateShadow.class)
public class MainTest
{
	/** Holds the vibrate settings, which Robolectric's AudioManager drops. */
	@Implements(AudioManager.class)
	public static class VibrateShadow extends ShadowAudioManager
	{
		/**
		 * Indexed by vibrate type, so it covers VIBRATE_TYPE_RINGER (0) and
		 * VIBRATE_TYPE_NOTIFICATION (1). Any other type throws ArrayIndexOutOfBoundsException.
		 * Every entry starts at 0, which is VIBRATE_SETTING_OFF.
		 */
		final int[] vibrate = new int[2];

		@Implementation
		protected int getVibrateSetting(int type)
		{
			return vibrate[type];
		}

		@Implementation
		protected void setVibrateSetting(int type, int setting)
		{
			vibrate[type] = setting;
		}
	}

	/**
	 * BARS and STREAMS are parallel: bar i shows stream i. Both must keep the same length and
	 * order.
	 */
	static final int[] BARS = { R.id.Music, R.id.Alarm, R.id.Alert, R.id.Ringer, R.id.System, R.id.Voice };
	static final int[] STREAMS = { AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
		AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
		AudioManager.STREAM_VOICE_CALL };

	AudioManager am = (AudioManager)RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	SeekBar bar(Main main, int id)
	{
		return main.findViewById(id);
	}

	@Test
	public void startShowsEachStreamOnTab1()
	{
		// Each stream gets its own volume, from 1 for music up to 6 for voice, so a bar wired to
		// the wrong stream shows the wrong number.
		for (int i = 0; i < STREAMS.length; i++)
			am.setStreamVolume(STREAMS[i], i + 1, 0);
		Main main = Robolectric.setupActivity(Main.class);
		for (int i = 0; i < BARS.length; i++)
		{
			assertEquals(am.getStreamMaxVolume(STREAMS[i]), bar(main, BARS[i]).getMax());
			assertEquals(i + 1, bar(main, BARS[i]).getProgress());
		}
	}

	@Test
	public void userMoveSetsVolumeAndCodeMoveDoesNot()
	{
		am.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
		Main main = Robolectric.setupActivity(Main.class);
		SeekBar ringer = bar(main, R.id.Ringer);
		// A key press counts as a user change, unlike setProgress. Here it moves the bar one step,
		// from 2 to 3, and Main must write that to STREAM_RING.
		ringer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ShadowLooper.idleMainLooper();
		assertEquals(3, am.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(3, ringer.getProgress());

		// A change made by code must not be written back, so the alarm volume stays at the 0 it
		// started with.
		bar(main, R.id.Alarm).setProgress(5);
		ShadowLooper.idleMainLooper();
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_ALARM));
	}

	@Test
	public void solapa3KeepsTab1()
	{
		Main main = Robolectric.setupActivity(Main.class);
		// Clicking Solapa3 must leave the same tab object in place, not build a new one.
		SolapaBase tab = main.solapa;
		main.findViewById(R.id.Solapa3).performClick();
		assertSame(tab, main.solapa);
		assertNotNull(main.findViewById(R.id.Music));
	}

	@Test
	public void resumeRereadsVolumes()
	{
		// setup runs the activity through resume. The volume is changed while paused, so the check
		// passes only if onResume reads it again.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		controller.pause();
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 4, 0);
		controller.resume();
		assertEquals(4, bar(controller.get(), R.id.Voice).getProgress());
	}

	/**
	 * Sets up the activity, switches to tab 2 and lets posted work run. It returns the same
	 * activity.
	 */
	Main tab2(ActivityController<Main> controller)
	{
		controller.setup().get().findViewById(R.id.Solapa2).performClick();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	void assertSpinners(Main main, int ringermode, int vibrateringer, int vibratenotif)
	{
		assertEquals(ringermode, ((Spinner)main.findViewById(R.id.Ringermode)).getSelectedItemPosition());
		assertEquals(vibrateringer, ((Spinner)main.findViewById(R.id.Vibrateringer)).getSelectedItemPosition());
		assertEquals(vibratenotif, ((Spinner)main.findViewById(R.id.Vibratenotif)).getSelectedItemPosition());
	}

	@Test
	public void solapa2OpensTab2AndSolapa1GoesBack()
	{
		Main main = tab2(Robolectric.buildActivity(Main.class));
		assertTrue(main.solapa instanceof Solapa2);
		assertNotNull(main.findViewById(R.id.Mute));
		main.findViewById(R.id.Solapa1).performClick();
		assertTrue(main.solapa instanceof Solapa1);
		assertNotNull(main.findViewById(R.id.Music));
	}

	@Test
	public void tab2ShowsTheSettings()
	{
		am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ONLY_SILENT);
		am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		// Spinner positions equal the constants: RINGER_MODE_VIBRATE is 1,
		// VIBRATE_SETTING_ONLY_SILENT is 2 and VIBRATE_SETTING_ON is 1.
		assertSpinners(tab2(Robolectric.buildActivity(Main.class)), 1, 2, 1);
	}

	@Test
	public void choosingSetsEachSetting()
	{
		// The constants are passed as positions, which relies on the spinner order SILENT 0, ON 1,
		// ONLY_SILENT 2. Hence the expected 0, 1, 2 below.
		Main main = tab2(Robolectric.buildActivity(Main.class));
		((Spinner)main.findViewById(R.id.Ringermode)).setSelection(AudioManager.RINGER_MODE_SILENT);
		((Spinner)main.findViewById(R.id.Vibrateringer)).setSelection(AudioManager.VIBRATE_SETTING_ON);
		((Spinner)main.findViewById(R.id.Vibratenotif)).setSelection(AudioManager.VIBRATE_SETTING_ONLY_SILENT);
		ShadowLooper.idleMainLooper();
		assertEquals(AudioManager.RINGER_MODE_SILENT, am.getRingerMode());
		assertEquals(AudioManager.VIBRATE_SETTING_ON, am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
		assertEquals(AudioManager.VIBRATE_SETTING_ONLY_SILENT,
			am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		assertSpinners(main, 0, 1, 2);
	}

	@Test
	public void muteBoxMutesTheMicrophone()
	{
		Main main = tab2(Robolectric.buildActivity(Main.class));
		// Two clicks check that the box toggles both ways, not just on.
		main.findViewById(R.id.Mute).performClick();
		assertTrue(am.isMicrophoneMute());
		main.findViewById(R.id.Mute).performClick();
		assertFalse(am.isMicrophoneMute());
	}
}
