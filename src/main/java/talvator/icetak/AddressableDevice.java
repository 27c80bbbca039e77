package talvator.icetak;

import com.valrotra.client.model.Model;

public interface AddressableDevice<M extends Model> extends ModelBacked<M> {
	void setAddress(String address);
	String getAddress();
}
