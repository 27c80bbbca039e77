package talvator.icetak;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;

/**
 * A configuration rule: it says whether it takes an element (isApplicable), then gets its begin, body
 * text and end. Errors it meets are logged.
 */
public abstract class Rule {

    private static final Logger LOGGER = LoggerFactory.getLogger(Rule.class);

    /** What the rule configures in: handed on to the objects it makes. */
    protected Object context;

    public abstract boolean isApplicable(PathSpec pathSpec, Attributes attributes, Digester digester);

    public abstract void begin(Digester digester, String namespace, Attributes attributes);

    public abstract void body(Digester digester, String bodyText);

    public abstract void end(Digester digester, String name);

    protected void addError(String message) {
        LOGGER.error(message);
    }
}
