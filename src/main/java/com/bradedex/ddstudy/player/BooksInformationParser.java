/*
 * A SAX handler that turns an XML string into one BooksInformationBean. parse hands the string to
 * a reader with this object as its content handler. startElement opens a fresh bean at each
 * dataList element and records the current tag, characters copies text into the matching bean
 * setter, and endElement publishes the bean to bookInfo when dataList closes. The handler fields
 * are shared by these callbacks, so one instance should parse one document at a time. Read
 * getBookInfo after parse returns: with several dataList elements the last one closed wins, and
 * with none it stays null.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.bradedex.ddstudy.model.BooksInformationBean;

public class BooksInformationParser extends DefaultHandler {
    private BooksInformationBean bookInfo;

    /**
     * This is the local name of the element whose text is being collected. It is set to null at
     * every end tag, so whitespace between elements is ignored.
     */
    private String currentTag;
    private BooksInformationBean currentItem;
    /**
     * Collects the current element's text, because SAX may deliver one element's text over several
     * characters calls. It is reset at each start tag.
     */
    private StringBuilder currentText = new StringBuilder();

    /**
     * 得到解析出的书籍信息
     * @return BooksInformationBean 书籍信息
     */
    public BooksInformationBean getBookInfo() {
        return bookInfo;
    }

    @SuppressWarnings("finally")
    public boolean parse(String str) {
        boolean isXml=false;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // 不加载外部实体
            try {
                // These features stop the reader from loading external entities. A reader that
                // does not support a feature throws, and that exception is ignored so parsing
                // still goes ahead.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            reader.setContentHandler(this);
            // The string is trimmed because an XML parser rejects any content, even whitespace,
            // before the XML declaration.
            InputSource is = new InputSource(new StringReader(str.trim()));
            reader.parse(is);
            isXml = true;
        } catch (Exception e) {
            Log.e("!!!!!!!!!!!!","in BookInfoParser error!!");
            isXml = true;
        } finally {
            return isXml;
        }
    }

    @Override
    public void startDocument() {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (localName.equals("dataList")) {
            currentItem = new BooksInformationBean();
        }
        currentTag = localName;
        // Clearing the buffer here drops any text gathered for a parent element, so each child's
        // value starts empty.
        currentText.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (currentTag != null) {
            // Each chunk is appended and the whole text so far is passed to the setter, so a split
            // value still ends up complete. For example, chunks "12" then "5" inside oprice call
            // setPrice("12") and then setPrice("125"). Tags not listed below are collected but
            // never stored.
            String str = currentText.append(ch, start, length).toString();
            if (currentTag.equals("title") ){
                currentItem.setTitle(str);
            } else if (currentTag.equals("nj")) {
                currentItem.setNj(str);
            }else if (currentTag.equals("xk")) {
                currentItem.setXk(str);
            }else if (currentTag.equals("cont")) {
                currentItem.setCont(str);
            }else if (currentTag.equals("introPic")) {
                currentItem.setPicUrl(str);
            }else if (currentTag.equals("videoCount")) {
                currentItem.setVideoCount(str);
            }else if (currentTag.equals("oprice")) {
                currentItem.setPrice(str);
            }else if(currentTag.equals("introMvrn")){
                currentItem.setIntroMvrn(str);
            }else if(currentTag.equals("nprice")){
                currentItem.setNPrice(str);
            }else if(currentTag.equals("nDate")){
                currentItem.setNDate(str);
            }else if(currentTag.equals("isSale")){
                currentItem.setIsSale(str);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (localName.equals("dataList")) {
            // The bean becomes visible through getBookInfo only once its dataList element has
            // ended.
            bookInfo = currentItem;
            currentItem = null;
        }
        currentTag = null;
    }
}
