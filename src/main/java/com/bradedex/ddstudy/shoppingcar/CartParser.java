/*
 * A SAX handler that fills a CartResult. startElement opens a new one at each dataList and records
 * the current tag; characters writes text into the open one for statusResult or statusMessage;
 * endElement publishes it as result.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析<dataList><statusResult/><statusMessage/></dataList>形式的返回结果，保留最后一个dataList
 */
public final class CartParser extends DefaultHandler {
	private CartResult currentItem;
	private CartResult result;
	private String currentTag;

	public final CartResult getResult() {
		return result;
	}

	public final boolean parse(String xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// do not resolve external entities; readers without these features parse as before
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlReader.setContentHandler(this);
			// Trimming drops leading whitespace, which would otherwise make a reply that begins
			// with an XML declaration fail to parse.
			xmlReader.parse(new InputSource(new StringReader(xml.trim())));
		} catch (Exception e) {
			// Any failure, including a null xml at trim, is only logged. result keeps whatever was
			// published before the failure, which is null if no dataList closed.
			Log.e("!!!!!!!!!!!!", "in CartParser error!!");
		}
		// Always true, so callers tell success by testing getResult for null.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		if (currentTag != null) {
			String str = new String(ch, start, length);
			if (currentTag.equals("statusResult")) {
				currentItem.setStatusResult(str);
			} else if (currentTag.equals("statusMessage")) {
				currentItem.setStatusMessage(str);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("dataList")) {
			result = currentItem;
			currentItem = null;
		}
		// Clearing the tag at every end element stops the whitespace between elements from
		// overwriting a field already read.
		currentTag = null;
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList")) {
			currentItem = new CartResult();
		}
		currentTag = localName;
	}
}
