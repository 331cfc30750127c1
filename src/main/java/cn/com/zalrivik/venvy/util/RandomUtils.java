package cn.com.zalrivik.venvy.util;

import java.util.Random;

/**
 * Picks the avatar image of a chat bubble.
 */
public final class RandomUtils {
    /** The number of chat avatar images (venvy_iva_sdk_chat_image_0 to _4). */
    public static final int CHAT_IMAGE_COUNT = 5;
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    public static int nextChatImageIndex() {
        return RANDOM.nextInt(CHAT_IMAGE_COUNT);
    }
}
