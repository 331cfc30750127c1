package cn.com.zalrivik.venvy.global;

/**
 * The overlay's theme colour, used for like icons, buttons and card accents.
 */
public final class ThemeColor {
    private static String color = "#FF2D55";

    private ThemeColor() {
    }

    public static String getColor() {
        return color;
    }

    public static String getThemeColor() {
        return color;
    }
}
