package com.qualeren.gcmimplementation;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;

import org.apache.http.Header;

public class Api_web {

	private static AsyncHttpClient client = new AsyncHttpClient();

	// The client holds a response handler only weakly, so an answer could be lost to the
	// garbage collector: each request's handler is kept here until its request has finished.
	private static Set<AsyncHttpResponseHandler> running = new HashSet<AsyncHttpResponseHandler>();

	public static void get(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
		AsyncHttpResponseHandler handOn = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				responseHandler.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				responseHandler.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onFinish() {
				running.remove(this);
			}
		};
		running.add(handOn);
		// the system property push.base_url points the app at another push server, a test one say
		client.get(System.getProperty("push.base_url", GCM_Config.BASE_URL) + url, params, handOn);
	}

}
