/*
 * Receives comment-loading results on the SMSCommentsActivity. For what=1 it replaces the
 * activity's items with the strings in obj, then builds the adapter on the first load or refreshes
 * the list afterwards; for what=-1 it shows a network-error toast.
 */
package com.bradedex.ddstudy.comment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

final class CommentMessageHandler extends Handler {
    final SMSCommentsActivity activity;

    CommentMessageHandler(SMSCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Runs before the switch, so the progress indicator is hidden for every message, including
        // unknown what values.
        SMSCommentsActivity.hideProgress(activity);
        switch (message.what) {
        case 1:
            activity.items.clear();
            List list = (List) message.obj;
            String data;
            // Each element is cast to String in the loop body and added in the update clause. The
            // sender must therefore post a List of Strings, such as the one CommentXmlHandler
            // builds.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); activity.items
                    .add(data))
                data = (String) iterator.next();
            if (activity.initialLoad)
                SMSCommentsActivity.initAdapter(activity);
            else
                SMSCommentsActivity.refreshList(activity);
            break;

        case -1:
            Toast.makeText(activity, "网络错误，请稍后尝试", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
