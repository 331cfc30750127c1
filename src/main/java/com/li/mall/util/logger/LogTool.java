package com.li.mall.util.logger;

/**
 * An contract of various log tools
 */
public interface LogTool {

  /**
   * Send debug message
   *
   * @param tag the tag
   * @param msg the content
   */
  void d(String tag, String msg);

  /**
   * Send error message
   *
   * @param tag the tag
   * @param msg the content
   */
  void e(String tag, String msg);

  /**
   * Send info message
   *
   * @param tag the tag
   * @param msg the content
   */
  void i(String tag, String msg);

  /**
   * Send verbose message
   *
   * @param tag the tag
   * @param msg the content
   */
  void v(String tag, String msg);

  /**
   * Send warn message
   *
   * @param tag the tag
   * @param msg the content
   */
  void w(String tag, String msg);

  /**
   * Send what a terrible failure message
   *
   * @param tag the tag
   * @param msg the content
   */
  void wtf(String tag, String msg);
}
