package unnamed;

/** Answer of the gift request. */
public interface GiftCallback {
    void onSuccess(GiftInfo giftInfo);

    void onFailure(String message);
}
