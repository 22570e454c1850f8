package unnamed;

/** Posted on EventBus when the launch's reward-ad preload ends; state tells whether its eCPM was saved. */
public class RewardAdStatusEvent {
    public final boolean state;

    public RewardAdStatusEvent(boolean state) {
        this.state = state;
    }
}
