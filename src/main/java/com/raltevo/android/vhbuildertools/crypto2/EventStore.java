package com.raltevo.android.vhbuildertools.crypto2;

import com.raltevo.android.vhbuildertools.events.Event;

import java.util.List;

public interface EventStore {

    boolean deleteEvents(Iterable<Event> events);

    Iterable<Event> getEventsBySession(String sessionId, List<Integer> ids);

    /** Keeps the events for a later try. */
    void saveEvents(Iterable events);
}
