package com.qualeren.gcmimplementation;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.peldevo.birds.migratory.fungame.R;

public class CustomeWebViewVideo extends PushScreen {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview);
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("link")));
		videoView.start();
	}

}
