package talvator.icetak;

/**
 * A compiled stub: the Java method it implements (name and descriptor) and its machine code.
 */
final class StubEntry {
    final String name;
    final String descriptor;
    final Assembler assembler;

    StubEntry(String name, String descriptor, Assembler assembler) {
        this.name = name;
        this.descriptor = descriptor;
        this.assembler = assembler;
    }
}
