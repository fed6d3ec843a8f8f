/*
 * Reprices the order as the student card field changes. onTextChanged stores the current text, and
 * afterTextChanged, which follows it for each edit, acts on that text's length. Exactly ten
 * characters starts TeacherCardCheckTask. Any other length restores the shown amount and
 * payableAmount to the book's sale or original price, replacing whatever amount was there.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;

final class PriceTextWatcher implements TextWatcher {
    private int selectionEnd;
    /**
     * Set in onTextChanged, which runs before afterTextChanged on every edit, so it is non-null
     * when read there.
     */
    private CharSequence lastText;
    final ConfirmationOfOrderActivity activity;

    PriceTextWatcher(ConfirmationOfOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        
    	this.selectionEnd = this.activity.studentCardInput.getSelectionEnd();
    		
    		// Nothing to price before the order info arrives; its handler sets the price then.
    		if(activity.bookInfo == null)
    			return;
	   
    		// "1234567890" starts the check; nine or eleven characters fall to the reset branch.
    		if(lastText.length()==10){
    			// A new task starts every time an edit leaves exactly ten characters, including
    			// after deleting back down to ten.
    			new TeacherCardCheckTask(activity).execute(new String[0]);
}
    		else{
    			if(activity.bookInfo.getIsSale().equals("1")){
    				activity.discountView.setVisibility(View.VISIBLE);
            		// Rounded half-up to two places for display only, the same as in
            		// OrderMessageHandler.
            		Float amount =(float) new BigDecimal(Float.parseFloat(activity.bookInfo.getNPrice())).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            		activity.payAmountView.setText("应付金额："+amount);
            		}
            		else{
            			activity.discountView.setVisibility(View.GONE);
                		Float amount =(float) new BigDecimal(Float.parseFloat(activity.bookInfo.getPrice())).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                		activity.payAmountView.setText("应付金额："+amount);
            		}
    			// payableAmount is the promotional nprice when isSale is "1" and the original price otherwise.
    			if(activity.bookInfo.getIsSale().equals("1")){
    				activity.payableAmount=Float.parseFloat(activity.bookInfo.getNPrice());
    			}
    			else{
    			activity.payableAmount=Float.parseFloat(activity.bookInfo.getPrice());
    			}
    		}
    	
    	
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    	
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
    	// Stored here for afterTextChanged, which uses its length.
    	this.lastText = s;
    	Log.e("onTextChanged-------", lastText+"----------------");
    }
}
