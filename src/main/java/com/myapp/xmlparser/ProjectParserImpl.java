/*
 * Parses an article XML stream with DOM into Project objects, one for each project element under
 * the root, copying the text of direct children named checkid, title, content and method.
 */
package com.myapp.xmlparser;

import com.myapp.model.Project;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 文章（产检项目、疾病、禁忌、起名、胎教）Xml解析实现
 * 
 */
public class ProjectParserImpl {
	/**
	 * 用DOM得到所有"project"节点
	 * 
	 * @return list<Project>
	 */
	public List<Project> parse(InputStream is) throws Exception {
		List<Project> projects = new ArrayList<Project>();
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document doc = builder.parse(is);

		// getElementsByTagName searches all descendants, so nested project elements are collected
		// too, in document order.
		NodeList items = doc.getDocumentElement().getElementsByTagName("project");
		for (int i = 0; i < items.getLength(); i++) {
			Project project = new Project();
			//返回所有子元素
			NodeList properties = items.item(i).getChildNodes();
			for (int j = 0; j < properties.getLength(); j++) {
				Node node = properties.item(j);
				// The child nodes include whitespace text nodes named #text, which match no branch
				// and are skipped.
				String nodeName = node.getNodeName();
				if (nodeName.equals("checkid")) {
					// getTextContent returns all descendant text without trimming, so whitespace
					// around the value in the file is kept.
					project.setCheckid(node.getTextContent());
				} else if (nodeName.equals("title")) {
					project.setTitle(node.getTextContent());
				} else if (nodeName.equals("content")) {
					project.setContent(node.getTextContent());
				} else if (nodeName.equals("method")) {
					project.setMethod(node.getTextContent());
				}
			}
			// A project with no known child is still added, with null fields.
			projects.add(project);
		}
		return projects;
	}
}
