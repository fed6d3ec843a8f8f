/*
 * Parses the card check XML reply with SAX into a single CardCheckBean. startElement creates the
 * bean at each dataList and records the current tag, characters converts the text of the known
 * tags into bean fields, and endElement clears the tag. Call parse before getCard; getCard returns
 * null if no dataList was seen.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.CardCheckBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the teacher card check reply (gn=6&action=1): one dataList with statusResult (the flag),
 * type (0 no discount, 1 percent, 2 amount off) and price (the percent or the amount).
 */
public final class CardCheckParser extends DefaultHandler {
   private String currentTag;
   private CardCheckBean card;
   private StringBuilder currentText = new StringBuilder();

   public final boolean parse(String content) {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         SAXParser parser = factory.newSAXParser();
         XMLReader reader = parser.getXMLReader();
         // external entities are never fetched
         reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
         reader.setContentHandler(this);
         // trim strips leading whitespace, because nothing may come before an XML declaration.
         reader.parse(new InputSource(new StringReader(content.trim())));
      } catch (Exception error) {
         Log.e("!!!!!!!!!!!!", "in CardCheckParser error!!");
      }

      // This returns true even when parsing threw, so success shows only through getCard.
      return true;
   }

   public final void endElement(String uri, String localName, String qName) {
      // Clearing the tag makes characters ignore whitespace between elements.
      currentTag = null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes att) {
      if (localName.equals("dataList")) {
         // Each dataList replaces the bean, so with several dataList elements only the last one's
         // values remain.
         card = new CardCheckBean();
      }

      currentTag = localName;
      // Text from the previous element is dropped here. characters appends to this buffer, so text
      // split across callbacks accumulates.
      currentText.setLength(0);
   }

   public final void characters(char[] ch, int start, int length) {
      // Text before the first dataList is skipped because card is still null.
      if (currentTag != null && card != null) {
         String value = currentText.append(ch, start, length).toString();
         if (currentTag.equals("statusResult")) {
            card.setFlag(Integer.parseInt(value));
         } else if (currentTag.equals("type")) {
            card.setType(Integer.parseInt(value));
         } else if (currentTag.equals("price")) {
            card.setPrice(Float.parseFloat(value));
         }
      }

   }

   public final CardCheckBean getCard() {
      return card;
   }
}
