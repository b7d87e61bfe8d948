/*
 * Compares the first bytes of a file with fixed signatures, in the order jpg, png, gif, bmp, webp,
 * and returns the extension of the first one that matches.
 */
package me.iwf.photopicker.utils;

/**
 * 根据文件头（魔数）判断图片类型，返回后缀名；无法识别时返回 ""。
 */
public class GetTypeByHeadUtils {

    public static String getFileType(byte[] bytes) {
        // Null, or fewer than four bytes, can match no signature and gives the empty string.
        if (bytes == null || bytes.length < 4) {
            return "";
        }
        // Masking with 0xff turns the signed bytes into 0..255, so they compare correctly with
        // constants such as 0xFF.
        int b0 = bytes[0] & 0xff, b1 = bytes[1] & 0xff, b2 = bytes[2] & 0xff, b3 = bytes[3] & 0xff;
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) {
            return "jpg";
        }
        if (b0 == 0x89 && b1 == 0x50 && b2 == 0x4E && b3 == 0x47) {
            return "png";
        }
        if (b0 == 0x47 && b1 == 0x49 && b2 == 0x46 && b3 == 0x38) {
            return "gif";
        }
        if (b0 == 0x42 && b1 == 0x4D) {
            return "bmp";
        }
        // webp also needs bytes 8 to 11, so it is checked only when at least 12 bytes are present.
        if (bytes.length >= 12 && b0 == 0x52 && b1 == 0x49 && b2 == 0x46 && b3 == 0x46
                && bytes[8] == 'W' && bytes[9] == 'E' && bytes[10] == 'B' && bytes[11] == 'P') {
            return "webp";
        }
        return "";
    }
}
