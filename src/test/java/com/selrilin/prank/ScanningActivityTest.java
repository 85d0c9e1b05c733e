/*
 * Robolectric tests that drive ScanningActivity with touches on its thumb pad and check the heart,
 * the pad image, the sounds, the vibration and which screen opens next. Helpers dispatch touches,
 * read the pad drawable's resource id, and build the next started activity to read its text. The
 * InterstitialAd class used here closes itself inside show(), so the result screen opens within
 * the release touch.
 */
package com.selrilin.prank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.ads.InterstitialAd;
import com.obviro.fingerprint.heartbeat.scanner.prank.free.R;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

	ScanningActivity activity;

	@Before
	public void setUp() {
		// Every media source reports a 1000 ms duration with no preparation delay, so the shadow
		// players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.setupActivity(ScanningActivity.class);
	}

	void touch(int action) {
		// Down and event times are both 0, so the touch lands at (10, 10) on the pad.
		activity.imgViewThumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	int padImage() {
		// Gives the resource id the pad's current drawable came from, so it can be compared with
		// R.drawable ids.
		return shadowOf(activity.imgViewThumb.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Takes the next started intent off the queue, checks its target class, then runs that screen
	 * through setup and returns the text of one view.
	 */
	String openedText(Class<? extends Activity> screen, int textId) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
		return ((TextView) opened.findViewById(textId)).getText().toString();
	}

	@Test
	public void fullScanOpensResultThroughTheInterstitial() {
		touch(MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, activity.heart.getVisibility());
		assertEquals(R.drawable.finger_selector, padImage());
		assertTrue(activity.scanMediaPlayer.isPlaying());

		// Running every queued task lets the whole scan finish: a 100 ms vibration, the scan
		// player released and the end sound playing.
		ShadowLooper.idleMainLooper();
		assertEquals(100, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
		assertNull(activity.scanMediaPlayer);
		assertTrue(activity.endMediaPlayer.isPlaying());

		touch(MotionEvent.ACTION_UP);
		// The ad was shown and closed, and its close loaded the next one.
		assertTrue(activity.mInterstitialAd.isLoaded());
		// Keeps only the digits of the result text.
		int bpm = Integer.parseInt(openedText(ResultActivity.class, R.id.txtResult).replaceAll("\\D", ""));
		assertTrue(bpm >= 60 && bpm <= 100);
	}

	@Test
	public void fullScanWithNoAdReadyOpensResultAtOnce() {
		// A fresh ad is never loaded, so releasing must open the result without showing an ad.
		activity.mInterstitialAd = new InterstitialAd(activity);
		touch(MotionEvent.ACTION_DOWN);
		ShadowLooper.idleMainLooper();
		touch(MotionEvent.ACTION_UP);
		// openedText asserts the target screen itself.
		openedText(ResultActivity.class, R.id.txtResult);
	}

	@Test
	public void releaseBeforeTheThirdPassEndsOpensNothing() {
		touch(MotionEvent.ACTION_DOWN);
		// Steps one task at a time until two passes are done and the bar's next pass has begun, so
		// the release falls inside the third pass.
		while (activity.finishCounter < 2 || !activity.imgViewBar.getAnimation().hasStarted())
			shadowOf(activity.getMainLooper()).runOneTask();
		touch(MotionEvent.ACTION_UP);
		// Draining the queue shows that no later task opens a screen either.
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(View.INVISIBLE, activity.heart.getVisibility());
		assertEquals(R.drawable.scan, padImage());
	}

	@Test
	public void helpButtonOpensHelp() {
		// imageView2 is the help button.
		activity.findViewById(R.id.imageView2).performClick();
		assertEquals(activity.getString(R.string.help_text), openedText(HelpActivity.class, R.id.txtHelp));
	}
}
