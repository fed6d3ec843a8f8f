/*
 * Reads a single user's profile from an XML string into a UserInfoBean using SAX, with the parser
 * acting as its own handler. A root start creates the bean, text under known child tags fills it,
 * and the root end hands it to result, read later through getResult. The current tag is the only
 * other state the callbacks share.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.UserInfoBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析个人信息的解析器
 */
public final class UserInfoParser extends DefaultHandler {
	private UserInfoBean currentItem;

	private String currentTag;

	private UserInfoBean result;

	public final UserInfoBean getResult() {
		return this.result;
	}

	public final boolean parse(String xml) {
		try {
			SAXParserFactory localSAXParserFactory = SAXParserFactory
					.newInstance();
			SAXParser localSAXParser = localSAXParserFactory.newSAXParser();
			XMLReader localXMLReader = localSAXParser.getXMLReader();
			localXMLReader.setContentHandler(this);
			localXMLReader.parse(new InputSource(new StringReader(xml.trim())));
		} catch (Exception e) {
			Log.e("!!!!!!!!!!!!", "in loginParser error!!");
		}
		// Returns true even when parsing failed; result is not cleared at the start of a parse, so
		// after a failure it still holds any earlier value.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			// Each recognized child (name, phone, school, grade, email, weixin) goes to the setter
			// of the same name, and every value, grade included, is stored as a string without
			// conversion.
			if (currentTag.equals("name")) {
				currentItem.setName(temp);
			} else if (currentTag.equals("phone")) {
				currentItem.setPhone(temp);
			} else if (currentTag.equals("school")) {
				currentItem.setSchool(temp);
			} else if (currentTag.equals("grade")) {
				currentItem.setGrade(temp);
			} else if (currentTag.equals("email")) {
				currentItem.setEmail(temp);
			} else if (currentTag.equals("weixin")) {
				currentItem.setWeixin(temp);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("root")) {
			this.result = currentItem;
			currentItem = null;
		}
		currentTag = null;
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("root")) {
			currentItem = new UserInfoBean();
		}
		currentTag = localName;
	}
}
