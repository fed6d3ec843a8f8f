/*
 * Parses version information from an XML string into a VersionBean via SAX, the parser being its
 * own handler. A dataList start creates the bean, text under flag, url and newversion fills it,
 * and the dataList end publishes it as result for getResult.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.VersionBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析版本信息的类
 */
public final class VersionParser extends DefaultHandler {
	private VersionBean currentItem;

	private String currentTag;

	private VersionBean result;

	public final VersionBean getResult() {
		return this.result;
	}

	public final boolean parse(String xml) {
		boolean result = true;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			xmlReader.setContentHandler(this);
			xmlReader
					.parse(new InputSource(new StringReader(xml.trim())));
		} catch (Exception e) {
			Log.e("!!!!!!!!!!!!", "in loginParser error!!");
		}
		// The local flag is never changed, so the method reports true whether or not parsing
		// succeeded.
		return result;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			if (currentTag.equals("flag")) {
				// flag goes through Integer.parseInt, so "1" becomes 1, while "1.0" or text with
				// surrounding spaces throws NumberFormatException; that ends the parse, and the
				// catch in parse logs it before result is set.
				currentItem.setFlag(Integer.parseInt(temp));
			} else if (currentTag.equals("url")) {
				currentItem.setUrl(temp);
			} else if (currentTag.equals("newversion")) {
				currentItem.setNewversion(temp);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("dataList")) {
			this.result = currentItem;
		}
		currentTag = null;
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList"))
			currentItem = new VersionBean();
		currentTag = localName;
	}
}
