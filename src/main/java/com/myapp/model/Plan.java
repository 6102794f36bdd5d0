/*
 * A holder for one check-up plan entry with a text id, title and content. Because every setter
 * takes a String, SAXParserContentHandler can fill all of its fields.
 */
package com.myapp.model;

/**
 * 产检计划：一个孕周时间段一条
 */
public class Plan {
	private String planid;
	private String title;
	private String content;

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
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
}
