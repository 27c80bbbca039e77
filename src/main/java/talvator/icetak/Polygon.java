package talvator.icetak;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A polygon of the geometry types: its rings (the outer one first), each a list of x/y points.
 */
public final class Polygon {
    private static final int WKB_POLYGON = 3;

    private final double[][][] rings;

    private Polygon(double[][][] rings) {
        this.rings = rings;
    }

    /**
     * Reads the polygon in Well-Known Binary: byte order, type 3, ring count, and per ring its
     * point count and x/y doubles. The buffer's position is left as it was.
     */
    public static Polygon fromBuffer(ByteBuffer bb) {
        ByteBuffer in = bb.duplicate();
        in.order(in.get() == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int type = in.getInt();
        if (type != WKB_POLYGON) {
            throw new IllegalArgumentException("Not a polygon: WKB type " + type);
        }
        double[][][] rings = new double[in.getInt()][][];
        for (int r = 0; r < rings.length; r++) {
            rings[r] = new double[in.getInt()][];
            for (int p = 0; p < rings[r].length; p++) {
                rings[r][p] = new double[] {in.getDouble(), in.getDouble()};
            }
        }
        return new Polygon(rings);
    }

    /**
     * The polygon in Well-Known Text, e.g. "POLYGON ((0 0, 1 0, 1 1, 0 0))".
     */
    @Override
    public String toString() {
        if (rings.length == 0) {
            return "POLYGON EMPTY";
        }
        StringBuilder sb = new StringBuilder("POLYGON (");
        for (int r = 0; r < rings.length; r++) {
            sb.append(r > 0 ? ", (" : "(");
            for (int p = 0; p < rings[r].length; p++) {
                if (p > 0) {
                    sb.append(", ");
                }
                sb.append(rings[r][p][0]).append(' ').append(rings[r][p][1]);
            }
            sb.append(')');
        }
        return sb.append(')').toString();
    }
}
