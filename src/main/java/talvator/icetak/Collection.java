package talvator.icetak;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The COLLECTION message of the wire protocol, whose codec holds the codecs of its elements.
 */
public final class Collection {
    private Collection() {
    }

    /**
     * The codec of an element of a collection.
     */
    public interface Element extends Codec {
    }

    /**
     * Codec of the COLLECTION message: the codecs of its elements, in the order given.
     */
    public static class CollectionCodec extends ProtocolCodec {
        private final List<Element> elements;

        public CollectionCodec(int protocolVersion, Element[] elements) {
            super(protocolVersion);
            this.elements = Collections.unmodifiableList(Arrays.asList(elements.clone()));
        }

        public List<Element> getElements() {
            return elements;
        }
    }
}
