/*
 * Contract for reading Sign models from an XML stream and writing a list of them back as a string.
 */
package com.myapp.xmlparser;

import com.myapp.model.Sign;

import java.io.InputStream;
import java.util.List;

/**
 * 症象和疾病解析器
 * 
 */
public interface ISignParser {
	public List<Sign> parse(InputStream is) throws Exception;

	public String serialize(List<Sign> signs) throws Exception;
}
