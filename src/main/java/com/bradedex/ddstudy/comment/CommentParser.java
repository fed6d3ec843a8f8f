/*
 * Turns a comments XML string into a list of CommentItem objects with SAX, this class being its
 * own content handler. Each comment element starts a new item, which is appended to the list when
 * that element closes. Text inside title, piccomments, txtcomments and voicecomments children goes
 * into the current item, and text of a total element goes into the count. An instance keeps its
 * list across calls, so parsing twice with one instance adds to the same list.
 */
package com.bradedex.ddstudy.comment;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class CommentParser extends DefaultHandler {

	private List comments = new ArrayList();

	private CommentItem current;

	private int total;

	private String currentTag = "";

	private String text = "";

	public final List getComments() {
		return comments;
	}

	public final boolean parse(final String xmlStr)
			throws ParserConfigurationException, SAXException {

		// Only IOException is caught and printed; SAX errors propagate to the caller, and whenever
		// the method does return, it returns true.
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			xr.setContentHandler(this);
			xr.parse(new InputSource(new StringReader(xmlStr.trim())));
		} catch (IOException e) {
			System.out.println("doParseException:" + e.getMessage());
		}
		return true;
	}

	public final int getTotal() {
		return total;
	}

	public final void characters(final char[] ch, final int start,
			final int length) {

		// Text builds up across chunks of one element, and each chunk re-sets the field to the
		// whole text so far.
		if (currentTag.equals("title")) {
			this.text += new String(ch, start, length);
			current.setTitle(this.text);
			Log.e("parser", "set title" + this.text);
		} else if (currentTag.equals("piccomments")) {
			this.text += new String(ch, start, length);
			current.setPicUrl(this.text);
			Log.e("parser", "set pic" + this.text);
		} else if (currentTag.equals("txtcomments")) {
			this.text += new String(ch, start, length);
			current.setTextUrl(this.text);
			Log.e("parser", "set txt" + this.text);
		} else if (currentTag.equals("voicecomments")) {
			this.text += new String(ch, start, length);
			current.setVoiceUrl(this.text);
			Log.e("parser", "set txt" + this.text);
		} else if (currentTag.equals("total")) {
			this.text += new String(ch, start, length);
			// Parsed again on every chunk, so text that is not a whole integer at that point
			// throws NumberFormatException out of parse.
			this.total = Integer.parseInt(this.text);
			Log.e("parser", "set total" + this.text);
		}
	}

	public final void endElement(final String uri, final String localName,
			final String qName) {
		Log.e("parser", "end" + localName);
		// Clearing both here means whitespace between sibling elements is added to no field.
		this.text = "";
		currentTag = "";
		if (localName.equals("comment")) {
			comments.add(current);
			current = null;
		}
	}

	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) {
		Log.e("parser", "start" + localName);
		if (localName.equals("comment")) {
			current = new CommentItem();
		} else {
			this.currentTag = localName;
		}
	}
}
