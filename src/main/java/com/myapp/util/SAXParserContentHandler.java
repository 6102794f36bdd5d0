/*
 * A generic SAX handler that builds one object for each element named like the sample's class and
 * fills it with child element text through String setters. parseReadLocalXml sets the type and the
 * result list before parsing. Because the callbacks share current and text, one instance should
 * not parse two files at once.
 */
package com.myapp.util;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 用SAX读取assets里的xml：每个与样本类同名（小写）的元素生成一个对象，
 * 其子元素的文本交给同名的setter，如&lt;plan&gt;&lt;title&gt;…调用Plan.setTitle
 */
public class SAXParserContentHandler extends DefaultHandler {
	private Class<?> type;
	private List<Object> list;
	private Object current;
	private StringBuilder text = new StringBuilder();

	public List<Object> parseReadLocalXml(Context context, String fileName, Object sample) throws Exception {
		// Only the sample's class is used, and newInstance needs it to have an accessible
		// no-argument constructor.
		type = sample.getClass();
		list = new ArrayList<Object>();
		InputStream is = context.getAssets().open(fileName);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(is, this);
		} finally {
			is.close();
		}
		return list;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The match ignores case, so both <plan> and <Plan> match class Plan.
		if (qName.equalsIgnoreCase(type.getSimpleName())) {
			try {
				current = type.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			list.add(current);
		}
		// The buffer is reset at every start tag, so each end tag sees only the text read since
		// the last opening tag; for a leaf element, that is its own text.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Skips elements that come before the first object, as well as the object's own closing
		// tag.
		if (current == null || qName.equalsIgnoreCase(type.getSimpleName())) {
			return;
		}
		try {
			// A tag named title becomes setTitle, and the value is trimmed. A setter that does not
			// take a String, such as Pragnant.setId(int), is not found, and that value is skipped.
			String setter = "set" + Character.toUpperCase(qName.charAt(0)) + qName.substring(1);
			type.getMethod(setter, String.class).invoke(current, text.toString().trim());
		} catch (NoSuchMethodException e) {
			// 样本类没有这个字段，忽略
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
