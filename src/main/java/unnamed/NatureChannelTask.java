package unnamed;

/**
 * Started by the launch when the activation found a nature (organic) channel: asks the app server again for the
 * ad status, whose nature flag the ad core's channel judgement reads.
 */
public class NatureChannelTask {
    private static final NatureChannelTask INSTANCE = new NatureChannelTask();

    public static NatureChannelTask getInstance() {
        return INSTANCE;
    }

    public void start() {
        ServiceRouter.getInstance().getMainService().syncConfig();
    }
}
