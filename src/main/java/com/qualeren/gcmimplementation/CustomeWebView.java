package com.qualeren.gcmimplementation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevo.birds.migratory.fungame.R;

public class CustomeWebView extends PushScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("link"));
	}

}
