package com.selrilin.prank;

import java.util.Random;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obviro.fingerprint.heartbeat.scanner.prank.free.R;

public class ResultActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_result);

		// Nothing is measured: each scan shows a heart rate drawn at random from 60 to 100.
		int bpm = 60 + new Random().nextInt(41);

		((TextView) findViewById(R.id.txtResult)).setText(getString(R.string.result_bpm, bpm));
	}
}
