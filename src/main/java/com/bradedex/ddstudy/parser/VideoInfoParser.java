/*
 * Builds one VideoBean from an XML string with SAX, the parser serving as its own content handler.
 * A dataList start creates the bean, characters routes the text of each known child tag to a
 * matching setter, and the dataList end stores the bean as result and drops the working reference;
 * getResult returns it after parse.
 */
package com.bradedex.ddstudy.parser;

import android.util.Log;

import com.bradedex.ddstudy.model.VideoBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class VideoInfoParser extends DefaultHandler {
	private VideoBean currentItem;

	private String currentTag;

	private VideoBean result;

	public final VideoBean getResult() {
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
			Log.e("!!!!!!!!!!!!", "in shipingparser error!!");
		}
		// Always true; failures, including number-format errors from the numeric tags, are caught
		// and logged, leaving result at its earlier value.
		return true;
	}

	@Override
	public final void characters(char[] ch, int start, int index) {
		// Only text arriving while a tag is open is used; indentation after a closing tag finds
		// currentTag null, and whitespace directly under dataList matches no branch.
		if (currentTag != null) {
			String temp = new String(ch, start, index);
			// sourceType, vid, url and the remaining non-numeric tags through ptAddress are stored
			// as raw strings; a tag name not listed here is ignored.
			if (currentTag.equals("sourceType")) {
				currentItem.setSourceType(temp);
			} else if (currentTag.equals("vid")) {
				currentItem.setVid(temp);
			} else if (currentTag.equals("url")) {
				currentItem.setUrl(temp);
			} else if (currentTag.equals("point1")) {
				// point1 to point4, priceflag, timeflag, grade, maxVisitNum and visitNum are
				// parsed as ints: "15" yields 15, an empty element produces no characters call and
				// leaves the bean's field untouched, and non-digit text throws and ends the whole
				// parse.
				currentItem.setPoint1(Integer.parseInt(temp));
			} else if (currentTag.equals("point2")) {
				currentItem.setPoint2(Integer.parseInt(temp));
			} else if (currentTag.equals("point3")) {
				currentItem.setPoint3(Integer.parseInt(temp));
			} else if (currentTag.equals("point4")) {
				currentItem.setPoint4(Integer.parseInt(temp));
			} else if (currentTag.equals("priceflag")) {
				currentItem.setPriceFlag(Integer.parseInt(temp));
			} else if (currentTag.equals("timeflag")) {
				currentItem.setTimeFlag(Integer.parseInt(temp));
			} else if (currentTag.equals("evalLevel")) {
				currentItem.setEvalLevel(temp);
			} else if (currentTag.equals("twNo")) {
				currentItem.setTwNo(temp);
			} else if (currentTag.equals("tryLookTime")) {
				currentItem.setTryLookTime(temp);
			} else if (currentTag.equals("dataUrl")) {
				currentItem.setDataUrl(temp);
			} else if (currentTag.equals("gId")) {
				currentItem.setGId(temp);
			} else if (currentTag.equals("toolbarType")) {
				currentItem.setToolbarType(temp);
			} else if (currentTag.equals("teacherPic")) {
				currentItem.setTeacherPic(temp);
			} else if (currentTag.equals("stemPic")) {
				currentItem.setStemPic(temp);
			} else if (currentTag.equals("grade")) {
				currentItem.setGrade(Integer.parseInt(temp));
			} else if (currentTag.equals("hasFront")) {
				currentItem.setHasFront(temp);
			} else if (currentTag.equals("hasBack")) {
				currentItem.setHasBack(temp);
			} else if (currentTag.equals("hid")) {
				currentItem.setHid(temp);
			} else if (currentTag.equals("listFlag")) {
				currentItem.setListFlag(temp);
			} else if (currentTag.equals("maxVisitNum")) {
				currentItem.setMaxVisitNum(Integer.parseInt(temp));
			} else if (currentTag.equals("visitNum")) {
				currentItem.setVisitNum(Integer.parseInt(temp));
			} else if (currentTag.equals("hasVideo")) {
				currentItem.setHasVideo(temp);
			} else if (currentTag.equals("adResource")) {
				currentItem.setAdResource(temp);
			} else if (currentTag.equals("adAddress")) {
				currentItem.setAdAddress(temp);
			} else if (currentTag.equals("ptResource")) {
				currentItem.setPtResource(temp);
			} else if (currentTag.equals("ptAddress")) {
				currentItem.setPtAddress(temp);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Only a dataList end publishes the bean; clearing currentItem means a second dataList in
		// the same document starts a new bean, which then replaces result.
		if (localName.equals("dataList")) {
			this.result = currentItem;
			currentItem = null;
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
			currentItem = new VideoBean();
		currentTag = localName;
	}
}
