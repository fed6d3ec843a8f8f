/*
 * Reads one order detail out of an XML response with SAX, acting as its own content handler. A
 * dataList element opens a fresh OrderDetailBean, text of known child tags is copied into it as it
 * arrives, and the bean becomes the result when dataList closes.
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

public final class OrderDetailParser extends DefaultHandler {

	private OrderDetailBean current = null;

	private OrderDetailBean result = null;

	private String currentTag = null;

	/**
	 * Holds the text of the element now open and is cleared at each start tag.
	 */
	private StringBuilder currentText = new StringBuilder();

	public final OrderDetailBean getResult() {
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
			// Every exception is logged here and dropped, and true is returned regardless, so
			// callers can judge success only from getResult.
			Log.e("!!!!!!!!!!!!", "in loginParser error!!");
		}
		return true;
	}

	public final void characters(final char[] ch, final int start,
			final int length) {

		String new_chars = null;

		if (currentTag != null) {
			// A value may come in several chunks; each call sets the whole text so far.
			new_chars = currentText.append(ch, start, length).toString();

			// Tags map to fields as cont to content, pNum to payNum and nPrice to netPrice, while
			// title and addTime keep their names.
			if (currentTag.equals("title")) {
				current.setTitle(new_chars);
			}
			if (currentTag.equals("cont")) {
				current.setContent(new_chars);
			}
			if (currentTag.equals("addTime")) {
				current.setAddTime(new_chars);
			}
			if (currentTag.equals("pNum")) {
				current.setPayNum(new_chars);
			}
			if (currentTag.equals("nPrice")) {
				current.setNetPrice(new_chars);
			}
		}
	}

	public final void endElement(final String uri, final String localName,
			final String qName) {

		// The bean is published only when dataList closes. If there are several dataList elements,
		// the last one wins. Without namespace processing the name is in qName only.
		if ((localName.length() > 0 ? localName : qName).equals("dataList")) {
			this.result = current;
			current = null;
		}
		// Cleared so text after a closing tag, such as whitespace before the next sibling, is
		// routed to no field.
		this.currentTag = null;
	}

	public final void startDocument() {
	}

	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) {

		String tag = localName.length() > 0 ? localName : qName;
		if (tag.equals("dataList")) {
			this.current = new OrderDetailBean();
		}
		this.currentTag = tag;
		currentText.setLength(0);
	}

}
