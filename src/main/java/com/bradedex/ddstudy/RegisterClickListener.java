/*
 * Validates the RegisterDialog form on click and, when every check passes, starts a RegisterThread
 * with the entered values and shows the progress bar. The checks run in a fixed order, and only
 * the first failure is reported by a toast; in that case nothing is sent.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegisterClickListener implements View.OnClickListener
{
	final RegisterDialog owner;

	RegisterClickListener(final RegisterDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v)
	{
		Log.e("index----------", new StringBuilder(String.valueOf(owner.gradeIndex)).append("++++++++++++").toString());
		// Student id and phone are read untrimmed, while every other field is trimmed.
		owner.stuId = owner.stuIdField.getText().toString();
		final String phone = owner.phoneField.getText().toString();
		owner.password = owner.passwordField.getText().toString().trim();
		owner.passwordRepeat = owner.password2Field.getText().toString().trim();
		owner.school = owner.schoolField.getText().toString().trim();
		owner.secretKey = owner.sskField.getText().toString().trim();
		owner.wechat = owner.wxField.getText().toString().trim();
		owner.qq = owner.qqField.getText().toString().trim();
		owner.email = owner.emailField.getText().toString().trim();
		// Both must be non-empty before any other check runs.
		if ((!"".equals(owner.stuId)) && (!"".equals(phone)))
		{
			// Accepts 13 plus any digit, 15 plus a digit other than 4, or 18 plus 0 or 5–9,
			// followed by eight digits; for example 13812345678 matches.
			final Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
			final Matcher m = p.matcher(phone);
			if (!m.find())
			{
				Toast.makeText(owner.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			else if (!owner.password.equals(owner.passwordRepeat))
			{
				Toast.makeText(owner.context, "两次密码输入不一致", Toast.LENGTH_LONG).show();
			}
			else if (("".equals(owner.password)) || ("".equals(owner.passwordRepeat)))
			{
				// Reached only when both passwords are equal, so this branch fires when both are
				// empty.
				Toast.makeText(owner.context, "密码不能为空", Toast.LENGTH_LONG).show();
			}
			else if ("".equals(owner.county))
			{
				Toast.makeText(owner.context, "年级不能为空", Toast.LENGTH_LONG).show();
			}
			else if (owner.stuId.length() != 9)
			{
				// Only the length is checked here, not whether the characters are digits.
				Toast.makeText(owner.context, "请输入9位数字学号", Toast.LENGTH_SHORT).show();
			}
			else if (phone.length() != 11)
			{
				Toast.makeText(owner.context, "手机号必须是11位", Toast.LENGTH_SHORT).show();
			}
			else if (owner.countyIndex == 0)
			{
				// Position 0 of either spinner counts as no choice.
				Toast.makeText(owner.context, "请选择区县", Toast.LENGTH_SHORT).show();
			}
			else if (owner.gradeIndex == 0)
			{
				Toast.makeText(owner.context, "请选择年级", Toast.LENGTH_SHORT).show();
			}
			else if (owner.school.equals(""))
			{
				Toast.makeText(owner.context, "请输入学校", Toast.LENGTH_SHORT).show();
			}
			else if (!owner.agreed)
			{
				Toast.makeText(owner.context, "请同意使用协议", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Spinner positions are passed as decimal strings, for example countyIndex 3
				// becomes "3"; realName comes from the owner as it stands and is not read from a
				// field here.
				new RegisterThread(owner.context, owner.handler, owner.stuId, phone, owner.password, owner.passwordRepeat, new StringBuilder(String.valueOf(owner.countyIndex)).toString(), new StringBuilder(String.valueOf(owner.gradeIndex)).toString(), owner.school, owner.secretKey, owner.wechat, owner.realName, owner.qq, owner.email).start();
				// The progress bar is shown only after the thread has been started; owner.handler
				// is the handler passed to it.
				owner.progressBar.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			Toast.makeText(owner.context, "用户名或手机号不能为空", Toast.LENGTH_LONG).show();
		}
	}
}
