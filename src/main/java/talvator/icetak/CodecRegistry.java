package talvator.icetak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The codecs of the wire protocol, in two groups (first and next), each in the order its
 * registrars added them.
 */
public final class CodecRegistry {
    private final List<Codec> first;
    private final List<Codec> next;

    private CodecRegistry(List<Codec> first, List<Codec> next) {
        this.first = Collections.unmodifiableList(new ArrayList<>(first));
        this.next = Collections.unmodifiableList(new ArrayList<>(next));
    }

    public List<Codec> getFirst() {
        return first;
    }

    public List<Codec> getNext() {
        return next;
    }

    /**
     * Adds a set of codecs to a registry being built.
     */
    public interface Registrar {
        void register(Builder builder);

        /**
         * Collects the codecs of a registry.
         */
        final class Builder {
            private final List<Codec> first = new ArrayList<>();
            private final List<Codec> next = new ArrayList<>();

            /**
             * Adds a codec to the first group.
             */
            public Builder add(Codec codec) {
                first.add(Objects.requireNonNull(codec, "codec"));
                return this;
            }

            /**
             * Adds a codec to the next group.
             */
            public Builder addNext(Codec codec) {
                next.add(Objects.requireNonNull(codec, "codec"));
                return this;
            }

            public CodecRegistry build() {
                return new CodecRegistry(first, next);
            }
        }
    }
}
