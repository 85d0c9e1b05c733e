/*
 * Runs a hold-to-scan screen: while a finger stays on the thumb image, a heart frame animation, a
 * repeating bar slide, a scan sound and a short vibration at each pass start all play together.
 * The bar animation's end callback counts finished passes in finishCounter and, after the third,
 * swaps the scan sound for an end sound. Lifting the finger stops everything and, only if three
 * passes were counted, opens ResultActivity, going through an interstitial ad first when one is
 * loaded. The heart's visibility is the shared flag that tells the animation callback whether the
 * finger is still down.
 */
package com.selrilin.prank;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obviro.fingerprint.heartbeat.scanner.prank.free.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScanningActivity extends Activity {

	ImageView imgViewThumb;

	ImageView imgViewBar;
	
	ImageView heart;
	int counter;
	TextView txtErrorDialog;
	/**
	 * Counts finished bar passes during one press; it is reset to 0 on every release, and only a
	 * value of 3 makes the release lead to the results screen.
	 */
	int finishCounter = 0;
	
	MediaPlayer scanMediaPlayer = new MediaPlayer();
	MediaPlayer endMediaPlayer = new MediaPlayer();

	private Animation animBar = null;
	private Animation animBarBack = null;
	private Animation animDown = null;

	InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeping the screen on stops it dimming during a long hold, and the lock-screen flag lets
		// the activity appear over the lock screen.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		setContentView(R.layout.activity_start);

		InitAdmobBanner();
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Loading starts here so an ad can be ready by the end of the first full scan; isLoaded at
		// release then picks between showing the ad and opening results directly.
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				// The next ad is requested before leaving so a later scan can show one; the
				// results screen opens only once the ad is closed.
				requestNewInterstitial();
				
				startActivity(new Intent(ScanningActivity.this,
						ResultActivity.class));

			}
		});
		
		counter = 0;
		
		animBar = AnimationUtils.loadAnimation(this, R.anim.slide);
		animBarBack = AnimationUtils.loadAnimation(this, R.anim.back);
		animDown = AnimationUtils.loadAnimation(this, R.anim.down);
		
		imgViewThumb = findViewById(R.id.imageViewThumb);
		imgViewBar = findViewById(R.id.imageViewBar);
		heart = findViewById(R.id.heart);
		
		ImageView imgViewHelp = findViewById(R.id.imageView2);

		imgViewHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ScanningActivity.this,
						HelpActivity.class);
				startActivity(intent);
			}
		});
		
		final Vibrator vibrator = (Vibrator) 
		
		this.getSystemService(Context.VIBRATOR_SERVICE);

		imgViewThumb.setOnTouchListener(new View.OnTouchListener() {
    		TranslateAnimation animation = new TranslateAnimation(0.0f, 700.0f, 0.0f, 0.0f);

			@TargetApi(Build.VERSION_CODES.FROYO)
			@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP: {
					
					// The heart must be hidden before animBar.cancel below, because that cancel
					// also fires onAnimationEnd, which checks this visibility to tell a release
					// from a finished pass.
					heart.setVisibility(View.INVISIBLE);
					imgViewThumb.setImageResource(R.drawable.scan);
					
					animBar.cancel();
					
					vibrator.cancel();
					
					// The player is already null here if the third pass ended and released it.
					if (scanMediaPlayer != null) {
						scanMediaPlayer.stop();
						scanMediaPlayer.release();
						scanMediaPlayer = null;
					}
					
					// An early release never reaches 3, so it only resets the count and the next
					// press starts the three passes over.
					if (finishCounter == 3) {
						if (mInterstitialAd.isLoaded()) {

							mInterstitialAd.show();

						} else {
							startActivity(new Intent(getApplicationContext(),
									ResultActivity.class));
						}
					}
					finishCounter = 0;
				}

				break;
				case MotionEvent.ACTION_DOWN:
					
					heart.setVisibility(View.VISIBLE);
					heart.setBackgroundResource(R.drawable.repeat);
					AnimationDrawable anim = (AnimationDrawable) heart.getBackground();
					anim.start();
					
					imgViewThumb.setImageResource(R.drawable.finger_selector);
					
					animDown.cancel();
					imgViewBar.setAnimation(animBar);
					imgViewBar.startAnimation(animBar);

					// Frees the player left from an earlier press, or the one built at
					// construction, before a new one replaces it.
					if (scanMediaPlayer != null) {
						scanMediaPlayer.release();
					}
					scanMediaPlayer = MediaPlayer
							.create(getApplicationContext(), R.raw.scaningsound);
					
					scanMediaPlayer.start();
					
					
				}

				return true;
			}
		});

		animDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		
		animBar.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// A release's cancel lands here too, and ends no pass.
				if (heart.getVisibility() != View.VISIBLE) {
					return;
				}
				// Trace: the first two ends see 0 and 1 and restart the bar; the third sees 2,
				// plays the end sound and stops restarting, and the increment below leaves 3 for
				// the release handler.
				if (finishCounter < 2) {
					imgViewBar.setAnimation(animBar);
					imgViewBar.startAnimation(animBar);
				} else {
					if (scanMediaPlayer != null) {
						// The previous end player is released before a new one is created, so
						// repeated scans don't keep old players open.
						endMediaPlayer.release();
						endMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.end);
						endMediaPlayer.start();
						
						scanMediaPlayer.stop();
						scanMediaPlayer.release();
						scanMediaPlayer = null;
					}
				}
				
				finishCounter++;
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				counter = 1;
			}
			@Override
			public void onAnimationStart(Animation animation) {
				counter = 0;
				// Each pass start vibrates for 100 ms, so a full scan gives three pulses.
				vibrator.vibrate(100);
			}
		});
	}
	
	/**
	 * Needs setContentView to have run first, since adView comes from the loaded layout; it sends
	 * a default request for the banner.
	 */
	public void InitAdmobBanner() {
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
	}
}
