/*
 * Defines the service side of the Custom Tabs binder protocol, through which a client warms up the
 * service, opens sessions and sends URL hints, visual updates, commands and relationship checks.
 * Stub receives transactions and reads each code's arguments in a fixed order before calling its
 * own abstract method, then writes an exception header and the result. asInterface picks the local
 * Stub in the same process or a Proxy for a remote binder. Each session call carries a
 * CustomTabsCallback as a strong binder, which Stub turns back into a callback through that
 * interface's asInterface, so the service can call the client back.
 */
package com.raltevo.android.vhbuildertools.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of a Custom Tabs service.
 */
public interface CustomTabsService extends IInterface {

    boolean warmup(long flags) throws RemoteException;

    /**
     * This and the methods below declare no RemoteException, so their implementations, Proxy's
     * included, cannot throw that checked exception.
     */
    Bundle extraCommand(String commandName, Bundle args);

    boolean newSession(CustomTabsCallback sessionCallback);

    /**
     * otherLikelyBundles is a raw List. Stub fills it through createTypedArrayList, which gives
     * null when the sender wrote a null list.
     */
    boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras,
                                List otherLikelyBundles);

    boolean updateVisuals(CustomTabsCallback sessionCallback, Bundle bundle);

    /**
     * Returns an int rather than a boolean, and Stub writes it to the reply unchanged.
     */
    int postCommand(CustomTabsCallback sessionCallback, String commandId, Bundle args);

    boolean requestPostMessageChannel(CustomTabsCallback sessionCallback, Uri postMessageSourceOrigin);

    /**
     * The relation int and the origin Uri come in the opposite order from
     * validateRelationshipWithFlags. Stub reads relation first for code 9 and the Uri first for
     * code 12.
     */
    boolean validateRelationship(CustomTabsCallback sessionCallback, int relation, Uri originAsBinder, Bundle extras);

    boolean setEngagementSignals(CustomTabsCallback sessionCallback, Bundle extras);

    boolean verifyRelationship(CustomTabsCallback sessionCallback, Uri originAsBinder, Bundle extras);

    boolean validateRelationshipWithFlags(CustomTabsCallback sessionCallback, Uri originAsBinder, int relation, Bundle extras);

	/**
	 * Local endpoint. Subclasses implement the eleven methods, and onTransact maps codes 2 to 12
	 * one-to-one onto them.
	 */
	abstract class Stub extends Binder implements CustomTabsService {
        public Stub() {
            // Registers under the descriptor so asInterface in the same process returns this
            // object directly.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        public static CustomTabsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                // The instanceof test sends any local object under this descriptor that is not a
                // CustomTabsService to a Proxy instead of a failed cast; a null lookup does the
                // same.
                return (iin != null && iin instanceof CustomTabsService) ? (CustomTabsService)iin : new Proxy(obj);
            }
        }

        /**
         * Returns the proxy's fallback, which is null until assigned.
         */
        public static CustomTabsService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared across cases because the callback and the origin Uri fill the same role in
            // several codes.
            CustomTabsCallback _arg0;
            Uri _arg1;
            switch(code) {
                // For this code the stub replies with the descriptor string only and reads no
                // arguments.
                case 1598968902:
                    reply.writeString("android.support.customtabs.ICustomTabsService");
                    return true;
                case 2:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    long _arg4 = data.readLong();
                    boolean _result2 = this.warmup(_arg4);
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0; Proxy.warmup turns any nonzero value back
                    // into true.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // readStrongBinder gives the caller's callback binder. asInterface returns
                    // null for a null binder, so newSession can receive null.
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result3 = this.newSession(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    // An int flag precedes each optional parcelable. Zero means the caller sent
                    // null and nothing else follows for that argument.
                    if (data.readInt() != 0) {
                        _arg1 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    Bundle _arg2;
                    // The extras Bundle follows the Uri, and the list of Bundles comes last. A
                    // caller writing them in another order would shift every later read.
                    if (data.readInt() != 0) {
                        _arg2 = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    List _arg3 = data.createTypedArrayList(Bundle.CREATOR);
                    boolean _result4 = this.mayLaunchUrl(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result4 ? 1 : 0);
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    String commandName = data.readString();
                    Bundle extraArgs;
                    // Same flag-then-Bundle layout as above. The command name before it is a plain
                    // string and may be null.
                    if (data.readInt() != 0) {
                        extraArgs = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extraArgs = null;
                    }

                    Bundle _result = this.extraCommand(commandName, extraArgs);
                    reply.writeNoException();
                    // extraCommand may return null, and then the reply holds flag 0 and no Bundle.
                    if (_result != null) {
                        reply.writeInt(1);
                        // Flag 1 marks the Bundle as a return value while it is written into the
                        // reply.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle visuals;
                    if (data.readInt() != 0) {
                        visuals = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        visuals = null;
                    }

                    boolean _result5 = this.updateVisuals(_arg0, visuals);
                    reply.writeNoException();
                    reply.writeInt(_result5 ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        _arg1 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    boolean _result6 = this.requestPostMessageChannel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result6 ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    // For code 8 the command id string comes between the callback and the optional
                    // Bundle.
                    String commandId = data.readString();
                    Bundle postArgs;
                    if (data.readInt() != 0) {
                        postArgs = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        postArgs = null;
                    }

                    int _result7 = this.postCommand(_arg0, commandId, postArgs);
                    reply.writeNoException();
                    // The int result is written as returned, with no boolean mapping, so any value
                    // from postCommand reaches the caller.
                    reply.writeInt(_result7);
                    return true;
                case 9:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    // For code 9 the relation int comes before the Uri flag, matching the
                    // parameter order of validateRelationship.
                    int relation = data.readInt();
                    if (data.readInt() != 0) {
                        _arg1 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    Bundle relationExtras;
                    if (data.readInt() != 0) {
                        relationExtras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        relationExtras = null;
                    }

                    boolean _result8 = this.validateRelationship(_arg0, relation, _arg1, relationExtras);
                    reply.writeNoException();
                    reply.writeInt(_result8 ? 1 : 0);
                    return true;
                case 10:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle signalsExtras;
                    // Code 10 carries only the callback and one optional Bundle.
                    if (data.readInt() != 0) {
                        signalsExtras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        signalsExtras = null;
                    }

                    boolean _result9 = this.setEngagementSignals(_arg0, signalsExtras);
                    reply.writeNoException();
                    reply.writeInt(_result9 ? 1 : 0);
                    return true;
                case 11:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    // Code 11 has the layout of code 9 without the relation int: callback, Uri
                    // flag and Uri, then Bundle flag and Bundle.
                    if (data.readInt() != 0) {
                        _arg1 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    Bundle verifyExtras;
                    if (data.readInt() != 0) {
                        verifyExtras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        verifyExtras = null;
                    }

                    boolean _result10 = this.verifyRelationship(_arg0, _arg1, verifyExtras);
                    reply.writeNoException();
                    reply.writeInt(_result10 ? 1 : 0);
                    return true;
                case 12:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    _arg0 = CustomTabsCallback.Stub.asInterface(data.readStrongBinder());
                    if (data.readInt() != 0) {
                        _arg1 = android.net.Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    // For code 12 the relation is read after the Uri, the reverse of code 9,
                    // matching validateRelationshipWithFlags.
                    int flagsRelation = data.readInt();
                    Bundle flagsExtras;
                    if (data.readInt() != 0) {
                        flagsExtras = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        flagsExtras = null;
                    }

                    boolean _result11 = this.validateRelationshipWithFlags(_arg0, _arg1, flagsRelation, flagsExtras);
                    reply.writeNoException();
                    reply.writeInt(_result11 ? 1 : 0);
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Remote proxy. Only warmup is sent over the binder; the other calls return default values.
         */
        private static class Proxy implements CustomTabsService {
            private IBinder mRemote;
            /**
             * Fallback for warmup when the remote binder reports code 2 unhandled; it is null
             * until assigned.
             */
            public static CustomTabsService sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder, not this proxy, so a receiver of it can resolve it again
             * through asInterface.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally on every path,
                // including the fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts false and becomes true only when the reply holds a nonzero int.
                boolean _result = false;

                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Code 2 is the one Stub dispatches to warmup. Flags 0 makes the call wait for
                    // the reply.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    // A false status means the remote side did not handle code 2. If a fallback is
                    // set, it answers locally and finally still recycles both parcels.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().warmup(flags);
                    }

                    // Throws any exception the remote Stub recorded before the result is read.
                    // Stub writes the header and then an int, so int 1 yields true and 0 yields
                    // false.
                    _reply.readException();
                    int _ri = _reply.readInt();
                    if (_ri != 0) {
                        _result = true;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public Bundle extraCommand(String commandName, Bundle args) {
                return null;
            }

            @Override
            public boolean newSession(CustomTabsCallback sessionCallback) {
                return false;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras, List otherLikelyBundles) {
                return false;
            }

            @Override
            public boolean updateVisuals(CustomTabsCallback sessionCallback, Bundle bundle) {
                return false;
            }

            @Override
            public int postCommand(CustomTabsCallback sessionCallback, String commandId, Bundle args) {
                // Gives callers 0 as postCommand's int result, since no transaction with code 8 is
                // sent.
                return 0;
            }

            @Override
            public boolean validateRelationship(CustomTabsCallback sessionCallback, int relation, Uri originAsBinder, Bundle extras) {
                return false;
            }

            @Override
            public boolean validateRelationshipWithFlags(CustomTabsCallback sessionCallback, Uri originAsBinder, int relation, Bundle extras) {
                return false;
            }

            @Override
            public boolean verifyRelationship(CustomTabsCallback sessionCallback, Uri originAsBinder, Bundle extras) {
                return false;
            }

            @Override
            public boolean setEngagementSignals(CustomTabsCallback sessionCallback, Bundle extras) {
                return false;
            }

            @Override
            public boolean requestPostMessageChannel(CustomTabsCallback sessionCallback, Uri postMessageSourceOrigin) {
                return false;
            }
        }
    }
}
