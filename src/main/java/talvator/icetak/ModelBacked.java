package talvator.icetak;

import com.valrotra.client.model.Model;

/**
 * Something backed by a platform model of type M (AddressableDevice).
 */
public interface ModelBacked<M extends Model> {
}
