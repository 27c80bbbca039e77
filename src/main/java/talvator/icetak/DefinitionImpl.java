/*
 * Holds a definition's two names, flag, paired entry lists and policy as given; toString renders
 * them as first.second, then the entries in parentheses, then an optional flagged marker, then the
 * policy.
 */
package talvator.icetak;

import java.util.List;

/**
 * A definition made by Builder: two names, a flag, entries (key i pairs with value i) and a
 * policy.
 */
public class DefinitionImpl implements Definition {
    private final Metadata first;
    private final Metadata second;
    private final boolean flag;
    private final List<Metadata> keys;
    private final List<Describable> values;
    private final BuildPolicy policy;

    public DefinitionImpl(Metadata first, Metadata second, boolean flag, List<Metadata> keys, List<Describable> values, BuildPolicy policy) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.keys = keys;
        this.values = values;
        this.policy = policy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(first).append('.').append(second).append(" (");
        for (int i = 0; i < keys.size(); i++) {
            // Each key is printed with the value at the same index, so values needs at least
            // keys.size() items; keys k0 and k1 yield "k0 d0, k1 d1", and no keys yield "()".
            sb.append(i > 0 ? ", " : "").append(keys.get(i)).append(' ').append(values.get(i).describe(false, true));
        }
        sb.append(')');
        if (flag) {
            sb.append(" flagged");
        }
        return sb.append(' ').append(policy).toString();
    }
}
