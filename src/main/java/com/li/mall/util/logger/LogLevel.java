package com.li.mall.util.logger;

/**
 * An enumeration of various log level
 */
public enum LogLevel {
  /**
   * FULL and NONE are the only levels; nothing lies between them.
   */
  FULL,
  NONE
}
