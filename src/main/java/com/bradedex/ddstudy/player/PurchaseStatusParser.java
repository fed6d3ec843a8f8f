/*
 * Parses an XML purchase status reply with SAX into one PurchaseIdBean. Each dataList element
 * builds a pending bean whose statusResult, purchaseId and showId are filled from child text, and
 * that bean becomes the result when the element closes. With several dataList elements getResult
 * returns the last one; with none it stays null.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.PurchaseIdBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class PurchaseStatusParser extends DefaultHandler {
   private String currentTag;
   private PurchaseIdBean result;
   private PurchaseIdBean pendingInfo;
   private StringBuilder currentText = new StringBuilder();

   /**
    * Errors are only logged and true is returned in every case, so callers must check getResult.
    */
   public final boolean parse(String content) {
      try {
         Log.e("222222222222222222222-=-=-=-=-=-==", "++++++++++++++++");
         SAXParserFactory factory = SAXParserFactory.newInstance();
         SAXParser parser = factory.newSAXParser();
         XMLReader reader = parser.getXMLReader();
         // external entities are never fetched
         reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
         reader.setContentHandler(this);
         reader.parse(new InputSource(new StringReader(content.trim())));
      } catch (Exception error) {
         Log.e("!!!!!!!!!!!!", "in BookInfoParser error!!");
      }

      return true;
   }

   public final void endElement(String uri, String localName, String qName) {
      if (localName.equals("dataList")) {
         // result is not reset when a parse starts, so a second parse on the same object whose
         // input has no dataList keeps the earlier result.
         result = pendingInfo;
         pendingInfo = null;
      }

      currentTag = null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes att) {
      if (localName.equals("dataList")) {
         pendingInfo = new PurchaseIdBean();
      }

      currentTag = localName;
      currentText.setLength(0);
   }

   public final void characters(char[] ch, int start, int length) {
      if (currentTag != null) {
         // Text chunks are appended, and each call sets the field to the full text seen since the
         // tag opened.
         String value = currentText.append(ch, start, length).toString();
         if (currentTag.equals("statusResult")) {
            pendingInfo.setStatusResult(value);
         } else if (currentTag.equals("purchaseId")) {
            pendingInfo.setPurchaseId(value);
         } else if (currentTag.equals("showId")) {
            pendingInfo.setShowId(value);
         }
      }

   }

   public final PurchaseIdBean getResult() {
      return result;
   }
}
