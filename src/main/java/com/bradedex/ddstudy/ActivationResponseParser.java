/*
 * Parses an XML activation response with SAX and collects the text of the statusResult and
 * statusMessage elements found inside a dataList element into an ActivationBean. parse hands the
 * trimmed string to an XMLReader and registers this object as its content handler. startElement
 * creates a pending bean at each dataList start, and characters fills that bean while
 * currentElement names one of the two known tags. endElement publishes the bean to result when
 * dataList closes. getResult therefore reflects only a completed dataList, and on a fresh instance
 * it stays null until one has been read.
 */
package com.bradedex.ddstudy;

import android.util.Log;

import com.bradedex.ddstudy.model.ActivationBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class ActivationResponseParser extends DefaultHandler {
   /**
    * Local name of the element whose text is being read. It is reset to null on every end tag, so
    * character data between a closing tag and the next opening tag is ignored.
    */
   private String currentElement;
   private ActivationBean result;
   /**
    * Bean under construction between a dataList start tag and its end tag; null outside that span.
    */
   private ActivationBean pendingResult;

   public final ActivationBean getResult() {
      return this.result;
   }

   public final boolean parse(String data) {
      try {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         SAXParser parser = factory.newSAXParser();
         XMLReader xmlReader = parser.getXMLReader();
         // Keep external entities from being resolved where the parser supports it
         try {
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         } catch (Exception ignored) {
         }
         xmlReader.setContentHandler(this);
         // Trimming removes leading whitespace, which a SAX parser rejects before an XML
         // declaration.
         xmlReader.parse(new InputSource(new StringReader(data.trim())));
      } catch (Exception e) {
         // Any parser-configuration, I/O or SAX error is only logged, and the exception is not
         // rethrown.
         Log.e("!!!!!!!!!!!!", "in Activation error!!");
      }

      // The method returns true even when parsing failed, so callers can only detect failure
      // through getResult.
      return true;
   }

   public final void characters(char[] ch, int start, int length) throws SAXException {
      super.characters(ch, start, length);
      if (this.currentElement != null) {
         String tmpStr = new String(ch, start, length);
         // Text of any other element, including dataList itself, is dropped.
         if (this.currentElement.equals("statusResult")) {
            this.pendingResult.setStatusResult(tmpStr);
         } else if (this.currentElement.equals("statusMessage")) {
            this.pendingResult.setStatusMessage(tmpStr);
         }
      }
   }

   public final void endDocument() throws SAXException {
      super.endDocument();
   }

   public final void endElement(String uri, String localName, String qName) throws SAXException {
      super.endElement(uri, localName, qName);
      this.currentElement = null;
      if (localName.equals("dataList")) {
         // result changes only once a whole dataList has been read. A second dataList in the same
         // document replaces the first.
         this.result = this.pendingResult;
         this.pendingResult = null;
      }
   }

   public final void startDocument() throws SAXException {
      super.startDocument();
   }

   public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      super.startElement(uri, localName, qName, attributes);
      this.currentElement = localName;
      // Each dataList start tag discards any unfinished pending bean and begins a new one.
      if (localName.equals("dataList")) {
         this.pendingResult = new ActivationBean();
      }
   }
}
