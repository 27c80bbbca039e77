package talvator.icetak;

import java.nio.ByteBuffer;

/**
 * Decodes a serialized Polygon from a byte buffer.
 */
public class PolygonCodec extends BufferDecoder<Polygon> {
  @Override
  public Polygon decode(final ByteBuffer bb) {
    // Decoding is left entirely to Polygon, and this class adds no checks.
    return Polygon.fromBuffer(bb);
  }

  // Type name handled by this decoder
  public String getTypeName() {
    // The same fixed string is returned on every call.
    return "driver.dse.geometry.Polygon";
  }
}
