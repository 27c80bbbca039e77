package talvator.icetak;

import org.xml.sax.Attributes;

/**
 * Both callbacks are empty overrides, so elements matched by this rule leave the Digester
 * unchanged.
 */
public class XmlElementHandler extends XmlRule {

    /**
     * Called when the start of an element is reached; does nothing here.
     *
     * @param digester    The Digester instance which is scanning the document
     * @param elementName The matched element
     * @param attributes  The attribute list for this element
     */
    @Override
    public void onStartElement(Digester digester, String elementName, Attributes attributes) {

    }

    /**
     * Called when the end of an element is reached; does nothing here.
     *
     * @param digester    The Digester instance which is scanning the document
     * @param elementName The matched element
     */
    @Override
    public void onEndElement(Digester digester, String elementName) {

    }
}
