/*
 * Parses comment XML into display strings and a total count using SAX callbacks on this same
 * object. startElement records the current element name, characters accumulates that element's
 * text, and endElement clears both. Call parse first, then read getComments and getTotal.
 */
package com.bradedex.ddstudy.comment;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class CommentXmlHandler extends DefaultHandler {

    /**
     * Filled only by characters and never cleared, so a second parse on the same instance appends
     * to the earlier entries.
     */
    private List comments = new ArrayList();
    private String currentElement = "";
    /**
     * Holds the text seen so far for the current element and is reset at each end tag.
     */
    private String textBuffer = "";
    private int total;

    public final List getComments()
    {
        return comments;
    }

    public final boolean parse(String xmlContent)
        throws ParserConfigurationException, SAXException
    {
        try
        {
            SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            xmlReader.setContentHandler(this);
            // external entities are never loaded
            xmlReader.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // Trimming matters because leading whitespace before an XML declaration makes the
            // parse fail.
            xmlReader.parse(new InputSource(new StringReader(xmlContent.trim())));
        }
        catch(IOException e)
        {
            System.out.println("doParseException:" + e.getMessage());
        }
        // Returns true even after a caught IOException. A SAXException, or a runtime exception
        // from a callback, propagates to the caller.
        return true;
    }

    public final int getTotal()
    {
        return total;
    }
    
    /**
     * The parser may deliver an element's text in several calls: each call replaces the entry of the
     * current element with one built from all its text gathered so far.
     */
    public final void characters(char ch[], int start, int length)
    {
        if(currentElement.equals("comment"))
        {
            if(textBuffer.length() > 0)
                comments.remove(comments.size() - 1);
            textBuffer += new String(ch, start, length);
            // "good,clear,5" splits into three parts, giving "观看收获:good;讲解风格:clear;" with the
            // third field dropped. split discards trailing empty strings, so "a,b," yields two
            // parts and is stored as raw text.
            String split[] = textBuffer.split(",");
            String comment = "观看收获:";
            if(split.length == 3)
            {
                comment += split[0] + ";";
                comment += "讲解风格:";
                comment += split[1] + ";";
                comments.add(comment);
            } else
            {
                comments.add(textBuffer);
            }
            Log.e("parser", "add comment" + textBuffer);
        }
        else if(currentElement.equals("total"))
        {
            textBuffer += new String(ch, start, length);
            // The total is re-parsed after every chunk. Text that is not an integer throws
            // NumberFormatException out of parse.
            total = Integer.parseInt(textBuffer);
            Log.e("parser", "set total" + textBuffer);
        }
    }

    public final void endElement(String uri, String localName, String qName)
    {
        Log.e("parser", "end" + localName);
        textBuffer = "";
        // Clearing the name here means whitespace between elements is ignored until the next start
        // tag.
        currentElement = "";
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        Log.e("parser", "start" + localName);
        // The "comments" wrapper is skipped so it does not replace the element name; every other
        // element becomes current.
        if(!localName.equals("comments"))
            currentElement = localName;
    }
}
