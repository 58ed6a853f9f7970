package com.sap.xscript.xml;

import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An element of an XmlDocument. Children and attributes are found by their local names, whatever
 * their namespaces.
 */
public class XmlElement {
    private Element my_element;

    XmlElement(Element the_element) {
        this.my_element = the_element;
    }

    /**
     * Null when there is no such attribute.
     */
    public String getAttribute(String the_localName) {
        NamedNodeMap attributes = this.my_element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            if (attribute.getLocalName().equals(the_localName)) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * The first child element of that name, or null.
     */
    public XmlElement getChild(String the_localName) {
        ArrayList<XmlElement> children = this.getChildren(the_localName);
        return children.isEmpty() ? null : children.get(0);
    }

    /**
     * The child elements of that name.
     */
    public ArrayList<XmlElement> getChildren(String the_localName) {
        ArrayList<XmlElement> children = new ArrayList<XmlElement>();
        for (Node node = this.my_element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && the_localName.equals(node.getLocalName())) {
                children.add(new XmlElement((Element) node));
            }
        }
        return children;
    }

    public String getText() {
        return this.my_element.getTextContent();
    }
}

