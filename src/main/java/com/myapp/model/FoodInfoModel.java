/*
 * A plain holder for one recipe: an integer id, a picture name that is later turned into a
 * drawable, title, gongxiao text, week, and the material, method and prompt text. Each field has a
 * getter and setter, with no validation.
 */
package com.myapp.model;

/**
 * 孕期食谱：Food_info 表的一行
 */
public class FoodInfoModel {
	/**
	 * This is the value CookBook puts in each row and later sends to FoodDetail as text.
	 */
	private int foodid;
	/**
	 * Holds a drawable name, which CookBook passes to CommonUtil.getDrawableIdByPicName.
	 */
	private String picUrl;
	private String title;
	private String gongxiao;
	private int week;
	private String material;
	private String method;
	private String prompt;

	public int getFoodid() {
		return foodid;
	}

	public void setFoodid(int foodid) {
		this.foodid = foodid;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGongxiao() {
		return gongxiao;
	}

	public void setGongxiao(String gongxiao) {
		this.gongxiao = gongxiao;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
}
