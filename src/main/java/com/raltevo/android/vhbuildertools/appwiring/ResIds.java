package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class ResIds {
    public static int addPassengerInfo = R.layout.add_passenger_info;
    public static int linkedPassenger = R.layout.linked_passenger;
    public static int linkedToOtherProgPassenger = R.layout.linked_to_other_prog_passenger;
    public static int sectionHeader = R.layout.section_header;
    public static int sectionHeaderWithMargin = R.layout.section_header_with_margin;
    public static int unLinkedPassenger = R.layout.un_linked_passenger;
}
