/*
 * Reads one settlement result from an XML response with SAX, acting as its own content handler. A
 * dataList element creates a fresh SettlementBean, text under statusResult, statusMessage and
 * showId sets the matching field, and the bean becomes the result when dataList closes.
 */
package com.bradedex.ddstudy.order;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 结算解析类
 * 
 */
public final class SettlementParser extends DefaultHandler {

	private SettlementBean current = null;

	private SettlementBean result = null;

	private String currentTag = null;

	public final SettlementBean getResult() {
		return result;
	}

	public final boolean parse(final String xmlStr) {

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			xr.setContentHandler(this);
			xr.parse(new InputSource(new StringReader(xmlStr.trim())));
		} catch (Exception ex) {
			// Any exception is logged and dropped and true is returned anyway, so getResult stays
			// null when no dataList closed.
			Log.e("!!!!!!!!!!!!", "in jieduan error!!");
		}
		return true;
	}

	public final void characters(final char[] ch, final int start,
			final int length) {
		if (currentTag != null) {
			String new_chars = new String(ch, start, length);
			if (currentTag.equals("statusResult")) {
				current.setStatusResult(new_chars);
			}
			if (currentTag.equals("statusMessage")) {
				current.setStatusMessage(new_chars);
			}
			if (currentTag.equals("showId")) {
				current.setShowId(new_chars);
			}
		}
	}

	public final void endElement(final String uri, final String localName,
			final String qName) {

		if (localName.equals("dataList")) {
			this.result = current;
			current = null;
		}
		// Cleared at each close so whitespace between elements reaches no field.
		this.currentTag = null;
	}

	public final void startDocument() {
	}

	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) {

		// Tag names are read from localName only, with no fallback to qName.
		if (localName.equals("dataList")) {
			this.current = new SettlementBean();
		}
		this.currentTag = localName;
	}

}
