/*
 * Checks under Robolectric that the package's launcher intent opens AIRAppEntry. It also checks
 * that a RemoteConfigContext created afterwards sees that activity and hears its lifecycle states
 * until it is disposed.
 */
package com.solderio.toddler.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.elsarix.extension.firebase.remoteconfig.RemoteConfigContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launcherIntentStartsTheAppWhoseLifecycleReachesRegisteredContexts ()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage( "com.solderio.toddler.games" );
		assertEquals( AIRAppEntry.class.getName(), launch.getComponent().getClassName() );

		// setup() runs create, start and resume before the context exists, so those first states
		// never reach the list.
		ActivityController<AIRAppEntry> app = Robolectric.buildActivity( AIRAppEntry.class, launch ).setup();
		List<ActivityState> states = new ArrayList<>();
		RemoteConfigContext context = new RemoteConfigContext()
		{
			@Override
			public void onActivityStateChanged (ActivityState state)
			{
				states.add( state );
				super.onActivityStateChanged( state );
			}
		};
		assertSame( app.get(), context.getActivity() );

		// On the way back Android calls onRestart before onStart, which is why RESTARTED comes
		// before STARTED below. The pause after dispose() must not be recorded.
		app.pause().stop().restart().resume();
		context.dispose();
		app.pause();

		assertEquals( List.of( ActivityState.PAUSED, ActivityState.STOPPED, ActivityState.RESTARTED,
				ActivityState.STARTED, ActivityState.RESUMED ), states );
	}
}
