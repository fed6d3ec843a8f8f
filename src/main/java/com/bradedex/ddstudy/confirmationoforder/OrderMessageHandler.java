/*
 * Runs on the thread that created it, which is where the activity's field initialisers run, so it
 * may update views directly. Its branches write bookInfo, payableAmount and pointsInfo, which
 * onClick and PriceTextWatcher read later. Each resume posts a fresh book result, which overwrites
 * payableAmount.
 */
package com.bradedex.ddstudy.confirmationoforder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.BookInfoThread;
import com.bradedex.ddstudy.model.BooksInformationBean;
import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;
import com.bradedex.ddstudy.util.ResponseMessage;

import java.math.BigDecimal;

/**
 * Independent checks on message.what: 901 shows the server's message, the BookInfoThread result
 * fills the book views and payableAmount, and the PointsRuleTask result stores the points rule.
 */
final class OrderMessageHandler extends Handler {
    final ConfirmationOfOrderActivity activity;

    OrderMessageHandler(ConfirmationOfOrderActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
    	// For this code obj must be a String, which ResponseMessage wraps to get the text shown.
    	if (message.what ==901) {
			ResponseMessage responseMessage = new ResponseMessage(
					(String) message.obj);
			Toast.makeText(activity, responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	// obj is cast to BooksInformationBean, and every view below is filled from it.
    	if (message.what == BookInfoThread.MSG_BOOKS_OK) {
    		activity.bookInfo=(BooksInformationBean) message.obj;
    		
    		Log.e("ConfirmationOfOrderBean---------------", activity.bookInfo.toString());
    		if(!(activity.bookInfo.toString() ==null)){
        		activity.imageLoader.displayImage(activity.bookInfo.getPicUrl(),activity.bookCover);
            	activity.bookName.setText(activity.bookInfo.getTitle());
            	activity.bookCount.setText("视频数量："+activity.bookInfo.getVideoCount());
            	activity.bookDate.setText("优惠日期："+activity.bookInfo.getNDate());
            	activity.originalPrice.setText("原价："+activity.bookInfo.getPrice());
            	activity.discountPrice.setText("优惠价："+activity.bookInfo.getNPrice());
            	//判断是否有促销价
                 if(activity.bookInfo.getIsSale().equals("1")){
                	 	activity.discountView.setVisibility(View.VISIBLE);
                		// On sale, the promotional nprice is the base price.
                		activity.payableAmount=Float.parseFloat(activity.bookInfo.getNPrice());
                		//优惠价四舍五入
                		Float amount =(float) new BigDecimal(activity.payableAmount.floatValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                		// The display is rounded half-up to two places while payableAmount keeps
                		// the unrounded float. 12.3456 shows as 12.35, and 30 shows as "30.0"
                		// because Float keeps one decimal.
                		activity.payAmountView.setText("应付金额："+amount);
                		}
                else{
                	activity.discountView.setVisibility(View.GONE);
                    // Not on sale: the original price is the base.
                    activity.payableAmount=Float.parseFloat(activity.bookInfo.getPrice());
                    //原价四舍五入
                    Float amount =(float) new BigDecimal(activity.payableAmount.floatValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    activity.payAmountView.setText("应付金额："+amount);
                }
        	}
	}
    	if(message.what == PointsRuleTask.SUCCESS_WHAT){

    	 // Assigned even when null, so a reply without data clears any earlier rule.
    	 activity.pointsInfo = (PointsRuleBean) message.obj;
    	 // The bean is null when the reply has no dataList.
    	 if (activity.pointsInfo != null)
  		 activity.availablePointsView.setText("现有积分："+activity.pointsInfo.getMyScore());
  		 
    	}
}
}
