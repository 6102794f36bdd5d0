/*
 * A holder for one article entry with checkid, title, content and method. ProjectParserImpl fills
 * it from matching child elements; all fields are Strings with plain accessors.
 */
package com.myapp.model;

/**
 * 产检项目、疾病、禁忌、起名、胎教等文章的一条
 */
public class Project {
	private String checkid;
	private String title;
	private String content;
	private String method;

	public String getCheckid() {
		return checkid;
	}

	public void setCheckid(String checkid) {
		this.checkid = checkid;
	}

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

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
