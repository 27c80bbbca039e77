package talvator.icetak;

import android.os.IInterface;

/**
 * Stand-in for the Ecom device service's callback binder (vendor SDK). EcomManagerClient only
 * passes it through to the service.
 */
public interface IEcomCallback extends IInterface {
}
