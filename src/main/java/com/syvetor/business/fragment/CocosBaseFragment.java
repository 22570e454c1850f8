/*
 * Base fragment for hosting the Cocos engine. It turns lifecycle and back-key events into events
 * dispatched to the Cocos service. Two flags, set through the ICocosFragment methods, gate this.
 * Resume and pause dispatch only while callbackWhenResumAndPause is true, which is the default.
 * The back key is consumed only while takeOverBackPressed is true, which defaults to false.
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ICocosFragment;
import unnamed.ServiceRouter;

/**
 * cocos引擎所在的fragment的基类
 */

public abstract class CocosBaseFragment extends LayoutBaseFragment implements ICocosFragment {

    //控制返回键是否被拦截：true：被cocos拦截
    protected boolean takeOverBackPressed;

    //控制切换fragment时resume、pause是否向cocos发起回调
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public void onResume() {
        super.onResume();
        // The dispatch is queued through the inherited postRunnable instead of being sent inline
        // from the lifecycle callback.
        if (callbackWhenResumAndPause) {
            postRunnable(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            postRunnable(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            postRunnable(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true reports the press as consumed, so the superclass back handling does
            // not run. Cocos decides what happens next.
            return true;
        }
        return super.onBackPressed();
    }


    /**
     * 控制返回键是否被拦截：true：被cocos拦截
     */
    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        // Can be toggled at any time; the next back press reads the current value.
        this.takeOverBackPressed = takeOverBackPressed;
    }

    /**
     * 控制切换fragment时resume、pause是否向cocos发起回调
     */
    @Override
    public void callbackWhenResumAndPause(
            boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
