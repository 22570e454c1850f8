package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/** The app's judge of whether a device activation came from a nature (organic) channel. */
public interface PrejudgeCallbackHolder {
    void judge(PrejudgeNatureBean prejudgeNatureBean, ResultCallback resultCallback);

    interface ResultCallback {
        void onResult(boolean isNatureChannel);
    }
}
