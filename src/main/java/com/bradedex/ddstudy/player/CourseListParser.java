/*
 * Parses an XML course list with SAX into a list of XuanZheBean items, one for each dataList
 * element. parse runs the reader with this object as its content handler. startDocument creates a
 * fresh list, startElement opens an item and records the current tag, characters fills the item
 * field named by that tag, and endElement appends the item. Call getCourseList only after parse;
 * it is null when parsing failed.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.XuanZheBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class CourseListParser extends DefaultHandler {
   private String currentTag;
   private XuanZheBean currentItem;
   private List courseList;
   private StringBuilder currentText = new StringBuilder();

   /**
    * Any exception from building the parser or reading the input, including a null input, sets the
    * list to null and returns false, so a partial list is never exposed. The input is trimmed
    * because whitespace before an XML declaration is rejected by the parser.
    */
   public final boolean parse(String httpRequestResult) {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         SAXParser parser = factory.newSAXParser();
         XMLReader reader = parser.getXMLReader();
         // external entities are never fetched
         reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
         reader.setContentHandler(this);
         reader.parse(new InputSource(new StringReader(httpRequestResult.trim())));
      } catch (Exception error) {
         Log.e("@@@@@@@@@@@@@@@@@@", String.valueOf(error.getMessage()));
         Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
         courseList = null;
         return false;
      }

      return true;
   }

   /**
    * The list is recreated for each document, so reusing the parser drops the previous items.
    */
   public final void startDocument() {
      courseList = new ArrayList();
   }

   public final void endElement(String uri, String localName, String qName) {
      if (localName.equals("dataList")) {
         courseList.add(currentItem);
         currentItem = null;
      }

      // The tag is cleared after every close, so whitespace between elements is not written into
      // the field that just ended.
      currentTag = null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes att) {
      if (localName.equals("dataList")) {
         currentItem = new XuanZheBean();
      }

      currentTag = localName;
      currentText.setLength(0);
   }

   public final void characters(char[] ch, int start, int length) {
      if (currentTag != null) {
         // One element's text may arrive in several calls, and the buffer keeps everything since
         // the tag opened; "<title>Math</title>" delivered as "Ma" then "th" leaves the field as
         // "Math". Recognised tags are expected only inside a dataList, since currentItem is null
         // elsewhere.
         String value = currentText.append(ch, start, length).toString();
         if (currentTag.equals("bid")) {
            currentItem.setBid(value);
         } else if (currentTag.equals("title")) {
            currentItem.setTitle(value);
         } else if (currentTag.equals("cont")) {
            currentItem.setCont(value);
         } else if (currentTag.equals("title")) {
            currentItem.setTitle(value);
         } else if (currentTag.equals("picUrl")) {
            currentItem.setPicurl(value);
         } else if (currentTag.equals("nj")) {
            currentItem.setNj(value);
         } else if (currentTag.equals("km")) {
            currentItem.setKm(value);
         } else if (currentTag.equals("priceFlag")) {
            currentItem.setPriceFlag(value);
         } else if (currentTag.equals("subjectType")) {
            currentItem.setSubjectType(value);
         }
      }

   }

   public final List getCourseList() {
      return courseList;
   }
}
