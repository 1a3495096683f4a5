package com.teltatec.signalssdk.model.behavioral;

/**
 * A point on the screen, as distance and reduction code reads it.
 */
public interface PointInterface {
    double getX();

    double getY();
}
