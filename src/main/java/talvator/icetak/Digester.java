package talvator.icetak;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks a configuration document for its rules: holds the stack of objects being configured and the
 * properties that ${name} references in element text stand for.
 */
public class Digester {

    private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]+)\\}");

    private final Deque<Object> objectStack = new ArrayDeque<>();
    private final Map<String, String> properties;

    public Digester(Map<String, String> properties) {
        this.properties = properties;
    }

    public void pushObject(Object o) {
        objectStack.push(o);
    }

    public boolean isObjectStackEmpty() {
        return objectStack.isEmpty();
    }

    public Object peekObject() {
        return objectStack.peek();
    }

    /** The text with each ${name} replaced by its property; an unknown name stays as it is. */
    public String subst(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = REFERENCE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = properties.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
