package com.bradedex.ddstudy.confirmationoforder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.points.PointsRuleBean;
import com.bradedex.ddstudy.points.PointsRuleTask;
import com.bradedex.ddstudy.util.ResponseMessage;

import java.math.BigDecimal;

/**
 * Independent checks on message.what: 901 shows the server's message, the OrderInfoFetcher result
 * fills the book views and payableAmount, and the PointsRuleTask result stores the points rule.
 */
final class OrderMessageHandler extends Handler {
    final ConfirmationOfOrderActivity activity;

    OrderMessageHandler(ConfirmationOfOrderActivity activityvar) {
        super();
        activity = activityvar;
    }

    public final void handleMessage(Message message) {
    	if (message.what ==901) {
			// obj holds the raw response text that ResponseMessage reads.
			ResponseMessage responseMessage = new ResponseMessage(
					(String) message.obj);
			Toast.makeText(activity, responseMessage.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	if (message.what == OrderInfoFetcher.SUCCESS_WHAT) {
    		activity.orderInfo=(ConfirmationOfOrderBean) message.obj;
    		
    		Log.e("ConfirmationOfOrderBean---------------", activity.orderInfo.toString());
    		if(!(activity.orderInfo.toString() ==null)){
        		// The cover image address is taken from getNPrice.
        		activity.imageLoader.a(activity.orderInfo.getNPrice(),activity.bookCover);
            	activity.bookName.setText(activity.orderInfo.getPType());
            	activity.bookCount.setText("视频数量："+activity.orderInfo.getIsSale());
            	activity.bookDate.setText("优惠日期："+activity.orderInfo.getPicUrl());
            	activity.originalPrice.setText("原价："+activity.orderInfo.getPClass());
            	activity.discountPrice.setText("优惠价："+activity.orderInfo.getPTitle());
            	//判断是否有促销价
                 if(activity.orderInfo.getOPrice().equals("1")){
                	 	activity.discountView.setVisibility(View.VISIBLE);
                		activity.payableAmount=Float.parseFloat(activity.orderInfo.getPTitle());
                		//优惠价四舍五入
                		Float amount =(float) new BigDecimal(activity.payableAmount.floatValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                		activity.payAmountView.setText("应付金额："+amount);
                		}
                else{
                	activity.discountView.setVisibility(View.GONE);
                    activity.payableAmount=Float.parseFloat(activity.orderInfo.getPClass());
                    //原价四舍五入
                    Float amount =(float) new BigDecimal(activity.payableAmount.floatValue()).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    activity.payAmountView.setText("应付金额："+amount);
                }
        	}
	}
    	if(message.what == PointsRuleTask.SUCCESS_WHAT){

    	 // Stored here so onClick can read useScore and myScore.
    	 activity.pointsInfo = (PointsRuleBean) message.obj;
  		 activity.availablePointsView.setText("现有积分："+activity.pointsInfo.getMyScore());
  		 
    	}
}
}
