/*
 * Contract for reading Pragnant models from an XML input stream and writing a list of them back as
 * a string.
 */
package com.myapp.xmlparser;

import com.myapp.model.Pragnant;

import java.io.InputStream;
import java.util.List;

/**
 * 孕期解析器接口
 * 
 * 
 */
public interface IPragnantParser {

	
	public List<Pragnant> parse(InputStream is) throws Exception;
	
	
	public String serialize(List<Pragnant> pragnants) throws Exception;
}
