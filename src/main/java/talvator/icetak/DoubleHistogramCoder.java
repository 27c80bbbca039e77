package talvator.icetak;

import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;

/**
 * {@code double} 値用のヒストグラム。内部カウントには {@link DefaultCountsHistogram} を使用する。
 */
public class DoubleHistogramCoder
    extends DoubleHistogramBase
{

    /**
     * Construct a {@code double}-valued histogram using {@link DefaultCountsHistogram} for the
     * internal value counts.
     *
     * @param highestToLowestValueRatio specifies the dynamic range of the content values to be
     *                                  recorded.
     * @param numberOfSignificantValueDigits Specifies the number of significant decimal
     *                                       digits to which histogram content value resolution is tracked.
     */
    public DoubleHistogramCoder(
        final long highestToLowestValueRatio,
        final int numberOfSignificantValueDigits
    )
    {
        this( highestToLowestValueRatio, numberOfSignificantValueDigits, DefaultCountsHistogram.class );
    }

    /**
     * Construct a {@code double}-valued histogram with a highest-to-lowest value ratio of 2 and
     * automatic resizing enabled.
     *
     * @param numberOfSignificantValueDigits Specifies the number of significant decimal
     *                                       digits to which histogram content value resolution is tracked.
     */
    public DoubleHistogramCoder(
        final int numberOfSignificantValueDigits
    )
    {
        this( 2, numberOfSignificantValueDigits );
        // Ratio 2 is only the initial range; auto-resize lets it widen as values are recorded.
        setAutoResize( true );
    }

    public DoubleHistogramCoder( final Table
                                                 Other
    )
    {
        super( Other );
    }

    /**
     * Package-private so internal callers can choose the counts class.
     */
    DoubleHistogramCoder(
        final long highestToLowestValueRatio,
        final int numberOfSignificantValueDigits,
        final Class<? extends CountsHistogram> integerCountsType
    )
    {
        super( highestToLowestValueRatio, numberOfSignificantValueDigits,
            integerCountsType );
    }

    DoubleHistogramCoder(
        final long highestToLowestValueRatio,
        final int numberOfSignificantValueDigits,
        final Class<? extends CountsHistogram> internalCountsHistogramClass,
        final CountsHistogram containingSourceArray
    )
    {
        super( highestToLowestValueRatio, numberOfSignificantValueDigits,
            internalCountsHistogramClass, containingSourceArray );
    }

    /**
     * Construct a new DoubleHistogramCoder by decoding it from a ByteBuffer.
     * @param buffer The buffer to decode from
     * @param minBarForHighestToLowestValueRatio passed on to the decoder
     * @return The newly constructed DoubleHistogramCoder
     */
    public static DoubleHistogramCoder decodeDoubleHistogram( final ByteBuffer buffer, final long minBarForHighestToLowestValueRatio) {
        try {
            // The leading int is a cookie that tells plain from compressed encodings. It is
            // consumed here and passed on, so decode starts just after it.
            int cookie = buffer.getInt();
            if ( !Table.isPlainCookie(cookie) ) {
                // The buffer has already advanced 4 bytes when this is thrown.
                throw new IllegalArgumentException( "The buffer does not contain a DoubleHistogram" );
            }
            return Table.decode( cookie, buffer,
                DoubleHistogramCoder.class, DefaultCountsHistogram.class,
                minBarForHighestToLowestValueRatio);
        } catch (DataFormatException e) {
            // This plain variant wraps the checked DataFormatException as unchecked. The
            // compressed variant declares it instead.
            throw new RuntimeException(e);
        }
    }

    /**
     * Construct a new DoubleHistogramCoder by decoding it from a compressed form in a ByteBuffer.
     * @param buffer The buffer to decode from
     * @param minBarForHighestToLowestValueRatio passed on to the decoder
     * @return The newly constructed DoubleHistogramCoder
     * @throws DataFormatException on error parsing/decompressing the buffer
     */
    public static DoubleHistogramCoder decodeCompressedDoubleHistogram( final ByteBuffer buffer, final long minBarForHighestToLowestValueRatio)
            throws DataFormatException {
        // Same check as the plain decoder, but only a compressed cookie passes, and
        // DataFormatException reaches the caller.
        int cookie = buffer.getInt();
        if ( !Table.isCompressedCookie(cookie) ) {
            throw new IllegalArgumentException( "The buffer does not contain a compressed DoubleHistogram" );
        }
        return Table.decode( cookie, buffer,
            DoubleHistogramCoder.class, DefaultCountsHistogram.class,
            minBarForHighestToLowestValueRatio
        );
    }
}
