/*
 * Applies background results to the activity's fields and views, branching on msg.what. Codes 1
 * and 3 store a list (book groups or goods) and show it. Both then hide addToCartButton when the
 * list is empty and show it otherwise. Code 97 toasts success or the server message from a
 * CartResult, 98 toasts a generic failure, and every other code, including 2, is ignored.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.shoppingcar.CartResult;

import java.util.List;

/**
 * With no Looper passed, the Handler binds to the creating thread's looper, so it must be built on
 * the UI thread that owns the views.
 */
final class TuiJianZiYuanHandler  extends Handler
{
	final TuiJianZiYuanActivity activity;
	
	TuiJianZiYuanHandler( TuiJianZiYuanActivity activity )
	{
		this.activity = activity;
	}

    public final void handleMessage(Message msg)
    {
        if(msg.what == 1) 
        {
            // The cast is unchecked; obj must be a List.
            activity.bookGroups = (List)msg.obj;
            TuiJianZiYuanActivity.showBookGroups(activity);
            if(activity.bookGroups.size() == 0)
            {
            	activity.addToCartButton.setVisibility(View.GONE);
            }
            else
            {
            	activity.addToCartButton.setVisibility(View.VISIBLE);
            }
        }
        else if(msg.what == 3)
        {
            // Each what 3 message builds a fresh adapter, replacing whatever the list view showed.
            activity.goodsList = (List)msg.obj;
            TuiJianGouMaiAdapter tuijianListAdapter = new TuiJianGouMaiAdapter(activity, activity.goodsList); 
            activity.tuijianListView.setAdapter(tuijianListAdapter);
            if(activity.goodsList.size() == 0)
            {
            	activity.addToCartButton.setVisibility(View.GONE);
            }
            else
            {
            	activity.addToCartButton.setVisibility(View.VISIBLE);
            }
            
            
            
            Log.e("tuijiangoumai_list--------", ""+ activity.goodsList.toString()); 
        }
        else if(msg.what == 97) // 加入购物车返回
        {
        	activity.cartResult = (CartResult)msg.obj;
        	
        	// Success is the status string "1"; any other status shows the server's own message.
        	if(activity.cartResult.getStatus().equals("1"))
        	{
        		Toast.makeText(activity,"加入购物车成功",Toast.LENGTH_SHORT).show();
        	}
        	else
        	{
        		Toast.makeText(activity,activity.cartResult.getMessage(),Toast.LENGTH_SHORT).show();
        	}
        }
        else if(msg.what == 98)
        {
            Toast.makeText(activity,"加入购物车失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }
}
