/*
 * Stores string pairs in a java.util.Properties file at StoragePaths.cacheTempPath, but only while
 * DebugFlags is enabled and the permission checked through PermissionUtils is granted. Otherwise
 * writes are dropped and reads return the caller's default. putValue makes sure the folders and
 * file exist, then writeProperty rewrites the file with one key changed. One lazily created
 * instance is shared, and its synchronized methods keep reads and writes through it from
 * overlapping.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.DebugFlags;
import unnamed.StoragePaths;

public class PropertiesStore {

    private PropertiesStore() {

    }

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static PropertiesStore instance=null;

    public static PropertiesStore getInstance(){
        if(instance==null){
            synchronized (PropertiesStore.class){
                if(instance==null){
                    instance=new PropertiesStore();
                }
                return instance;
            }
        }
        return instance;
    }

    private void writeProperty(String filePath, String key,  String value){
        FileInputStream fis=null;
        OutputStream fos=null;
        if(DebugFlags.isEnabled()&& PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            Properties prop=new Properties();
            try {
                // The file is loaded before the FileOutputStream is opened, since opening it
                // empties the file; store then writes back every loaded pair plus the new one. A
                // missing file makes the load throw, so nothing is written.
                fis=new  FileInputStream(filePath);
                prop.load(fis);
                // 第二步：写入.properties
                fos = new FileOutputStream(filePath);
                // 调用 setProperty(String key,String value)方法写入属性
                prop.setProperty(key, value);
                // 以适合使用 load 方法加载到 Properties 表中的格式，
                // 将此 Properties 表中的属性列表（键和元素对）写入输出流
                prop.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) +key+StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized void putValue(String key, String value){
        if(DebugFlags.isEnabled()&& PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            File file = new File(StoragePaths.appRootPath);
            if(!file.exists()){
                // mkdir makes only the last path element, so the root is created before the data
                // folder in case one lies under the other.
                file.mkdir();
            }
            file = new File(StoragePaths.appDataPath);
            if(!file.exists()){
                file.mkdir();
            }
            file = new File(StoragePaths.cacheTempPath);
            if(!file.exists()){
                try {
                    // An empty file loads as an empty Properties, so the first put writes a file
                    // holding just that key.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            writeProperty(StoragePaths.cacheTempPath, key, value);
        }
    }



    public synchronized String getValue(String key, String defaultValue){
        // Starts as defaultValue, so a disabled store, a missing file or an unreadable file all
        // return the default; getProperty's own default covers a missing key.
        final String[] value = {defaultValue};
        if(DebugFlags.isEnabled()&& PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try (FileInputStream in = new FileInputStream(StoragePaths.cacheTempPath);) {
                // 使用 Properties 类来加载属性文件
                Properties props = new Properties();
                props.load(in);
                value[0] = props.getProperty(key,defaultValue);
            } catch (Exception e) {
                value[0] = defaultValue;
            }
        }
        return  value[0];



    }

}
