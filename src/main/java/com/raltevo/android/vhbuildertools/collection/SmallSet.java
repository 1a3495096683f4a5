package com.raltevo.android.vhbuildertools.collection;

import java.util.HashSet;

/**
 * The set that ClientSettings' builder gathers scopes in before the settings wrap it read-only.
 */
public final class SmallSet<E> extends HashSet<E> {
}
