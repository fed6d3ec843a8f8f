/*
 * Extracts the text of a statusResult element from an XML string via SAX and publishes it only
 * when the enclosing dataList element closes. characters keeps text found under statusResult in a
 * pending field, and the end of dataList moves it into result and clears the pending value.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class StatusStringParser extends DefaultHandler {
	private String currentTag;

	private String result;
	
	private String statusResult;

	public final String getResult() {
		return this.result;
	}

	public final boolean parse(String xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			xmlReader.setContentHandler(this);
			xmlReader.parse(new InputSource(new StringReader(xml.trim())));
		} catch (Exception e) {
			Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
		}
		// Always true; a parse error is only logged, and result keeps whatever value it held
		// before.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			if (currentTag.equals("statusResult")) {
				statusResult = temp;
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("dataList")) {
			this.result = statusResult;
			statusResult = null;
		}
		// Resetting the tag here keeps whitespace between a closing tag and the next tag from
		// being taken as statusResult text.
		currentTag = null;
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList")) {
			
		}
		currentTag = localName;
	}
}
