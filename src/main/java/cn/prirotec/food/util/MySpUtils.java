/*
 * Stores any Serializable object in the private preferences file food as Base64 text of its Java
 * serialization, and reads it back. A value written with set comes back from getBean as a new
 * object that the caller casts. The single instance holds no state, and every call fetches the
 * preferences through the application context, so BaseApplication must have started.
 */
package cn.prirotec.food.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.prirotec.food.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Describe: SharedPreferences 存取, a Serializable value is stored as its serialized bytes.
 */
public class MySpUtils {

    private static MySpUtils instance;

    public static synchronized MySpUtils getInstance() {
        if (instance == null) {
            instance = new MySpUtils();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("food", Context.MODE_PRIVATE);
    }

    public void set(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // apply makes the value visible to later reads at once and writes it to disk in the
            // background.
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            // A value that cannot be serialized fails here, before anything is stored under the
            // key.
            throw new IllegalArgumentException(key + " is not serializable", e);
        }
    }

    /**
     * The object stored under key, or null when none is.
     */
    public Object getBean(String key) {
        String value = sp().getString(key, null);
        if (value == null) return null;
        try {
            return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT))).readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
