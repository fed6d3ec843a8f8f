/*
 * Turns an XML string into a list of ContactBean objects, one per state element, using SAX with
 * the parser itself as the content handler. The callbacks share two pieces of state: the tag just
 * opened and the bean being filled. The list is recreated at each document start and read
 * afterwards through getStates.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.ContactBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class StateListParser extends DefaultHandler {
	private List states;

	private ContactBean currentItem;

	private String currentTag;

	public final List getStates() {
		return this.states;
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
		// True in every case, even after a caught and logged exception, so a failure shows only in
		// the list's contents.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			// The children content, dates, id and aname fill name, phone, email and address in
			// that order; text under any other tag is dropped.
			if (currentTag.equals("content")) {
				currentItem.setName(temp);
			} else if (currentTag.equals("dates")) {
				currentItem.setPhone(temp);
			} else if (currentTag.equals("id")) {
				currentItem.setEmail(temp);
			} else if (currentTag.equals("aname")) {
				currentItem.setAddress(temp);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("state")) {
			states.add(currentItem);
			currentItem = null;
		}
		currentTag = null;
	}

	@Override
	public final void startDocument() {
		states = new ArrayList();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("state")) {
			currentItem = new ContactBean();
		}
		currentTag = localName;
	}
}
