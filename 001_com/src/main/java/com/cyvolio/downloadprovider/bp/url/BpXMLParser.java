package com.cyvolio.downloadprovider.bp.url;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * SAX parser for XML bodies: mBuffer holds the text of the element being closed (it is cleared
 * when an element opens or closes), and a subclass puts what it built into mResult.
 */
public class BpXMLParser extends DefaultHandler implements BpParser {
	public int mErrCode = 0;
	protected Object mResult;
	protected StringBuffer mBuffer = new StringBuffer();

	@Override
	public Object parse(byte[] data) {
		if (data == null) {
			mErrCode = ERR_BAD_DATA;
			return null;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(new InputSource(new ByteArrayInputStream(data)), this);
			return mResult;
		} catch (Exception e) {
			mErrCode = ERR_BAD_DATA;
			return null;
		}
	}

	@Override
	public int getErrCode() {
		return mErrCode;
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		mBuffer.setLength(0);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		mBuffer.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		mBuffer.append(ch, start, length);
	}
}
