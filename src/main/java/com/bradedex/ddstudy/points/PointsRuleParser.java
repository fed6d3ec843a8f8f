/*
 * Reads points-rule values from an XML response with SAX, acting as its own content handler. A
 * dataList element creates a fresh PointsRuleBean whose defaults stay in place for any tag the
 * response leaves out. Known child tags overwrite those defaults as text arrives, and the bean is
 * published as the result when dataList closes.
 */
package com.bradedex.ddstudy.points;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 积分规则解析类
 * 
 */
public final class PointsRuleParser extends DefaultHandler {

	private PointsRuleBean current = null;

	private PointsRuleBean result = null;

	private String currentTag = null;

	private StringBuilder currentText = new StringBuilder();

	public final PointsRuleBean getResult() {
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
			// Any exception is logged and dropped and true is returned anyway; only getResult
			// tells callers whether a bean was read.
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

			if (currentTag.equals("useScore")) {
				current.setUseScore(new_chars);
			}
			if (currentTag.equals("maxScore")) {
				current.setMaxScore(new_chars);
			}
			// The userScore tag fills myScore, unlike the other two tags, whose names match their
			// fields.
			if (currentTag.equals("userScore")) {
				current.setMyScore(new_chars);
			}
		}
	}

	public final void endElement(final String uri, final String localName,
			final String qName) {

		// The result is set only when dataList closes, so a response without it leaves getResult()
		// null. Without namespace processing the name is in qName only.
		if ((localName.length() > 0 ? localName : qName).equals("dataList")) {
			this.result = current;
			current = null;
		}
		this.currentTag = null;
	}

	public final void startDocument() {
	}

	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) {

		String tag = localName.length() > 0 ? localName : qName;
		if (tag.equals("dataList")) {
			this.current = new PointsRuleBean();
		}
		this.currentTag = tag;
		// Reset at every start tag so each element's text begins empty, including the whitespace
		// collected under dataList before its first child.
		currentText.setLength(0);
	}

}
