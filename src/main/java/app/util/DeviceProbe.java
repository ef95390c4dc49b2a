/*
 * Probes the running device: it reads build fields and system properties to classify the ROM and
 * its version, compares dotted-style version strings, and checks installed packages, exported
 * activities and entries in a secure setting. System properties come through getSystemProperty,
 * which reaches a class and method by reflection, and the names it uses, like every key and marker
 * here, come from StringTable. getRomNameAndVersion runs an ordered chain of the boolean checks
 * and takes the first one that returns true. So the order of that chain decides the result when
 * several checks match. All members are static and the class holds no fields.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.util2.StringTable;
import logging.AppLogger;
import app.util.AppContextHolder;

/**
 * Stateless holder of static probes; each call reads the current Build fields or system properties
 * afresh, so results are not cached between calls.
 */
public class DeviceProbe {

    /**
     * Builds a two-digit code from Build.DISPLAY. It returns -1 unless the lowercased display
     * contains a marker. It then splits on a separator and joins the last character before it with
     * the first character after it. For example, parts "ab9" and "2c" give 9 * 10 + 2 = 92.
     */
    public static int getDisplayVersionCode() {
        String display = Build.DISPLAY;
        if (TextUtils.isEmpty(display) || !display.toLowerCase().contains(StringTable.decode("", ""))) {
            return -1;
        }
        // Spaces are removed first so they cannot sit between the separator and the digits taken
        // by position.
        display = display.replaceAll(" ", "");
        // a failed minor digit leaves the major digit as the result
        int code = -1;
        try {
            String[] split = display.toLowerCase().split(StringTable.decode("", ""));
            // A display without the separator splits into one piece, which yields -1.
            if (split.length < 2) {
                return -1;
            }
            String head = split[0];
            // Only the single last character is read, so a head ending in "12" contributes just 2
            // as the major digit.
            String version = head.substring(head.length() - 1);
            code = Integer.valueOf(version);
            String minorDigit = split[1].substring(0, 1);
            int minor = Integer.valueOf(minorDigit);
            code = code * 10 + minor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    // Detects the ROM name and its version from build info and system properties.
    public static Pair<String, String> getRomNameAndVersion() {
        // Both values start empty, so when no branch in the chain matches, the returned pair is
        // ("", "").
        String rom = "";
        String romVersion = "";
        try {

            // The branches are tested top to bottom and only the first true check is used. Moving
            // a check earlier changes which ROM is reported on devices that satisfy more than one.
            if (isFingerprintMatch()) {
                rom = StringTable.decode("", "");
                try {
                    // substring(1) drops the first character of the property. A null or empty
                    // value throws, the throw is swallowed, and the version stays empty.
                    romVersion = getSystemProperty(StringTable.decode("", "")).substring(1);
                } catch (Exception e) {
                }
            } else if (isBuildPropertyMatch()) {
                rom = StringTable.decode("", "");
                romVersion = getSystemProperty(StringTable.decode("", ""));
            } else if (hasSystemProperty()) {
                // Two properties are read here; a non-empty verCode wins and sets a fixed name,
                // and romInfo is only parsed when verCode is empty.
                String romInfo = getSystemProperty(StringTable.decode("", ""));
                String verCode = getSystemProperty(StringTable.decode("", ""));
                if (!TextUtils.isEmpty(verCode)) {
                    rom = StringTable.decode("", "");
                    romVersion = verCode;
                } else {
                    if (TextUtils.isEmpty(romInfo)) {
                        rom = "";
                        romVersion = "";
                    } else {
                        // The name is the text before the first separator and the version is the
                        // piece after it. A value with no separator gives a name and an empty
                        // version.
                        String[] parts = romInfo.split(StringTable.decode("", ""));
                        rom = parts[0];
                        try {
                            if (parts.length > 1) {
                                romVersion = romInfo.split(StringTable.decode("", ""))[1];
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (isPropContainsTag()) {
                rom = getSystemProperty(StringTable.decode("", ""));
                romVersion = getSystemProperty(StringTable.decode("", ""));
                // The raw property is stored before this try. If the split below finds no
                // separator, index 1 throws and the raw value is kept as the version.
                try {
                    if (!TextUtils.isEmpty(romVersion)) {
                        romVersion = romVersion.split(StringTable.decode("", ""))[1];
                    } else {
                        romVersion = getSystemProperty(StringTable.decode("", ""));
                    }
                } catch (Exception e) {
                }
            } else if (isVendorMatch()) {
                // The reported name is a fixed prefix followed by the device model.
                rom = StringTable.decode("", "") + Build.MODEL;
                try {
                    String version = getSystemProperty(StringTable.decode("", ""));
                    // The value must be longer than six characters, and the first five are
                    // dropped. An 8-character value leaves its last three characters.
                    if (version.length() > 6) {
                        romVersion = version.substring(5);
                    }
                } catch (Exception e) {
                }
            } else if (isPropTagged()) {
                rom = StringTable.decode("", "");
                try {
                    String version = getSystemProperty(StringTable.decode("", ""));
                    // Values longer than two characters lose their first character; shorter ones
                    // leave the version empty.
                    if (version.length() > 2) {
                        romVersion = version.substring(1);
                    }
                } catch (Exception e) {
                }
            } else if (isDisplayTagTwo()) {
                rom = StringTable.decode("", "");
                try {
                    String version = getSystemProperty(StringTable.decode("", ""));
                    // The version is the second space-separated word, so "A B C" gives "B".
                    if (version.contains(" ")) {
                        String[] vers = version.split(" ");
                        if (vers.length >= 2) {
                            romVersion = vers[1];
                        }
                    }
                } catch (Exception e) {
                }
            } else if (isDisplayTagOne()) {
                rom = StringTable.decode("", "");
                try {
                    String display = Build.DISPLAY;
                    if (display.contains(StringTable.decode("", ""))) {
                        // The cut is by the marker's length only, so the result is the rest of the
                        // display after the marker when the display begins with it.
                        romVersion = display.substring(StringTable.decode("", "").length(), display.length());
                    } else if (display.contains(StringTable.decode("", ""))) {
                        romVersion = display.substring(StringTable.decode("", "").length(), display.length());
                    }
                } catch (Exception e) {
                }
            } else if (hasPropOrDisplayTag()) {
                rom = StringTable.decode("", "");
                romVersion = getSystemProperty(StringTable.decode("", ""));
            } else if (isPropMatchSecond()) {
                rom = StringTable.decode("", "");
                romVersion = getSystemProperty(StringTable.decode("", ""));
            } else if (isPropEquals()) {
                rom = StringTable.decode("", "");
                try {
                    String shortVer = getSystemProperty(StringTable.decode("", ""));
                    // The version is the piece after the first separator, and it stays empty when
                    // the separator is missing.
                    if (!TextUtils.isEmpty(shortVer) && shortVer.contains(StringTable.decode("", ""))) {
                        String[] vers = shortVer.split(StringTable.decode("", ""));
                        if (vers.length >= 2) {
                            romVersion = vers[1];
                        }
                    }
                } catch (Exception e) {
                }
            } else if (isBrandMatch()) {
                rom = StringTable.decode("", "");
                romVersion = getSystemProperty(StringTable.decode("", ""));
            }
        } catch (Exception e) {
            rom = "";
            romVersion = "";
        }
        // If rom ended up null, trim() throws here and the empty pair is returned instead.
        try {
            AppLogger.i(StringTable.decode("", "") + rom + StringTable.decode("", "") + romVersion);
            return new Pair<String, String>(rom.trim(), romVersion.trim());
        } catch (Exception e) {
            return new Pair<String, String>("", "");
        }
    }

    /**
     * Case-insensitive contains test on one property value.
     */
    public static boolean containsTagLower() {
        boolean result = getSystemProperty(StringTable.decode("", ""))

                .toLowerCase().contains(StringTable.decode("", ""));
        return result;
    }

    /**
     * True when Build.DISPLAY contains either of two markers; the test is case-sensitive.
     */
    public static boolean isDisplayTagTwo() {
        String display = Build.DISPLAY;
        boolean result = display.contains(StringTable.decode("", "")) || display.contains(StringTable.decode("", ""));

        return result;
    }

    public static boolean isDisplayTagOne() {
        String display = Build.DISPLAY;
        boolean result = display.contains(StringTable.decode("", "")) || display.contains(StringTable.decode("", ""));

        return result;
    }

    /**
     * Parses the property as an integer. A missing or non-numeric value throws inside the try and
     * yields false.
     */
    public static boolean isVersionAtLeast10() {
        try {
            String ver = getSystemProperty(StringTable.decode("", ""));
            int mVer = Integer.valueOf(ver);
            return mVer >= 10;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same parse as isVersionAtLeast10 with a threshold of 5, so "7" gives true and "abc" or null
     * gives false.
     */
    public static boolean isVersionAtLeast5() {
        try {
            String ver = getSystemProperty(StringTable.decode("", ""));
            int mVer = Integer.valueOf(ver);
            return mVer >= 5;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Takes the text before the first marker and tests its ending. If the marker is absent,
     * indexOf gives -1, substring throws, and the result is false.
     */
    public static boolean isVersionSuffixMatch() {
        String verIncr = getSystemProperty(StringTable.decode("", ""));

        if (TextUtils.isEmpty(verIncr)) {
            return false;
        }

        try {
            String prefix = verIncr.substring(0, verIncr.indexOf(StringTable.decode("", "")));
            if (prefix.endsWith(StringTable.decode("", "")) || prefix.endsWith(StringTable.decode("", ""))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The property must parse as an integer after its first character; a value whose tail is 12
     * gives 12. An empty or missing value sets 0 and passes this gate; only a non-numeric tail
     * leaves -1 and returns false.
     */
    public static boolean isFingerprintMatch() {
        int version = -1;
        try {
            String ver = getSystemProperty(StringTable.decode("", ""));
            version = !TextUtils.isEmpty(ver) ? Integer.parseInt(ver.substring(1)) : 0;
        } catch (Exception e) {
        }
        if (version == -1) {
            return false;
        }

        String fin = Build.FINGERPRINT;
        // The fingerprint is lowercased, so the three markers match regardless of case.
        if (fin.toLowerCase().contains(StringTable.decode("", "")) ||
                fin.toLowerCase().contains(StringTable.decode("", "")) ||
                fin.toLowerCase().contains(StringTable.decode("", ""))) {
            return true;
        }
        return false;
    }

    public static boolean isBrandMatch() {
        boolean result = Build.BRAND.contains(StringTable.decode("", ""));
        return result;
    }

    /**
     * Looks up a class and a no-argument method by reflection and compares the result's text with
     * a marker, ignoring case. Any Throwable, including a missing class or method, yields false.
     */
    public static boolean isBuildPropertyMatch() {
        try {
            Class<?> clz = Class.forName(StringTable.decode("", ""));
            Method method = clz.getMethod(StringTable.decode("", ""));
            Object obj = method.invoke(clz);
            return StringTable.decode("", "").equalsIgnoreCase(obj.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Requires the property to equal the marker exactly, case included.
     */
    public static boolean isPropEquals() {
        try {
            String devList = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(devList) && devList.equals(StringTable.decode("", ""))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True when the property is present and non-empty.
     */
    public static boolean hasSystemProperty() {
        boolean hasProp = TextUtils.isEmpty(getSystemProperty(StringTable.decode("", "")));
        return !hasProp;
    }

    /**
     * Matches on brand or manufacturer, ignoring case, or on a lowercased fingerprint substring.
     */
    public static boolean isVendorMatch() {
        boolean result = Build.BRAND.equalsIgnoreCase(StringTable.decode("", "")) || Build.MANUFACTURER.equalsIgnoreCase(StringTable.decode("", ""))
                || Build.FINGERPRINT.toLowerCase().contains(StringTable.decode("", ""));
        return result;
    }

    /**
     * Both properties must be non-empty and each must equal its own marker exactly.
     */
    public static boolean isPropPairMatch() {
        try {
            String rel = getSystemProperty(StringTable.decode("", ""));
            String mod = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(rel) && rel.equals(StringTable.decode("", "")) && !TextUtils.isEmpty(mod) && mod.equals(StringTable.decode("", ""))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The first property, lowercased, must equal a marker. Only then is a second property read,
     * and it must start with a lowercase prefix.
     */
    public static boolean isPropStartsWithTag() {
        String moduleVer = getSystemProperty(StringTable.decode("", ""));
        if (TextUtils.isEmpty(moduleVer)) {
            return false;
        }
        if (StringTable.decode("", "").equals(moduleVer.toLowerCase())) {
            String moduleCode = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(moduleCode) && moduleCode.toLowerCase().startsWith(StringTable.decode("", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same two-step test as isPropStartsWithTag, applied to its own pair of keys and markers.
     */
    public static boolean isPropStartsWithTagAlt() {
        String moduleVer = getSystemProperty(StringTable.decode("", ""));
        if (TextUtils.isEmpty(moduleVer)) {
            return false;
        }
        if (StringTable.decode("", "").equals(moduleVer.toLowerCase())) {
            String moduleCode = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(moduleCode) && moduleCode.toLowerCase().startsWith(StringTable.decode("", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lowercases the property and tests for a marker substring.
     */
    public static boolean isPropContainsTag() {
        String val = getSystemProperty(StringTable.decode("", ""));
        return val.toLowerCase().contains(StringTable.decode("", ""));
    }

    /**
     * After the first property matches, either a non-empty second property or a third property
     * containing a marker is enough.
     */
    public static boolean isPropTagged() {
        String devCode = getSystemProperty(StringTable.decode("", ""));
        if (TextUtils.isEmpty(devCode)) {
            return false;
        }
        if (StringTable.decode("", "").equals(devCode.toLowerCase())) {
            String main = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(main)) {
                return true;
            }
            String minor = getSystemProperty(StringTable.decode("", ""));
            if (minor != null && minor.contains(StringTable.decode("", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either the first property contains one of two markers, or the second property is non-empty.
     * Both are null-checked, so a missing property only counts as a non-match.
     */
    public static boolean hasPropOrDisplayTag() {
        String tag = getSystemProperty(StringTable.decode("", ""));
        String extra = getSystemProperty(StringTable.decode("", ""));
        boolean result = (tag != null && (tag.contains(StringTable.decode("", "")) ||
                tag.contains(StringTable.decode("", "")))
                || (extra != null && extra.length() > 0));
        return result;
    }

    /**
     * The first property must equal a marker while the second is missing or differs from its
     * marker.
     */
    public static boolean isPropMatchSecond() {
        try {
            String track = getSystemProperty(StringTable.decode("", ""));
            String target = getSystemProperty(StringTable.decode("", ""));
            if (!TextUtils.isEmpty(track) && track.equals(StringTable.decode("", ""))) {
                if (TextUtils.isEmpty(target) || !target.equals(StringTable.decode("", ""))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Splits both strings on a separator and compares parts as integers from the left; the first
     * unequal pair decides. With parts 1,10 against 1,9, 10 > 9 gives true. With 1,2,1 against
     * 1,2, no pair differs, so the result is false. A non-numeric part throws
     * NumberFormatException to the caller.
     */
    public static boolean isVersionGreater(String srcVer, String dstVer) {
        boolean result = false;
        String[] split1 = srcVer.split(StringTable.decode("", ""));
        String[] split2 = dstVer.split(StringTable.decode("", ""));
        for (int i = 0; i < split1.length && i < split2.length; i++) {
            int compare = Integer.compare(Integer.parseInt(split1[i]), Integer.parseInt(split2[i]));
            if (compare != 0) {
                if (compare > 0) {
                    result = true;
                }
                break;
            }
        }

        return result;
    }

    /**
     * Null or empty names return false without a lookup.
     */
    public static boolean isPackageInstalled(Context context, final String packageName) {
        if (null == packageName || "".equals(packageName)) {
            return false;
        }
        ApplicationInfo info;
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages removed while keeping their data, so
            // those count as installed here.
            info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        return null != info;
    }

    /**
     * Returns null, not an empty string, when the reflective lookup fails or the result is not a
     * String. Callers that need a value must handle null.
     */
    public static String getSystemProperty(String key) {
        String ret = null;
        try {
            final Class<?> SystemProperties = Class.forName(StringTable.decode("", ""));
            final Method get = SystemProperties.getMethod(StringTable.decode("", ""), String.class);
            Object val = get.invoke(SystemProperties, key);
            if (null != val && val instanceof String)
                ret = (String) val;
        } catch (Exception e) {
            //do nothing
        }
        return ret;
    }

    /**
     * Builds a "package/class" entry for this app and checks whether that exact entry is listed in
     * a secure setting.
     */
    public static boolean isServiceEnabled(Context context, String serviceClassName) {
        if (!TextUtils.isEmpty(serviceClassName)) {
            return isComponentInSecureSetting(context, StringTable.decode("", ""), context.getPackageName() + "/" + serviceClassName);
        }
        return false;
    }

    public static boolean isActivityExported(String packageName, String activityClassName) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(activityClassName)) {
            // Uses the context from AppContextHolder rather than a parameter, so that holder must
            // be set up before this is called.
            final PackageManager pm = AppContextHolder.getContext().getPackageManager();
            final Intent intent = new Intent();
            intent.setClassName(packageName, activityClassName);
            final ResolveInfo rInfo = pm.resolveActivity(intent, 0);
            if (rInfo != null) {
                final ActivityInfo aInfo = rInfo.activityInfo;
                final boolean exported = aInfo.exported;
                // True only when the activity is exported and its application declares no
                // permission. A permission set on the activity itself is not read.
                final boolean hasPermission = aInfo.applicationInfo.permission == null;
                if (exported && hasPermission) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isComponentInSecureSetting(Context context, String settingKey, String component) {
        String enabledPlugins = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                settingKey);
        if (!TextUtils.isEmpty(enabledPlugins)) {
            // Entries are compared whole and case-sensitively, so the component must match an
            // entry exactly.
            String[] strArr = enabledPlugins.split(StringTable.decode("", ""));
            for (String tmp : strArr) {
                if (tmp.equals(component)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Writes a timestamp to a file on external storage and reads it back.
    public static boolean isExternalStorageWritable() {
        // The current time in milliseconds is both the file name and the content, so the read-back
        // can be checked against the same string.
        String del = "" + System.currentTimeMillis();
        File testFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + del);
        if (testFile.exists()) {
            testFile.delete();
        }
        OutputStreamWriter os = null;
        BufferedReader reader = null;
        try {
            testFile.createNewFile();
            os = new OutputStreamWriter(new FileOutputStream(testFile));
            os.write(del);
            // The writer is closed before reading so the written text is flushed to the file. The
            // second close in finally only matters if an exception hit earlier.
            os.close();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(testFile)));
            // No newline is written, so readLine returns the whole content.
            String str = reader.readLine();
            //比较
            if (del.equals(str)) {
                //删除文件
                if (testFile.exists()) {
                    testFile.delete();
                }
                return true;
            }
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        // On a mismatch or any exception the test file is removed before false is returned.
        if (testFile.exists()) {
            testFile.delete();
        }
        return false;
    }

    /**
     * Reads the file into an array sized from the channel's size at open time. It returns null
     * when the file cannot be opened or the size cannot be read.
     */
    public static byte[] readFileBytes(File file) {
        FileInputStream fis = null;
        FileChannel channel = null;
        byte[] bytes = null;
        try {
            fis = new FileInputStream(file);
            channel = fis.getChannel();
            // The size is cast to int, so the array can only hold files that fit in an int length.
            bytes = new byte[(int) channel.size()];
            channel.read(ByteBuffer.wrap(bytes));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }

}
