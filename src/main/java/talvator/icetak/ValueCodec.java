/*
 * Converts between data type descriptions and TypeSpec instances read from or written to a Buffer
 * through one shared DefaultBufferSerializer, and moves raw field values in a length-prefixed
 * layout. Decoding reads a TypeSpec and maps it back with DataTypeDecoder; encoding builds a
 * TypeSpec recursively from the type's priority code and writes it. Each value is an int length
 * followed by its bytes, with -1 standing for null.
 */
package talvator.icetak;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Objects;

import org.apache.tinkerpop.gremlin.structure.io.Buffer;

class ValueCodec
{
    private static final Serializer<Buffer> CODEC = new DefaultBufferSerializer( new NettyIoRegistry() );

    /**
     * The numeric protocol code from the context is passed to the serializer on both the decode
     * and encode paths.
     */
    static Describable decodeValue( Buffer bb, CodecContext protocolVersion ) {
        return DataTypeDecoder.fromSpec(
            TypeSpec.decode( bb, CODEC, protocolVersion.getProtocolVersion().getCode() ),
            protocolVersion
        );
    }

    /**
     * Reads fields in order; a negative length leaves field i unset, matching the -1 that
     * writeValues emits for null. Each withBytes result replaces udt, so implementations returning
     * new instances still collect every field.
     */
    static <T extends IndexSettable<T>> T readUdtFields( Buffer bb, T udt, int fields ) {
        for ( int i = 0; i < fields; i++ ) {
            try {
                int size = bb.readInt();
                if ( size < 0 ) {
                    continue;
                }

                ByteBuffer raw = BufferBytes.read( bb, size );
                udt = udt.withBytes( i, raw );
            } catch ( BufferUnderflowException e ) {
                throw new IllegalArgumentException( "Not enough bytes to deserialize a UDT value", e );
            }
        }
        return udt;
    }

    static void encodeValue(
        Describable type,
        Buffer output,
        CodecContext protocolVersion
    )
    {
        codecFor( type ).encode( output, CODEC, protocolVersion.getProtocolVersion().getCode() );
    }

    static void writeValues( @Nullable IndexGettable values, Buffer output ) {
        if ( values == null ) return;

        for ( int i = 0; i < values.size(); i++ ) {
            ByteBuffer raw = values.getBytes( i );
            if ( raw == null ) {
                output.writeInt( -1 );
            } else {
                // remaining() counts from the current position, and duplicate() gives an
                // independent position, so writing does not move the caller's buffer and getBytes
                // can be read again.
                output.writeInt( raw.remaining() );
                output.writeBytes( raw.duplicate() );
            }
        }
    }

    /**
     * Codes found in PRIMITIVES resolve directly; the rest build composite specs recursively, e.g.
     * a map of list keys becomes MapType(ListType(key element), value spec).
     */
    private static TypeSpec codecFor( Describable type ) {
        int code = type.getPriority();
        TypeSpec primitive = TypeSpec.PRIMITIVES.get( code );
        if ( primitive != null ) {
            return primitive;
        }
        switch ( code ) {
            case 0:
                CustomDataType custom = (CustomDataType) type;
                return new TypeSpec.CustomType( custom.getClassName() );
            case 0x20:
                TypeSpec elementCodec = codecFor( ( (ListDataType) type ).getDataType() );
                return new TypeSpec.ListType( elementCodec );
            case 0x21:
                MapDataType mapType = (MapDataType) type;
                TypeSpec keyCodec = codecFor( mapType.getKeyType() );
                TypeSpec valueCodec = codecFor( mapType.getValueType() );
                return new TypeSpec.MapType( keyCodec, valueCodec );
            case 0x22:
                TypeSpec setCodec = codecFor( ( (SetDataType) type ).getDataType() );
                return new TypeSpec.SetType( setCodec );
            case 0x30:
                UdtDataType udtType = (UdtDataType) type;
                // Field names and types are paired by index; the builder is sized from the names
                // list while the loop runs over the types list.
                Defaults.Builder<String, TypeSpec> codecs = Defaults.builderWithCapacity( udtType.getFieldNames().size() );
                for ( int i = 0; i < udtType.getFieldTypes().size(); i++ ) {
                    codecs.put( udtType.getFieldNames().get( i ).asString(), codecFor( udtType.getFieldTypes().get( i ) ) );
                }
                // A UDT type without a keyspace fails here with NullPointerException rather than
                // producing a spec.
                return new TypeSpec.UdtType(
                    Objects.requireNonNull( udtType.getKeyspace() ).asString(),
                    udtType.getName().asString(), codecs.build() );
            case 0x31:
                TupleDataType tupleType = (TupleDataType) type;
                ImmutableList2.Builder<TypeSpec> fieldCodecs = ImmutableList2.builderWithCapacity( tupleType.getComponentTypes().size() );
                for ( int i = 0; i < tupleType.getComponentTypes().size(); i++ ) {
                    fieldCodecs.add( codecFor( tupleType.getComponentTypes().get( i ) ) );
                }
                return new TypeSpec.TupleType( fieldCodecs.build() );
        }
        // Any code neither in PRIMITIVES nor matched by a case ends here, described in full for
        // the message.
        throw new IllegalArgumentException( "Unsupported type: " + type.describe( true, true ) );
    }
}
