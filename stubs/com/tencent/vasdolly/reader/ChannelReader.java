package com.tencent.vasdolly.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly:reader, not served).
 * Reads the channel that VasDolly's writer puts into an APK, as VasDolly does:
 * V2, the value of id 0x881155ff in the APK Signing Block just before the central directory;
 * V1, the bytes before a little-endian short length and the magic "ltlovezh" at the end of the zip comment.
 * Returns null when the file holds no such channel (under the JVM there is no signed APK).
 */
public final class ChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    private ChannelReader() {
    }

    public static String getChannelByV2(File channelFile) {
        if (channelFile == null || !channelFile.isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(channelFile, "r")) {
            long centralDirOffset = findCentralDirOffset(apk);
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != APK_SIG_BLOCK_MAGIC_LO || footer.getLong() != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || read(apk, blockStart, 8).getLong() != blockSize) {
                return null;
            }
            ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public static String getChannelByV1(File channelFile) {
        if (channelFile == null || !channelFile.isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(channelFile, "r")) {
            long index = apk.length() - V1_MAGIC.length;
            if (index < 2) {
                return null;
            }
            byte[] magic = new byte[V1_MAGIC.length];
            apk.seek(index);
            apk.readFully(magic);
            if (!Arrays.equals(magic, V1_MAGIC)) {
                return null;
            }
            index -= 2;
            int length = read(apk, index, 2).getShort();
            if (length <= 0 || index - length < 0) {
                return null;
            }
            byte[] channel = new byte[length];
            apk.seek(index - length);
            apk.readFully(channel);
            return new String(channel, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The central directory offset read from the End of Central Directory record, or -1 when there is none. */
    private static long findCentralDirOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(apk, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentSize) {
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
