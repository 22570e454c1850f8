/*
 * Dispatches named calls from the game engine to a bound bridge object by reflection. bindBridge
 * stores the target object and the GL surface in static fields shared by all callers, and recycle
 * clears them. call looks up a declared method by name that takes a JSONObject, plus a
 * CompletionHandler when a callbackId is given, and returns the method's result as a string.
 * Results delivered later are URL-encoded, formatted into a script together with the callbackId
 * and queued on the GL thread, which sends them to the game through the cocos service.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static Object sCocosBridgeObj;

    private static GLSurfaceView sCocos2dxGLSurfaceView;

    /**
     * 绑定bridge,以及绘图surfaceview
     */
    public static void bindBridge(Object cocosBridgeObj, GLSurfaceView surfaceView) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = surfaceView;
    }

    public static String call(String name, String args, final String callbackId) {
        // An unbound bridge or an empty method name gives "" without any reflection.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(name)) {
            return "";
        }

        // getDeclaredMethod only sees methods declared on this exact class, not inherited ones, so
        // a bridge method must be declared on the bound object's own class.
        Class<?> cocosBridgeImpl = sCocosBridgeObj.getClass();
        String returnValue = "";
        try {
            boolean hasCallback = !TextUtils.isEmpty(callbackId);
            // Malformed args JSON throws here and ends in the outer catch, so call returns "".
            JSONObject arg = new JSONObject(args);
            Method mtd;
            if (hasCallback) {
                try {
                    mtd = cocosBridgeImpl.getDeclaredMethod(name,
                            new Class[]{JSONObject.class, CompletionHandler.class});
                } catch (Exception e) {
                    e.printStackTrace();
                    hasCallback = false;
                    mtd = cocosBridgeImpl.getDeclaredMethod(name, new Class[]{JSONObject.class});
                }
            } else {
                mtd = cocosBridgeImpl.getDeclaredMethod(name, new Class[]{JSONObject.class});
            }
            // Lets private bridge methods be invoked as well.
            mtd.setAccessible(true);
            Object ret;
            if (hasCallback) {
                ret = mtd.invoke(sCocosBridgeObj, arg, new CompletionHandler() {

                    @Override
                    public void complete(String retValue) {
                        // Final results and progress updates both go through sendResult, so each
                        // one reaches the game as a separate script tagged with the same
                        // callbackId.
                        sendResult(retValue, true);
                    }

                    @Override
                    public void complete() {
                        sendResult("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        sendResult(value, false);
                    }

                    private void sendResult(String retValue, boolean complete) {
                        if (retValue == null) {
                            // A null value becomes "" because URLEncoder.encode cannot take null.
                            retValue = "";
                        }
                        try {
                            String encodeValue =
                                    URLEncoder.encode(retValue, StringDecoder.decode(new byte[]{},
                                            new byte[]{})).
                                            replaceAll(StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}),
                                                    StringDecoder.decode(new byte[]{},
                                                            new byte[]{}));
                            // The format string receives the callbackId first and the encoded
                            // value second.
                            String execValue = String.format(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), callbackId, encodeValue);
                            // With no surface bound, for example after recycle, the result is
                            // dropped without notice.
                            if (sCocos2dxGLSurfaceView != null) {
                                // 放到GL线程执行回调脚本
                                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateScript(execValue));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evaluateScript(String script) {
                        ServiceRouter.getInstance()
                                .getCocosService().sendToGame(script);
                    }
                });
            } else {
                ret = mtd.invoke(sCocosBridgeObj, arg);
            }
            if (ret == null) {
                // Void bridge methods return null through invoke, which becomes "".
                ret = "";
            }
            returnValue = ret.toString();
        } catch (Exception e) {
            // Any lookup, access or invocation failure is only logged; the caller still gets the
            // initial "".
            e.printStackTrace();
        }
        return returnValue;
    }

    public static void recycle() {
        // After this, call returns "" until bindBridge runs again, and pending callbacks find no
        // surface and send nothing.
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
