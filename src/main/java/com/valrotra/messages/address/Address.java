package com.valrotra.messages.address;

/**
 * The address of a message's source, destination or actor: a namespace, a group and an id. An address
 * that names no group and no id is a broadcast to its namespace.
 */
public class Address {

    private final String namespace;
    private final Object group;
    private final Object id;

    public Address(String namespace, Object group, Object id) {
        this.namespace = namespace;
        this.group = group;
        this.id = id;
    }

    public Object getGroup() {
        return group;
    }

    public Object getId() {
        return id;
    }

    public boolean isBroadcast() {
        return group == null && id == null;
    }

    /** namespace:group:id, leaving out the parts it doesn't name. */
    public String getRepresentation() {
        StringBuilder sb = new StringBuilder(namespace == null ? "" : namespace);
        for (Object part : new Object[] { group, id }) {
            if (part != null) {
                sb.append(':').append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getRepresentation();
    }
}
