/*
 * Parses a video detail XML reply with SAX into a list of VideoBean, one for each dataList
 * element. startDocument makes the list, startElement starts a bean and notes the tag, characters
 * copies that tag's text into the matching bean field, and endElement stores the bean. Read the
 * list with getVideoList after parse; VideoListFetchThread uses it and passes on only the first
 * entry.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.VideoBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class VideoDetailParser extends DefaultHandler {
   private String currentTag;
   private VideoBean currentDetail;
   private List videoList;
   private StringBuilder currentText = new StringBuilder();

   /**
    * Parse exceptions are logged and swallowed, and the method still returns true. getVideoList
    * then holds the beans closed before the failure, or is null if the document never started.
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
         Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
      }

      return true;
   }

   public final void startDocument() {
      videoList = new ArrayList();
   }

   public final void endElement(String uri, String localName, String qName) {
      // A bean is added only when its dataList closes, so input cut off in the middle of an item
      // leaves that item out.
      if (localName.equals("dataList")) {
         videoList.add(currentDetail);
         currentDetail = null;
      }

      // Clearing the tag stops the whitespace after a closing field from being written into that
      // field.
      currentTag = null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes att) {
      if (localName.equals("dataList")) {
         currentDetail = new VideoBean();
      }

      currentTag = localName;
      currentText.setLength(0);
   }

   public final void characters(char[] ch, int start, int length) {
      if (currentTag != null) {
         // The buffer holds all text since the tag opened, so each call overwrites the field with
         // the longer value. Numeric fields are parsed on every call: "<grade>12</grade>" split
         // into "1" and "2" sets 1, then 12.
         String value = currentText.append(ch, start, length).toString();
         if (currentTag.equals("url")) {
            currentDetail.setUrl(value);
         } else if (currentTag.equals("vid")) {
            currentDetail.setVid(value);
         } else if (currentTag.equals("point1")) {
            // Integer.parseInt throws NumberFormatException on empty or non-digit text such as "
            // 5". That exception ends the whole parse and is caught in parse.
            currentDetail.setPoint1(Integer.parseInt(value));
         } else if (currentTag.equals("point2")) {
            currentDetail.setPoint2(Integer.parseInt(value));
         } else if (currentTag.equals("point3")) {
            currentDetail.setPoint3(Integer.parseInt(value));
         } else if (currentTag.equals("point4")) {
            currentDetail.setPoint4(Integer.parseInt(value));
         } else if (currentTag.equals("priceflag")) {
            currentDetail.setPriceFlag(Integer.parseInt(value));
         } else if (currentTag.equals("timeflag")) {
            currentDetail.setTimeFlag(Integer.parseInt(value));
         } else if (currentTag.equals("sourceType")) {
            currentDetail.setSourceType(value);
         } else if (currentTag.equals("dataUrl")) {
            currentDetail.setDataUrl(value);
         } else if (currentTag.equals("tryLookTime")) {
            currentDetail.setTryLookTime(value);
         } else if (currentTag.equals("gId")) {
            currentDetail.setGId(value);
         } else if (currentTag.equals("evalLevel")) {
            currentDetail.setEvalLevel(value);
         } else if (currentTag.equals("toolbarType")) {
            currentDetail.setToolbarType(value);
         } else if (currentTag.equals("twNo")) {
            currentDetail.setTwNo(value);
         } else if (currentTag.equals("grade")) {
            currentDetail.setGrade(Integer.parseInt(value));
         } else if (currentTag.equals("hasFront")) {
            currentDetail.setHasFront(value);
         } else if (currentTag.equals("hasBack")) {
            currentDetail.setHasBack(value);
         } else if (currentTag.equals("hid")) {
            currentDetail.setHid(value);
         } else if (currentTag.equals("listFlag")) {
            currentDetail.setListFlag(value);
         } else if (currentTag.equals("maxVisitNum")) {
            currentDetail.setMaxVisitNum(Integer.parseInt(value));
         } else if (currentTag.equals("visitNum")) {
            currentDetail.setVisitNum(Integer.parseInt(value));
         } else if (currentTag.equals("adResource")) {
            currentDetail.setAdResource(value);
         } else if (currentTag.equals("adAddress")) {
            currentDetail.setAdAddress(value);
         } else if (currentTag.equals("ptResource")) {
            currentDetail.setPtResource(value);
         } else if (currentTag.equals("ptAddress")) {
            currentDetail.setPtAddress(value);
         }
      }

   }

   public final List getVideoList() {
      return videoList;
   }
}
