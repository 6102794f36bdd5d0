/*
 * Builds one Pragnant model for each "pragnant" element found anywhere under the XML root. The
 * text of its child elements id, pic, baby, mother, food, prompt, share, height and weight goes to
 * the matching setters. Unlike the food parser, configuration, parse and I/O errors propagate to
 * the caller. serialize returns null.
 */
package com.myapp.xmlparser;

import com.myapp.model.Pragnant;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 孕期Xml解析实现
 * 
 */
public class PragnantParserImpl implements IPragnantParser {
	/**
	 * 函数回Pragnant对象从XML
	 * 
	 * @return list<Pragnant> Pragnants
	 */
	@Override
	public List<Pragnant> parse(InputStream is) throws Exception {
		List<Pragnant> pragnants = new ArrayList<Pragnant>();
		//创建一个新的DocumentBuilderFactory使用默认设置
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		//使用DocumentBuilderFactory创建一个解析器的相应实例文档
		DocumentBuilder builder = factory.newDocumentBuilder();
		// builder使用解析文档输入流
		Document doc = builder.parse(is);
		
		//getDocumentElement()优先后返回文档的根元素
		//通过getElementsByTagName获得所有元素并受到它的名称
		NodeList items = doc.getDocumentElement().getElementsByTagName(
				"pragnant");
		// Only id is converted to a number; height and weight are kept as raw text.
		for (int i = 0; i < items.getLength(); i++) {
			Pragnant pragnant = new Pragnant();
			Node item = items.item(i);
			//返回所有子元素
			NodeList properties = item.getChildNodes();
			// Only direct children are read, so a "food" element here is a field of this entry.
			// Text nodes and unknown tags fall through every branch.
			for (int j = 0; j < properties.getLength(); j++) {
				Node node = properties.item(j);
				String nodeName = node.getNodeName();
				if (nodeName.equals("id")) {
					// A non-numeric id throws, and the caller gets no partial list.
					pragnant.setId(Integer.parseInt(node.getTextContent()));
				} else if (nodeName.equals("pic")) {
					pragnant.setPic(node.getTextContent());
				} else if (nodeName.equals("baby")) {
					pragnant.setBaby(node.getTextContent());
				} else if (nodeName.equals("mother")) {
					pragnant.setMother(node.getTextContent());
				} else if (nodeName.equals("food")) {
					pragnant.setFood(node.getTextContent());
				} else if (nodeName.equals("prompt")) {
					pragnant.setPrompt(node.getTextContent());
				} else if (nodeName.equals("share")) {
					pragnant.setShare(node.getTextContent());
				} else if (nodeName.equals("height")) {
					pragnant.setHeight(node.getTextContent());
				} else if (nodeName.equals("weight")) {
					pragnant.setWeight(node.getTextContent());
				}
			}
			pragnants.add(pragnant);
		}
		return pragnants;
	}

	@Override
	public String serialize(List<Pragnant> pragnants) throws Exception {
		// Always returns null.
		return null;
	}

}
