/*
 * Launches whatever activity the manifest marks for the launcher, found by asking the package
 * manager as a launcher would, not by naming Main. It then prints the screen's widget tree
 * depth-first.
 */
package net.cyneria.android.simam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: under Robolectric, the stand-in for an Android device, launches the activity
 * that the manifest names for the launcher, as a launcher does, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Returns null if no activity is marked for the launcher, so the next line would throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> activity =
			Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(activity, launch).setup().get();
		System.out.println("Started " + activity.getSimpleName() + ":");
		print(shown.findViewById(android.R.id.content));
	}

	/**
	 * ViewGroups print nothing themselves, only their children. Button is checked before TextView
	 * because a Button is also a TextView. SeekBars print through the ProgressBar case, and any
	 * other view is skipped.
	 */
	static void print(View view)
	{
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				print(((ViewGroup)view).getChildAt(i));
		else if (view instanceof Button)
			System.out.println("  [" + ((Button)view).getText() + "]");
		else if (view instanceof TextView)
			System.out.println("  " + ((TextView)view).getText());
		else if (view instanceof ProgressBar)
			System.out.println("    " + ((ProgressBar)view).getProgress() + " of " + ((ProgressBar)view).getMax());
	}
}
