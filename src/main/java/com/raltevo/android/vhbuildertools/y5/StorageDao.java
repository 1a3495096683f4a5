/*
 * Declares storage operations in the shape Kotlin gives suspend functions. Each method takes a
 * Continuation last and returns Object, which is either the finished result or the
 * coroutine-suspended marker. Only deleteItem types its Continuation, as an Either of NetworkError
 * or Unit; the other methods leave it raw, so their result types are not fixed by this interface.
 */
package com.raltevo.android.vhbuildertools.y5;

import com.raltevo.android.vhbuildertools.auth.Either;
import com.raltevo.android.vhbuildertools.auth.NetworkError;
import com.raltevo.android.vhbuildertools.authentication.AuthenticationStatus;
import com.raltevo.android.vhbuildertools.authentication.UserCredentials;
import com.raltevo.android.vhbuildertools.request.DeviceProfileRequest;
import com.raltevo.android.vhbuildertools.request.OtpRequest;
import com.raltevo.android.vhbuildertools.request.SelectMFADeviceRequest;

import kotlin.coroutines.Continuation;

public interface StorageDao {
    /**
     * The Continuation's type argument is the sole place this interface states a result type.
     */
    Object deleteItem(String key, String value, Continuation<? super Either<NetworkError, kotlin.Unit>> continuation);

    Object fetchItem(String key, String value, Continuation continuation);

    Object insertEntry(String key, DeviceProfileRequest deviceProfileRequest, Continuation continuation);

    Object insertItem(String key, AuthenticationStatus authenticationStatus, Continuation continuation);

    Object insertRecord(String key, OtpRequest otpRequest, Continuation continuation);

    Object mergeItem(String key, SelectMFADeviceRequest selectMFADeviceRequest, Continuation continuation);

    Object queryItem(String key, String value, Continuation continuation);

    /**
     * Shares its parameter types and order with updateItem, so only argument position separates
     * name from value at call sites.
     */
    Object replaceItem(String key, String name, String value, Continuation continuation);

    Object updateItem(String key, String name, String value, Continuation continuation);

    /**
     * The only operation that does not take a String key first; the credentials lead.
     */
    Object updateRecord(UserCredentials userCredentials, String key, AuthenticationStatus authenticationStatus, Continuation continuation);

    Object upsertItem(String key, SelectMFADeviceRequest selectMFADeviceRequest, Continuation continuation);
}
