/*
 * Validates the three password fields of a change-password dialog and, if they pass, starts a
 * background password change and signs the user out. The request runs on ChangePasswordThread,
 * which reports back through PersonalActivity's shared downloadHandler, so the result toast comes
 * from PersonalHandler after this activity has already been asked to finish.
 */
package com.bradedex.ddstudy;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.bradedex.ddstudy.password.ChangePasswordThread;
import com.bradedex.ddstudy.util.UserSession;

final class ChangePasswordOnClickListener implements DialogInterface.OnClickListener {
    final PersonalActivity activity;
    private final EditText oldPasswordField;
    private final EditText newPasswordField;
    private final EditText confirmField;

	ChangePasswordOnClickListener(PersonalActivity activity, EditText oldPasswordField, EditText newPasswordField, EditText confirmField) {
		this.activity = activity;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmField = confirmField;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming means input made only of spaces counts as empty in the checks below.
        String oldPassword = oldPasswordField.getText().toString().trim();
        String newPassword = newPasswordField.getText().toString().trim();
        String confirm = confirmField.getText().toString().trim();
        // Checks run in order and only the first failure is shown, so an empty old password hides
        // any mismatch between the new fields.
        if (oldPassword.equals("")) {
            Toast.makeText(activity, "旧密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (newPassword.equals("") || confirm.equals("")) {
            Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if(!newPassword.equals(confirm)){
            Toast.makeText(activity, "新密码输入不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The session id is read here, before clear() on the next line, so the thread still
            // gets the current id.
            new ChangePasswordThread(activity,
                    PersonalActivity.downloadHandler, UserSession.getInstance(activity).getSessionId(), oldPassword, newPassword).start();
            // Clearing and finishing happen at once, without waiting for the thread's result.
            UserSession.getInstance(activity).clear();
            activity.finish();
        }
    }
}
