/*
 * Captures the arguments of a login-route call: eight no-argument slots, a one-argument callback,
 * a LoginViewModel and an int of flags. When it is called as a two-argument function with a
 * Composer and an Integer, it hands every stored value, followed by those two, in the same order
 * to the route function in LoginScreenKt. The constructor only stores references and does no
 * checking.
 */
package com.raltevo.android.vhbuildertools.login2;

import androidx.compose.runtime.Composer;

import com.raltevo.android.vhbuildertools.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final Function0 $firstSlot;
    public final Function0 $secondSlot;
    public final Function0 $thirdSlot;
    public final Function0 $fourthSlot;
    public final Function0 $fifthSlot;
    public final Function0 $sixthSlot;
    public final Function0 $seventhSlot;
    public final Function0 $eighthSlot;
    public final Function1 $callback;
    public final LoginViewModel $itemBuilder;
    public final int $flags;

    public ContentComposable(Function0 firstSlot, Function0 secondSlot, Function0 thirdSlot, Function0 fourthSlot, Function0 fifthSlot, Function0 sixthSlot, Function0 seventhSlot, Function0 eighthSlot, Function1 callback, LoginViewModel itemBuilder, int flags) {
        this.$firstSlot = firstSlot;
        this.$secondSlot = secondSlot;
        this.$thirdSlot = thirdSlot;
        this.$fourthSlot = fourthSlot;
        this.$fifthSlot = fifthSlot;
        this.$sixthSlot = sixthSlot;
        this.$seventhSlot = seventhSlot;
        this.$eighthSlot = eighthSlot;
        this.$callback = callback;
        this.$itemBuilder = itemBuilder;
        this.$flags = flags;
    }

    // Re-invokes the login route with the captured arguments.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException unless the caller passes a Composer and an Integer;
        // the stored flags are forwarded unchanged.
        return LoginScreenKt.access$invokeLoginRoute(this.$firstSlot, this.$secondSlot, this.$thirdSlot, this.$fourthSlot, this.$fifthSlot, this.$sixthSlot, this.$seventhSlot, this.$eighthSlot, this.$callback, this.$itemBuilder, this.$flags, (Composer) obj, (Integer) obj2);
    }
}
