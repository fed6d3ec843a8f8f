/*
 * Shows the send-code layout and adds no behaviour of its own.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.os.Bundle;

public class SendCodeActivity extends Activity{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_code);
	}

}
