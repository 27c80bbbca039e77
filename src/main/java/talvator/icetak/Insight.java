package talvator.icetak;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Class that represents an Insight object for parsing Insight data.
 *
 * @param <T> Data type to deserialize generic data into. Must match "data" JSON object value type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// ignore data not specified below
@JsonInclude(JsonInclude.Include.NON_EMPTY)
// only include fields that are non-empty ("" or null) in serialized output
public class Insight<T> {

    /**
     * "metadata" JSON object
     */
    @JsonProperty("metadata")
    private final Metadata metadata;

    /**
     * "data" JSON object
     */
    @JsonProperty("data")
    private final T data;

    /**
     * Insight constructor.
     *
     * @param metadata object of "metadata" JSON object
     * @param data     object of "data" JSON object
     */
    @JsonCreator
    public Insight(@JsonProperty("metadata") final Metadata metadata,
            @JsonProperty("data") final T data) {

        // Fields are final, so Jackson builds instances only through this constructor. An absent
        // key arrives as null, and a null field is left out again when serialized.
        this.metadata = metadata;
        this.data = data;
    }

    /**
     * Method that returns value of "data" JSON object.
     *
     * @return value of "data" JSON object
     */
    public T getData() {

        // T is erased at runtime, so the caller must give Jackson the full parameterized type;
        // otherwise data comes back as a generic map or list.
        return data;
    }

    /**
     * Method that returns value of "metadata" JSON object.
     *
     * @return value of "metadata" JSON object
     */
    public Metadata getMetadata() {

        return this.metadata;
    }

    @Override
    public String toString() {

        return "Insight{" +
                "metadata=" + metadata +
                ", insightData=" + data +
                '}';
    }

}
