/*
 * Writes one object to dir/fileName with Java serialization, creating the folder as needed, and
 * reads it back the same way. Exceptions are printed and swallowed, so a failed save gives the
 * caller no signal and a failed read returns null.
 */
package com.norbenix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象以 Java 序列化保存到文件 / 从文件读回
 */
public class FileUtil {

    public static void saveObjectToFile(String dir, String fileName, Object obj) {
        ObjectOutputStream out = null;
        try {
            File folder = new File(dir);
            // The result is ignored: an existing folder is fine, and a folder that cannot be made
            // shows up as the stream failing below.
            folder.mkdirs();
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, fileName)));
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 文件不存在或读取失败时返回 null
     */
    public static Object getObjectFromFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            in = new ObjectInputStream(fis);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing the object stream also closes the file stream under it; fis is closed on
                // its own only when the ObjectInputStream constructor failed.
                if (in != null) in.close();
                else if (fis != null) fis.close();
            } catch (Exception ignored) {
            }
        }
    }
}
