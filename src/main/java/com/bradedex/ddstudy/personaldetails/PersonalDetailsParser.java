/*
 * SAX content handler that turns the details XML into a PersonalDetailsBean. parse runs the reader
 * over the trimmed string with this object as handler. startElement opens a new bean at each
 * dataList and clears the text buffer. characters passes the text gathered so far to the setter
 * that matches the current tag. endElement publishes the bean when its dataList closes, and
 * callers read it through getDetails after parse returns.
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
 * 用户详情解析器
 */
public final class PersonalDetailsParser extends DefaultHandler{
	
	private PersonalDetailsBean currentDetails; //当前用户详情实体
	private PersonalDetailsBean details;  //用户详情实体
	private String currentTag;
	/**
	 * Cleared at every start tag, so it holds only the current element's text. If uname arrives as
	 * "ab" then "cd", the setter gets "ab" and then "abcd".
	 */
	private StringBuilder currentText = new StringBuilder(); //当前标签已收到的文本
	
	public final PersonalDetailsBean getDetails() {
		return details;
	}
	// 开始解析
	public final boolean parse(String str) {
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			final SAXParser parser = factory.newSAXParser();
			final XMLReader xmlReader = parser.getXMLReader();
			// 禁止解析外部实体
			try {
				// These are the standard SAX feature names. A reader that does not support them
				// throws, which is ignored so that parsing still goes on.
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
		// True whatever happened, so a failure shows only as getDetails returning null.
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
			currentDetails = new PersonalDetailsBean();
		}
		this.currentTag = localName;
		currentText.setLength(0);

	}
	@Override
	public final void endElement(String uri, String localName, String name) {
		if (localName.equals("dataList")) {
			// When there are several dataList elements, the one closed last is kept.
			details = currentDetails;
			currentDetails = null;
		}
		// Clearing the tag stops whitespace between elements from reaching a setter.
		this.currentTag = null;

	}
	@Override
	public final void characters(char ch[], int start, int length) {
		// Field tags are expected inside a dataList element, where currentDetails has been
		// created.
		if (currentTag != null) {
			// 文本可能分几次送来，每次都取到目前为止的整段文本
			String str =  currentText.append(ch, start, length).toString();
			if (currentTag.equals("uname")) {
				currentDetails.setUname(str);
			} else if (currentTag.equals("tel")) {
				currentDetails.setTel(str);
			}else if (currentTag.equals("grade")) {
				currentDetails.setGrade(str);
			}else if (currentTag.equals("school")) {
				currentDetails.setSchool(str);
			}else if (currentTag.equals("district")) {
				currentDetails.setDistrict(str);
			}else if (currentTag.equals("qq")) {
				currentDetails.setQq(str);
			}else if (currentTag.equals("email")) {
				currentDetails.setEmail(str);
			}else if (currentTag.equals("wx")) {
				currentDetails.setWx(str);
			}else if (currentTag.equals("userScore")) {
				currentDetails.setUserScore(str);
			}
		}
	}

}
