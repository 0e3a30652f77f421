/*
 * A binder interface for the network-state callback that MarsServiceProxy hands to the service.
 * The nested stub receives transactions and dispatches them to the four methods, and the private
 * proxy marshals the same calls for a caller that holds only an IBinder. Both sides must agree on
 * the descriptor string, on transaction codes 1 to 4 (host lookup, task report, network change,
 * foreground change), and on the order in which each call writes and reads its arguments. The
 * proxy passes flag 0, so every call blocks until the stub writes its reply.
 */
package com.dalvenix.core.connect.mars.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MarsStnCallback extends IInterface {

    /**
     * Subclasses implement the four callback methods. attachInterface lets queryLocalInterface
     * return this object directly when caller and callee share a process.
     */
    public abstract class MarsStnCallbackStub extends Binder implements MarsStnCallback {
        public MarsStnCallbackStub() {
            attachInterface(this, "com.dalvenix.core.connect.mars.remote.MarsStnCallback");
        }

        /**
         * Returns the local object when the binder lives in this process, and otherwise wraps it
         * in a proxy that transacts; null in gives null out.
         */
        public static MarsStnCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
            if ((localInterface != null) && ((localInterface instanceof MarsStnCallback))) {
                return (MarsStnCallback) localInterface;
            }
            return new MarsStnCallbackProxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token written by the proxy, and enforceInterface
         * throws SecurityException on a mismatch. It then reads arguments in exactly the order the
         * proxy wrote them. Unknown codes fall through to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            String[] hosts;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    // A null result is allowed: writeStringArray encodes null, so
                    // createStringArray yields null on the calling side.
                    hosts = getHostsByName(data.readString());
                    reply.writeNoException();
                    reply.writeStringArray(hosts);
                    return true;
                case 2:
                    data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    int cmdId = data.readInt();
                    int errType = data.readInt();
                    String host = data.readString();
                    int port = data.readInt();
                    int taskWeight = data.readInt();
                    int retCount = data.readInt();
                    // The proxy writes rtt and retry into the slots this side reads as taskWeight
                    // and retCount; only their position links them.
                    onReportTask(cmdId, errType, host, port, taskWeight, retCount);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    onNetworkChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    // Booleans travel as ints, and any non-zero value reads as true.
                    onForegroundChanged(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flag);
        }

        /**
         * The calling side. Each method obtains two Parcels, writes the token and arguments,
         * transacts with its code and rethrows any remote exception through readException; the
         * finally block recycles both Parcels even when the call fails.
         */
        private static class MarsStnCallbackProxy implements MarsStnCallback {
            private IBinder remote;

            MarsStnCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onForegroundChanged(boolean foreground) throws RemoteException {
                // Stays 0 for false; true is sent as 1.
                int i = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    if (foreground) {
                        i = 1;
                    }
                    data.writeInt(i);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onNetworkChanged(int networkType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    data.writeInt(networkType);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The argument order here must match the reads in case 2 of onTransact exactly.
             */
            public void onReportTask(int cmdId, int errType, String hostOrIP, int port, int rtt, int retry) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    data.writeInt(cmdId);
                    data.writeInt(errType);
                    data.writeString(hostOrIP);
                    data.writeInt(port);
                    data.writeInt(rtt);
                    data.writeInt(retry);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

			@Override
			public String[] getHostsByName(String host) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsStnCallback");
                    data.writeString(host);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // Read before the finally block recycles reply.
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
			}
        }
    }

	/**
	 * Transaction 1; the stub passes a null result through unchanged.
	 */
	public String[] getHostsByName(String host) throws RemoteException;

	/**
	 * Transaction 2; the six values travel in declaration order.
	 */
	public void onReportTask(int cmdId, int errType, String sucHostOrIP, int sucPort, int taskWeight, int retCount) throws RemoteException;

	/**
	 * Transaction 3.
	 */
	public void onNetworkChanged(int networkType) throws RemoteException;

	/**
	 * Transaction 4, sent as 1 or 0.
	 */
	public void onForegroundChanged(boolean fore) throws RemoteException;
}
