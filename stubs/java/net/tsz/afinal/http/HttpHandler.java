/*
 * Stand-in for afinal's HttpHandler (see FinalHttp): a running download that can be stopped.
 */
package net.tsz.afinal.http;

public class HttpHandler {
	private volatile boolean stopped;

	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}
}
