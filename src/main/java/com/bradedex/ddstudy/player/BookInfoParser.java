/*
 * Parses an XML string with SAX into one CourseInfoBean. parseBookInfo registers this object as
 * the content handler. startElement opens a new bean at each dataList element and records which
 * element is current, characters copies that element's text into the matching bean field, and
 * endElement publishes the bean to bookInfo. If several dataList elements appear, getBookInfo
 * returns the last completed one, and null before any completes.
 */
package com.bradedex.ddstudy.player;

import android.util.Log;

import com.bradedex.ddstudy.model.CourseInfoBean;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class BookInfoParser extends DefaultHandler {

	/**
	 * Element whose text is being read; set to null at every end tag so whitespace between
	 * elements is ignored.
	 */
	private String currentElement;
	/**
	 * Bean being filled inside a dataList element, moved to bookInfo when that element closes.
	 */
	private CourseInfoBean pendingBook;
    private CourseInfoBean bookInfo;
    /**
     * SAX may split one element's text over several characters calls, for example "12" then "3";
     * the buffer builds "123", and each call reapplies the setter with the full text, so the last
     * call wins.
     */
    private StringBuilder currentText = new StringBuilder();
    
    public final CourseInfoBean getBookInfo()
	{
		return bookInfo;
	}
	public final boolean parseBookInfo(String paramString) {
        try
        {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            try {
                // Turns off external entity loading; a reader that rejects either feature throws,
                // which is ignored, and parsing goes on.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // parser does not support switching these features
            }
            xmlReader.setContentHandler(this);
            // Leading whitespace before an XML declaration makes the parser fail, so the input is
            // trimmed first.
            String str = paramString.trim();
            xmlReader.parse(new InputSource(new StringReader(str)));
            return true;
        }
        catch (Exception e)
            {
                Log.e("!!!!!!!!!!!!", "in BookInfoParser error!!");
            }
        return true;
	}
	public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2) {
		if (this.currentElement == null)
			return;
		String str = currentText.append(paramArrayOfChar, paramInt1, paramInt2).toString();
		// statusResult and price are parsed as numbers; non-numeric text throws out of parse, is
		// caught in parseBookInfo and ends the parse. grade text is stored through setTeacher and
		// bookinfo through setTime.
		if (this.currentElement.equals("statusResult"))
			this.pendingBook.setIndex(Integer.parseInt(str));
        else if (this.currentElement.equals("name" ))
		    this.pendingBook.setTitle(str); 
        else if (this.currentElement.equals("subject" ))
		    this.pendingBook.setSubject(str);
        else if (this.currentElement.equals("grade" ))
            this.pendingBook.setTeacher(str);
        else if (this.currentElement.equals("bookinfo" ))
			this.pendingBook.setTime(str); 
		else if (this.currentElement.equals("price" ))
            this.pendingBook.setRating(Float.parseFloat(str));
        else if (this.currentElement.equals("pic" ))
            this.pendingBook.setPicUrl(str);
        else if (this.currentElement.equals("videoNum" ))
            this.pendingBook.setCont(str);
        else if (this.currentElement.equals("bookId" ))
            this.pendingBook.setVid(str);
	}

    @Override
    public final void startDocument()
    {}
    
    @Override
    public final void startElement(String s, String key, String name, Attributes attrs)
    {
    	// A new dataList start discards any unfinished bean.
    	if (key.equals("dataList")) {
    		pendingBook = new CourseInfoBean();
    	}
    	currentElement = key;
    	// Clears text left from the previous element so fields don't run together.
    	currentText.setLength(0);
    }
    
    @Override
    public final void endElement(String s, String key, String name)
    {
    	if (key.equals("dataList")) {
    		bookInfo = pendingBook;
    		pendingBook = null;
    	}
    	currentElement = null;
    }
}
