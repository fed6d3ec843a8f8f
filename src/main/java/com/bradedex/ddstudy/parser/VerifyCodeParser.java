/*
 * Parses a verification-code reply into a YanZhengMaBean with SAX. Each dataList start opens a
 * bean, the statusResult and statusMessage text fill it, and the dataList end publishes it for
 * getResult.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.YanZhengMaBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class VerifyCodeParser extends DefaultHandler {
	private YanZhengMaBean currentItem;

	private String currentTag;

	private YanZhengMaBean result;

	public final YanZhengMaBean getResult() {
		return this.result;
	}

	public final boolean parse(String xml) {
		// Never changed below, so parse returns true even when the catch block runs.
		boolean result = true;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			xmlReader.setContentHandler(this);
			xmlReader.parse(new InputSource(new StringReader(xml.trim())));
		} catch (Exception e) {
			Log.e("!!!!!!!!!!!!", "in loginParser error!!");
		}
		return result;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			if (currentTag.equals("statusResult")) {
				// statusResult goes to setResult, and statusMessage goes to setStatusMessage.
				currentItem.setResult(temp);
			} else if (currentTag.equals("statusMessage")) {
				currentItem.setStatusMessage(temp);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// The last dataList to close wins; with none, getResult stays null.
		if (localName.equals("dataList")) {
			this.result = currentItem;
			currentItem = null;
		}
		// With the tag cleared, whitespace between elements is skipped by characters.
		currentTag = null;
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList"))
			currentItem = new YanZhengMaBean();
		currentTag = localName;
	}
}
