/*
 * Binder plumbing for the ten calls the app makes on the Mars service. Callers get a MarsService
 * from asInterface: in the same process this is the Stub itself, elsewhere a Proxy that packs each
 * call into a Parcel under a numbered code. On the service side, Stub.onTransact checks the token,
 * reads the arguments back in the same order and calls the matching method, which
 * MarsServiceNative implements. Every proxy call blocks until the reply returns, and carries back
 * nothing but a possible exception.
 */
package com.dalvenix.core.connect.mars.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Mars service (MarsServiceNative). Codes: 1 registerTaskCallback,
 * 2 unregisterTaskCallback, 3 registerPushWatcher, 4 unregisterPushWatcher, 5 registerStateWatcher,
 * 6 setAccountInfo, 7 setBackground, 8 setHeartbeatInterval, 9 setLogLevel, 10 reconnect.
 */
public interface MarsService extends IInterface {
    /**
     * Written first in every transaction and checked by enforceInterface, so both sides must use
     * the same string or the call is rejected.
     */
    String DESCRIPTOR = "com.dalvenix.core.connect.mars.remote.MarsService";

    void registerTaskCallback(MarsTaskWrapper task) throws RemoteException;

    void unregisterTaskCallback(MarsTaskWrapper task) throws RemoteException;

    void registerPushWatcher(RemotePushWatcher watcher) throws RemoteException;

    void unregisterPushWatcher(RemotePushWatcher watcher) throws RemoteException;

    void registerStateWatcher(MarsStnCallback callback) throws RemoteException;

    void setAccountInfo(long uin, String userName) throws RemoteException;

    void setBackground(boolean background) throws RemoteException;

    void setHeartbeatInterval(int interval) throws RemoteException;

    void setLogLevel(int level) throws RemoteException;

    void reconnect() throws RemoteException;

    abstract class Stub extends Binder implements MarsService {
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its own binder
            // returns it, and asInterface then skips the Parcel path in-process.
            attachInterface(this, DESCRIPTOR);
        }

        public static MarsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null binder gives null and a local match is used directly. Any other binder gets a
            // new Proxy on each call, so two proxies of one remote object differ and must be
            // compared through asBinder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof MarsService ? (MarsService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside 1..10 go to Binder's default handling.
            if (code < 1 || code > 10) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    // Interfaces arrive as strong binders and are rebuilt here. A null the proxy
                    // wrote as a binder becomes a null argument.
                    registerTaskCallback(MarsTaskWrapper.MarsTaskWrapperStub.asInterface(data.readStrongBinder()));
                    break;
                case 2:
                    unregisterTaskCallback(MarsTaskWrapper.MarsTaskWrapperStub.asInterface(data.readStrongBinder()));
                    break;
                case 3:
                    registerPushWatcher(RemotePushWatcher.Stub.asInterface(data.readStrongBinder()));
                    break;
                case 4:
                    unregisterPushWatcher(RemotePushWatcher.Stub.asInterface(data.readStrongBinder()));
                    break;
                case 5:
                    registerStateWatcher(MarsStnCallback.MarsStnCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case 6:
                    // Reads follow the proxy's write order exactly: the long first, then the
                    // string.
                    setAccountInfo(data.readLong(), data.readString());
                    break;
                case 7:
                    // Booleans travel as ints, and any non-zero value counts as true, matching the
                    // 1 or 0 the proxy sends.
                    setBackground(data.readInt() != 0);
                    break;
                case 8:
                    setHeartbeatInterval(data.readInt());
                    break;
                case 9:
                    setLogLevel(data.readInt());
                    break;
                // After the range check only code 10 is left, so default stands for reconnect.
                default:
                    reconnect();
            }
            // The reply holds only the no-exception marker that the proxy's readException expects.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements MarsService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Writes the arguments in order (binders, longs, strings, ints) and calls code. */
            private void call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each argument is written by its runtime type: null or an interface as a
                    // binder, a Long as a long, a String as a string, and anything else is cast to
                    // Integer. For example, setBackground(true) sends code 7 with the single int
                    // 1.
                    for (Object a : args) {
                        if (a == null || a instanceof IInterface) {
                            data.writeStrongBinder(a == null ? null : ((IInterface) a).asBinder());
                        } else if (a instanceof Long) {
                            data.writeLong((Long) a);
                        } else if (a instanceof String) {
                            data.writeString((String) a);
                        } else {
                            data.writeInt((Integer) a);
                        }
                    }
                    remote.transact(code, data, reply, 0);
                    // Rethrows here an exception the service wrote into the reply. It must run
                    // after transact and before the Parcels are recycled.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTaskCallback(MarsTaskWrapper task) throws RemoteException {
                call(1, task);
            }

            @Override
            public void unregisterTaskCallback(MarsTaskWrapper task) throws RemoteException {
                call(2, task);
            }

            @Override
            public void registerPushWatcher(RemotePushWatcher watcher) throws RemoteException {
                call(3, watcher);
            }

            @Override
            public void unregisterPushWatcher(RemotePushWatcher watcher) throws RemoteException {
                call(4, watcher);
            }

            @Override
            public void registerStateWatcher(MarsStnCallback callback) throws RemoteException {
                call(5, callback);
            }

            @Override
            public void setAccountInfo(long uin, String userName) throws RemoteException {
                // Built by hand with the same layout call would produce: the token, the long, then
                // the string, sent as code 6.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(uin);
                    data.writeString(userName);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBackground(boolean background) throws RemoteException {
                call(7, background ? 1 : 0);
            }

            @Override
            public void setHeartbeatInterval(int interval) throws RemoteException {
                call(8, interval);
            }

            @Override
            public void setLogLevel(int level) throws RemoteException {
                call(9, level);
            }

            @Override
            public void reconnect() throws RemoteException {
                // With no arguments, the Parcel holds only the interface token.
                call(10);
            }
        }
    }
}
