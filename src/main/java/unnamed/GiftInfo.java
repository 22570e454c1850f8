package unnamed;

/** The user's gift state as the server answers it (read with fastjson). */
public class GiftInfo {
    public String authExpire;
    public String relationExpire;
    public String serverTime;
    public int finishedOrderCount;
    public int totalFinishedOrderCount;
    public String renewalDiscountInfo;
    public String renewalPaymentInfo;
}
