/*
 * Parses XML text into a DOM Document with a namespace-aware DocumentBuilderFactory and exposes
 * its root as an XmlElement; getRootElement wraps the root anew on each call.
 */
package com.sap.xscript.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * A parsed XML document, on the JDK's namespace-aware DOM.
 */
public class XmlDocument {
    private Document my_document;

    /**
     * Malformed text throws a RuntimeException.
     */
    public static XmlDocument parse(String the_text) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness DOM gives null local names, and XmlElement matches
            // children and attributes by local name.
            factory.setNamespaceAware(true);
            XmlDocument document = new XmlDocument();
            document.my_document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(the_text)));
            return document;
        }
        catch (Exception e) {
            throw new RuntimeException("invalid XML: " + e.getMessage(), e);
        }
    }

    public XmlElement getRootElement() {
        return new XmlElement(this.my_document.getDocumentElement());
    }
}
