package com.li.mall.util.logger;

/**
 * The settings a {@link Printer} keeps (its callers set none yet).
 */
public final class Settings {
}
