package com.li.mall.util.logger;

/**
 * Fluent logging front end. t() returns a Printer, so a tag and method count can be chained in
 * front of a level call such as d() or e().
 */
public interface Printer {

  /**
   * Provides fluent interface.
   *
   * @param tag the tag for this instance
   * @param methodCount the number of method
   * @return the {@link Printer} instance
   */
  Printer t(String tag, int methodCount);

  /**
   * Clears the cached settings
   */
  void clear();

  /**
   * Logs debug message with optional format args
   *
   * @param message the message
   * @param args the args
   */
  void d(String message, Object... args);

  /**
   * Logs verbose message with optional format args
   *
   * @param message the message
   * @param args the args
   */
  void v(String message, Object... args);

  /**
   * Logs info message with optional format args
   *
   * @param message the message
   * @param args the args
   */
  void i(String message, Object... args);

  /**
   * Logs warn message with optional format args
   *
   * @param message the message
   * @param args the args
   */
  void w(String message, Object... args);

  /**
   * Logs error message with optional format args
   *
   * @param throwable throwable wrapped error
   * @param message the message
   * @param args the args
   */
  void e(Throwable throwable, String message, Object... args);

  /**
   *  Logs error message with optional format args
   *
   * @param message the message
   * @param args the args
   */
  void e(String message, Object... args);

  /**
   * Formats json content and prints it
   *
   * @param string the json data
   */
  void json(String string);

  /**
   * Formats xml content and prints it
   *
   * @param string the xml data
   */
  void xml(String string);

  /**
   * Write assert message
   *
   * @param message the message
   * @param args the args
   */
  void wtf(String message, Object... args);

  /**
   * Returns the Settings object this printer keeps.
   */
  Settings getSettings();

  /**
   * Takes the tag and returns the Settings object, so further options can be chained on the
   * result.
   */
  Settings init(String tag);
}
