package com.qualeren.gcmimplementation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevo.birds.migratory.fungame.R;

public class CustomeWebViewImage extends PushScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageview_activity);
		WebView webView = (WebView) findViewById(R.id.webViewpic);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("link"));
	}

}
