package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM.
 * Each store keeps its values in memory as encoded bytes, one instance per id and root directory, and writes
 * them after every change to a file named after its id in the root directory given to initialize().
 */
public class MMKV {
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final Map<String, MMKV> instances = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final HashMap<String, byte[]> values;

    public static String initialize(Context context, String rootDir) {
        new File(rootDir).mkdirs();
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        File file = new File(rootDir, mmapID + ".mmkv");
        MMKV kv = instances.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            instances.put(file.getPath(), kv);
        }
        return kv;
    }

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        if (!file.exists()) {
            values = new HashMap<>();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            values = (HashMap<String, byte[]>) in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean encode(String key, int value) {
        return put(key, varint(value));
    }

    public boolean encode(String key, long value) {
        return put(key, varint(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, varint(value ? 1 : 0));
    }

    public boolean encode(String key, String value) {
        return put(key, lengthDelimited(value.getBytes(StandardCharsets.UTF_8)));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, lengthDelimited(value));
    }

    // Like MMKV, a value is kept as its encoded bytes and read back as whatever type the caller asks for;
    // bytes that do not decode as that type give the default value.
    public synchronized int decodeInt(String key, int defaultValue) {
        Long value = readVarint(values.get(key));
        return value == null ? defaultValue : value.intValue();
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Long value = readVarint(values.get(key));
        return value == null ? defaultValue : value;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Long value = readVarint(values.get(key));
        return value == null ? defaultValue : value != 0;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        byte[] value = readLengthDelimited(values.get(key));
        return value == null ? defaultValue : new String(value, StandardCharsets.UTF_8);
    }

    public synchronized byte[] decodeBytes(String key, byte[] defaultValue) {
        byte[] value = readLengthDelimited(values.get(key));
        return value == null ? defaultValue : value;
    }

    private static byte[] varint(long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, value);
        return out.toByteArray();
    }

    private static byte[] lengthDelimited(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, data.length);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    // the varint at the start of the bytes and the index after it, or null when there is none
    private static long[] varintAt(byte[] bytes) {
        if (bytes == null) return null;
        long result = 0;
        for (int i = 0; i < bytes.length && i < 10; i++) {
            result |= (long) (bytes[i] & 0x7F) << (7 * i);
            if ((bytes[i] & 0x80) == 0) return new long[] {result, i + 1};
        }
        return null;
    }

    private static Long readVarint(byte[] bytes) {
        long[] v = varintAt(bytes);
        return v == null ? null : v[0];
    }

    private static byte[] readLengthDelimited(byte[] bytes) {
        long[] v = varintAt(bytes);
        if (v == null || v[0] < 0 || v[1] + v[0] > bytes.length) return null;
        return Arrays.copyOfRange(bytes, (int) v[1], (int) (v[1] + v[0]));
    }

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized boolean put(String key, byte[] value) {
        values.put(key, value);
        save();
        return true;
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
