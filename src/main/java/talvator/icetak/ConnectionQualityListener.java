/*
 * Defines a Binder IPC interface with one callback that carries an integer quality value between
 * processes. Stub is the receiving side: subclasses implement onQualityChanged, and onTransact
 * unpacks incoming parcels into that call. asInterface returns the local object when the binder
 * lives in the same process. Otherwise it wraps the binder in Proxy, which writes the call into a
 * parcel and sends it as a one-way transaction. DefaultImpl does nothing and returns no binder.
 */
package talvator.icetak;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionQualityListener extends IInterface
{
  String DESCRIPTOR = "com.sonimtech.spccservice.aidl.IConnectionQualityListener";
  
  void onQualityChanged(int paramInt)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements ConnectionQualityListener
  {
    static final int TRANSACTION_onQualityChanged = 1;
    
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface on this binder return this object, so
      // asInterface skips the proxy for callers in the same process.
      attachInterface(this, "com.sonimtech.spccservice.aidl.IConnectionQualityListener");
    }
    
    public static ConnectionQualityListener asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.sonimtech.spccservice.aidl.IConnectionQualityListener");
      if ((localIInterface != null) && ((localIInterface instanceof ConnectionQualityListener))) {
        return (ConnectionQualityListener)localIInterface;
      }
      return new Proxy(paramIBinder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      // Only user-defined transaction codes, 1 through 0xFFFFFF, must carry the interface token.
      // System codes such as the interface transaction are not checked.
      if ((paramInt1 >= 1) && (paramInt1 <= 16777215)) {
        paramParcel1.enforceInterface("com.sonimtech.spccservice.aidl.IConnectionQualityListener");
      }
      // 1598968902 is the interface transaction: reply with the descriptor
      if (paramInt1 != 1598968902)
      {
        // Codes other than this interface's single call fall through to Binder's default handling.
        if (paramInt1 != 1) {
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
        }
        // Reads the argument right after the token, in the same order Proxy wrote it.
        onQualityChanged(paramParcel1.readInt());
        return true;
      }
      paramParcel2.writeString("com.sonimtech.spccservice.aidl.IConnectionQualityListener");
      return true;
    }
    
    private static class Proxy
      implements ConnectionQualityListener
    {
      private IBinder mRemote;
      
      Proxy(IBinder paramIBinder)
      {
        this.mRemote = paramIBinder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.sonimtech.spccservice.aidl.IConnectionQualityListener";
      }
      
      @Override
      public void onQualityChanged(int paramInt)
        throws RemoteException
      {
        Parcel localParcel = Parcel.obtain();
        try
        {
          localParcel.writeInterfaceToken("com.sonimtech.spccservice.aidl.IConnectionQualityListener");
          localParcel.writeInt(paramInt);
          // one-way call, no reply parcel
          this.mRemote.transact(1, localParcel, null, 1);
          return;
        }
        finally
        {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          localParcel.recycle();
        }
      }
    }
  }
  
  public static class DefaultImpl
    implements ConnectionQualityListener
  {
    @Override
    public IBinder asBinder()
    {
      return null;
    }
    
    @Override
    public void onQualityChanged(int paramInt)
      throws RemoteException
    {}
  }
}
