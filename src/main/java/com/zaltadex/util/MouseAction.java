/*
 * Turns a flag on or off by writing "1" or "0" to one fixed device file, and reads the flag back
 * by checking whether that file's text is exactly "1". The file is the only shared state, and I/O
 * failures are printed or swallowed rather than reported to callers.
 */
package com.zaltadex.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 隔空鼠标Action相关
 **/
public class MouseAction {

    /**
     * 隔空鼠标开启.
     * the value is 1
     */
    public static void OpenAirMouse(){
        // Try-with-resources closes the stream even if the write fails. The caller gets no signal
        // of failure.
        try(FileOutputStream fops = new FileOutputStream("sys/class/ycnode/ycdev/mouseon")){ //箭头鼠标开启
            fops.write("1".getBytes());
            fops.flush();
        }catch(IOException e){
            e.printStackTrace();
        }
    }


    /**
     * 隔空鼠标关闭
     * the value is 0
     */
    public static void CloseAirMouse(){
        try(FileOutputStream fops = new FileOutputStream("sys/class/ycnode/ycdev/mouseon")){ //箭头鼠标关闭
            fops.write("0".getBytes());
            fops.flush();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * 检测隔空鼠标是否是打开状态
     * 开启状态，返回true
     */
    public static boolean GetAirMouseStatus(){
        FileInputStream fis=null;
        InputStreamReader isr=null;
        BufferedReader br=null;
        StringBuilder buffer=new StringBuilder();
        String ch=null;
        try {
            // If the file is missing or unreadable, the buffer stays empty, so the method returns
            // false.
            fis=new FileInputStream("sys/class/ycnode/ycdev/mouseon");
            isr=new InputStreamReader(fis);
            br=new BufferedReader(isr, 4096);
            // Each line gets "\r\n" appended, and trim() later strips the trailing separator. For
            // example, a file holding "1\n" gives "1" (true), while "1\n0" gives "1\r\n0" (false).
            while((ch=br.readLine())!=null){
                buffer.append(ch);
                buffer.append("\r\n");
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
            }
        }
        //当且仅当，内容相同，该开启了。
        return buffer.toString().trim().equals("1");
    }
}
