/*
 * Parses the symptom XML stream with DOM into Sign objects, one for each sign element under the
 * root, taking title and content from direct children with those names.
 */
package com.myapp.xmlparser;

import com.myapp.model.Sign;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 症象和疾病Xml解析实现
 * 
 */
public class SignParserImpl implements ISignParser {
	@Override
	public List<Sign> parse(InputStream is) throws Exception {
		List<Sign> signs = new ArrayList<Sign>();
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = builder.parse(is);

		NodeList items = doc.getDocumentElement().getElementsByTagName("sign");
		for (int i = 0; i < items.getLength(); i++) {
			Sign sign = new Sign();
			NodeList properties = items.item(i).getChildNodes();
			for (int j = 0; j < properties.getLength(); j++) {
				Node node = properties.item(j);
				String nodeName = node.getNodeName();
				// Other children, including whitespace text nodes, are ignored. If a title appears
				// twice, the last one is kept, untrimmed.
				if (nodeName.equals("title")) {
					sign.setTitle(node.getTextContent());
				} else if (nodeName.equals("content")) {
					sign.setContent(node.getTextContent());
				}
			}
			signs.add(sign);
		}
		return signs;
	}

	@Override
	public String serialize(List<Sign> signs) throws Exception {
		return null;
	}
}
