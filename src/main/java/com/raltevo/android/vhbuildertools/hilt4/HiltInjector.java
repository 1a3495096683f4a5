/*
 * Injection contract that fills a WhatsNewFragment's dependencies from a component.
 */
package com.raltevo.android.vhbuildertools.hilt4;

public interface HiltInjector {
	void inject(WhatsNewFragment instance);
}
