/*
 * SAX handler that turns the cart XML into a list of ShoppingcarBean objects. startDocument
 * creates the list and each dataList start element opens a new bean. Text inside the known child
 * elements is copied into that bean's fields, and the dataList end element appends the bean.
 * currentTag and currentText track the element whose text is being collected.
 */
package com.bradedex.ddstudy.shoppingcar;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class ShoppingcarXmlParser extends DefaultHandler {
	private List beans;
	private ShoppingcarBean currentBean;
	private String currentTag;
	private StringBuilder currentText = new StringBuilder();

	public final List getBeans() {
		return beans;
	}

	/**
	 * 开始解析xml
	 */
	public final boolean parseXml(String xmlString) {
		// The method returns true on both paths, so a failed parse shows only in the log and in
		// getBeans. getBeans gives null if parsing stopped before startDocument, or the beans
		// appended so far otherwise.
		try {
			XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser()
					.getXMLReader();
			// do not resolve external entities; readers without these features parse as before
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlReader.setContentHandler(this);
			// Leading and trailing whitespace is trimmed first because an XML parser rejects any
			// content before the XML declaration.
			xmlReader.parse(new InputSource(new StringReader(xmlString.trim())));
		} catch (Exception e) {
			Log.e("@@@@@@@@@@@@@@@@@@", e.getMessage());
			Log.e("!!!!!!!!!!!!", "in videoParserNew error!!");
			return true;
		}
		return true;
	}

	@Override
	public final void characters(char ch[], int start, int length) {
		// 当文档的节点是纯文本的时候，读取他的值
		if (currentTag != null) {
			// 文本可能分几次送来，每次都取到目前为止的整段文本
			String str = currentText.append(ch, start, length).toString();
			if (currentTag.equals("pType")) {
				currentBean.setPType(str);
			} else if (currentTag.equals("pid")) {
				currentBean.setPid(str);
			} else if (currentTag.equals("gid")) {
				currentBean.setGid(str);
			} else if (currentTag.equals("pClass")) {
				currentBean.setPClass(str);
			} else if (currentTag.equals("pTitle")) {
				currentBean.setName(str);
			} else if (currentTag.equals("oPrice")) {
				currentBean.setYuanjia(Float.valueOf(Float.parseFloat(str)));
			} else if (currentTag.equals("nPrice")) {
				currentBean.setYouhuijia(Float.valueOf(Float.parseFloat(str)));
			} else if (currentTag.equals("isSale")) {
				currentBean.setIsSale(str);
			} else if (currentTag.equals("picUrl")) {
				currentBean.setBookPhoto(str);
			} else if (currentTag.equals("useCard")) {
				currentBean.setUseCard(str);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("dataList")) {
			beans.add(currentBean);
			currentBean = null;
		}
		// Clearing currentTag means text between an end tag and the next start tag, such as
		// indentation, is not recorded.
		currentTag = null;
	}

	@Override
	public final void startDocument() {
		this.beans = new ArrayList();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("dataList")) {
			currentBean = new ShoppingcarBean();
		}
		currentTag = localName;
		currentText.setLength(0);
	}

}
