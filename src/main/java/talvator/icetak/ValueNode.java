package talvator.icetak;

public interface ValueNode extends Node {
    Expression getMemberByAlias(String alias);

    Expression getMember(String key);

    /**
     * Overridden covariantly so the merged result stays typed as ValueNode.
     */
    @Override
    ValueNode withFallback(final Node other);

    /** Returns the scope of this value. */
    ProjectInfo getScope();

    /**
     * Key under which this value is held.
     */
    String getKey();

    /**
     * Derivative constructor.
     *
     * @param scope the scope object for the newly created similar value
     * @return the newly created similar value
     */
    ValueNode withScope(final ProjectInfo scope);

    /** Renders this value as a string using the specified rendering options. */
    String toText(final Style options);

    /** Returns the plain value. */
    Object getRawValue();

    ValueType valueType();
}
