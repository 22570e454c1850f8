package com.syvetor.main;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.GamePage;

/**
 * The game page of the main screen: the Cocos engine draws the game into its GLSurfaceView and calls the app through
 * CocosBridgeHandle, bound here to the page's bridge (CocosInterfaceImpl); feed ads go into the layer over the game.
 */
public class GameFragment extends CocosBaseFragment implements GamePage {
    private GLSurfaceView surfaceView;
    private FeedAdContainerView container;
    private CocosInterfaceImpl bridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new GLSurfaceView(inflater.getContext());
        // the engine's renderer draws the game; the engine is not part of the app, so the page stays blank
        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        container = new FeedAdContainerView(inflater.getContext());
        root.addView(surfaceView);
        root.addView(container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, surfaceView);
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceView.onResume();
    }

    @Override
    public void onPause() {
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        CocosBridgeHandle.recycle();
        bridge.destroy();
        super.onDestroyView();
    }

    @Override
    public FeedAdContainerView getContainer() {
        return container;
    }

    @Override
    public void runOnGlThread(Runnable runnable) {
        surfaceView.queueEvent(runnable);
    }
}
