/*
 * A holder for one week's entry: an int id, a picture name, and text fields such as baby, mother,
 * food, prompt and share, with height and weight kept as strings. Every field has a plain getter
 * and setter.
 */
package com.myapp.model;

/**
 * 孕周信息：pragnant.xml 中的一项
 */
public class Pragnant {
	/**
	 * setId is the only setter that does not take a String, so SAXParserContentHandler, which
	 * looks up setters taking a String, skips an id element.
	 */
	private int id;
	private String pic;
	private String baby;
	private String mother;
	private String food;
	private String prompt;
	private String share;
	/**
	 * Height and weight are strings, so any units in the source text stay as written.
	 */
	private String height;
	private String weight;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getBaby() {
		return baby;
	}

	public void setBaby(String baby) {
		this.baby = baby;
	}

	public String getMother() {
		return mother;
	}

	public void setMother(String mother) {
		this.mother = mother;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
