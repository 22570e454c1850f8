package com.syvetor.business.scenead;

import android.content.Context;

/** Carries out one kind of scene request (SceneAdDispatcher.resolveHandler picks it by the request's type). */
public interface SceneHandler {
    void handle(Context context, SceneRequest request);
}
