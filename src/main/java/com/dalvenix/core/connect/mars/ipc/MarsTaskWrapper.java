/*
 * A binder interface through which the other side reads a task's parameters and reports its
 * result. A MarsTaskWrapperStub subclass lives in the sending process, and the private proxy lets
 * a remote caller reach it by transaction code. Codes 1 to 11 map to host, path, cmd ID,
 * need-auth, long-link, body, writeBody, onTaskEnd, retry count, timeout and canceled. Stub and
 * proxy must keep those numbers, the descriptor string and the argument order in step. Booleans
 * travel as 1 or 0, and each call blocks until the stub replies.
 */
package com.dalvenix.core.connect.mars.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MarsTaskWrapper extends IInterface {
	public int getCmdId() throws RemoteException;

	public byte[] getBody() throws RemoteException;

	public String getHost() throws RemoteException;

	public String getPath() throws RemoteException;

	public int getRetryCount() throws RemoteException;

	public int getTimeout() throws RemoteException;

	public boolean isLongLink() throws RemoteException;

	public boolean isNeedAuth() throws RemoteException;

	public boolean isCanceled() throws RemoteException;

	/**
	 * Transaction 7: receives a byte array from the caller and returns the int the implementation
	 * produces.
	 */
	public int writeBody(byte[] body) throws RemoteException;

	/**
	 * Transaction 8: errType is written first and errCode second, and both are read back in that
	 * order.
	 */
	public void onTaskEnd(int errType, int errCode) throws RemoteException;

	/**
	 * Subclasses supply the task data; the constructor's attachInterface lets same-process callers
	 * skip transactions entirely.
	 */
	public static abstract class MarsTaskWrapperStub extends Binder implements MarsTaskWrapper {
		public MarsTaskWrapperStub() {
			attachInterface(this, "com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
		}

		/**
		 * Returns the local object for an in-process binder, and otherwise a proxy; null in gives
		 * null out.
		 */
		public static MarsTaskWrapper asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface localInterface = obj.queryLocalInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
			if ((localInterface != null) && ((localInterface instanceof MarsTaskWrapper))) {
				return (MarsTaskWrapper) localInterface;
			}
			return new MarsTaskWrapperProxy(obj);
		}

		public IBinder asBinder() {
			return this;
		}

		/**
		 * Although default is listed first, the switch still matches the numbered cases, so only
		 * unlisted codes reach Binder's handler. The flag parameter is reused as a scratch int for
		 * boolean replies and no longer holds the caller's flags after that.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
			switch (code) {
				default:
					return super.onTransact(code, data, reply, flag);
				case INTERFACE_TRANSACTION:
					reply.writeString("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					return true;
				case 1:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					String host = getHost();
					reply.writeNoException();
					reply.writeString(host);
					return true;
				case 2:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					String path = getPath();
					reply.writeNoException();
					reply.writeString(path);
					return true;
				case 3:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					int cmdId = getCmdId();
					reply.writeNoException();
					reply.writeInt(cmdId);
					return true;
				case 4:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					boolean needAuth = isNeedAuth();
					reply.writeNoException();
					// Encodes the boolean as 1 or 0, matching the proxy's readInt() == 0 test.
					if (needAuth) {
						flag = 1;
					} else {
						flag = 0;
					}
					reply.writeInt(flag);
					return true;
				case 5:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					boolean longLink = isLongLink();
					reply.writeNoException();
					if (longLink) {
						flag = 1;
					} else {
						flag = 0;
					}
					reply.writeInt(flag);
					return true;
				case 6:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					byte[] bytes = getBody();
					reply.writeNoException();
					reply.writeByteArray(bytes);
					return true;
				case 7:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					// createByteArray returns null when the proxy wrote a null array, so writeBody
					// implementations receive null in that case.
					int writeBodyCount = writeBody(data.createByteArray());
					reply.writeNoException();
					reply.writeInt(writeBodyCount);
					return true;
				case 8:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					// Java evaluates arguments left to right, so the first int read is errType and
					// the second is errCode, matching the proxy's write order.
					onTaskEnd(data.readInt(), data.readInt());
					reply.writeNoException();
					return true;
				case 9:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					int retryCount = getRetryCount();
					reply.writeNoException();
					reply.writeInt(retryCount);
					return true;
				case 10:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					int timeout = getTimeout();
					reply.writeNoException();
					reply.writeInt(timeout);
					return true;
				case 11:
					data.enforceInterface("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
					boolean canceled = isCanceled();
					reply.writeNoException();
					if (canceled) {
						flag = 1;
					} else {
						flag = 0;
					}
					reply.writeInt(flag);
					return true;
				}
			}

        /**
         * The calling side. Every method writes the token, transacts synchronously with flag 0,
         * rethrows any remote exception through readException before reading the reply, and
         * recycles both Parcels in finally.
         */
        private static class MarsTaskWrapperProxy implements MarsTaskWrapper {
            private IBinder remote;

            MarsTaskWrapperProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction 3. The reply is read only after readException, so a remote failure
             * surfaces as an exception rather than as a meaningless int.
             */
            public int getCmdId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    int cmdId = reply.readInt();
                    return cmdId;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 6; the result is null when the stub's getBody returned null.
             */
            public byte[] getBody() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    byte[] bytes = reply.createByteArray();
                    return bytes;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 1; readString may give null.
             */
            public String getHost() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    String host = reply.readString();
                    return host;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 2; readString may give null.
             */
            public String getPath() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    String path = reply.readString();
                    return path;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 9.
             */
            public int getRetryCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                    int retryCount = reply.readInt();
                    return retryCount;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 10.
             */
            public int getTimeout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                    int timeout = reply.readInt();
                    return timeout;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Starts as true and is cleared only by a reply of exactly 0, so any non-zero reply
             * means canceled. isLongLink and isNeedAuth follow the same pattern.
             */
            public boolean isCanceled() throws RemoteException {
                boolean isCanceled = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();

                    if (reply.readInt() == 0) {
                        isCanceled = false;
                    }
                    return isCanceled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 5; non-zero means true.
             */
            public boolean isLongLink() throws RemoteException {
                boolean isLongLink = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();

                    if (reply.readInt() == 0) {
                        isLongLink = false;
                    }
                    return isLongLink;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Transaction 4; non-zero means true.
             */
            public boolean isNeedAuth() throws RemoteException {
                boolean isNeedAuth = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();

                    if (reply.readInt() == 0) {
                        isNeedAuth = false;
                    }
                    return isNeedAuth;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Still synchronous, so the caller waits until the stub's onTaskEnd returns.
             */
            public void onTaskEnd(int errType, int errCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    data.writeInt(errType);
                    data.writeInt(errCode);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the array in the request under code 7 and returns the int the stub's writeBody
             * wrote back.
             */
            public int writeBody(byte[] writBody) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.dalvenix.core.connect.mars.remote.MarsTaskWrapper");
                    data.writeByteArray(writBody);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    int writeBodyCount = reply.readInt();
                    return writeBodyCount;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
