package com.gardadex.systeminfo.network.data.googleiab;

/**
 * Local data object. Used to store data from Google IAB
 */
public class GooglePurchaseResponse {
    public int ackState;
    public int consumeState;
    public int purchaseState;

    /**
     * Stores the three states exactly as given; nothing checks their range.
     */
    public GooglePurchaseResponse(int ackState, int consumeState, int purchaseState) {
        this.ackState = ackState;
        this.consumeState = consumeState;
        this.purchaseState = purchaseState;
    }
}
