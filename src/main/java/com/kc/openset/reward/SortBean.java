package com.kc.openset.reward;

/** One entry of a position's sequence: the network, its slot id and token, and the bid price. */
public class SortBean {
    public String advertisingAgency;
    public String key;
    public String token;
    public int price;

    @Override
    public String toString() {
        // token is left out of the log text.
        return "SortBean{advertisingAgency=" + advertisingAgency + ", key=" + key + ", price=" + price + "}";
    }
}
