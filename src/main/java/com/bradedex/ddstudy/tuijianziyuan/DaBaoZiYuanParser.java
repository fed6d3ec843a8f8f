/*
 * A SAX handler that turns the bundle XML into a list of DaBaoZiYuanBean groups, each carrying its
 * DaBaoListBean books. parse feeds the trimmed string to a reader with this object as content
 * handler. startDocument creates the result list, startElement opens a group, book list or book
 * and records the current tag, characters copies text into the matching field, and endElement
 * files a finished book or group. The current* fields carry state between these callbacks, so one
 * instance should parse one document at a time, and getGroups is read after parse returns.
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

public final class DaBaoZiYuanParser extends DefaultHandler {

    /**
     * Null until startDocument runs, so it stays null if the reader could not be created or the
     * input string was null.
     */
    private List groups;
    private DaBaoZiYuanBean currentGroup;
    private List currentBookList;
    private DaBaoListBean currentBook;
    private String currentTag;
    private StringBuilder currentText = new StringBuilder();

    public final List getGroups() {
        return groups;
    }

    /**
     * Any exception, from parser setup, a null string or malformed XML, is logged and swallowed,
     * and true is returned either way. The caller learns what was parsed only from getGroups,
     * which may be null or hold only the groups closed before the error.
     */
    public final boolean parse(String xmlString) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            try {
                // Turning off external general and parameter entities keeps the reader from
                // loading resources named inside the XML. A reader that lacks these features
                // throws, lands in the catch below, and parses with its defaults.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the reader does not support these features
            }
            reader.setContentHandler(this);
            // Trimming removes leading whitespace, which would otherwise sit before the XML
            // declaration and make the parse fail.
            InputSource inputSource = new InputSource(new StringReader(xmlString.trim()));
            reader.parse(inputSource);
        } catch (Exception e) {
            Log.e("!!!!!!!!!!!!", "in loginParser error!!");
        }
        return true;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // currentTag is null between an end tag and the next start tag, so text found there is
        // ignored.
        if (currentTag != null) {
            // A value may come in several chunks; each call sets the whole text so far.
            String currentValue = currentText.append(ch, start, length).toString();
            // Tags are matched by local name: pid, pTitle and nPrice go to the open group, and the
            // remaining tags go to the open book. For example, if <gTitle>Java</gTitle> arrives as
            // "Ja" then "va", the title is set to "Ja" and then to "Java". Container tags such as
            // dataList and book match nothing, so their whitespace is dropped.
            if (currentTag.equals("pid")) {
                currentGroup.setPid(currentValue);
            } else if (currentTag.equals("pTitle")) {
                currentGroup.setTitle(currentValue);
            } else if (currentTag.equals("nPrice")) {
                currentGroup.setPrice(currentValue);
            } else if (currentTag.equals("gid")) {
                currentBook.setBookId(currentValue);
            } else if (currentTag.equals("gtype")) {
                currentBook.setBookType(currentValue);
            } else if (currentTag.equals("gClass")) {
                currentBook.setBookClass(currentValue);
            } else if (currentTag.equals("gTitle")) {
                currentBook.setTitle(currentValue);
            } else if (currentTag.equals("oPrice")) {
                currentBook.setOriginalPrice(currentValue);
            } else if (currentTag.equals("picUrl")) {
                currentBook.setPicUrl(currentValue);
            }
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Closing a dataList attaches the current book list to the group and files the group.
        // currentBookList is replaced only by a bookList start tag, so a dataList without its own
        // bookList receives the previous group's list.
        if (localName.equals("dataList")) {
            currentGroup.setBooks(currentBookList);
            groups.add(currentGroup);
            currentGroup = null;
        } else if (localName.equals("book")) {
            // A book joins the list only on its end tag, after all its child elements have set its
            // fields.
            currentBookList.add(currentBook);
        }
        // Clearing the tag on every end tag keeps whitespace that follows a child element, before
        // the next start tag, from overwriting that child's field.
        currentTag = null;
    }

    @Override
    public final void startDocument() {
        // A fresh list for each document, so results from an earlier parse on this instance are
        // dropped.
        groups = new ArrayList();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("dataList")) {
            currentGroup = new DaBaoZiYuanBean();
        } else if (localName.equals("bookList")) {
            currentBookList = new ArrayList();
        } else if (localName.equals("book")) {
            currentBook = new DaBaoListBean();
        }
        // Record the tag and empty the buffer so the characters calls for this element build its
        // text from nothing.
        currentTag = localName;
        currentText.setLength(0);
    }

}
