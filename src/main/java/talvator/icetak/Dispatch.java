package talvator.icetak;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The DISPATCH message of the wire protocol, whose codec is a table of handlers: handlers of a
 * code, and the codecs of the messages it dispatches to.
 */
public final class Dispatch {
    private Dispatch() {
    }

    /**
     * What a table holds.
     */
    public interface Handler extends Codec {
    }

    /**
     * The handler of one code.
     */
    public static class CodeHandler extends ProtocolCodec implements Handler {
        public final int code;

        public CodeHandler(int code, int protocolVersion) {
            super(protocolVersion);
            this.code = code;
        }
    }

    /**
     * Codec of the DISPATCH message: its handlers, in the order given.
     */
    public static class Table extends ProtocolCodec {
        private final List<Handler> handlers;

        public Table(int protocolVersion, Handler[] handlers) {
            super(protocolVersion);
            this.handlers = Collections.unmodifiableList(Arrays.asList(handlers.clone()));
        }

        public List<Handler> getHandlers() {
            return handlers;
        }
    }
}
