/*
 * A holder for a symptom's title and content. SignParserImpl fills it, and Signs shows the title
 * in the list and the content in the alert.
 */
package com.myapp.model;

/**
 * 症象或疾病：名称和说明
 */
public class Sign {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
