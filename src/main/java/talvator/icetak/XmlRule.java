package talvator.icetak;

import org.xml.sax.Attributes;

/**
 * A rule the Digester runs at the start and the end of each element it matches.
 */
public abstract class XmlRule {

    public abstract void onStartElement(Digester digester, String elementName, Attributes attributes);

    public abstract void onEndElement(Digester digester, String elementName);
}
