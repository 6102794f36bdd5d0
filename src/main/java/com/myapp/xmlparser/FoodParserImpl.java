/*
 * Parses an XML stream into a list of food models using the DOM API. Each "food" element under the
 * document root becomes one model, and its child elements foodid, picUrl, title, gongxiao, week,
 * material, method and prompt fill the matching fields. Exceptions from building or parsing the
 * document are printed, not rethrown. serialize returns null.
 */
package com.myapp.xmlparser;

import com.myapp.model.FoodInfoModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 使用DOM解析XML
 * 
 */
public class FoodParserImpl implements IFoodParser {
	/**
	 * 运用DOM得到所有食品信息 安卓解析XML文件和使用dom方法
	 * 
	 * @param is
	 * @return 食物信息列表
	 */
	@Override
	public List<FoodInfoModel> parse(InputStream is) {
		List<FoodInfoModel> foodsList = new ArrayList<FoodInfoModel>();
		//创建DocumentBulider工厂方法
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document doc = null;
		try {
			//生产DocumentBulider
			DocumentBuilder builder = factory.newDocumentBuilder();
			//解析xml文件
			doc = builder.parse(is);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		//获取根节点下所有名为“food”的element
		NodeList items = doc.getDocumentElement()
				.getElementsByTagName("food");
		// getElementsByTagName searches all descendants of the root, not only its direct children,
		// so nested "food" elements are collected too.
		for (int i = 0; i < items.getLength(); i++) {
			FoodInfoModel food = new FoodInfoModel();
			Node item = items.item(i);
			//获取"food"节点内部所有的儿子节点
			NodeList properties = item.getChildNodes();
			// Child nodes include whitespace text nodes named "#text"; these match no branch and
			// are skipped, and so are unknown tags. If a tag repeats, the last one wins.
			for (int j = 0; j < properties.getLength(); j++) {
				Node node = properties.item(j);
				String nodeName = node.getNodeName();
				if (nodeName.equals("foodid")) {
					// parseInt throws NumberFormatException on empty or padded text such as " 3".
					// It is not caught here, so the whole parse fails.
					food.setFoodid(Integer.parseInt(node.getTextContent()));
				} else if (nodeName.equals("picUrl")) {
					food.setPicUrl(node.getTextContent());
				} else if (nodeName.equals("title")) {
					food.setTitle(node.getTextContent());
				} else if (nodeName.equals("gongxiao")) {
					food.setGongxiao(node.getTextContent());
				}else if (nodeName.equals("week")) {
					food.setWeek(Integer.parseInt(node.getTextContent()));
				} else if (nodeName.equals("material")) {
					food.setMaterial(node.getTextContent());
				} else if (nodeName.equals("method")) {
					food.setMethod(node.getTextContent());
				} else if (nodeName.equals("prompt")) {
					food.setPrompt(node.getTextContent());
				}
			}
			foodsList.add(food);
		}
		return foodsList;
	}
	/**
	 * 序列化为XML,未实现,始终返回null
	 * 
	 * @param foodsList
	 *            食物信息
	 * @return null
	 */
	@Override
	public String serialize(List<FoodInfoModel> foodsList) throws Exception {
		// Always returns null, whatever list is passed.
		return null;
	}
}
