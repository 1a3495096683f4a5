/*
 * Holds up to capacity values in a fixed array. add writes at head modulo capacity, so later adds
 * overwrite the oldest slots. Slots holding the empty marker count as empty: clear fills every
 * slot with it, removals write it back, and size, toArray and isEmpty skip it by reference
 * comparison. Index-based methods address physical slots modulo capacity, while iterators start at
 * head and walk a copy of the array.
 */
package com.raltevo.android.vhbuildertools.support;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Fixed-capacity ring buffer backed by an array.
 *
 * @param <T> The buffer value
 */
public class RingBuffer<T> implements List<T> {

    public final Object[] slots;
    public final int capacity;
    public final Object emptyMarker;

    /**
     * Counts add(T) calls since the last clear; head % capacity is the next slot to write and,
     * once the buffer has wrapped, the oldest entry.
     */
    public int head = 0;

    /**
     * A ctor to create the buffer.
     *
     * @param capacity       the buffer capacity, has to be larger than zero
     * @param type           the type implemented
     * @param clearEntryMark the value to be used as empty placeholder
     */
    public RingBuffer(int capacity, Class<T> type, Object clearEntryMark) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Expecting capacity larger then 0");
        }
        this.capacity = capacity;
        emptyMarker = clearEntryMark;
        // The array's element type is the given class, so emptyMarker and stored values must be
        // instances of it, or Java raises ArrayStoreException when they are written.
        slots = (T[]) Array.newInstance(type, capacity);

        // Fills every slot with the marker and sets head to 0, so a new buffer has size 0.
        clear();
    }

    @Override
    public void add(int i, T t) {
        // Overwrites slot i modulo capacity without shifting entries or moving head; i must be
        // non-negative, since Java's remainder keeps the sign.
        slots[i % capacity] = t;
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        throw new UnsupportedOperationException("addAll(int index, Collection<? extends E> c)");
    }

    @Override
    public ListIterator<T> listIterator(){
        return listIterator(0);
    }

    @Override
    public T remove(int i) {
        T entry = get(i);
        slots[i % capacity] = emptyMarker;
        return entry;
    }

    @Override
    public Object[] toArray() {
        Object[] entries = new Object[size()];
        int counter = 0;
        // Copies live slots in array order, not insertion order: capacity 3 after adding a, b, c,
        // d holds [d, b, c] and returns that order.
        for (Object slot : slots) {
            if (slot != emptyMarker) {
                entries[counter++] = slot;
            }
        }
        return entries;
    }

    @Override
    public boolean add(T i) {
        // head grows on every add, so with capacity 3 the fourth add writes slot 3 % 3 = 0,
        // replacing the first value.
        slots[head++ % capacity] = i;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        for (T item : collection) {
            add(item);
        }
        return true;
    }

    @Override
    public ListIterator<T> listIterator(int startIndex) {
        // The iterator works on a copy, so its add, set and remove leave this buffer untouched;
        // passing head makes cursor 0 map to the oldest slot once the buffer has wrapped.
        return new RingBufferIterator(startIndex, Arrays.copyOfRange(slots, 0, capacity), capacity, head);
    }

    @Override
    public boolean remove(Object o) {
        T t = (T) o;

        int idx = this.indexOf(t);
        if (idx > -1) {
            slots[idx] = emptyMarker;
            return true;
        }
        return false;
    }

    @Override
    public <T1> T1[] toArray(T1[] t1s) {
        Object[] entries = toArray();
        if (t1s.length < entries.length) {
            return (T1[]) Arrays.copyOf(entries, entries.length, t1s.getClass());
        }
        System.arraycopy(entries, 0, t1s, 0, entries.length);
        if (t1s.length > entries.length) {
            t1s[entries.length] = null;
        }
        return t1s;
    }

    @Override
    public void clear() {
        for (int i = 0; i < capacity; i++) {
            slots[i] = emptyMarker;
        }
        head = 0;
    }

    @Override
    public boolean contains(Object o) {
        T t = (T) o;

        return this.indexOf(t) > -1;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object item : collection) {
            if (indexOf(item) == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public T get(int i) {
        return (T) slots[i % capacity];
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < capacity; i++) {
            if (o.equals(slots[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean found = false;
        for (int i = 0; i < capacity; i++) {
            // Every slot whose content is missing from the collection becomes empty, but only
            // clearing a live slot makes the result true.
            if (!collection.contains(slots[i])) {
                found |= slots[i] != emptyMarker;
                slots[i] = emptyMarker;
            }
        }
        return found;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        return listIterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        for (int i = capacity - 1; i >= 0; i--) {
            if (o.equals(slots[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        // Removes the first match of each entry; true if any entry was removed.
        boolean removalNeeded = false;
        for (Object entry : collection) {
            if (remove(entry)) {
                removalNeeded = true;
            }
        }
        return removalNeeded;
    }

    @Override
    public T set(int i, T t) {
        final T old = get(i);
        add(i, t);
        return old;
    }

    @Override
    public int size() {
        int count = 0;
        for (Object slot : slots) {
            if (slot != emptyMarker) {
                count++;
            }
        }
        return count;
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Bounds are taken modulo, with the end modulo capacity + 1, so a toIndex equal to
        // capacity keeps the whole array; capacity 3 with subList(0, 3) copies all three slots
        // into a fixed-size list detached from the buffer.
        return Arrays.asList((T[]) Arrays.copyOfRange(slots, fromIndex % capacity, toIndex % (1 + capacity)));
    }

    public static class RingBufferIterator<T> implements ListIterator<T> {
        public final Object[] slots;
        public final int capacity;
        public int start;

        public int cursor;

        public RingBufferIterator(int startIndex, Object[] slots, int capacity, int start) {
            cursor = startIndex;
            this.slots = slots;
            this.capacity = capacity;
            this.start = start;
        }

        @Override
        public void add(T t) {
            slots[(start + ++cursor) % capacity] = t;
        }

        @Override
        public boolean hasNext() {
            // Iteration covers capacity positions, empty markers included, whatever the live size.
            return cursor < capacity;
        }

        @Override
        public boolean hasPrevious() {
            return cursor > 0;
        }

        @Override
        public T next() {
            // Reads slot (start + cursor) modulo capacity before incrementing: after adding a, b,
            // c, d at capacity 3, start is 4, so next returns slot 1 (b), then c, then d.
            return (T) slots[(start + cursor++) % capacity];
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public T previous() {
            return (T) slots[(start + --cursor) % capacity];
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @Override
        public void remove() {
            slots[(start + cursor) % capacity] = null;
        }

        @Override
        public void set(T t) {
            slots[(start + cursor) % capacity] = t;
        }
    }
}
