package net.cyneria.android.simam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	static final int[] BARS = { R.id.Music, R.id.Alarm, R.id.Alert, R.id.Ringer, R.id.System, R.id.Voice };
	static final int[] STREAMS = { AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
		AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
		AudioManager.STREAM_VOICE_CALL };

	AudioManager am = (AudioManager)RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	SeekBar bar(Main main, int id)
	{
		return (SeekBar)main.findViewById(id);
	}

	@Test
	public void startShowsEachStreamOnTab1()
	{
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
		ringer.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ShadowLooper.idleMainLooper();
		assertEquals(3, am.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(3, ringer.getProgress());

		bar(main, R.id.Alarm).setProgress(5);
		ShadowLooper.idleMainLooper();
		assertEquals(0, am.getStreamVolume(AudioManager.STREAM_ALARM));
	}

	@Test
	public void solapa3KeepsTab1()
	{
		Main main = Robolectric.setupActivity(Main.class);
		SolapaBase tab = main.solapa;
		main.findViewById(R.id.Solapa3).performClick();
		assertSame(tab, main.solapa);
		assertNotNull(main.findViewById(R.id.Music));
	}

	@Test
	public void resumeRereadsVolumes()
	{
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		controller.pause();
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 4, 0);
		controller.resume();
		assertEquals(4, bar(controller.get(), R.id.Voice).getProgress());
	}
}
