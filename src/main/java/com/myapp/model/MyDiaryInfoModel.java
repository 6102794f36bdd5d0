/*
 * One diary entry as read by DataBaseOperate.showInfo. The id is used for deletion and as the
 * adapter's row id; the other fields are filled straight from table columns.
 */
package com.myapp.model;

/**
 * 孕期日记：DIARY_INFO 表的一行
 */
public class MyDiaryInfoModel {
	private int id;
	private String date;
	/**
	 * Stored as text and shown as is in the diary row.
	 */
	private String week;
	private String weather;
	private String diaryInfo;
	/**
	 * Read with getDouble, so a fractional size such as 16.5 is kept.
	 */
	private double fontsize;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getDiaryInfo() {
		return diaryInfo;
	}

	public void setDiaryInfo(String diaryInfo) {
		this.diaryInfo = diaryInfo;
	}

	public double getFontsize() {
		return fontsize;
	}

	public void setFontsize(double fontsize) {
		this.fontsize = fontsize;
	}
}
