package com.qualeren.gcmimplementation;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Api_web {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// the system property push.base_url points the app at another push server, a test one say
		client.get(System.getProperty("push.base_url", GCM_Config.BASE_URL) + url, params, responseHandler);
	}

}
