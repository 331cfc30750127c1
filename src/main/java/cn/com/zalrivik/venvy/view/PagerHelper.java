/*
 * Empty public interface that declares no methods or constants.
 */
package cn.com.zalrivik.venvy.view;

public interface PagerHelper {
}
