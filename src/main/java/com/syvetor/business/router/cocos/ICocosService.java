package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The game module's service: events and scripts handed to the running game. */
public interface ICocosService extends IProvider {
    void dispatchEvent(String event);

    void sendToGame(String script);
}
