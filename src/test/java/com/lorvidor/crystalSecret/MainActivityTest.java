/*
 * Checks that setting up MainActivity stores it in MelonParams.mContext, and that CONFIG_CHANEL is
 * the MM_CONFIG key that the params file is written under.
 */
package com.lorvidor.crystalSecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorvidor.MelonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startRunsInit() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, MelonParams.mContext);
		assertEquals("MM_CONFIG", MelonParams.CONFIG_CHANEL);
	}
}
