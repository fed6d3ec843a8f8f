/*
 * Screen where the user enters a card number and an activation code and starts activation in the
 * background. A click on the activate button reads both fields, shows the progress bar and starts
 * a PayStatusThread with the session id and this activity's handler. The record button opens the
 * card history screen.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bradedex.ddstudy.model.ActivationBean;
import com.bradedex.ddstudy.util.UserSession;

public class ActivationAcitivity extends Activity implements View.OnClickListener {

	private EditText cardNumberEdit, cardPasswordEdit;
	private Button activateButton, recordButton;
	private String cardNumber, cardPassword;
	ProgressBar progressBar;
	ActivationBean cardService = null;
	/**
	 * Created with this activity and handed to each PayStatusThread, so results from the worker
	 * thread come back through it.
	 */
	Handler handler=new ActivationHandler(this);
	
	@Override
	public void onClick(View v) {
		// Both buttons share this listener, and the clicked view's identity picks the branch.
		if (v == activateButton) {
			cardNumber = cardNumberEdit.getText().toString();
			cardPassword = cardPasswordEdit.getText().toString();
			// Both fields must be non-empty, or no thread starts and only a short toast is shown.
			// Whitespace-only input still counts as non-empty.
			if(!cardNumber.equals("") && !cardPassword.equals("")){
				progressBar.setVisibility(View.VISIBLE);
				new PayStatusThread(this,handler,UserSession.getInstance(this).getSessionId(),cardNumber, cardPassword).start();	
			}else{
				Toast.makeText(this, "卡号和激活码都不能为空", Toast.LENGTH_SHORT).show();
			}
		}
		if (v == recordButton) {
			startActivity(new Intent(this, JiHuoJiLuActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activation);

		cardNumberEdit = (EditText) findViewById(R.id.activation_cardnumber_edt);
		cardPasswordEdit = (EditText) findViewById(R.id.activation_cardpassword_edt);
		activateButton = (Button) findViewById(R.id.activation_jihuo_btn);
		activateButton.setOnClickListener(this);
		recordButton = (Button) findViewById(R.id.activation_jihuojilu_btn);
		recordButton.setOnClickListener(this);
		progressBar=(ProgressBar)findViewById(R.id.activation_pbar);
	}

}
