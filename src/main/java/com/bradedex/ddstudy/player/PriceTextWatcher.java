/*
 * Watches cardEditText. onTextChanged keeps the latest text, and afterTextChanged acts on its
 * length. Exactly ten characters starts a TeacherCardCheckTask; any other length resets payAmount
 * and actualPriceText to orderInfo's rating.
 */
package com.bradedex.ddstudy.player;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 输入框监听
 */
final class PriceTextWatcher implements TextWatcher {//计价输入框适配
        final VideoPlayerActivity activity;

		PriceTextWatcher(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        private CharSequence temp;//当前输入的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

		@Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
            Log.e("onTextChanged-------", temp+"----------------");
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = activity.cardEditText.getSelectionStart();
            editEnd = activity.cardEditText.getSelectionEnd();
            // 输入的卡号长度为10时查询卡信息
            // 否则显示原价
            if (temp.length() == 10) {
                // A new task starts each time the text reaches length ten, so deleting a digit and
                // typing it again starts a second lookup.
                new  TeacherCardCheckTask(activity).execute();
            } else {
                // payAmount and the label are set from the same rating value, so they stay
                // consistent.
                activity.payAmount = activity.orderInfo.getRating();
                activity.actualPriceText.setText("实付价：" + activity.orderInfo.getRating() + "元");
            }
        }
    }
