/*
 * Static credits screen whose only behavior is the back image, which is wired to a
 * HelpBackClickListener for this activity.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class CreditActivity extends Activity {
	private ImageView backView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit);
		backView=(ImageView)findViewById(R.id.help_back);
		backView.setOnClickListener(new HelpBackClickListener(this));
	}
}
