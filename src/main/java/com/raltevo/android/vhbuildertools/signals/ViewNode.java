/*
 * Base for interaction providers that carry an abstract type and a position by type, both fixed at
 * construction, plus an index callers may set later; subclasses supply getInteraction.
 */
package com.raltevo.android.vhbuildertools.signals;

public abstract class ViewNode implements Interaction.InteractionProvider {
    private final String abstractType;
    private final int positionByType;
    private int index;

    public ViewNode(String abstractType, int positionByType) {
        this.abstractType = abstractType;
        this.positionByType = positionByType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public int getPositionByType() {
        return this.positionByType;
    }

    public String getAbstractType() {
        return abstractType;
    }
}
