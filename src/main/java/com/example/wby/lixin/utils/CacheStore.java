/*
 * Saves and reads JSON text as files in a subfolder of the app cache directory, with each file
 * operation on a new thread. loadCache stores the callback and starts a read of the file named at
 * construction, while writeCache writes to whatever file name it is given. Both threads lock on
 * the CacheStore instance, so one instance's reads and writes never overlap, though their relative
 * order follows thread scheduling. The read callback runs on the background thread, not the
 * caller's.
 */
package com.example.wby.lixin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * description:本地数据缓存。
 */
public class CacheStore {
    private String fileName="";
    /**
     * Holds the last callback given to loadCache. readCache copies it into a final local, so a
     * later loadCache cannot swap the callback of a read already started.
     */
    private ReadCallback listener = null;

    /**
     * 用于给文件的名称赋值
     */
    public CacheStore(String className){
        this.fileName = className;
    }

    private void readCache(){
        final ReadCallback callback = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized(CacheStore.this) {
                    // Starts empty, so a missing file or a failed read still reaches the callback
                    // with "".
                    String json = "";
                    //生成缓存路径
                    try {
                        File progressDir = new File(AppUtils.getContext().getCacheDir() ,"\\Facaizhu");
                        progressDir.mkdir();
                        File jsonFile = new File(progressDir, fileName);
                        jsonFile.setReadable(true);
                        // 以特定的编码去读Json缓存文件
                        if (jsonFile.exists()) {
                            FileInputStream fis = new FileInputStream(jsonFile);
                            // The buffer is sized from available(), and the bytes are decoded as
                            // UTF-8.
                            byte[] bytes = new byte[fis.available()];
                            fis.read(bytes);
                            json = new String(bytes, "UTF-8");
                            fis.close();
                        }
                    } catch (Exception e) {
                        LogUtils.logInfo("wby","CacheUtil读:"+e);
                    }
                    // With no callback, the text that was read is discarded.
                    if(callback!=null){
                        callback.onRead(json);
                    }
                }
            }
        }).start();
    }

    /**
     * 读取本地已缓存的json并使用回调
     * @param callback：要使用json时的回调
     */
    public void loadCache(ReadCallback callback){
        this.listener = callback;
        readCache();
    }

    /**
     * 存json至本地文件
     * @param json:要存的json数据
     * @param fileName:存json至本地文件的文件名称，若文件名相同，将覆盖上次存的数据。
     */
    public void writeCache(final String json, final String fileName){
        // The fileName parameter shadows the field, so a write can target a different file than
        // loadCache reads. getBytes uses the platform charset, which on Android is UTF-8 and so
        // matches the read side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized(CacheStore.this) {
                    //生成缓存路径
                    try {
                        File progressDir = new File(AppUtils.getContext().getCacheDir() ,"\\Facaizhu");
                        if(!progressDir.exists()){
                            progressDir.mkdir();
                        }
                        File jsonFile = new File(progressDir, fileName);
                        jsonFile.setWritable(true);
                        if(!jsonFile.exists()){
                            jsonFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(jsonFile);

                        fos.write(json.getBytes());
                        fos.close();
                    } catch (Exception e) {
                        LogUtils.logInfo("wby","CacheUtil写："+e);
                    }
                }
            }
        }).start();

    }

    /**
     * Receives the cached text on the reading thread, or "" when nothing could be read.
     */
    public interface ReadCallback {
        void onRead(String json);
    }
}
