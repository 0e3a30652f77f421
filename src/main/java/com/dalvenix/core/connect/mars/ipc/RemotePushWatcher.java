/*
 * Binder callback channel in the other direction: the Mars service holds a Proxy of an app-side
 * Stub and calls onPush for each push and onStatusChanged for link status. Both codes begin with
 * an int, followed by either a byte array or a second int, and the Proxy writes them in that
 * order. The boolean result of onPush crosses back as an int after the no-exception marker.
 */
package com.dalvenix.core.connect.mars.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface the Mars service calls back on: pushes and link status. Codes: 1 onPush,
 * 2 onStatusChanged.
 */
public interface RemotePushWatcher extends IInterface {
    String DESCRIPTOR = "com.dalvenix.core.connect.mars.remote.RemotePushWatcher";

    boolean onPush(int cmdId, byte[] buffer) throws RemoteException;

    void onStatusChanged(int shortLinkStatus, int longLinkStatus) throws RemoteException;

    abstract class Stub extends Binder implements RemotePushWatcher {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, and a same-process binder is used as is. Any other binder is wrapped in
         * a new Proxy each time, so identity checks must compare asBinder.
         */
        public static RemotePushWatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemotePushWatcher ? (RemotePushWatcher) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1 || code == 2) {
                data.enforceInterface(DESCRIPTOR);
                // Both codes start with an int, so it is read before branching: the command id for
                // code 1, the short-link status for code 2.
                int first = data.readInt();
                if (code == 1) {
                    // createByteArray rebuilds the array that writeByteArray sent, and a null
                    // array arrives as null.
                    boolean r = onPush(first, data.createByteArray());
                    reply.writeNoException();
                    // The result follows the no-exception marker as 1 for true and 0 for false,
                    // and the proxy reads it in that order.
                    reply.writeInt(r ? 1 : 0);
                } else {
                    onStatusChanged(first, data.readInt());
                    reply.writeNoException();
                }
                return true;
            }
            // Codes other than 1 and 2 fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemotePushWatcher {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean onPush(int cmdId, byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(cmdId);
                    data.writeByteArray(buffer);
                    // Flags 0 make this a blocking call, so the calling service thread waits until
                    // the app's onPush returns.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStatusChanged(int shortLinkStatus, int longLinkStatus) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(shortLinkStatus);
                    data.writeInt(longLinkStatus);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
