/*
 * Turns the chapter XML from the server into a list of ChapterBean objects, each holding its
 * SectionBean list, through SAX callbacks. startDocument creates the result list, and startElement
 * opens a new chapter, section list or section. characters stores text in whichever field the
 * current element names, and endElement attaches finished sections and chapters. All parsing state
 * lives in fields that these callbacks share.
 */
package com.bradedex.chapter;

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

// 自己解析的章的类
public class ChapterXmlParser  extends DefaultHandler {
    private List chapters;
    private ChapterBean currentChapter;
    private List currentSections;
    private SectionBean currentSection;
    private String currentElement;
    public List getChapters() {
        return this.chapters;
    }
    public boolean parseXml(String xml) {
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XMLReader xr = parser.getXMLReader();
            // 不解析外部实体
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            xr.setContentHandler(this);
            // 去除首尾空白
            xml = xml.trim();
            xr.parse( new InputSource(new StringReader( xml )) );
        } catch (Exception e) {
            Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
        }
        // The result is true even when parsing fails, since the error is only logged, and
        // getChapters() then returns whatever the callbacks built before the error.
        return true;
    }
    @Override
    public void characters(char[] ch, int start, int length) {
        if (currentElement != null) {
            String theString = new String(ch, start, length);
            // For <chapterName>Intro</chapterName>, startElement sets currentElement to
            // chapterName, and this call stores Intro as the chapter's name.
            if (currentElement.equals("chapterName")) {
                currentChapter.setName(theString);
            } else if (currentElement.equals("chapterId")) {
                currentChapter.setMyId(theString);
            } else if(currentElement.equals("sectionId")){
                currentSection.sectionId=theString;
            } else if (currentElement.equals("sectionName")) {
                currentSection.childName =theString;
            }
        }
    }
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("chapter")) {
            currentChapter.setList(currentSections);
            chapters.add(currentChapter);
            currentChapter = null;
        } else if (localName.equals("section")) {
            currentSections.add(currentSection);
        }
        // Clearing currentElement stops whitespace between a closing tag and the next opening tag
        // from overwriting a field.
        currentElement = null;
    }
    @Override
    public void startDocument() {
        chapters = new ArrayList();
    }
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        if (localName.equals("chapter")) {
            currentChapter = new ChapterBean();
        } else if (localName.equals("sections")) {
            currentSections = new ArrayList();
        }else if (localName.equals("section")) {
            currentSection = new SectionBean();
        }
        currentElement = localName;
    }
}
