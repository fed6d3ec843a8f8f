/*
 * Stand-in for afinal's AjaxCallBack (see FinalHttp): the callbacks the app overrides.
 */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}
}
