/*
 * Asks the runtime, through reflection, whether a feature is on. It loads a class by a name from
 * StringDecoder.decode, calls a static no-argument method on it to get an instance, then calls a
 * second no-argument method on that instance. Only a Boolean result is passed back. API levels
 * below 21, a null at any step, a non-Boolean result or any Throwable all give false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugFlags;

/**
 * 反射探测
 */
public class ReflectionProbe {

    public static boolean isSupportedByRuntime(){
        try{
            if(Build.VERSION.SDK_INT < 21){
                return false;
            }
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(aClass == null){
                return false;
            }

            Method declaredMethod = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(declaredMethod == null){
                return false;
            }

            // The first method must be static, because it is invoked with a null receiver;
            // otherwise invoke throws and the result is false.
            Object instance = declaredMethod.invoke(null);
            if(instance == null){
                return false;
            }

            Method flagMethod = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(flagMethod == null){
                return false;
            }

            Object result = flagMethod.invoke(instance);
            if(result instanceof Boolean){
                return (Boolean) result;
            }
        }catch (Throwable e){
            if(DebugFlags.isDebug()){
                e.printStackTrace();
            }
        }

        return false;
    }
}
