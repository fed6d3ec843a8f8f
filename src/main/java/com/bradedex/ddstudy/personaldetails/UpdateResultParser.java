/*
 * SAX handler that reads an update response into an UpdateResultBean, in the same way as
 * PersonalDetailsParser. Each dataList starts a bean, statusResult and statusMessage text goes to
 * its setters, and closing dataList publishes the bean for getResult. parse feeds the trimmed
 * string to the reader with external entities turned off where supported, and logs any failure
 * instead of throwing.
 */
package com.bradedex.ddstudy.personaldetails;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 更改用户资料解析器
 */
public final class UpdateResultParser extends DefaultHandler{
	private UpdateResultBean currentEntry; //当前更改结果实体
	private UpdateResultBean result;  //更改结果实体
	private String currentTag;
	
	public final UpdateResultBean getResult() {
		return result;
	}
	// 开始解析
	public final boolean parse(String str) {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			final SAXParser parser = factory.newSAXParser();
			final XMLReader xmlReader = parser.getXMLReader();
			// 禁止解析外部实体
			try {
				// A reader that rejects these features throws; that is ignored and parsing goes
				// on.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			// 将当前实例设置为解析器的DefaultHandler
			xmlReader.setContentHandler(this);
			final InputSource source = new InputSource(new StringReader(str.trim()));
			// 开始解析一个篇源文档
			xmlReader.parse(source);
		} catch (Exception e) {
			Log.e("!!!!!!!!!!!!", "in loginParser error!!");
		}
		// True whatever happened, so callers must check getResult for null.
		return true;
	}
	@Override
	public final void startDocument() {
	}
	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// 遇到dataList标签
		if (localName.equals("dataList")) {
			currentEntry = new UpdateResultBean();
		}
		// Unlike the details parser, no text buffer is kept here.
		this.currentTag = localName;
	}
	@Override
	public final void endElement(String uri, String localName, String name) {
		if (localName.equals("dataList")) {
			result = currentEntry;
			currentEntry = null;
		}
		this.currentTag = null;
	}
	@Override
	public final void characters(char ch[], int start, int length) {
		if (currentTag != null) {
			// Only the text from this one call is passed to the setter.
			String str =  new String(ch, start, length);
			// Any other tag, including dataList itself, is ignored.
			if (currentTag.equals("statusResult")) {
				currentEntry.setStatusResult(str);
			} else if (currentTag.equals("statusMessage")) {
				currentEntry.setStatusMessage(str);
			}
		}

	}
	
}
