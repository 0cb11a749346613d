/*
 * Formats log text, appends the device model and SDK level, and hands it to write, usually on a
 * new thread started for each call. Two date formats are shared: logfile names a file after the
 * current second, and time stamps the HTTP request and response blocks.
 */
package com.lantator.influencer.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import com.lantator.influencer.layout.FileUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 操作日志
 */
@SuppressLint("SimpleDateFormat")
public final class WatchLog {

    /**
     * SimpleDateFormat is not thread-safe and writeLog formats this one from many background
     * threads, so callers lock on it.
     */
    static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
    private static SimpleDateFormat time = new SimpleDateFormat("hh:mm:ss");

    public static final void writeLog(final String content) {

        // A new thread per call keeps the work off the caller's thread; separate calls run in no
        // fixed order.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Date date = new Date();
                String file;
                synchronized (logfile) {
                    file = logfile.format(date);
                }
                String cont = content + ",model:" + Build.MODEL + ",sdk:" + Build.VERSION.SDK_INT;
                write(cont, file);

            }
        }).start();
    }

    public static final void writeLog(final String content, final String file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cont = content + ",model:" + Build.MODEL + ",sdk:" + Build.VERSION.SDK_INT;
                write(cont, file);
            }
        }).start();
    }

    /**
     * Runs write on the caller's thread with the content as given, without the model and SDK
     * suffix.
     */
    public static final void syncWriteLog(final String content, final String file) {
        write(content, file);
    }

    public static final void writeRequestHttpLog(String url, String action, String datas){
         String cont = "time:" + time.format(new Date()) + "\n" ;
         cont += "url:" + url + "\n" ;
         cont += "action:" + action + "\n" ;
         cont += "param:" + datas + "\n" ;

        // The block is framed by start and done markers and passed to writeLog, which names the
        // file after the current second.
        WatchLog.writeLog("<<<<----------------Request-------start------>>>>" + "\n" + cont + "<<<<<------------Request------done---------->>>>" + "\n");
    }

    public static final void writeResponeHttpLog(String url, String action,int response, String datas,String errorMsg){
        String cont = "time:" + time.format(new Date()) + "\n" ;
        cont += "url:" + url + "\n" ;
        cont += "action:" + action + "\n" ;
        cont += "response:" + datas + "\n" ;
        cont += "errorMsg:" + errorMsg + "\n" ;
        WatchLog.writeLog("<<<<-------------------Respone----start------------>>>>" + "\n" + cont + "<<<<<-----------Respone------done--------->>>>" + "\n");
    }

    /**
     * Called from writeLog's background threads and directly from syncWriteLog on the caller's
     * thread.
     */
    static void write(String content, String file) {

            FileWriter writer = null;
            BufferedWriter bufwriter = null;

        /**
         * 仅检查外部存储状态，不写入内容
         */
        try {

            FileUtil.isExternalStorageMounted();

        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufwriter != null) {
                try {
                    bufwriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
