/*
 * A SAX handler that turns the recommendation XML into a flat list of TuiJianGouMaiBean, one per
 * dataList element. parse hands the trimmed string to a reader using this object as content
 * handler. startDocument creates the list, startElement opens a bean on dataList and records the
 * current tag, characters writes text into the field that tag names, and endElement adds the bean
 * when its dataList closes. The result is read with getBeans after parse returns.
 */
package com.bradedex.ddstudy.tuijianziyuan;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class TuiJianGouMaiParser extends DefaultHandler {
    /**
     * Null until startDocument runs, so it stays null when the reader could not be set up or the
     * input was null.
     */
    private List beans;
    private TuiJianGouMaiBean currentBean;

    private String currentTag;
    private StringBuilder currentText = new StringBuilder();

    public final List getBeans() {
        return beans;
    }

    /**
     * Every failure is logged and swallowed and true is returned either way, so getBeans is the
     * only sign of how much was parsed.
     */
    public final boolean parse(String xmlString) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the reader does not support these features
            }
            reader.setContentHandler(this);
            // Trimmed so leading whitespace cannot come before the XML declaration.
            InputSource inputSource = new InputSource(new StringReader(xmlString.trim()));
            reader.parse(inputSource);
        } catch (Exception e) {
            Log.e("!!!!!!!!!!!!", "in loginParser error!!");
        }
        return true;
    }

    @Override
    public final void characters(final char[] ch, final int start, final int length) {
        if (currentTag != null) {
            // A value may come in several chunks; each call sets the whole text so far.
            String currentValue = currentText.append(ch, start, length).toString();
            // Each child tag of dataList maps to one setter, and other tags, dataList included,
            // are ignored. For example, if <nPrice>12.50</nPrice> arrives as "12." then "50",
            // price becomes "12." and then "12.50".
            if (currentTag.equals("bid")) {
                currentBean.setBid(currentValue);
            } else if (currentTag.equals("title")) {
                currentBean.setTitle(currentValue);
            } else if (currentTag.equals("oPrice")) {
                currentBean.setOriginalPrice(currentValue);
            } else if (currentTag.equals("nPrice")) {
                currentBean.setPrice(currentValue);
            } else if (currentTag.equals("isSale")) {
                currentBean.setIsSale(currentValue);
            } else if (currentTag.equals("picUrl")) {
                currentBean.setPicUrl(currentValue);
            } else if (currentTag.equals("bookType")) {
                currentBean.setBookType(currentValue);
            }
        }
    }

    @Override
    public final void endElement(final String uri, final String localName, final String qName) {
        // A bean is added only when its dataList closes, so a document that ends inside a dataList
        // leaves that bean out.
        if (localName.equals("dataList")) {
            beans.add(currentBean);
            currentBean = null;
        }
        // Reset so whitespace between child elements is not appended to the field that just
        // closed.
        currentTag = null;
    }

    @Override
    public final void startDocument() {
        beans = new ArrayList();
    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        if (localName.equals("dataList")) {
            currentBean = new TuiJianGouMaiBean();
        }
        currentTag = localName;
        // Empty the buffer so this element's text does not start with the previous element's.
        currentText.setLength(0);
    }
}
