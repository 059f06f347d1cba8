/*
 * Holds app-wide state in public static fields shared by every caller in the process, with no
 * synchronization, plus static helpers: wrapping a string as a byte stream, checking connectivity,
 * making the status bar transparent, a byte-wise XOR stream cipher, and SHA-256 hex hashing.
 * UserPrivacyPolicy, for one, reads gPrivacyPolicyFlagBoolean from here.
 */
package com.zallelio.ble_nfc;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class globaldata {
    public static String communicationSendKey = "SEND_KEY_PLACEHOLDER";
    public static String communicationRecKey = "RECEIVE_KEY_PLACEHOLDER";
    public static String gDeviceSNString;
    public static int gIrssi = -88;
    public static String gUserCardNoString;
    public static String gUserCardNameString;
    public static int gCardNoDispMode;
    /**
     * The Boolean fields start as null until assigned, so unboxing one before it is set throws
     * NullPointerException.
     */
    public static Boolean gQRCodeTypeMode;
    public static int gQRCodeValidMinutes;
    public static Boolean gCommEncMode;
    public static Boolean gPrivacyPolicyFlagBoolean;

    public static final int MaxCardNum = 4;
    public static final String NAMESPACE = "http://tempuri.org/"; // 名稱空間
    // 網站URL
    public static String webServerURLString,
                         webBackServerURLString;

    // 讀取xml內容(不是xml檔案)
    public static InputStream readXmlInputStream(String str) throws Exception {
        // Null, empty or whitespace-only input returns null rather than an empty stream, so
        // callers must check the result.
        if (str == null || str.trim().equals("")) {
            return null;
        }

        // replaceAll takes a regex, but this pattern has no special characters, so it replaces
        // every occurrence literally, collapsing a doubly escaped ampersand by one level.
        str = str.replaceAll("&amp;amp;", "&amp;");
        // getBytes() encodes with the platform default charset.
        return new ByteArrayInputStream(str.getBytes());
    }
    // 判斷網路是否有連線
    public static boolean isConn(Context context){
        boolean bisConnFlag=false;
        ConnectivityManager conManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, in which case the result stays false.
        NetworkInfo network = conManager.getActiveNetworkInfo();  //取得網路狀態
        if(network !=null){  //若已連線網路
            bisConnFlag=conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    public static void setTranslucentStatus(Window window) {
        // 状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // Lets content lay out under the status bar while keeping insets stable as system bars
        // show and hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * For each byte, the feedback bit is the parity of four tapped bits of Key; Key shifts left
     * with that bit in bit 0, and its low byte is XORed with the input byte. Because it is a pure
     * XOR, running the output through again with the same seed restores the input, and inBuffer
     * and outBuffer may be the same array since each byte is read before it is written. length
     * must not exceed either array.
     */
    public static void DecryptBuffer(byte[] inBuffer, byte[] outBuffer, int length, short seed) {
        int Key = seed;
        int Mask = 0;
        byte FeedbackBit;

        for (int i = 0; i < length; i++) {
            // Each set tap flips FeedbackBit between 0 and 1, so it ends as their parity: seed
            // 0x0006 has bits 1 and 2 set, flips twice, and gives 0.
            FeedbackBit=0;
            // 以位元1、2、4、15計算回饋位元
            for (int j = 0; j < 4; j++) {
                switch (j) {
                    case 0:
                        Mask = 0x0002;
                        break;
                    case 1:
                        Mask = 0x0004;
                        break;
                    case 2:
                        Mask = 0x0010;
                        break;
                    case 3:
                        Mask = 0x8000;
                        break;
                }
                if ((Key & Mask) > 0) {
                    if (FeedbackBit > 0) {
                        FeedbackBit &= 0xfe;
                    } else {
                        FeedbackBit |= 0x0001;
                    }
                }
            }
            // Key is never masked, so bits above 15 pile up; only the tapped bits and the low byte
            // are read. With seed 0x0006, Key becomes 0x000C and the first byte is XORed with
            // 0x0C; next only bit 2 is set among the taps, feedback is 1, Key becomes 0x0019, and
            // the second byte is XORed with 0x19.
            Key = (Key << 1) | FeedbackBit;

            outBuffer[i] = (byte) (inBuffer[i] ^ (Key & 0x00ff));
        }
    }
    // SHA-256雜湊
    public static String getSHA256(String strText)
    {
        // Returns 64 lowercase hex characters; any failure, including a null strText, is rethrown
        // wrapped in a RuntimeException.
        try
        {
            //创建一个提供信息摘要算法的对象，初始化为SHA-256算法的对象
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            //运算，返回结果为hash运算后的bytes数组
            byte[] byteBuffer = md.digest(strText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            //把每一个byte做一个与运算0xff
            for (byte b : byteBuffer) {
                //与运算
                String hexString = Integer.toHexString(b & 0xFF);
                // toHexString drops a leading zero, so a byte 0x0A gives "a" and is padded to
                // "0a", keeping two characters per byte.
                if (hexString.length() == 1) {
                    //高位填充0
                    sb.append('0');
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
