package com.myapp.xmlparser;

import com.myapp.model.FoodInfoModel;

import java.io.InputStream;
import java.util.List;

/**
 * 食物解析器接口
 * 
 */
public interface IFoodParser {
	/**
	 * 解析xml 获取食物
	 * 
	 * @param is
	 *            输入流
	 * @return List<Food> 食物列表
	 * @throws Exception
	 */
	public List<FoodInfoModel> parse(InputStream is) throws Exception;

	/**
	 * 序列化食物
	 * 
	 * @param foodsList
	 *            食物列表
	 * @return String xml代表
	 * @throws Exception
	 */
	public String serialize(List<FoodInfoModel> foodsList) throws Exception;
}
