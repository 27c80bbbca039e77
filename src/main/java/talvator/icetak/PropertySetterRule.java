/*
 * Digester rule that writes an element's text onto the object at the top of the digester's object
 * stack. isApplicable builds a PropertySetter for that object and asks whether the last path
 * fragment names a basic property or a collection of basic properties. Only then does it push an
 * entry and return true; body substitutes the text and sets or adds it, and end pops the entry.
 * Nested elements therefore each use their own entry, unwinding in order.
 */
package talvator.icetak;

import java.util.Stack;

import org.xml.sax.Attributes;

public class PropertySetterRule extends Rule {

    /**
     * end pops without checking, so each end call must pair with an isApplicable call that
     * returned true and pushed an entry.
     */
    Stack<StackEntry> stack;

    public PropertySetterRule() {
        this.stack = new Stack<>();
    }

    @Override
    public void begin(Digester digester, String namespace, Attributes attributes) {
        // do nothing
    }

    @Override
    public void body(Digester digester, String bodyText) {
        // Substitution runs before the text is set, so the property receives the resolved text
        // rather than the raw body.
        String finalBody = digester.subst(bodyText);
        StackEntry peek = stack.peek();
        switch (peek.aggregationType) {
            case AS_BASIC_PROPERTY:
                peek.propertySetter.setProperty(peek.propertyName, finalBody);
                break;
            case AS_BASIC_PROPERTY_COLLECTION:
                peek.propertySetter.addBasicProperty(peek.propertyName, finalBody);
                break;
            default:
                addError("Unexpected aggregationType " + peek.aggregationType);
                break;
        }
    }

    @Override
    public void end(Digester digester, String str) {
        stack.pop();
    }

    @Override
    public boolean isApplicable(PathSpec pathSpec, Attributes attributes, Digester digester) {
        String fragment = pathSpec.last();

        // With no object on the stack there is nothing to set a property on, so the rule declines
        // and pushes nothing.
        if (digester.isObjectStackEmpty()) {
            // no object to set properties on
            return false;
        }

        Object defaultObject = digester.peekObject();

        PropertySetter propertySetter = new PropertySetter(defaultObject);
        propertySetter.setContext(context);

        PropertyKind canContainComponent = propertySetter.canContainComponent(fragment);
        switch (canContainComponent) {
            case AS_COMPLEX_PROPERTY:
            case AS_COMPLEX_PROPERTY_COLLECTION:
            // Complex properties and unknown names are declined without pushing, which keeps the
            // stack balanced for end.
            case NOT_FOUND:
                return false;
            case AS_BASIC_PROPERTY:
            case AS_BASIC_PROPERTY_COLLECTION:
                StackEntry stackEntry = new StackEntry(propertySetter, canContainComponent, fragment);
                stack.push(stackEntry);
                return true;
            default:
                addError("PropertySetter.canContainComponent returned " + canContainComponent);
                return false;
        }
    }
}
