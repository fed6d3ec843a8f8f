/*
 * Parses a video list XML reply with SAX into ShujiBean items, one for each dataList element. Each
 * item holds ids, chapter and section titles, teacher, time, picture URL, counts, price flag and
 * video type, all as strings. startDocument creates the list, startElement begins an item and
 * records the open tag, characters writes that tag's text, and endElement stores the item.
 * getVideoList reads the list after parse.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.ShujiBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class VideoListParser extends DefaultHandler {
   private String currentTag;
   private ShujiBean currentItem;
   private List videoList;
   private StringBuilder currentText = new StringBuilder();

   /**
    * Any exception is logged under the "shuji" tag and swallowed, and true is returned regardless.
    * The list may therefore be partial, and it is null only if the document never started.
    */
   public final boolean parse(String content) {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         SAXParser parser = factory.newSAXParser();
         XMLReader reader = parser.getXMLReader();
         // external entities are never fetched
         reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
         reader.setContentHandler(this);
         reader.parse(new InputSource(new StringReader(content.trim())));
      } catch (Exception error) {
         Log.e("shuji", "in SHUJISHIPIN error!!");
      }

      return true;
   }

   public final void startDocument() {
      videoList = new ArrayList();
   }

   public final void endElement(String uri, String localName, String qName) {
      if (localName.equals("dataList")) {
         // Items are kept in document order, and each is appended only when its dataList closes.
         videoList.add(currentItem);
         currentItem = null;
      }

      currentTag = null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes att) {
      if (localName.equals("dataList")) {
         currentItem = new ShujiBean();
      }

      // currentTag is also set for dataList and the root element; characters ignores any tag it
      // does not name.
      currentTag = localName;
      currentText.setLength(0);
   }

   public final void characters(char[] ch, int start, int length) {
      if (currentTag != null) {
         // The buffer keeps all text since the tag opened, so a value split by the parser, such as
         // "Chap" then "ter 1", ends as "Chapter 1". Every value stays a string, so no number
         // parsing can fail here.
         String value = currentText.append(ch, start, length).toString();
         if (currentTag.equals("vid")) {
            currentItem.setVid(value);
         } else if (currentTag.equals("mvrn")) {
            currentItem.setMvrn(value);
         } else if (currentTag.equals("title")) {
            currentItem.setTitle(value);
         } else if (currentTag.equals("chapter")) {
            currentItem.setChapter(value);
         } else if (currentTag.equals("cTitle")) {
            currentItem.setCTitle(value);
         } else if (currentTag.equals("section")) {
            currentItem.setSection(value);
         } else if (currentTag.equals("sTitle")) {
            currentItem.setSTitle(value);
         } else if (currentTag.equals("teacher")) {
            currentItem.setTeacher(value);
         } else if (currentTag.equals("time")) {
            currentItem.setTime(value);
         } else if (currentTag.equals("picUrl")) {
            currentItem.setPicUrl(value);
         } else if (currentTag.equals("pageCount")) {
            currentItem.setPageCount(value);
         } else if (currentTag.equals("sizeCount")) {
            currentItem.setSizeCount(value);
         } else if (currentTag.equals("priceFlag")) {
            currentItem.setPriceFlag(value);
         } else if (currentTag.equals("videoType")) {
            currentItem.setVideoType(value);
         }
      }

   }

   public final List getVideoList() {
      return videoList;
   }
}
