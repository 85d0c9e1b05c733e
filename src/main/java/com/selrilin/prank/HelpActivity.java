/*
 * Shows the static help screen by inflating the help layout when the activity is created.
 */
package com.selrilin.prank;

import android.app.Activity;
import android.os.Bundle;

import com.obviro.fingerprint.heartbeat.scanner.prank.free.R;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);
	}
}
