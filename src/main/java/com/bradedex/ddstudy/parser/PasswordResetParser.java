/*
 * Parses a password-reset reply into a PasswordResetBean with SAX. The bean created at a dataList
 * start collects the statusResult text and becomes the result when that dataList ends. parse must
 * run before getResult, which stays null if no dataList closed.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.PasswordResetBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class PasswordResetParser extends DefaultHandler {
	private PasswordResetBean currentItem;

	private String currentTag;

	private PasswordResetBean result;

	public final PasswordResetBean getResult() {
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
			Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
		}
		// Returns true whether or not parsing threw; the exception is only logged.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			// Only statusResult is copied into the bean.
			if (currentTag.equals("statusResult")) {
				currentItem.setStatusResult(temp);
			} else if (currentTag.equals("statusMessage")) {
				
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// A later dataList in the same reply replaces an earlier result.
		if (localName.equals("dataList")) {
			this.result = currentItem;
			currentItem = null;
		}
		// Clearing the tag at every end element keeps whitespace between elements from being
		// written.
		currentTag = null;
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList")) {
			currentItem = new PasswordResetBean();
		}
		currentTag = localName;
	}
}
