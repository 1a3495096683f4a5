/*
 * Base for operators that wrap one upstream Publisher; the constructor rejects a null source with
 * a NullPointerException, so subclasses can use source without checks.
 */
package com.raltevo.android.vhbuildertools.flowable;

import com.raltevo.android.vhbuildertools.reactive.Publisher;
import io.reactivex.internal.functions.ObjectHelper;

abstract class AbstractSourceOperator extends Publisher {

    protected final Publisher source;

    AbstractSourceOperator(Publisher source) {
        this.source = (Publisher) ObjectHelper.requireNonNull(source, "source is null");
    }

}
