/*
 * Answers which distribution channel the build belongs to by lowercasing one fixed literal with
 * Locale.ROOT and comparing it to a single name per check, while a few methods OR those checks
 * into groups. Because the literal lowercases to "lingwan", only isLingwan returns true; every
 * other single check, every group and the constant isFeatureOff return false.
 */
package app.update;

import java.util.Locale;

public class ChannelFlags {

    /**
     * True when any of eight single checks matches; lingwan, btgo, khy, quduo, youyo and the zhong
     * group are not among them.
     */
    public static boolean isAnyChannel() {
        return isQuwan() || isYinghe() || isYiqiwan() || isSuqu() || isLingdianyizhe() || isBthezi() || isZhekoushidai() || isBtgoHezi();
    }

    /**
     * Two spellings, quwan and quwan15, count as the same channel.
     */
    public static boolean isQuwan() {
        // Locale.ROOT makes the lowercasing independent of the device locale, so the comparison
        // gives the same answer on every device.
        return "LingWan".toLowerCase(Locale.ROOT).equals("quwan") || "LingWan".toLowerCase(Locale.ROOT).equals("quwan15");
    }

    public static boolean isBtgo() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("btgo");
    }

    public static boolean isKhy() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("khy");
    }

    public static boolean isLingwan() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("lingwan");
    }

    public static boolean isQuduo() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("quduo");
    }

    /**
     * Has a single member, so it is equivalent to isQuduo.
     */
    public static boolean isQuduoFamily() {
        return isQuduo();
    }

    public static boolean isSuqu() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("suqu");
    }

    public static boolean isBtgoHezi() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("btgohezi");
    }

    public static boolean isBthezi() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("bthezi");
    }

    /**
     * Constant false, so any expression that ORs it in depends only on its other terms.
     */
    public static boolean isFeatureOff() {
        return false;
    }

    public static boolean isLingdianyizhe() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("lingdianyizhe");
    }

    public static boolean isYiqiwan() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("yiqiwan");
    }

    public static boolean isYinghe() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("yinghe");
    }

    public static boolean isZhekoushidai() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("zhekoushidai");
    }

    public static boolean isYouyo() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("youyo");
    }

    public static boolean isYouyoOrKhy() {
        return isYouyo() || isKhy();
    }

    public static boolean isZhongzhong() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("zhongzhong");
    }

    /**
     * Four names: zhongzhong, duoyu, zhongwan and lingdian; lingdianyizhe is a separate check and
     * is not included.
     */
    public static boolean isZhongGroup() {
        return isZhongzhong() || isDuoyu() || isZhongwan() || isLingdian();
    }

    public static boolean isDuoyu() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("duoyu");
    }

    public static boolean isLingdian() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("lingdian");
    }

    public static boolean isZhongwan() {
        return "LingWan".toLowerCase(Locale.ROOT).equals("zhongwan");
    }
}
