package com.qualeren.gcmimplementation;

public class News {

	private String title, message, link, emotion;

	public News(String title, String message, String link, String emotion) {
		this.title = title;
		this.message = message;
		this.link = link;
		this.emotion = emotion;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getLink() {
		return link;
	}

	public String getEmotion() {
		return emotion;
	}

}
