package talvator.icetak;

import java.io.Serializable;

/** An ordering that compares objects by the natural ordering of their string representations. */
@GwtCompatible(serializable = true)
final class UsingToStringOrdering extends Ordering<Object> implements Serializable {
	private static final long serialVersionUID = 0;

	static final UsingToStringOrdering INSTANCE = new UsingToStringOrdering();

	private UsingToStringOrdering() {
	}

	@Override
	public int compare(Object left, Object right) {
		// A null argument throws NullPointerException. Comparison is case-sensitive by String
		// order, so "B" sorts before "a".
		return left.toString().compareTo(right.toString());
	}

	/** Returns the shared singleton instance. */
	private Object readResolve() {
		// Makes deserialization return the existing singleton instead of a second copy.
		return INSTANCE;
	}

	@Override
	public String toString() {
		return "Ordering.usingToString()";
	}
}
